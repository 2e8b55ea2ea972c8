/*
 * Controls TCP listening. start sets running and runs TcpAcceptor on a new thread; stop clears
 * running and closes the server socket the acceptor created, which breaks its blocking accept.
 */
package com.ixrovia.connection;

import java.io.IOException;
import java.net.ServerSocket;

public class TcpServer {
	ServerSocket serverSocket;
	boolean running = false;
	TcpAcceptListener acceptListener;
	private Thread thread;
	
	private Runnable acceptTask = new TcpAcceptor(this);
	
	public TcpServer() {
		running = false;
	}
	
	public void start() {
		// Each call starts another acceptor thread.
		running = true;
		thread = new Thread(acceptTask);
		thread.start();
	}
	
	public void setAcceptListener(TcpAcceptListener listener) {
		this.acceptListener = listener;
	}

	public void stop() {
		if (running) {
			running = false;
			try {
				if (serverSocket != null) {
					serverSocket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
