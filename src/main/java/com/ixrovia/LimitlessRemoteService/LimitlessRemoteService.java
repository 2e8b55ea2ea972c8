package com.ixrovia.LimitlessRemoteService;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ixrovia.Command.SensorSimulator;
import com.ixrovia.Util.CursorOverlay;
import com.umeng.a.a_2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LimitlessRemoteService extends IntentService {
	public static LimitlessRemoteService instance;
	
	public static int getVersionCode() {
		LimitlessRemoteService ctx = instance;
	    int versionCode = 20005;
	    try {
	        versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return versionCode;
	}
	
	void log(String msg) {
		Log.v("LimitlessRemoteServer", msg);
	}

	private String getBluetoothState(Context ctx)
	{
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			// Device does not support Bluetooth
			return (String) getText(R.string.bth_not_support);
		}
		if (mBluetoothAdapter.isEnabled()) {
			return (String) getText(R.string.bth_enable);
		}
		else {
			return (String) getText(R.string.bth_disable);
		}
	}
    public static String getIpAddress() {
        String result = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en != null && en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress != null && inetAddress instanceof Inet4Address) {
                        if(!inetAddress.getHostAddress().equals("127.0.0.1")) {
                            result +=inetAddress.getHostAddress();
                            result+="\r\n";
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        	ex.printStackTrace();
        }
        if (result.length() <= 1)
        {
        	return "";
        }
        return result;
    }
    public String getStatusText(Context ctx)
    {
        String text = "";
        RemoteController session = this.session;
        if (session == null || session.getPort() <= 0) {
            text += "\r\n";
            text += getBluetoothState(ctx);
            text += "\r\n";
            text += getText(R.string.ip_addr);
            text += "\r\n";
            text += getIpAddress();
        }
        else {
            text += "\r\n";
        	text += getText(R.string.connected);
            text += "\r\n";
        	text+=session.getHost();
        }
        return text;
    }
    int lastOrientation;
	private void registerConfigReceiver() {
		lastOrientation = this.getResources().getConfiguration().orientation;
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
		registerReceiver(configReceiver, filter);
	}
	private void unregisterConfigReceiver() {
		unregisterReceiver(configReceiver);
	}

	private static Handler handler = new ServiceHandler();
	public CursorOverlay cursorOverlay;
	RemoteController session;

	StatusListener listener = null;

	public LimitlessRemoteService() {
        super("LimitlessRemoteService");
        instance = this;
    }
	/**
	 * when the status change, notify UI to refresh
	 * @param on if the server is running
	 */
	public void postStatus(boolean on) {
		if (cursorOverlay != null) { // which means onCreate() is called
			Message msg = new Message();
			if (on)
				msg.what = 1;
			else
				msg.what = 2;
			msg.obj = this;
			handler.sendMessage(msg);
		}
	}

	public void setListener(StatusListener listener) {
		this.listener = listener;
	}

	private final IBinder binder = new LocalBinder(this);
	private ControllerListener callback = new ServiceStateCallback(this);

	private volatile boolean running = false;
	
	public boolean isRunning() {
		return running;
	}
	volatile int activeCount = 0;
	public void resetCount() {
		activeCount=0;
	}
	@Override
	public IBinder onBind(Intent intent) {
		log("Service onBind");
		return binder;
	}
    public BroadcastReceiver configReceiver = new ConfigChangeReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		a_2.b(false);
		a_2.a(false);
		a_2.d(this);
		a_2.c(this);
		a_2.b(this);
        
		log("Service onCreate");
		registerConfigReceiver();
		cursorOverlay = new CursorOverlay(this);

        SensorSimulator.getInstance().start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        
        SensorSimulator.getInstance().stop();
		unregisterConfigReceiver();
		log("Service onDestroy");
		a_2.a(this);
		if (cursorOverlay != null) {
			cursorOverlay.hide();
			cursorOverlay = null;
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		this.running = true;
		if (1 == activeCount)
		{
			if (session != null) {
				session.stop();
			}
			session = new RemoteController(callback);
			session.start();
		}
		synchronized (this) {

			int count = 0;
			while (count < 24 * 3600 * 1000) {
				try {
					wait(1000);
					// keep waiting while this is the only pending start and the service still runs
					if (activeCount == 1 && running) {
						count++;
						continue;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
			
		}
		this.running = false;
		if (this.activeCount > 0) {
			this.activeCount--;
		}
		if (0 == this.activeCount)
		{
			session.stop();
            session = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		if (running) {
			log("service running");
		}
		activeCount++;
		return super.onStartCommand(intent, flags, startId);
	}
}
