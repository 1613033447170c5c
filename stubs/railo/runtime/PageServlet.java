package railo.runtime;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import admin.resources.img.minl_png_cfm230$cf;
import admin.resources.img.minus_png_cfm276$cf;
import admin.resources.img.plus_png_cfm230$cf;
import railo.runtime.exp.Abort;
import railo.runtime.type.Collection;

/** Stand-in for the CFML engine's servlet: runs the page registered under the request's path. */
public final class PageServlet extends HttpServlet {
	private final Map<String,Page> pages;
	private final Map<String,Collection> applications=new ConcurrentHashMap<>();

	public PageServlet(Map<String,Page> pages) {
		this.pages=pages;
	}

	/** The pages this project serves, by path. */
	public static Map<String,Page> pages() {
		Map<String,Page> pages=new HashMap<>();
		for(Page page:new Page[]{
				new minl_png_cfm230$cf(new PageSource("/admin/resources/img/minl.png.cfm")),
				new minus_png_cfm276$cf(new PageSource("/admin/resources/img/minus.png.cfm")),
				new plus_png_cfm230$cf(new PageSource("/admin/resources/img/plus.png.cfm"))}) {
			pages.put(page.getPageSource().getPath(), page);
		}
		return pages;
	}

	public static Server start(int port, Map<String,Page> pages) throws Exception {
		ServletContextHandler context=new ServletContextHandler();
		context.addServlet(new ServletHolder(new PageServlet(pages)), "/*");
		Server server=new Server(port);
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("port", 8888), pages()).join();
	}

	/**
	 * Pages come only from the map passed in; nothing is compiled from template files as a CFML
	 * engine does, so any other path gets 404.
	 */
	Page page(String path) {
		return pages.get(path);
	}

	Collection applicationScope(String name) {
		return applications.computeIfAbsent(name, key->new Collection());
	}

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Page page=page(request.getPathInfo());
		if(page==null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		PageContext pc=new PageContext(this, page.getPageSource(), request, response);
		try {
			pc.execute(page);
		}
		catch(Abort abort) {
		}
		catch(Throwable t) {
			throw new ServletException(t);
		}
		if(response.getContentType()==null) response.setContentType("text/html;charset=UTF-8");
		response.getOutputStream().write(pc.output().getBytes(StandardCharsets.UTF_8));
	}
}
