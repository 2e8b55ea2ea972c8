/*
 * Reader loop for a TcpConnection. It reads up to 4000 bytes per call and feeds each chunk to the
 * stream parser until end of stream or an error, then closes the connection.
 */
package com.ixrovia.connection;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

class TcpReader implements Runnable {
	final TcpConnection connection;
	
	TcpReader(TcpConnection conn) {
		this.connection = conn;
	}

	@Override
	public void run() {
		try {
			InputStream stream = connection.socket.getInputStream();
			byte[] buffer = new byte[4000];
			while (connection.running) {
				int len = stream.read(buffer);
				if (len < 0) {
					// End of stream becomes an IOException, so it leaves through the same exit
					// path as a read error.
					throw new IOException();
				}
				if (connection.streamParser != null) {
					connection.streamParser.feed(buffer, len);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs however the loop ended, so the connection is closed and its listener told.
		connection.running = false;					
		connection.close();
		Log.v("LRConnectionTCP", "run finish");
	}
}
