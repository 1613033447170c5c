package railo.runtime.tag;

import javax.servlet.jsp.tagext.TagSupport;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's cfexit: outside a custom tag it ends the page. */
public final class Exit extends TagSupport {
	public Exit(PageContext pageContext) {
	}

	public void setMethod(String method) {
	}

	public int doEndTag() {
		return SKIP_PAGE;
	}
}
