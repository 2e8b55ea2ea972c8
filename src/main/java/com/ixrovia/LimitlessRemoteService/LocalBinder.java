package com.ixrovia.LimitlessRemoteService;

import android.os.Binder;

public class LocalBinder extends Binder {
	final LimitlessRemoteService service;

	LocalBinder(LimitlessRemoteService service) {
		this.service = service;
	}

	public LimitlessRemoteService getService() {
		return service;
	}
}
