package railo.runtime;

/** Stand-in for the CFML engine's page source: the path a template is requested under. */
public final class PageSource {
	private final String path;

	public PageSource(String path) {
		this.path=path;
	}

	public String getPath() {
		return path;
	}
}
