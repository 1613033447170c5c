/*
 * Serves one small PNG image held as base64 text inside the page, choosing the output by whether
 * this page is the request's base template. When another template includes it, only a data URI
 * string is written into the caller's output. When it is requested directly, it sets up a one-day
 * HTTPCaching application and keeps a single HTTPCaching component in the application scope. It
 * then calls that component's handleResponseWhenCached with this image's ETag and MIME type, and
 * runs an Exit tag when the result is true. Otherwise it resets the response and sends the decoded
 * bytes as image/png, and each tag handler it takes from the page context is handed back in a
 * finally block.
 */
package admin.resources.img;

import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import railo.commons.color.ConstantsDouble;
import railo.runtime.Page;
import railo.runtime.PageContext;
import railo.runtime.PageSource;
import railo.runtime.exp.Abort;
import railo.runtime.functions.dateTime.CreateTimeSpan;
import railo.runtime.functions.other.CreateObject;
import railo.runtime.functions.other.ToBinary;
import railo.runtime.functions.struct.StructKeyExists;
import railo.runtime.functions.system.GetBaseTemplatePath;
import railo.runtime.functions.system.GetCurrentTemplatePath;
import railo.runtime.op.Caster;
import railo.runtime.op.Operator;
import railo.runtime.tag.Application;
import railo.runtime.tag.Content;
import railo.runtime.tag.Exit;
import railo.runtime.tag.Silent;
import railo.runtime.type.Collection;
import railo.runtime.type.FunctionValueImpl;
import railo.runtime.type.KeyImpl;
import railo.runtime.type.UDFProperties;
import railo.runtime.type.util.KeyConstants;

public final class minl_png_cfm230$cf extends Page {
	
	
	/**
	 * Interned lookup keys for the caching steps. Indexes 0 and 1 name the same application
	 * variable in different letter case; the existence check uses one and the store uses the
	 * other.
	 */
	private static Collection.Key[] keys=new Collection.Key[]{
		KeyImpl.intern("oHTTPCaching"),
		KeyImpl.intern("OHTTPCACHING"),
		KeyImpl.intern("ETAG"),
		KeyImpl.intern("MIMETYPE"),
		KeyImpl.intern("handleResponseWhenCached"),
		KeyImpl.intern("fileEtag"),
		KeyImpl.intern("expireDays")
	};
	
	/**
	 * Binds the page to its source and declares that it defines no user functions, so the udfs
	 * array is empty.
	 */
	public minl_png_cfm230$cf(PageSource source) {
		setPageSource(source);
		this.udfs=new UDFProperties[0];
	
	}

	public final int getVersion() {
		return 4000301;
	}


	/**
	 * Fixed millisecond timestamp, the same value in all three image pages here.
	 */
	public final long getSourceLastModified() {
	  	return 1354104610000L;
	}


	public final long getCompileTime() {
		return 1355868620008L;
	}

	/**
	 * Runs once per request. The base64 text stored first feeds both the data URI branch and the
	 * binary response, so it must stay ahead of the branch.
	 */
	public final void call(PageContext pageContext) throws Throwable {
	 pageContext.us().set(KeyConstants._C,"iVBORw0KGgoAAAANSUhEUgAAABYAAAAWCAYAAADEtGw7AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAsZJREFUeNq0Vc9vEkEU3lmW5YdibZFCLG0P9WDAUJQj0Sve9OZ/5B/h2ZM344kTBw03ElJaQhMPxEICRWgNlJZlF/yGfFNHQqw/4iRfdmZ253vvfe/NWzGfz4VhGD7AD9iAxbXc/50xBzzABRxgKteKJAiEgQjnct8EZjeQChJL0itgCIzl3KKnknQDSHAe4CGHBDMSKA8V/NyTXl4CPa4XHtv0NFEsFkvGP4xCofCMRiYWw1ZSyJevobs05BdCjDRvLoAzPseMZo3nbDj1Bs+QktKkxhbDlyPSarX2y+Xyq36//xjrPWD74ODgBQxaJB0AXaBPXZVkfpV8k1oKrQqsZrO5PxqN1kGWHwwGe0dHR887nc5TROBnkiRxB/gKnNOYnlBhaglRVi9SqVQlEAhcOY4TrFQqWUSwbZqmx0oZMUldzetvWhIXSTZX5GAajUZ72Wz20OfzebPZzKe92wRiRBRYB26xAAy99i3tkKrZS2g5bLfbm57nXZPKiwQjMXi+yy2ZuNtMWPhXxKpOL2q12oNut3sfHk/Vx5i7IL2L6UN6fEpnHM2plcRqnGUymbd4vqNUcXh7T16gUqn0ElFYP4KYi3g8/gnff1gmWekxs6xqN4Zq2IUMadd1/brmyWTyCxL9mTrfKIWq0wGzf77IsmluwoD6RkrjbW1tnWIvQp1/KgZzBbGj3bI+yXvU1KARTya2Wq0+wiWKaT3DWCYW2ss1llKciDH7MykDwj/J5XJV27avJpNJsF6v57SqsJUcltap1AizvyqDUr8gEjVNJBIf0+n0MdZ3kLDzRqPxZGdnp6Z9f935LK1JTzWrEa2HyHUYWroge09DIVyik3w+f8zzQ56dkGtROqpJyyow2KX+dozJ5QqEGKKHG9QztNTAl5uU0HJja5dkzMYkq2lo8fBYI1K/JrGk/Z/8mqbif/1MvwswACYFKHHKPeOmAAAAAElFTkSuQmCC");
	  // included from another template: emit a data URI, otherwise serve the image itself
	  if(Operator.compare(GetBaseTemplatePath.call(pageContext), GetCurrentTemplatePath.call(pageContext))!=0){
	  	// The prefix plus the stored base64 text form a complete data URI, which a caller can
	  	// place directly in an img src attribute.
	  	pageContext.write("data:image/png;base64,");
	  	pageContext.outputStart();
	   try{
	pageContext.write(Caster.toString(pageContext.us().get(KeyConstants._C)));
	   }
	   finally {
	  // Runs even if the write throws, so the output block's start and end stay paired.
	  pageContext.outputEnd();
	   	}
	  }
	  	else{
	// Output inside Silent is suppressed, so the setup steps below leave no text in the response
	// ahead of the image.
	Silent __silent0 = (Silent) pageContext.use("railo.runtime.tag.Silent");
	  try {
	  	int hasBody=__silent0.doStartTag();
	// With SKIP_BODY, the whole setup, including the cache check, is skipped and control goes
	// straight to Silent's end.
	if(hasBody!=Tag.SKIP_BODY){
	   pageContext.initBody(__silent0,hasBody);
	 try {
	  do {
	Application __application1 = (Application) pageContext.use("railo.runtime.tag.Application");
	  try {
	 __application1.setName("HTTPCaching");
	 __application1.setSessionmanagement(false);
	 __application1.setClientmanagement(false);
	 // CreateTimeSpan(1, 0, 0, 0) is one day with zero hours, minutes and seconds, so this becomes
	 // the application timeout.
	 __application1.setApplicationtimeout(CreateTimeSpan.call(pageContext, 1.0, 0.0, 0.0, 0.0));
	 __application1.doStartTag();
	 // A SKIP_PAGE from the tag's end is turned into an Abort thrown out of this body.
	 if (__application1.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);
	}
	finally {
	pageContext.reuse(__application1);
	}
	// The component is created only when the application scope lacks it, so later requests share
	// one instance until the application expires. Keys 0 and 1 differ only in case, and the check
	// and the store match because CFML struct keys ignore case.
	if(!StructKeyExists.call(pageContext, Caster.toStruct(pageContext.applicationScope()), keys[0])){
	 pageContext.applicationScope().set(keys[1], CreateObject.call(pageContext, "component", "../HTTPCaching"));
	}
	// Fixed ETag for this image, passed to the helper as fileEtag.
	pageContext.us().set(keys[2], "8267136B951E62A07220D2FC63A5DC2D");
	pageContext.us().set(keys[3], "image/png");
	// Calls the shared component with the named arguments fileEtag, mimetype and expireDays
	// (ConstantsDouble._100). The result is cast to boolean, and true runs the Exit tag.
	if(Caster.toBooleanValue(pageContext.getFunctionWithNamedValues(pageContext.applicationScope().get(keys[1]), keys[4], new Object[]{
		FunctionValueImpl.newInstance(keys[5], pageContext.us().get(keys[2])),
		FunctionValueImpl.newInstance(KeyConstants._mimetype, pageContext.us().get(keys[3])),
		FunctionValueImpl.newInstance(keys[6], ConstantsDouble._100)}))){
	Exit __exit2 = (Exit) pageContext.use("railo.runtime.tag.Exit");
	  try {
	 // exittemplate leaves the current template. If doEndTag returns SKIP_PAGE, the Abort thrown
	 // below travels through Silent's doCatch.
	 __exit2.setMethod("exittemplate");
	 __exit2.doStartTag();
	 if (__exit2.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);
	}
	finally {
	pageContext.reuse(__exit2);
	}
	}
	  } while(__silent0.doAfterBody()==IterationTag.EVAL_BODY_AGAIN);
	} catch (Throwable __t) {
	 // Any throwable from the body, including an Abort from the Application or Exit step, is
	 // handed to Silent's handler rather than escaping directly.
	 __silent0.doCatch(__t);
	}
	finally {
	 // Pops the body buffer only when initBody pushed one, that is, when doStartTag returned
	 // something other than EVAL_BODY_INCLUDE.
	 if(hasBody!=Tag.EVAL_BODY_INCLUDE)pageContext.popBody();
	 __silent0.doFinally();
	}
	}
	 if (__silent0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	// Returns the handler to the page context's pool whatever happened above; the same applies to
	// every reuse call here.
	pageContext.reuse(__silent0);
	}
	// These newlines go into the buffer that Content's reset clears, so they never precede the
	// image bytes.
	pageContext.write("\n\n\n");
	Content __content0 = (Content) pageContext.use("railo.runtime.tag.Content");
	  try {
	 __content0.hasBody(true);
	// Reset discards output buffered so far, so the response body holds only the image.
	__content0.setReset(true);
	__content0.setType(Caster.toString(pageContext.us().get(keys[3])));
	// ToBinary decodes the stored base64 text into the byte array sent as the body.
	__content0.setVariable(ToBinary.call(pageContext, pageContext.us().get(KeyConstants._C)));
	  	int hasBody=__content0.doStartTag();
	if(hasBody!=Tag.SKIP_BODY){
	   pageContext.initBody(__content0,hasBody);
	 try {
	 // The Content tag has no body of its own, so this empty loop only drains doAfterBody.
	 while(__content0.doAfterBody()==IterationTag.EVAL_BODY_AGAIN){}
	}
	finally {
	 if(hasBody!=Tag.EVAL_BODY_INCLUDE)pageContext.popBody();
	}
	}
	 // SKIP_PAGE here throws an Abort, so neither this newline nor the trailing one is written.
	 if (__content0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	pageContext.reuse(__content0);
	}
	pageContext.write("\n");
	
	}pageContext.write("\n\t\n");
}
}
