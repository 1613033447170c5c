package railo.runtime.functions.other;

import java.net.URI;

import railo.runtime.PageContext;
import railo.runtime.functions.system.GetCurrentTemplatePath;

/** Stand-in for the CFML engine's CreateObject: a component path, relative to the current template, names a class. */
public final class CreateObject {
	public static Object call(PageContext pc, String type, String path) throws ReflectiveOperationException {
		String name=URI.create(GetCurrentTemplatePath.call(pc)).resolve(path).getPath().substring(1).replace('/', '.');
		return Class.forName(name).getConstructor().newInstance();
	}
}
