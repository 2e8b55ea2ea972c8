/*
 * Handles a closed connection by removing it from the manager's registry, then reporting its index
 * to the manager's callback.
 */
package com.ixrovia.connection;

class ClosedListenerHandler implements ClosedListener {		
	final ConnectionManager owner;
	ClosedListenerHandler(ConnectionManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClosed(Connection conn) {
		if (owner.registry != null) {
			owner.registry.unregister(conn);
		}
		owner.callback.onDisconnected(conn.getIndex());
	}	
}
