package railo.runtime.functions.struct;

import railo.runtime.PageContext;
import railo.runtime.type.Collection;

/** Stand-in for the CFML engine's StructKeyExists. */
public final class StructKeyExists {
	public static boolean call(PageContext pc, Collection struct, Collection.Key key) {
		return struct.get(key)!=null;
	}
}
