package railo.runtime.type;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the CFML engine's scopes and structs: keys match without regard to case. */
public final class Collection {
	private final Map<String,Object> map=new ConcurrentHashMap<>();

	public Object get(Key key) {
		return map.get(key.getString().toLowerCase(Locale.ROOT));
	}

	public void set(Key key, Object value) {
		map.put(key.getString().toLowerCase(Locale.ROOT), value);
	}

	public interface Key {
		String getString();
	}
}
