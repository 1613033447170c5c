/*
 * Holds a base64 PNG as page text and returns it either as data URI text, when another template
 * includes this page, or as a binary image response when the page is requested itself. The direct
 * path first declares the HTTPCaching application and makes sure a shared helper component sits in
 * the application scope. It then asks that helper, through handleResponseWhenCached, about this
 * image's ETag and MIME type. Content then resets output and sends the bytes unless the Exit path
 * aborts first.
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

public final class plus_png_cfm230$cf extends Page {
	
	
	/**
	 * Keys for the application variable, the page variables and the helper's named arguments.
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
	 * Attaches the page source; the page has no user functions.
	 */
	public plus_png_cfm230$cf(PageSource source) {
		setPageSource(source);
		this.udfs=new UDFProperties[0];
	
	}

	public final int getVersion() {
		return 4000301;
	}


	public final long getSourceLastModified() {
	  	return 1354104610000L;
	}


	public final long getCompileTime() {
		return 1355868620015L;
	}

	public final void call(PageContext pageContext) throws Throwable {
	 // Shared input for both branches: the data URI text and the bytes decoded for Content.
	 pageContext.us().set(KeyConstants._C,"iVBORw0KGgoAAAANSUhEUgAAAAkAAAAJCAYAAADgkQYQAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAERJREFUeNpisbFz+M9AALCAiMMH9zPiUmBr7/ifCZsguhgTAxGABZsJMDbMGXBFMAGQAnQ3EmUdhiJsPmXB5SNkABBgANI5F5L+njplAAAAAElFTkSuQmCC");
	  // included from another template: emit a data URI, otherwise serve the image itself
	  if(Operator.compare(GetBaseTemplatePath.call(pageContext), GetCurrentTemplatePath.call(pageContext))!=0){
	  	// Included use: the data URI is built from this prefix and the stored text.
	  	pageContext.write("data:image/png;base64,");
	  	pageContext.outputStart();
	   try{
	pageContext.write(Caster.toString(pageContext.us().get(KeyConstants._C)));
	   }
	   finally {
	  // Keeps the output block closed if writing fails.
	  pageContext.outputEnd();
	   	}
	  }
	  	else{
	// Silent keeps the setup's output out of the response.
	Silent __silent0 = (Silent) pageContext.use("railo.runtime.tag.Silent");
	  try {
	  	int hasBody=__silent0.doStartTag();
	if(hasBody!=Tag.SKIP_BODY){
	   pageContext.initBody(__silent0,hasBody);
	 try {
	  do {
	Application __application1 = (Application) pageContext.use("railo.runtime.tag.Application");
	  try {
	 __application1.setName("HTTPCaching");
	 __application1.setSessionmanagement(false);
	 __application1.setClientmanagement(false);
	 // The application timeout is one day.
	 __application1.setApplicationtimeout(CreateTimeSpan.call(pageContext, 1.0, 0.0, 0.0, 0.0));
	 __application1.doStartTag();
	 // Abort is thrown only if the Application tag's end returns SKIP_PAGE.
	 if (__application1.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);
	}
	finally {
	pageContext.reuse(__application1);
	}
	// Creation happens once per application; the check and the store match despite the different
	// letter case of keys 0 and 1.
	if(!StructKeyExists.call(pageContext, Caster.toStruct(pageContext.applicationScope()), keys[0])){
	 pageContext.applicationScope().set(keys[1], CreateObject.call(pageContext, "component", "../HTTPCaching"));
	}
	// This image's own ETag, passed as fileEtag.
	pageContext.us().set(keys[2], "99D75F8E075D99E393859B37A1B3825D");
	pageContext.us().set(keys[3], "image/png");
	// expireDays takes ConstantsDouble._100. Only a true result reaches the Exit tag.
	if(Caster.toBooleanValue(pageContext.getFunctionWithNamedValues(pageContext.applicationScope().get(keys[1]), keys[4], new Object[]{
		FunctionValueImpl.newInstance(keys[5], pageContext.us().get(keys[2])),
		FunctionValueImpl.newInstance(KeyConstants._mimetype, pageContext.us().get(keys[3])),
		FunctionValueImpl.newInstance(keys[6], ConstantsDouble._100)}))){
	Exit __exit2 = (Exit) pageContext.use("railo.runtime.tag.Exit");
	  try {
	 // Leaves the template when the helper returns true; Abort follows only on a SKIP_PAGE end
	 // result.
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
	 // Silent's doCatch receives every throwable from the setup body, including Abort.
	 __silent0.doCatch(__t);
	}
	finally {
	 // EVAL_BODY_INCLUDE pushes no buffer, so nothing is popped in that case.
	 if(hasBody!=Tag.EVAL_BODY_INCLUDE)pageContext.popBody();
	 __silent0.doFinally();
	}
	}
	 // A SKIP_PAGE from Silent's end stops the page before Content runs.
	 if (__silent0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	pageContext.reuse(__silent0);
	}
	// These newlines are cleared by Content's reset.
	pageContext.write("\n\n\n");
	Content __content0 = (Content) pageContext.use("railo.runtime.tag.Content");
	  try {
	 __content0.hasBody(true);
	// Reset clears earlier output before the bytes.
	__content0.setReset(true);
	__content0.setType(Caster.toString(pageContext.us().get(keys[3])));
	// Decodes the base64 text into the bytes that form the response body.
	__content0.setVariable(ToBinary.call(pageContext, pageContext.us().get(KeyConstants._C)));
	  	int hasBody=__content0.doStartTag();
	if(hasBody!=Tag.SKIP_BODY){
	   pageContext.initBody(__content0,hasBody);
	 try {
	 while(__content0.doAfterBody()==IterationTag.EVAL_BODY_AGAIN){}
	}
	finally {
	 if(hasBody!=Tag.EVAL_BODY_INCLUDE)pageContext.popBody();
	}
	}
	 // A SKIP_PAGE result aborts before the remaining newline writes.
	 if (__content0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	pageContext.reuse(__content0);
	}
	// Runs only if Content's end did not ask to skip the page.
	pageContext.write("\n");
	
	}pageContext.write("\n\t\n");
}
}
