package com.ixrovia.LimitlessRemoteService;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixrovia.Util.Settings2;

class ServiceConnectionHandler implements ServiceConnection {
	final MainActivity activity;

	ServiceConnectionHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.service = ((LocalBinder) binder).getService();
		activity.bound = true;
		activity.service.setListener(activity.serviceStatusListener);
		activity.refreshStatus();
		if (Settings2.getInstance(activity).autoRunOn && !activity.service.isRunning()) {
			new ServiceToggleListener(activity).onClick(activity.openButton);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.service = null;
		activity.bound = false;
	}
}
