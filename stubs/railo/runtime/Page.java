package railo.runtime;

import railo.runtime.type.UDFProperties;

/** Stand-in for the CFML engine's compiled template. */
public abstract class Page {
	protected UDFProperties[] udfs;
	private PageSource pageSource;

	public void setPageSource(PageSource pageSource) {
		this.pageSource=pageSource;
	}

	public PageSource getPageSource() {
		return pageSource;
	}

	public abstract void call(PageContext pageContext) throws Throwable;
}
