package com.ixrovia.LimitlessRemoteService;

import java.util.TimerTask;

class ConnectionTimeoutTask extends TimerTask {
	final MainActivity activity;

	ConnectionTimeoutTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.handler.obtainMessage(0, activity).sendToTarget();
	}
}
