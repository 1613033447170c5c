package railo.runtime.functions.system;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's GetCurrentTemplatePath: the template running now. */
public final class GetCurrentTemplatePath {
	public static String call(PageContext pc) {
		return pc.getCurrentPageSource().getPath();
	}
}
