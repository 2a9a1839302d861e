/*
 * Skips the calling test unless every network interface that is up is a loopback.
 */
package lanbero.net;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.junit.Assume;

/**
 * Multicast must not leave this machine: tests that multicast run only where loopback is the
 * only interface up, as in ../shared/netns-run.
 */
public class LoopbackOnly {
	public static void assume() throws SocketException {
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			Assume.assumeTrue("multicast would leave this machine through " + ni.getName(),
					!ni.isUp() || ni.isLoopback());
	}
}
