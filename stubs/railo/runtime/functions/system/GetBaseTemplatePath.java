package railo.runtime.functions.system;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's GetBaseTemplatePath: the template the request named. */
public final class GetBaseTemplatePath {
	public static String call(PageContext pc) {
		return pc.getBasePageSource().getPath();
	}
}
