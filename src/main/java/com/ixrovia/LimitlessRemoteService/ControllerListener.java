package com.ixrovia.LimitlessRemoteService;

public interface ControllerListener {
	/**
	 * @param state 0: a client connected, 1: the last client left
	 * @param addr the connected client's name
	 */
	void onStateChanged(int state, String addr);
}
