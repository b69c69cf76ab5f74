package com.cj.number;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class redNegativeTag extends BodyTagSupport {

	/**
	 * Wraps negative numbers (a leading minus sign or enclosed in
	 * brackets, e.g. (1.2)) in a red font tag and writes the body to the
	 * enclosing output stream.
	 * @return
	 */
	public int doAfterBody() throws JspException {
	    BodyContent body = getBodyContent();
	    String sBody = ( body == null ? "" : body.getString() );
	    sBody = sBody.trim();
	    // "-5" and "(1.2)" are wrapped, but "(1.2" is not, because both brackets are required.
	    if( sBody.startsWith("-") || ( sBody.startsWith("(") && sBody.endsWith(")") ) )
	        sBody = "<font color=\"red\">" + sBody + "</font>";
	    
	    if( body != null )
	        body.clearBody();
	    
		try {				
			// The body was cleared above, so this is the only output.
			getPreviousOut().print( sBody );
		} catch ( Exception e ) {
			throw new JspException( "Could not save body " + e.toString() );
		}
		return SKIP_BODY;
	}
	
	public void release() {}

}
