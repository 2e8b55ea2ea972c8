package com.ixrovia.LimitlessRemoteService;

public interface StatusListener {
	void onStatusUpdate(LimitlessRemoteService service);
}
