package railo.runtime.functions.other;

import java.util.Base64;

import railo.runtime.PageContext;
import railo.runtime.op.Caster;

/** Stand-in for the CFML engine's ToBinary: decodes base64 text. */
public final class ToBinary {
	public static byte[] call(PageContext pc, Object data) {
		return Base64.getDecoder().decode(Caster.toString(data));
	}
}
