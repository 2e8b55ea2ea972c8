/*
 * Controls the Bluetooth listening side. start takes the default adapter and runs
 * BluetoothAcceptor on a new thread only if that adapter exists and is enabled; stop clears
 * running and closes the server socket to break the blocking accept. The acceptor writes
 * serverSocket and reads adapter, serviceUuid, running and listener directly.
 */
package com.ixrovia.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

public class BluetoothServer {
	BluetoothServerSocket serverSocket;
	boolean running = false;
	BluetoothAcceptListener listener;
	private Thread thread;
	BluetoothAdapter adapter;
	/**
	 * UUID published in the RFCOMM service record; clients must connect with the same value.
	 */
	final UUID serviceUuid = UUID.fromString("b62c4e8d-62cc-404b-bbbf-bf3e3bbb1388");
	
	private Runnable acceptTask = new BluetoothAcceptor(this);
	
	public BluetoothServer() {
		running = false;
	}
	
	public void start() {
		adapter = BluetoothAdapter.getDefaultAdapter();
		// With no adapter, or with Bluetooth switched off, start does nothing and running stays
		// false, which makes stop a no-op.
		if (adapter != null && adapter.isEnabled()) {
			running = true;
			thread = new Thread(acceptTask);
			thread.start();
		}		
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

	public void setListener(BluetoothAcceptListener listener) {
		this.listener = listener;
	}
}
