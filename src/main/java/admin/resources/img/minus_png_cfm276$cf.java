/*
 * Keeps a base64 PNG in the page's variables under C and emits it in one of two forms, depending
 * on whether another template is the request's base. Included, it writes data URI text inside an
 * output block. As the base template, it hides its setup inside a Silent tag: it declares the
 * HTTPCaching application, creates the helper component once per application, and sets ETAG and
 * MIMETYPE variables. It then passes these to handleResponseWhenCached. A true result runs an Exit
 * tag; otherwise a Content tag clears earlier output and streams the decoded bytes.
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

/**
 * Serves an inline base64 PNG, either as a data URI when included or as a cache-checked image
 * response when requested directly.
 */
public final class minus_png_cfm276$cf extends Page {
	
	
	/**
	 * Lookup keys shared by the caching steps. The first two differ only in case yet address one
	 * application variable.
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
	 * No user functions are defined, hence the empty udfs array.
	 */
	public minus_png_cfm276$cf(PageSource source) {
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
		return 1355868620012L;
	}

	public final void call(PageContext pageContext) throws Throwable {
	 // Both branches below read this base64 text back from the page variables, so it has to be set
	 // before the path comparison.
	 pageContext.us().set(KeyConstants._C,"iVBORw0KGgoAAAANSUhEUgAAAAkAAAAJCAYAAADgkQYQAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAADpJREFUeNpitLFz+M9ACIAUAQEDLgySZ2IgAhCliAXGsLV3xHDb4YP7GVEUwQTIto54N2FzDzIACDAAsb0iLABZQ+gAAAAASUVORK5CYII=");
	  // included from another template: emit a data URI, otherwise serve the image itself
	  if(Operator.compare(GetBaseTemplatePath.call(pageContext), GetCurrentTemplatePath.call(pageContext))!=0){
	  	// The prefix is written outside the output block, and the base64 text inside it.
	  	pageContext.write("data:image/png;base64,");
	  	pageContext.outputStart();
	   try{
	pageContext.write(Caster.toString(pageContext.us().get(KeyConstants._C)));
	   }
	   finally {
	  pageContext.outputEnd();
	   	}
	  }
	  	else{
	// Setup output is suppressed here, keeping whitespace out of the binary response.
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
	 // One day, no hours, minutes or seconds.
	 __application1.setApplicationtimeout(CreateTimeSpan.call(pageContext, 1.0, 0.0, 0.0, 0.0));
	 __application1.doStartTag();
	 if (__application1.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);
	}
	finally {
	pageContext.reuse(__application1);
	}
	// The helper is built only once per application; case-insensitive keys make keys[0] and
	// keys[1] the same entry.
	if(!StructKeyExists.call(pageContext, Caster.toStruct(pageContext.applicationScope()), keys[0])){
	 pageContext.applicationScope().set(keys[1], CreateObject.call(pageContext, "component", "../HTTPCaching"));
	}
	// ETag constant for this image's data, sent as fileEtag.
	pageContext.us().set(keys[2], "3F70D0E2CD1329881A9182B92235ACF4");
	pageContext.us().set(keys[3], "image/png");
	// A true result from the helper, cast with toBooleanValue, runs the Exit tag below.
	if(Caster.toBooleanValue(pageContext.getFunctionWithNamedValues(pageContext.applicationScope().get(keys[1]), keys[4], new Object[]{
		FunctionValueImpl.newInstance(keys[5], pageContext.us().get(keys[2])),
		FunctionValueImpl.newInstance(KeyConstants._mimetype, pageContext.us().get(keys[3])),
		FunctionValueImpl.newInstance(keys[6], ConstantsDouble._100)}))){
	Exit __exit2 = (Exit) pageContext.use("railo.runtime.tag.Exit");
	  try {
	 // Exit with exittemplate; a SKIP_PAGE from its end becomes an Abort that goes through
	 // Silent's doCatch.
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
	 // Failures from the Application, component creation or helper call all end up in Silent's
	 // doCatch.
	 __silent0.doCatch(__t);
	}
	finally {
	 // The body buffer is popped only if one was pushed, that is, when the start result was not
	 // EVAL_BODY_INCLUDE.
	 if(hasBody!=Tag.EVAL_BODY_INCLUDE)pageContext.popBody();
	 __silent0.doFinally();
	}
	}
	 if (__silent0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	pageContext.reuse(__silent0);
	}
	// This text lands in the buffer that Content resets next.
	pageContext.write("\n\n\n");
	Content __content0 = (Content) pageContext.use("railo.runtime.tag.Content");
	  try {
	 __content0.hasBody(true);
	// With reset set, the newlines written just above are discarded.
	__content0.setReset(true);
	__content0.setType(Caster.toString(pageContext.us().get(keys[3])));
	// The binary body comes from decoding the same base64 text that the data URI branch writes as
	// text.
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
	 // Aborting here skips the newline writes that follow.
	 if (__content0.doEndTag()==Tag.SKIP_PAGE) throw Abort.newInstance(0);

	}
	finally {
	// The Content handler goes back to the pool even when Abort is thrown.
	pageContext.reuse(__content0);
	}
	pageContext.write("\n");
	
	}pageContext.write("\n\t\n");
}
}
