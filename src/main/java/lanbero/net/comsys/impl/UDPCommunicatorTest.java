/*
 * Demo entry point that sends every level of the COM_SYS logger to standard error, then starts one
 * UDPCommunicator built from a default config and a SimpleEventFactory.
 */
package lanbero.net.comsys.impl;

import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

import lanbero.net.comsys.DefaultComSysConfig;
import lanbero.net.comsys.udp.UDPCommunicator;

public class UDPCommunicatorTest {
	public static void main(String[] args) throws IOException,
			InterruptedException {

		Logger l = Logger.getLogger("COM_SYS");
		l.addAppender(new ConsoleAppender(new SimpleLayout(), "System.err"));
		l.setLevel(Level.ALL);

		DefaultComSysConfig config = new DefaultComSysConfig();
		// Both receive the same config instance, so the grant port and UUID, drawn once and
		// stored, are shared between them.
		UDPCommunicator<String> c1 = new UDPCommunicator<>(config, new SimpleEventFactory(config));

		c1.start();
		
	}
}
