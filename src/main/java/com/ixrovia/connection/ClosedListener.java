/*
 * Callback that a connection invokes once, when it is first closed.
 */
package com.ixrovia.connection;

public interface ClosedListener {
	void onClosed(Connection conn);
}
