/*
 * Answers discovery probes. start runs DiscoveryReceiver on a new thread, which calls reply for
 * each matching probe; stop clears running and closes the shared socket to unblock the pending
 * receive.
 */
package com.ixrovia.connection;

import com.ixrovia.LimitlessRemoteService.LimitlessRemoteService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class DiscoveryResponder {
	DatagramSocket socket;
	boolean running = false;
	private Runnable listenTask = new DiscoveryReceiver(this);
	private Thread thread;
	
	/**
	 * Sends one datagram with the version and OS to the prober's address on port 13794 from a
	 * fresh socket, which finally closes whether or not the send succeeds.
	 */
	final void reply(InetAddress addr) {		
		DatagramSocket replySocket = null;
		try {
		    replySocket = new DatagramSocket();
			replySocket.setBroadcast(true);
		    replySocket.connect(addr, 13794);
		    replySocket.setSoTimeout(5000);
		    String info = "<DHCC_SIMPLE><VERSION>" + LimitlessRemoteService.getVersionCode() + "</VERSION><OS>android</OS></DHCC_SIMPLE>";
		    byte[] packetBytes = info.getBytes();
		    DatagramPacket out = new DatagramPacket(packetBytes, packetBytes.length);
		    replySocket.send(out);
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (replySocket != null) {
				replySocket.close();
			}
		}
	}
	
	public void start() {
		running = true;
		thread = new Thread(listenTask);
		thread.start();
	}
	
	public void stop() {
		if (running) {
			running = false;
			// Closing the socket is what breaks the receiver out of its blocking receive.
			if (socket != null) {
				socket.close();
				socket = null;
			}
		}
	}
}
