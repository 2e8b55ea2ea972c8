/*
 * Runs on the BluetoothServer's thread. It opens an RFCOMM server socket under the server's
 * service name and UUID, then blocks in accept and wraps each client in a BluetoothConnection for
 * the listener.
 */
package com.ixrovia.connection;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class BluetoothAcceptor implements Runnable {
	final BluetoothServer server;
	
	BluetoothAcceptor(BluetoothServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		BluetoothSocket socket;
		
		try {
			server.serverSocket = server.adapter.listenUsingRfcommWithServiceRecord("LimitlessRemoteService", server.serviceUuid);
			while (server.running) {
				// Blocks until a client connects; stop closes serverSocket, which makes this throw
				// and ends the loop.
				socket = server.serverSocket.accept();
				Log.v("LRListenerBTH", "" + socket.getRemoteDevice().getName());
				// With no listener set, the accepted socket is neither wrapped nor handed on.
				if (server.listener != null) {
					server.listener.onAccepted(new BluetoothConnection(socket));
				}
			}
		} catch (IOException e) {
			// Any IOException ends the thread, including the one raised when the server socket is
			// closed.
			e.printStackTrace();
		}
	}

}
