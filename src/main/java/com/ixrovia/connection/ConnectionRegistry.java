/*
 * Process-wide list of live connections, created lazily by getInstance. register hands out
 * increasing indexes, and closing a connection comes back through unregister via its closed
 * listener. Every list method is synchronized on the instance.
 */
package com.ixrovia.connection;

import java.util.ArrayList;

public class ConnectionRegistry {
	private static ConnectionRegistry instance = null;
	private ArrayList connections = new ArrayList();
	/**
	 * Only ever increases, so indexes are not reused; after three registrations and one close, the
	 * next connection still gets index 3.
	 */
	private int nextIndex = 0;
	
	private ConnectionRegistry() {
	}
	
	public static ConnectionRegistry getInstance() {
		if (instance == null) {
			instance = new ConnectionRegistry();
		}
		return instance;
	}
	
	public synchronized void register(Connection conn) {
		conn.setIndex(nextIndex);
		nextIndex++;
		connections.add(conn);
	}
	
	public synchronized void broadcast(String msg) {
		for (int i = 0; i < connections.size(); i++) {
			Connection conn = (Connection) connections.get(i);
			// Encoded with the platform default charset.
			byte[] bytes = msg.getBytes();
			conn.send(bytes, bytes.length);
		}
	}
	
	public synchronized void closeAll() {
		// closing a connection unregisters it: go from the end
		for (int i = connections.size() - 1; i >= 0; i--) {
			Connection conn = (Connection) connections.get(i);
			conn.close();
		}
		// Also drops any connection whose close did not unregister it, for example one with no
		// closed listener.
		connections.clear();
	}
	
	public synchronized void unregister(Connection conn) {
		// Closing a still-open connection calls back into this method on the same thread; the lock
		// is reentrant and the second close does nothing.
		conn.close();
		connections.remove(conn);		
	}
	
	public synchronized int size() {
		return connections.size();
	}
	
	public synchronized String getConnectionNames() {
		// Null for an empty list; otherwise each peer name followed by CRLF, so two TCP peers give
		// two address lines.
		String s = null;
		if (connections.size() > 0) {
			s = "";
			for (int i = 0; i < connections.size(); i++) {
				Connection conn = (Connection) connections.get(i);
				s += conn.getPeerName();
				s += "\r\n";
			}
			
		}
		return s;
	}

}
