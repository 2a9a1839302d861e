/*
 * Tests a full round trip over a loopback TCP connection. A NetStringWriter writes three strings
 * on the server-side socket, and a NetStringEvtReader on the client side hands each decoded
 * message to a listener, which queues it. The test thread then takes the messages from that queue
 * and checks that they match the sent strings in order. Finally it closes the sockets and expects
 * the reader's thread to finish.
 */
package lanbero.net.netstrings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

public class NetStringTest {
	@Test
	public void completeCommunication() throws IOException, InterruptedException {
		File fifo = new File("netstring_test");
		fifo.createNewFile();

		// The port is fixed, so the ServerSocket constructor throws and the test fails if the port
		// is already in use.
		int port = 51515;
		ServerSocket ss = new ServerSocket(port);
		// The client connects before accept, which works in one thread because the server backlog
		// queues the connection.
		Socket rx = new Socket(InetAddress.getLocalHost(), port);
		Socket tx = ss.accept();

		InputStream input = rx.getInputStream();
		OutputStream output = tx.getOutputStream();

		NetStringWriter nsep = new NetStringWriter(output);
		NetStringEvtReader r = new NetStringEvtReader(input);
		// The queue passes messages from the reader's thread to the test thread.
		final BlockingQueue<String> received = new LinkedBlockingQueue<>();
		r.addListener(new NetStringEvtReader.NetStringListener() {
			@Override
			public boolean receive(String message) {
				System.out.println(message);
				received.add(message);
				return CONTINUE_HANDLING;
			}
		});
		Thread t = r.startListening();
		// Non-daemon, so the JVM stays alive while the reader loops.
		t.setDaemon(false);
		t.start();

		nsep.write(nsep.getClass().getCanonicalName());
		nsep.write("sdfsdkfjsdlfjasdklfjasdklfjasdfjsdlakfsdafjasdfjsdaklfjsdaklfjsdalfjlasd");
		// Sends a zero-length message.
		nsep.write("");

		String[] messages = new String[3];
		// Each poll waits up to 10 seconds; a message that never arrives leaves null in the array,
		// so the list comparison fails.
		for (int i = 0; i < messages.length; i++)
			messages[i] = received.poll(10, TimeUnit.SECONDS);
		Assert.assertEquals(Arrays.asList(nsep.getClass().getCanonicalName(),
				"sdfsdkfjsdlfjasdklfjasdklfjasdfjsdlakfsdafjasdfjsdaklfjsdaklfjsdalfjlasd", ""),
				Arrays.asList(messages));

		ss.close();
		tx.close();
		rx.close();
		// the reader's thread ends with its stream
		t.join(10000);
		// The join waits at most 10 seconds, so a reader that keeps running after the sockets
		// close fails this assertion.
		Assert.assertFalse(t.isAlive());
	}
}
