/*
 * Starts an embedded Tomcat serving src/test/webapp at the root context, used by tests through
 * start or run by hand through main.
 */
package com.cj.number;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

/**
 * Starts embedded Tomcat 9 with src/test/webapp as the web application at /
 */
public class tagServer {
	public static Tomcat start( int port ) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir( "target/tomcat" );
		tomcat.setPort( port );
		// Creates the default connector, without which the server listens on no port.
		tomcat.getConnector();
		tomcat.addWebapp( "", new File( "src/test/webapp" ).getAbsolutePath() )
			.setParentClassLoader( tagServer.class.getClassLoader() );
		tomcat.start();
		return tomcat;
	}

	public static void main( String[] args ) throws Exception {
		start( 8080 ).getServer().await();
	}
}
