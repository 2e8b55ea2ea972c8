/*
 * Callback through which the TCP accept loop hands over each new connection.
 */
package com.ixrovia.connection;

public interface TcpAcceptListener {
	void onAccepted(Connection conn);
}
