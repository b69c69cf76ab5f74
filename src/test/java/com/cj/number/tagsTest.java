/*
 * Starts one shared server for the class, then checks the page's status code and lines for
 * different value, format and suppressNull query parameters.
 */
package com.cj.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests src/test/webapp/index.jsp from the tagServer launcher: its three lines are the number
 * written, the number stored under an id and printed with EL, and the number inside redNegative.
 */
public class tagsTest {
	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the OS pick a free port, which page reads back from the connector.
		tomcat = tagServer.start( 0 );
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
	}

	/** Returns the status code followed by the page's text, or the error's text */
	private String page( String query ) throws Exception {
		HttpURLConnection c = ( HttpURLConnection )new URL( "http://localhost:"
			+ tomcat.getConnector().getLocalPort() + "/?" + query ).openConnection();
		int code = c.getResponseCode();
		// Non-200 responses are read from the error stream because getInputStream throws for them;
		// the status is prepended with no separator, so "200" runs straight into the body's first
		// newline.
		return code + new String( ( code == 200 ? c.getInputStream() : c.getErrorStream() ).readAllBytes(), "UTF-8" );
	}

	@Test
	public void formatsAndWrites() throws Exception {
		// The query decodes to value tab, 1234.5, newline and format #,##0.00, and the
		// whitespace-wrapped value still comes out as 1,234.50.
		assertTrue( page( "value=%091234.5%0A&format=%23,%23%230.00" ).startsWith( "200\n1,234.50\n" ) );
	}

	@Test
	public void idStoresWithoutWriting() throws Exception {
		assertEquals( "200\n1,234.50\n1,234.50\n1,234.50\n", page( "value=1234.5&format=%23,%23%230.00" ) );
	}

	@Test
	public void nullInAnyCase() throws Exception {
		assertEquals( "200\n\n\n\n", page( "value=Null&format=0&suppressNull=true" ) );
		assertEquals( "200\nnull\nnull\nnull\n", page( "value=null&format=0" ) );
	}

	@Test
	public void redNegative() throws Exception {
		assertTrue( page( "value=-5&format=0" ).endsWith( "\n<font color=\"red\">-5</font>\n" ) );
		assertTrue( page( "value=-1.2&format=%23,%23%230.00;(%23,%23%230.00)" ).endsWith( "\n<font color=\"red\">(1.20)</font>\n" ) );
		assertTrue( page( "value=5&format=0" ).endsWith( "\n5\n" ) );
		// With format 0;(0 the negative value comes out as (5 with no red font around it.
		assertTrue( page( "value=-5&format=0;(0" ).endsWith( "\n(5\n" ) );
	}

	@Test
	public void badNumberFails() throws Exception {
		// Both an empty value and a non-numeric one must fail the request with status 500 and the
		// formatting message.
		for( String value : new String[] { "", "abc" } ) {
			String page = page( "value=" + value + "&format=0" );
			assertTrue( page, page.startsWith( "500" ) && page.contains( "Could not format data" ) );
		}
	}
}
