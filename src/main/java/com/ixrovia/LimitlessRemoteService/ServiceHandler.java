package com.ixrovia.LimitlessRemoteService;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {

	ServiceHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		LimitlessRemoteService service = (LimitlessRemoteService) msg.obj;
		if (service.listener != null) {
			service.listener.onStatusUpdate(service);
		}
	}
}
