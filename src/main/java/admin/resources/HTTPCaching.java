package admin.resources;

import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import railo.runtime.PageContext;
import railo.runtime.op.Caster;
import railo.runtime.type.Collection;
import railo.runtime.type.KeyImpl;
import railo.runtime.type.util.KeyConstants;

/** The component the image pages create as ../HTTPCaching: lets a browser keep a resource under its ETag. */
public class HTTPCaching {

	/** Sets the cache headers; answers 304 and returns true when the browser already holds fileEtag. */
	public boolean handleResponseWhenCached(PageContext pageContext, Collection arguments) {
		HttpServletResponse response=pageContext.getHttpServletResponse();
		String etag="\""+Caster.toString(arguments.get(KeyImpl.intern("fileEtag")))+"\"";
		long seconds=(long) (Caster.toDoubleValue(arguments.get(KeyImpl.intern("expireDays")))*86400);
		response.setHeader("ETag", etag);
		response.setHeader("Cache-Control", "max-age="+seconds);
		response.setDateHeader("Expires", System.currentTimeMillis()+seconds*1000);
		String ifNoneMatch=pageContext.getHttpServletRequest().getHeader("If-None-Match");
		if(ifNoneMatch==null || !Arrays.asList(ifNoneMatch.trim().split("\\s*,\\s*")).contains(etag)) return false;
		response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
		response.setContentType(Caster.toString(arguments.get(KeyConstants._mimetype)));
		return true;
	}
}
