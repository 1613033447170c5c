package railo.runtime.tag;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TryCatchFinally;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's cfsilent: buffers its body and drops it. */
public final class Silent extends BodyTagSupport implements TryCatchFinally {
	public Silent(PageContext pageContext) {
	}

	public void doCatch(Throwable t) throws Throwable {
		throw t;
	}

	public void doFinally() {
	}
}
