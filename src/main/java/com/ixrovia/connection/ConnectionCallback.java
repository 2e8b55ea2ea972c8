/*
 * Reports connections to the app by their registry index, with the peer name on connect.
 */
package com.ixrovia.connection;

public interface ConnectionCallback {
	void onConnected(int connectionId, String peer);
	void onDisconnected(int connectionId);
}
