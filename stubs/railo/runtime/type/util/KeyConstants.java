package railo.runtime.type.util;

import railo.runtime.type.Collection;
import railo.runtime.type.KeyImpl;

/** Stand-in for the CFML engine's common keys. */
public final class KeyConstants {
	public static final Collection.Key _C=KeyImpl.intern("C");
	public static final Collection.Key _mimetype=KeyImpl.intern("mimetype");
}
