package com.ixrovia.LimitlessRemoteService;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrovia.Util.Settings2;

import java.util.Timer;

public class MainActivity extends Activity {
  public static final float highlightMatrix[] =
      {2.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};

  public static final float identityMatrix[] =
      {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};

  public static final View.OnFocusChangeListener focusListener = new FocusHighlightListener();

  public static final View.OnTouchListener touchListener = new TouchHighlightListener();


  final void updateUi(boolean isOpen) {
    if (isOpen) {
      openButton.setBackgroundResource(R.drawable.stop);
      progressBar.setVisibility(View.VISIBLE);

      statusText.setText(R.string.server_running);
      statusText.setTextColor(Color.GREEN);
      if (service != null) {
        ipText.setVisibility(View.VISIBLE);
        ipText.setText(service.getStatusText(this));
      }
      this.uninstallButton.setVisibility(View.GONE);

    } else {
      openButton.setBackgroundResource(R.drawable.start);
      progressBar.setVisibility(View.INVISIBLE);

      statusText.setText(R.string.server_stop);
      statusText.setTextColor(Color.WHITE);
      this.ipText.setVisibility(View.GONE);//hide

      DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

      if (policyManager.isAdminActive(new ComponentName(this, AdminReceiver.class))) {
        this.uninstallButton.setVisibility(View.VISIBLE);
      }
    }
  }

  final void loadSettings() {
    settingsLoaded = true;
    settings = Settings2.getInstance(this);
    settings.hasRoot = true;
    settings.save(this);
  }

  Settings2 settings;
  boolean settingsLoaded = false;
  static Handler handler = new MainHandler();
  LimitlessRemoteService service;
  ImageButton openButton;
  TextView statusText;
  TextView ipText;
  ProgressBar progressBar;
  MainSettingView settingView;
  Button uninstallButton;
  private View.OnClickListener uninstallListener = new DeactivateAdminListener(this);

  private View.OnClickListener openListener = new ServiceToggleListener(this);
  StatusListener serviceStatusListener = new StatusUpdateSender(this);

  boolean bound = false;
  private ServiceConnection connection = new ServiceConnectionHandler(this);


  final void scheduleCheck() {
    Timer timer = new Timer(true);
    timer.schedule(new ConnectionTimeoutTask(this), 3000);
  }

  public void refreshStatus() {
    updateUi(service != null && service.isRunning());
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.main_activity);
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
    com.umeng.b.b.a(this);
    this.uninstallButton = (Button) this.findViewById(R.id.btn_uninstall);
    this.uninstallButton.setOnClickListener(this.uninstallListener);
    this.ipText = (TextView) this.findViewById(R.id.ip_info);
    this.statusText = (TextView) this.findViewById(R.id.running_info);
    this.statusText.setText(R.string.server_stop);
    this.progressBar = (ProgressBar) this.findViewById(R.id.running_progress);
    this.progressBar.setVisibility(View.INVISIBLE);


    settingView = (MainSettingView) findViewById(R.id.tab2);

    TabHost tabs = (TabHost) findViewById(R.id.tabhost);
    tabs.setup();

    TabHost.TabSpec spec = tabs.newTabSpec("tab1");
    spec.setContent(R.id.tab1);
    spec.setIndicator(getText(R.string.readme), null);
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tab2");
    spec.setContent(R.id.tab2);
    spec.setIndicator(getText(R.string.menu_settings), null);
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tab3");
    spec.setContent(R.id.tab3);
    spec.setIndicator(getText(R.string.about), null);
    tabs.addTab(spec);

    openButton = (ImageButton) this.findViewById(R.id.btn_open);
    openButton.setOnClickListener(openListener);
    openButton.setOnFocusChangeListener(focusListener);
    openButton.setOnTouchListener(touchListener);

    if (!bindService(new Intent(MainActivity.this, LimitlessRemoteService.class), connection, Context.BIND_AUTO_CREATE)) {
      Log.v("LimitlessRemoteServer", "bindService false");
    }

    DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);


    Log.v("LimitlessRemoteServer", "isAdminActive " + policyManager.isAdminActive(new ComponentName(this, AdminReceiver.class)));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbindService(connection);
    settingView.saveSetting();
    Log.v("LimitlessRemoteServer", "onDestroy");
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
