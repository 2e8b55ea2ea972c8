package com.ixrovia.LimitlessRemoteService;

import com.ixrovia.connection.ConnectionCallback;
import com.ixrovia.connection.ConnectionManager;

class RemoteController implements ConnectionCallback {
	private static final int TCP_PORT = 13793;
	final ControllerListener listener;
	final ConnectionManager manager = new ConnectionManager();

	RemoteController(ControllerListener listener) {
		this.listener = listener;
	}

	void start() {
		manager.init(this);
		manager.start();
		LimitlessRemoteService.instance.postStatus(true);
	}

	void stop() {
		manager.stop();
		LimitlessRemoteService.instance.postStatus(false);
	}

	@Override
	public void onConnected(int connectionId, String peer) {
		listener.onStateChanged(0, peer);
	}

	@Override
	public void onDisconnected(int connectionId) {
		if (manager.getConnectionCount() == 0) {
			listener.onStateChanged(1, null);
		}
	}

	int getPort() {
		return manager.getConnectionCount() > 0 ? TCP_PORT : 0;
	}

	String getHost() {
		return manager.getConnectionNames();
	}

	void sendScreenSize() {
		manager.getRegistry().broadcast(ConnectionManager.getScreenInfo());
	}
}
