package railo.runtime.tag;

import javax.servlet.jsp.tagext.TagSupport;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's cfapplication: names the application whose scope the page uses. */
public final class Application extends TagSupport {
	private final PageContext pageContext;
	private String name;

	public Application(PageContext pageContext) {
		this.pageContext=pageContext;
	}

	public void setName(String name) {
		this.name=name;
	}

	public void setSessionmanagement(boolean sessionmanagement) {
	}

	public void setClientmanagement(boolean clientmanagement) {
	}

	public void setApplicationtimeout(double days) {
	}

	public int doStartTag() {
		pageContext.setApplicationName(name);
		return SKIP_BODY;
	}
}
