/*
 * Runs on the TcpServer's thread. It binds a ServerSocket on port 13793, then accepts clients
 * until stopped, wrapping each in a TcpConnection for the accept listener.
 */
package com.ixrovia.connection;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class TcpAcceptor implements Runnable {
	final TcpServer server;
	
	TcpAcceptor(TcpServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		Socket socket;
		
		try {
			server.serverSocket = new ServerSocket(13793);
			while (server.running) {
				// stop closes serverSocket, which makes this throw and ends the thread.
				socket = server.serverSocket.accept();
				Log.v("LRListenerTCP", socket.getInetAddress().getHostAddress());
				if (server.acceptListener != null) {
					// don't buffer packets
					socket.setTcpNoDelay(true);
					server.acceptListener.onAccepted(new TcpConnection(socket));
				}
			}
		} catch (IOException e) {
			// Bind and accept failures both end the thread here.
			e.printStackTrace();
		}
	}

}
