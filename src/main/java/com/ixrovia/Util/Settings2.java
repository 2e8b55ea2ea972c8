package com.ixrovia.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings2 {
	private static final String PREFS = "settings";
	private static Settings2 instance = null;

	public boolean hasRoot;
	public boolean passwordEnabled;
	public String connectPassword;
	public boolean autoRunOn;

	private Settings2() {
	}

	public static synchronized Settings2 getInstance(Context ctx) {
		if (instance == null) {
			instance = new Settings2();
			SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			instance.hasRoot = prefs.getBoolean("hasRoot", false);
			instance.passwordEnabled = prefs.getBoolean("passwordEnabled", false);
			instance.connectPassword = prefs.getString("connectPassword", "");
			instance.autoRunOn = prefs.getBoolean("autoRunOn", false);
		}
		return instance;
	}

	public void save(Context ctx) {
		ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("hasRoot", hasRoot)
				.putBoolean("passwordEnabled", passwordEnabled)
				.putString("connectPassword", connectPassword)
				.putBoolean("autoRunOn", autoRunOn)
				.commit();
	}
}
