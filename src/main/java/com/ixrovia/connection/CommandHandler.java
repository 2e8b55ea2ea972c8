/*
 * Receives a parsed command's action, content and extra bytes, starting at extraOffset, when
 * Connection dispatches it.
 */
package com.ixrovia.connection;

public interface CommandHandler {
	void handle(String action, String content, byte[] extraData, int extraOffset);
}
