/*
 * Callback through which the Bluetooth accept loop hands over each newly wrapped connection.
 */
package com.ixrovia.connection;

public interface BluetoothAcceptListener {
	void onAccepted(Connection conn);
}
