/*
 * Runs the discovery listener on the DiscoveryResponder's thread. It binds a broadcast-enabled UDP
 * socket on all interfaces, then, for each datagram whose text contains "LimitlessRemote", asks
 * the responder to reply to the sender. It stops when the responder's running flag clears or a
 * receive fails, and it closes the socket on the way out.
 */
package com.ixrovia.connection;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

class DiscoveryReceiver implements Runnable {
	final DiscoveryResponder responder;
	
	DiscoveryReceiver(DiscoveryResponder responder) {
		this.responder = responder;
	}

	/**
	 * UDP port for incoming probes; DiscoveryResponder sends its replies to port 13794.
	 */
	private static final int DISCOVERY_PORT = 13793;
	@Override
	public void run() {
		DatagramPacket packet;
        // Reused for every packet, so datagrams longer than 1024 bytes are cut to that length.
        byte[] message = new byte[1024];
		try {
			InetAddress addr = InetAddress.getByName("0.0.0.0");
			responder.socket = new DatagramSocket(DISCOVERY_PORT, addr);
			responder.socket.setBroadcast(true);
	        while (responder.running) {
	            //Packet to receive
	            packet = new DatagramPacket(message, message.length);
				//wait for the packet
	    		try {
					responder.socket.receive(packet);
		            // We have a packet
		    		byte[] msg = packet.getData();
		    		// Only the first getLength bytes of the reused buffer belong to this packet,
		    		// so the text stops there.
		    		String data = new String(msg, 0, packet.getLength());
	    			String clientIP;
		    		if (data.contains("LimitlessRemote")) {
		    			clientIP = packet.getAddress().getHostAddress();
						responder.reply(packet.getAddress());
		    			Log.v("LRListenerBroadcast", "Client device ip = " + clientIP);
		    		}
				} catch (IOException e) {
					e.printStackTrace();
					// Any receive error ends the loop, including the one caused by stop closing
					// the socket.
					responder.running = false;
				}
 	        }
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		if (responder.socket != null) {
			responder.socket.close();
		}
	}
}
