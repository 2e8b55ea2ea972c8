/*
 * Owns the TCP server, the Bluetooth server and the discovery responder, and links their accepted
 * connections into the shared ConnectionRegistry. init builds fresh servers and clears the
 * registry, start wires the accept handlers and starts each service, and stop shuts them and all
 * connections down, so init must come before start. Every accepted connection passes through
 * handleConnection, which indexes it, reports it, sends the greeting and screen info, attaches a
 * parser and closed listener, and starts its reader.
 */
package com.ixrovia.connection;

import com.ixrovia.Command.CmdExecutor;
import com.ixrovia.Command.StreamParser;
import com.ixrovia.LimitlessRemoteService.LimitlessRemoteService;

public class ConnectionManager {
	
	TcpServer tcpServer;
	BluetoothServer bluetoothServer;
	DiscoveryResponder discovery;
	ConnectionRegistry registry;
	ConnectionCallback callback;
	
	public ClosedListener closedListener = new ClosedListenerHandler(this);
	
	private TcpAcceptListener tcpAcceptListener = new TcpAcceptHandler(this);
	
	private BluetoothAcceptListener btAcceptListener = new BluetoothAcceptHandler(this);

	private boolean started = false;
	
	/**
	 * Called on an acceptor thread. Registering first is what assigns the index the callback then
	 * reports.
	 */
	void handleConnection(Connection conn) {
		if (registry != null) {
			registry.register(conn);
		}
		if (callback != null) {
			callback.onConnected(conn.getIndex(), conn.getPeerName());
		}
		// Greeting and screen info are written before the reader starts, so the client receives
		// them before any of its commands is processed.
		sendHello(conn);
		sendScreenInfo(conn);
		// The parser and closed listener are attached before start, so the reader thread never
		// runs without them.
		StreamParser parser = new StreamParser();
		parser.setListener(new CmdExecutor(conn));
		conn.setStreamParser(parser);
		
		conn.setClosedListener(closedListener);
		conn.start();
	}

	private void sendHello(Connection conn) {
		String info = "<DHCC_SIMPLE><VERSION>" + LimitlessRemoteService.getVersionCode() + "</VERSION><PLATFORM>android</PLATFORM></DHCC_SIMPLE>";
    	byte[] bytesToSend = info.getBytes();
    	conn.send(bytesToSend, bytesToSend.length);
	}

	public static String getScreenInfo() {
		// Display size in pixels, read from the running service's resources;
		// LimitlessRemoteService.instance must be set.
		int screenWidth = LimitlessRemoteService.instance.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = LimitlessRemoteService.instance.getResources().getDisplayMetrics().heightPixels;
		return "<DHCC_SIMPLE><SCRREN_INFO><WIDTH>" + screenWidth + "</WIDTH><HEIGHT>" + screenHeight + "</HEIGHT></SCRREN_INFO></DHCC_SIMPLE>";
	}

	private void sendScreenInfo(Connection conn) {
    	byte[] bytesToSend = getScreenInfo().getBytes();
    	conn.send(bytesToSend, bytesToSend.length);
	}

	/**
	 * Always returns 0; each service starts only if init created it.
	 */
	public int start() {
		started = true;
		
		if (tcpServer != null) {
			tcpServer.setAcceptListener(tcpAcceptListener);
			tcpServer.start();
		}

		if (bluetoothServer != null) {
			bluetoothServer.setListener(btAcceptListener);
			bluetoothServer.start();
		}
		
		if (discovery != null) {
			discovery.start();
		}
		
		return 0;
	}
	
	public int init(ConnectionCallback cb) {
		// Stops any earlier servers and connections before they are replaced.
		reset();
		
		tcpServer = new TcpServer();
		bluetoothServer = new BluetoothServer();
		discovery = new DiscoveryResponder();
		this.registry = ConnectionRegistry.getInstance();
		// The registry is a process-wide singleton, so connections left from an earlier init are
		// closed here.
		this.registry.closeAll();
		
		this.started = false;
		this.callback = cb;
		return 0;
	}
	
	public int stop() {
		// Works before init as well, since every part below is null-checked.
		if (this.started) {
			this.started = false;
		}
		
		if (discovery != null) {
			discovery.stop();
		}
		if (tcpServer != null) {
			tcpServer.stop();
		}
		if (bluetoothServer != null) {
			bluetoothServer.stop();
		}
		if (registry != null) {
			registry.closeAll();
		}
		
		return 0;
	}
	
	public int reset() {
		stop();
		
		return 0;
	}
	
	public int getConnectionCount() {
		if (registry != null) {
			return registry.size();
		}
		return 0;
	}
	
	/**
	 * Returns null, not an empty string, when there is no registry or no connection.
	 */
	public String getConnectionNames() {
		if (registry != null) {
			return registry.getConnectionNames();
		}
		return null;
	}
	
	public ConnectionRegistry getRegistry() {
		return registry;
	}
}
