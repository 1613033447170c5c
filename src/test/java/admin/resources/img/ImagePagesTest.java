/*
 * Starts one embedded Jetty server for all tests, runs the project's image pages plus an extra
 * page at /admin/index.cfm, and sends real HTTP requests to it with the JDK client. The extra page
 * writes an img tag around an include of minus.png.cfm, so the first test checks the image
 * rendered inline as a base64 data URI. The other tests request the image pages directly: they
 * expect PNG bytes with content type, ETag and cache headers, then a 304 with an empty body when
 * If-None-Match carries the page's own tag.
 */
package admin.resources.img;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import railo.runtime.Page;
import railo.runtime.PageContext;
import railo.runtime.PageSource;
import railo.runtime.PageServlet;

/** Requests the image pages through the started server, as a browser would. */
public class ImagePagesTest {
	/**
	 * Only these first four bytes of the PNG signature are compared to tell that a body is a PNG
	 * file.
	 */
	private static final byte[] PNG={(byte) 0x89, 'P', 'N', 'G'};
	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// The map from pages() is a mutable HashMap, so this page can be added before the servlet
		// is built from it.
		Map<String,Page> pages=PageServlet.pages();
		pages.put("/admin/index.cfm", new Page() {
			{
				// doInclude resolves its path against the current page source, so
				// "resources/img/minus.png.cfm" from "/admin/index.cfm" becomes
				// "/admin/resources/img/minus.png.cfm"; without a page source the include could
				// not resolve.
				setPageSource(new PageSource("/admin/index.cfm"));
			}

			public void call(PageContext pageContext) throws Throwable {
				pageContext.write("<img src=\"");
				pageContext.doInclude("resources/img/minus.png.cfm");
				pageContext.write("\">");
			}
		});
		// Port 0 lets the system pick a free port; get() reads the real one back from the first
		// connector.
		server=PageServlet.start(0, pages);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpResponse<byte[]> get(String path, String... headers) throws Exception {
		String url="http://localhost:"+((ServerConnector) server.getConnectors()[0]).getLocalPort()+path;
		HttpRequest.Builder request=HttpRequest.newBuilder(URI.create(url));
		// Headers alternate name and value; with none given the builder call is skipped.
		if(headers.length>0) request.headers(headers);
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	@Test
	public void includedImageWritesDataUri() throws Exception {
		String body=new String(get("/admin/index.cfm").body());
		assertTrue(body, body.startsWith("<img src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAkAAAAJCAYAAADgkQYQAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAADpJREFUeNpitLFz+M9ACIAUAQEDLgySZ2IgAhCliAXGsLV3xHDb4YP7GVEUwQTIto54N2FzDzIACDAAsb0iLABZQ+gAAAAASUVORK5CYII="));
	}

	@Test
	public void directRequestServesEachImageUnderItsETag() throws Exception {
		// Each row holds the page name, the expected ETag without quotes, and the expected image
		// width in pixels.
		String[][] images={{"minl", "8267136B951E62A07220D2FC63A5DC2D", "22"}, {"minus", "3F70D0E2CD1329881A9182B92235ACF4", "9"}, {"plus", "99D75F8E075D99E393859B37A1B3825D", "9"}};
		for(String[] image:images) {
			HttpResponse<byte[]> response=get("/admin/resources/img/"+image[0]+".png.cfm");
			assertEquals(200, response.statusCode());
			assertEquals("image/png", response.headers().firstValue("Content-Type").get());
			assertEquals("\""+image[1]+"\"", response.headers().firstValue("ETag").get());
			// 8640000 seconds is 100 days times 86400, the product HTTPCaching writes into
			// max-age.
			assertEquals("max-age=8640000", response.headers().firstValue("Cache-Control").get());
			assertTrue(response.headers().firstValue("Expires").isPresent());
			// copyOf pads with zero bytes, so a body shorter than four bytes fails here rather
			// than throwing.
			assertArrayEquals(PNG, Arrays.copyOf(response.body(), 4));
			assertEquals(Integer.parseInt(image[2]), ImageIO.read(new ByteArrayInputStream(response.body())).getWidth());
		}
	}

	@Test
	public void browserCacheIsAnsweredByETag() throws Exception {
		// The tag is sent quoted, as HTTPCaching quotes fileEtag before comparing it with each
		// comma-separated entry of If-None-Match.
		HttpResponse<byte[]> cached=get("/admin/resources/img/plus.png.cfm", "If-None-Match", "\"99D75F8E075D99E393859B37A1B3825D\"");
		assertEquals(304, cached.statusCode());
		assertEquals(0, cached.body().length);
		// This is minus's tag sent to the plus page, so nothing matches and the full image comes
		// back with 200.
		HttpResponse<byte[]> stale=get("/admin/resources/img/plus.png.cfm", "If-None-Match", "\"3F70D0E2CD1329881A9182B92235ACF4\"");
		assertEquals(200, stale.statusCode());
		assertArrayEquals(PNG, Arrays.copyOf(stale.body(), 4));
	}
}
