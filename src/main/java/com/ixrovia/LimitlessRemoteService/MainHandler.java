package com.ixrovia.LimitlessRemoteService;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {

	MainHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		((MainActivity) msg.obj).refreshStatus();
	}
}
