/*
 * Starts the program: loads the Spring XML context, takes the MapServer bean by name, builds the
 * map, then starts the server, which blocks this thread.
 */
package com.zallezo.movement.socketserver;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MapServerLauncher
{
	public static void main(String[] args) throws InterruptedException
	{
		ApplicationContext context = new ClassPathXmlApplicationContext("ApplicationContextMapServer.xml");
		MapServer server = (MapServer) context.getBean("MapServerBean");
		
		server.initializeMap();
		server.startServer();
	}
}
