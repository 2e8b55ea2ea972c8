package com.ixrovia.LimitlessRemoteService;

class StatusUpdateSender implements StatusListener {
	final MainActivity activity;

	StatusUpdateSender(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusUpdate(LimitlessRemoteService service) {
		// called from network threads: refresh on the main thread
		MainActivity.handler.obtainMessage(0, activity).sendToTarget();
	}
}
