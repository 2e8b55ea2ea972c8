package com.ixrovia.LimitlessRemoteService;

import android.content.Intent;
import android.view.View;

class ServiceToggleListener implements View.OnClickListener {
	final MainActivity activity;

	ServiceToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.service != null && activity.service.isRunning()) {
			// ends the session in onHandleIntent
			activity.service.resetCount();
		} else {
			if (!activity.settingsLoaded) {
				activity.loadSettings();
			}
			activity.startService(new Intent(activity, LimitlessRemoteService.class));
		}
		activity.scheduleCheck();
	}
}
