package railo.runtime.exp;

/** Stand-in for the CFML engine's abort: ends the request normally, sending what was written. */
public final class Abort extends RuntimeException {
	public static Abort newInstance(int scope) {
		return new Abort();
	}
}
