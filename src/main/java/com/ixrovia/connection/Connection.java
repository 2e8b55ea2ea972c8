/*
 * Base for transport connections. It holds the index the registry assigns, the stream parser, the
 * closed listener and a map from command type to CommandHandler used by dispatch. Subclasses
 * override send, close, getPeerName and start, and their close calls super.close so the open flag
 * is cleared and the parser reset.
 */
package com.ixrovia.connection;

import com.ixrovia.Command.CmdMessage;
import com.ixrovia.Command.StreamParser;

import java.util.HashMap;
import java.util.Map;

public class Connection {
	private int index;
	/**
	 * Keyed by command type string, with at most one handler per type.
	 */
	private Map handlers = new HashMap();
	protected ClosedListener closedListener;
	protected StreamParser streamParser;

	private boolean open = true;

	public int getIndex() {
		return index;
	}

	public int send(byte[] buffer, int length) {
		// The base version writes nothing and reports the full length as sent.
		return length;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setStreamParser(StreamParser streamParser) {
		this.streamParser = streamParser;
	}
	
	public void setClosedListener(ClosedListener listener) {
		closedListener = listener;
	}

	public void removeHandler(String type) {
		handlers.remove(type);
	}
	
	public void addHandler(String type, CommandHandler handler) {
		handlers.remove(type);
		handlers.put(type, handler);
	}

	/**
	 * Returns false when no handler is registered for the command's type, leaving the command
	 * unhandled.
	 */
	public boolean dispatch(CmdMessage cmd) {
		boolean dispatched = false;
		CommandHandler handler = (CommandHandler) handlers.get(cmd.getType());
		if (handler != null) {
			handler.handle(cmd.getAction(), cmd.getContent(), cmd.getExtraData(), cmd.getExtraOffset());
			dispatched = true;
		}
		return dispatched;
	}
	
	public boolean isOpen() {
		return open;
	}
	
	public void close() {
		// The flag is cleared first, so the subclasses' isOpen guards treat any repeated close as
		// a no-op.
		open = false;
		if (streamParser != null) {
			streamParser.reset();
		}
	}


	public String getPeerName() {
		return null;
	}
	
	public void start() {
	}
	
}
