package com.ixrovia.LimitlessRemoteService;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

class ServiceStateCallback implements ControllerListener {
	final LimitlessRemoteService service;

	ServiceStateCallback(LimitlessRemoteService service) {
		this.service = service;
	}

	@Override
	public void onStateChanged(int state, String addr) {
		if (state == 0) {
			Notification notification = new Notification(R.drawable.ic_launcher,this.service.getText(R.string.app_name),System.currentTimeMillis());
			Intent notificationIntent = new Intent(this.service,MainActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(this.service,0,notificationIntent, 0);
			notification.setLatestEventInfo(this.service, this.service.getText(R.string.app_name),this.service.getText(R.string.running),pendingIntent);
			this.service.startForeground(123, notification);
		} else if (1 == state) {
			this.service.stopForeground(true);
		}

		if (this.service.listener != null)
		{
			this.service.listener.onStatusUpdate(this.service);
		}
	}
}
