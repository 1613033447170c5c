package railo.runtime.type;

/** Stand-in for the CFML engine's key. */
public record KeyImpl(String name) implements Collection.Key {
	public static Collection.Key intern(String name) {
		return new KeyImpl(name);
	}

	public String getString() {
		return name;
	}
}
