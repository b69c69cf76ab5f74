package com.cj.number;

import java.text.DecimalFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class numberTag extends BodyTagSupport {
	private String format = null;
	private String id = null;
	private boolean suppressNull = false;
	
	/**
	 * The id of the java.lang.String to place in scope, if an id is not 
	 * specified then an output stream to the previous Jsp File will be
	 * used
	 *  
	 * @param id
	 */
	public void setId( String id ) {
		this.id = id;
	}
	
	/**
	 * returns the id of the java.lang.String to place in scope, if an id is not 
	 * specified then an output stream to the previous Jsp File will be
	 * used
	 *  
	 * @return java.lang.String
	 */
	public String getId() {
		return id;
	}
	/**
	 * The pattern to print the number with (a java.text.DecimalFormat pattern)
	 * @param format
	 */
	public void setFormat( String format ) {
		this.format = format;
	}
	/**
	 * Returns the pattern to print the number with (a java.text.DecimalFormat pattern)
	 * 
	 * @return java.lang.String
	 */
	public String getFormat() {
		return format;
	}
	/**
	 * 
	 * @param suppressNull if true the value NULL is replaced by an empty
	 * string, otherwise NULL is displayed.
	 * 
	 */
	public void setSuppressNull( boolean suppressNull ) {
		this.suppressNull = suppressNull;
	}
	
	/**
	 * 
	 * @return boolean
	 */
	public boolean getSuppressNull() {
		return suppressNull;
	}

	/**
	 * This is where the work happens, we format the number with a 
	 * java.text.DecimalFormat.  If the id attribute is set the formatted
	 * string is placed in page scope under that id, otherwise the
	 * formatted data is written to the enclosing output stream.
	 * 
	 * @return int
	 */
	public int  doAfterBody() throws JspException {		
		BodyContent body = getBodyContent();
		
		String sBody = ( body == null ? "" : body.getString() );
		// Tabs and line breaks become spaces before trimming, so a body such as "\n 1234.5\n"
		// parses as 1234.5.
		sBody = prepare( sBody ).trim();
		
		// An empty or non-numeric body fails to parse here and is rethrown as a JspException. With
		// format "#,##0.00", "1234.5" gives "1,234.50" in an English locale.
		try {
		    // "NULL" is matched in any case. With suppressNull it prints as an empty string;
		    // otherwise the trimmed text is kept as written, e.g. "null".
		    if( suppressNull && "NULL".equalsIgnoreCase(sBody) ) {
		        sBody = "";
		    } else if( "NULL".equalsIgnoreCase(sBody) )
		        sBody = sBody.trim();
		    else
		        sBody = new DecimalFormat( format ).format( 
		            new Double( sBody ).doubleValue() );
		} catch ( Exception e ) {
			throw new JspException( "Could not format data " + e.toString() );
		}

		if( body != null )
			body.clearBody();
		
		// With an id the string is only stored in page scope and nothing is written to the page.
		if( id != null ) { // Simulate usebean and setproperty
			pageContext.setAttribute( id, sBody, PageContext.PAGE_SCOPE );
		} else { // Not used in usebean tags so output stream
			try {				
				getPreviousOut().print( sBody );
			} catch ( Exception e ) {
				throw new JspException( "Could not save body " + e.toString() );
			}
		}
		
		// The body is evaluated once.
		return SKIP_BODY;
	}

	/**
	 * cleans up the class before we use it again (in a pooled environment) 
	 */
	public int doEndTag() throws JspException {
		// Attributes are reset after every use, so a reused instance does not keep an id or format
		// from an earlier tag.
		dropData();
		return EVAL_PAGE;
	}

	/**
	 * Replaces tabs, carriage returns and new lines with spaces
	 * 	
	 * @param String s
	 * @return String
	 */
	private String prepare( String s ) {
		StringBuffer fix = new StringBuffer( "" );
		for( int i = 0; i < s.length(); i ++ ) {
			char c = s.charAt( i );
			if( c == '\t' )
				fix.append( " " );
			else if( c == '\r' || c == '\n' )
				fix.append( " " );
			else
				fix.append( c );
		}
		return fix.toString();
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		dropData();
	}

	/**
	 * Allow the class to be reused (in a pooled environment)
	 *
	 */
	private void dropData(){
		id = null;
		format = null;
		suppressNull = false;
	}
}
