package railo.runtime.op;

import railo.runtime.type.Collection;

/** Stand-in for the CFML engine's casts. */
public final class Caster {
	public static String toString(Object o) {
		return String.valueOf(o);
	}

	/**
	 * Only casts, so a non-struct throws ClassCastException, unlike Railo's PageException.
	 */
	public static Collection toStruct(Object o) {
		return (Collection) o;
	}

	public static boolean toBooleanValue(Object o) {
		if(o instanceof Boolean b) return b;
		String s=toString(o).trim();
		if(s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true")) return true;
		if(s.equalsIgnoreCase("no") || s.equalsIgnoreCase("false")) return false;
		return toDoubleValue(s)!=0;
	}

	public static double toDoubleValue(Object o) {
		return o instanceof Number n?n.doubleValue():Double.parseDouble(toString(o).trim());
	}
}
