package railo.runtime.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's cfcontent: sets the content type and sends a binary variable as the body. */
public final class Content extends TagSupport {
	private final PageContext pageContext;
	/**
	 * Unset, reset stays false in this stub, whereas cfcontent's reset attribute defaults to yes.
	 */
	private boolean reset;
	private String type;
	private byte[] variable;

	public Content(PageContext pageContext) {
		this.pageContext=pageContext;
	}

	public void hasBody(boolean hasBody) {
	}

	public void setReset(boolean reset) {
		this.reset=reset;
	}

	public void setType(String type) {
		this.type=type;
	}

	public void setVariable(byte[] variable) {
		this.variable=variable;
	}

	public int doStartTag() {
		if(reset) pageContext.clearBuffer();
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		if(type!=null) pageContext.getHttpServletResponse().setContentType(type);
		if(variable==null) return EVAL_PAGE;
		try {
			pageContext.getHttpServletResponse().getOutputStream().write(variable);
		}
		catch(IOException e) {
			throw new JspException(e);
		}
		return SKIP_PAGE;
	}
}
