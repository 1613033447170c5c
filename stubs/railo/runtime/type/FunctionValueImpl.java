package railo.runtime.type;

/** Stand-in for the CFML engine's named argument. */
public record FunctionValueImpl(Collection.Key name, Object value) {
	public static FunctionValueImpl newInstance(Collection.Key name, Object value) {
		return new FunctionValueImpl(name, value);
	}
}
