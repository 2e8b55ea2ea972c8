/*
 * Forwards each accepted Bluetooth connection to the owning ConnectionManager, which registers it,
 * greets it and starts its reader.
 */
package com.ixrovia.connection;

class BluetoothAcceptHandler implements BluetoothAcceptListener {
	final ConnectionManager owner;
	
	BluetoothAcceptHandler(ConnectionManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAccepted(Connection conn) {
		owner.handleConnection(conn);
	}	
}
