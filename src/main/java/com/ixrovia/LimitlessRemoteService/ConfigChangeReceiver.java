package com.ixrovia.LimitlessRemoteService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrovia.inputevent.EventController;

class ConfigChangeReceiver extends BroadcastReceiver {
	final LimitlessRemoteService service;

	ConfigChangeReceiver(LimitlessRemoteService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("android.intent.action.CONFIGURATION_CHANGED")) {
			this.service.log("received->android.intent.action.CONFIGURATION_CHANGED");
			if (this.service.getResources().getConfiguration().orientation != this.service.lastOrientation) {
				this.service.lastOrientation = this.service.getResources().getConfiguration().orientation;
				EventController.getInstance().updateScreenInfo();
				if (this.service.session != null) {
					this.service.session.sendScreenSize();
				}
			}
		}
	}
}
