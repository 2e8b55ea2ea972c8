/*
 * Wraps a TCP socket as a Connection, the same way BluetoothConnection does. send writes straight
 * to the socket, start runs a TcpReader thread, and close shuts the socket and notifies the closed
 * listener once.
 */
package com.ixrovia.connection;

import java.io.IOException;
import java.net.Socket;

public class TcpConnection extends Connection {

	Socket socket;
	private Runnable readerTask = new TcpReader(this);
	boolean running;
	private Thread thread;
	

	public TcpConnection(Socket socket) {
		this.socket = socket;
	}
	
	@Override
	public int send(byte[] buffer, int length) {
		try {
			if (socket != null) {
				socket.getOutputStream().write(buffer, 0, length);
				return length;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A return of 0 means the socket is missing or the write failed.
		return 0;
	}
	
	@Override
	public void close() {
		// The guard stops the listener's unregister, which calls close again, from repeating the
		// teardown.
		if (super.isOpen()) {
			super.close();
			try {
				socket.close();
				if (closedListener != null) {
					closedListener.onClosed(this);
				}
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public String getPeerName() {
		// The remote IP address as text, or null once closed.
		return socket != null ? socket.getInetAddress().getHostAddress() : null;
	}
	
	@Override
	public void start() {
		if (super.isOpen() && running == false) {
			running = true;
			thread = new Thread(readerTask);
			thread.start();
		}		
	}
	
}
