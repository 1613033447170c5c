package railo.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

import railo.runtime.type.Collection;
import railo.runtime.type.FunctionValueImpl;

/** Stand-in for the CFML engine's page context: one request's variables, output buffers and templates. */
public final class PageContext {
	private final PageServlet engine;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final Collection variables=new Collection();
	private final Deque<StringBuilder> buffers=new ArrayDeque<>();
	private final PageSource base;
	private PageSource current;
	private String applicationName="";

	PageContext(PageServlet engine, PageSource base, HttpServletRequest request, HttpServletResponse response) {
		this.engine=engine;
		this.base=base;
		this.request=request;
		this.response=response;
		buffers.push(new StringBuilder());
	}

	public HttpServletRequest getHttpServletRequest() {
		return request;
	}

	public HttpServletResponse getHttpServletResponse() {
		return response;
	}

	public PageSource getBasePageSource() {
		return base;
	}

	public PageSource getCurrentPageSource() {
		return current;
	}

	public Collection us() {
		return variables;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName=applicationName;
	}

	public Collection applicationScope() {
		return engine.applicationScope(applicationName);
	}

	public void write(String text) {
		buffers.peek().append(text);
	}

	public void outputStart() {
	}

	public void outputEnd() {
	}

	public void clearBuffer() {
		buffers.peek().setLength(0);
	}

	public void initBody(Tag tag, int state) {
		if(state!=Tag.EVAL_BODY_INCLUDE) buffers.push(new StringBuilder());
	}

	public void popBody() {
		buffers.pop();
	}

	/**
	 * Each call builds a new tag by reflection through a constructor taking this context, and
	 * reuse does nothing, whereas Railo hands tags out from a pool and takes them back on reuse.
	 */
	public Tag use(String className) throws ReflectiveOperationException {
		return (Tag) Class.forName(className).getConstructor(PageContext.class).newInstance(this);
	}

	public void reuse(Tag tag) {
	}

	public Object getFunctionWithNamedValues(Object component, Collection.Key name, Object[] args) throws Throwable {
		Collection arguments=new Collection();
		for(Object arg:args) arguments.set(((FunctionValueImpl) arg).name(), ((FunctionValueImpl) arg).value());
		for(Method method:component.getClass().getMethods()) {
			if(!method.getName().equalsIgnoreCase(name.getString())) continue;
			try {
				return method.invoke(component, this, arguments);
			}
			catch(InvocationTargetException e) {
				throw e.getCause();
			}
		}
		throw new NoSuchMethodException(name.getString());
	}

	/** Runs the template at the path, taken relative to the current one, as cfinclude does. */
	public void doInclude(String path) throws Throwable {
		execute(engine.page(URI.create(current.getPath()).resolve(path).getPath()));
	}

	void execute(Page page) throws Throwable {
		PageSource caller=current;
		current=page.getPageSource();
		try {
			page.call(this);
		}
		finally {
			current=caller;
		}
	}

	String output() {
		return buffers.getLast().toString();
	}
}
