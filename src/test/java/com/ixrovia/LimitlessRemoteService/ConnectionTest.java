/*
 * Tests the remote service end to end under Robolectric, using loopback TCP and UDP sockets and
 * shadowed Bluetooth objects. Each test starts the server through AppHost and connects as a
 * client. It reads the XML hello the server sends and checks the status text, the foreground state
 * or the service's private fields. tearDown runs after every test, so each test begins from
 * AppHost's closed state.
 */
package com.ixrovia.LimitlessRemoteService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
	/**
	 * Marks the end of the screen-info block, the last part of the hello; it must match the
	 * server's bytes exactly, spelling included.
	 */
	static final String SCREEN_END = "</SCRREN_INFO></DHCC_SIMPLE>";

	@After
	public void tearDown() throws Exception {
		AppHost.close();
	}

	/** A TCP client of the running server. */
	static Socket connect() throws Exception {
		// The server may not be listening yet, so this retries up to 101 times, 50 ms apart (about
		// 5 s), and rethrows the last ConnectException.
		for (int i = 0;; i++) {
			try {
				Socket socket = new Socket("127.0.0.1", 13793);
				// A 10 s read timeout makes a missing reply fail the test instead of hanging it.
				socket.setSoTimeout(10000);
				return socket;
			} catch (ConnectException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
	}

	/**
	 * Reads one byte at a time and casts each byte to a char, so only ASCII markers compare
	 * correctly; nothing past the marker is consumed, and a later call starts right after it; on
	 * EOF it returns whatever came, so callers' asserts catch a short reply.
	 */
	static String readUntil(InputStream in, String end) throws IOException {
		StringBuilder text = new StringBuilder();
		while (text.indexOf(end) < 0) {
			int b = in.read();
			if (b < 0) {
				break;
			}
			text.append((char) b);
		}
		return text.toString();
	}

	@Test
	public void tcpClientGetsHelloAndIsShownWhileConnected() throws Exception {
		final MainActivity activity = AppHost.startServer();
		final LimitlessRemoteService service = activity.service;
		Socket client = connect();
		String hello = readUntil(client.getInputStream(), SCREEN_END);
		// The hello is two XML documents, the version block and then the screen block, so the
		// second is checked with contains.
		assertTrue(hello, hello.startsWith("<DHCC_SIMPLE><VERSION>20005</VERSION><PLATFORM>android</PLATFORM></DHCC_SIMPLE>"));
		assertTrue(hello, hello.contains("<SCRREN_INFO><WIDTH>320</WIDTH><HEIGHT>470</HEIGHT>"));
		// The status text changes asynchronously, so it is polled rather than read once.
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "Connected:\r\n127.0.0.1")));
		assertFalse(shadowOf(service).isForegroundStopped());
		assertEquals(123, shadowOf(service).getLastForegroundNotificationId());

		client.close();
		// Closing the only client returns the status to the IP address and ends foreground mode.
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "IP address:")));
		assertTrue(shadowOf(service).isForegroundStopped());
	}

	@Test
	public void bluetoothClientGetsHello() throws Exception {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		final MainActivity activity = AppHost.startServer();
		// Reads private fields by name, so renaming them in the service breaks this test.
		final Object server = ReflectionHelpers.getField(activity.service.session.manager, "bluetoothServer");
		// The Bluetooth server sets serverSocket after the service starts, so the field is polled
		// until it is non-null.
		assertTrue(AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ReflectionHelpers.getField(server, "serverSocket") != null;
			}
		}));
		BluetoothServerSocket serverSocket = ReflectionHelpers.getField(server, "serverSocket");
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(device).setName("desktop");
		// The shadow hands this socket to the server's accept; what the server writes lands in
		// getOutputStreamSink.
		BluetoothSocket socket = shadowOf(serverSocket).deviceConnected(device);
		// Reads only up to the version block's end, not SCREEN_END.
		String hello = readUntil(shadowOf(socket).getOutputStreamSink(), "</PLATFORM></DHCC_SIMPLE>");
		assertTrue(hello, hello.contains("<VERSION>20005</VERSION>"));
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "desktop")));

		// a stopped server closes the client and takes no more
		activity.openButton.performClick();
		assertTrue(AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.status(activity).equals("Server stopped");
			}
		}));
		assertFalse(socket.isConnected());
		assertTrue((Boolean) ReflectionHelpers.getField(shadowOf(serverSocket), "closed"));
	}

	@Test
	public void startingAgainWhileRunningStopsTheOldSession() throws Exception {
		final MainActivity activity = AppHost.startServer();
		final LimitlessRemoteService service = activity.service;
		final RemoteController first = service.session;
		Socket client = connect();
		readUntil(client.getInputStream(), SCREEN_END);

		// A second startService while a session runs must replace it; the poll waits for a
		// different, non-null session.
		activity.startService(new Intent(activity, LimitlessRemoteService.class));
		assertTrue(AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return service.session != null && service.session != first;
			}
		}));
		// -1 is end of stream: the old session closed its client.
		assertEquals(-1, client.getInputStream().read());
		Socket again = connect();
		assertTrue(readUntil(again.getInputStream(), SCREEN_END).endsWith(SCREEN_END));

		// once stopped, no server of either session takes clients
		activity.openButton.performClick();
		assertTrue(AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.status(activity).equals("Server stopped");
			}
		}));
		assertEquals(-1, again.getInputStream().read());
		// The empty catch is the passing path; a successful connect means a listener survived the
		// stop.
		try {
			new Socket("127.0.0.1", 13793).close();
			fail("a stopped server took a client");
		} catch (ConnectException e) {
		}
	}

	@Test
	public void discoveryIsAnsweredWithTheVersion() throws Exception {
		AppHost.startServer();
		// Replies come back to local port 13794; each try waits 200 ms and resends, up to 51 sends
		// (about 10 s), because a datagram sent before the server binds is lost.
		DatagramSocket socket = new DatagramSocket(13794);
		socket.setSoTimeout(200);
		byte[] ask = "LimitlessRemote".getBytes();
		DatagramPacket answer = new DatagramPacket(new byte[1024], 1024);
		for (int i = 0;; i++) {
			socket.send(new DatagramPacket(ask, ask.length, InetAddress.getByName("127.0.0.1"), 13793));
			try {
				socket.receive(answer);
				break;
			} catch (SocketTimeoutException e) {
				if (i == 50) {
					throw e;
				}
			}
		}
		socket.close();
		// The discovery reply carries an OS tag where the TCP hello has PLATFORM.
		assertEquals("<DHCC_SIMPLE><VERSION>20005</VERSION><OS>android</OS></DHCC_SIMPLE>",
				new String(answer.getData(), 0, answer.getLength()));
	}

	@Test
	public void rotationSendsTheNewScreenSize() throws Exception {
		AppHost.startServer();
		Socket client = connect();
		readUntil(client.getInputStream(), SCREEN_END);
		RuntimeEnvironment.setQualifiers("land");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
		AppHost.idle();
		String info = readUntil(client.getInputStream(), SCREEN_END);
		// The first readUntil stopped at the marker, so this reads only the update, which carries
		// just the screen block with width and height swapped for landscape.
		assertEquals("<DHCC_SIMPLE><SCRREN_INFO><WIDTH>470</WIDTH><HEIGHT>320</HEIGHT>" + SCREEN_END, info);
		client.close();
	}
}
