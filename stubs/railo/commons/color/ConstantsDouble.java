package railo.commons.color;

/** Stand-in for the CFML engine's shared double constants. */
public final class ConstantsDouble {
	public static final Double _100=Double.valueOf(100);
}
