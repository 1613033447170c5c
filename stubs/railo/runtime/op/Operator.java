package railo.runtime.op;

/** Stand-in for the CFML engine's operators: strings compare without regard to case. */
public final class Operator {
	public static int compare(String left, String right) {
		return left.compareToIgnoreCase(right);
	}
}
