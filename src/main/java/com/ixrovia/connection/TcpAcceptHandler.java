/*
 * Forwards each accepted TCP connection to the owning ConnectionManager's handleConnection.
 */
package com.ixrovia.connection;

class TcpAcceptHandler implements TcpAcceptListener {
	final ConnectionManager owner;
	
	TcpAcceptHandler(ConnectionManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAccepted(Connection conn) {
		owner.handleConnection(conn);
	}	
}
