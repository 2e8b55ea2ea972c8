package com.ixrovia.Command;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.ixrovia.LimitlessRemoteService.LimitlessRemoteService;

/**
 * Injects the accelerometer values that a client sends, at a steady rate.
 */
public class SensorSimulator implements Runnable {
	private static final int PERIOD_MS = 20;
	private static SensorSimulator instance = null;

	private volatile float[] values = null;
	private volatile boolean running = false;
	private Thread thread;

	private SensorSimulator() {
	}

	public static synchronized SensorSimulator getInstance() {
		if (instance == null) {
			instance = new SensorSimulator();
		}
		return instance;
	}

	public void setAccelerometer(float x, float y, float z) {
		values = new float[] {x, y, z};
	}

	public synchronized void start() {
		if (thread == null) {
			running = true;
			thread = new Thread(this);
			thread.start();
		}
	}

	public synchronized void stop() {
		running = false;
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	public void run() {
		boolean initialized = false;
		while (running) {
			float[] latest = values;
			if (latest != null) {
				try {
					SensorManager manager = (SensorManager) LimitlessRemoteService.instance.getSystemService(Context.SENSOR_SERVICE);
					if (!initialized && !manager.initDataInjection(true)) {
						Log.w("LimitlessRemoteServer", "the host refuses sensor injection");
						return;
					}
					initialized = true;
					manager.injectSensorData(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), latest,
							SensorManager.SENSOR_STATUS_ACCURACY_HIGH, System.nanoTime());
				} catch (RuntimeException e) {
					Log.w("LimitlessRemoteServer", "the host refuses sensor injection: " + e);
					return;
				}
			}
			try {
				Thread.sleep(PERIOD_MS);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
