package com.ixrovia.LimitlessRemoteService;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovia.Util.Settings2;

public class MainSettingView extends LinearLayout {

	public MainSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initViews(context);
	}

	public MainSettingView(Context context) {
		super(context);

		this.initViews(context);
	}

	Settings2 settings;

	CheckBox passwordCheck;
	TextView passwordText;
	CheckBox autorunCheck;

	EditText passwordInput;
	private CompoundButton.OnCheckedChangeListener passwordCheckListener = new PasswordToggleListener(this);
	private CompoundButton.OnCheckedChangeListener autorunCheckListener = new AutoRunToggleListener(this);
	private OnClickListener editClickListener = new OpenPasswordDialogListener(this);


	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_setting, this);

		settings = Settings2.getInstance(context);

		this.passwordCheck = (CheckBox) this.findViewById(R.id.check_psw);
		this.passwordCheck.setChecked(settings.passwordEnabled);
		this.passwordCheck.setOnCheckedChangeListener(this.passwordCheckListener);
		this.passwordText = (TextView) this.findViewById(R.id.edit_psw);
		this.passwordText.setText(settings.connectPassword);
		this.passwordText.setOnClickListener(this.editClickListener);
		if (settings.passwordEnabled) {
			this.passwordText.setVisibility(View.VISIBLE);
		} else {
			this.passwordText.setVisibility(View.GONE);
		}

		autorunCheck = (CheckBox) this.findViewById(R.id.check_autorun);
		autorunCheck.setChecked(settings.autoRunOn);
		autorunCheck.setOnCheckedChangeListener(this.autorunCheckListener);
	}

	final void showPasswordDialog() {
		LayoutInflater factory = LayoutInflater.from(getContext());
		final View v = factory.inflate(R.layout.psw_text_entry, null);
		this.passwordInput = (EditText) v.findViewById(R.id.ip_input_edit);
		new AlertDialog.Builder(getContext()).setView(v)
				.setPositiveButton(R.string.confirm, new SavePasswordListener(this))
				.setNegativeButton(R.string.back, new DismissDialogListener(this)).show();
	}

	public void saveSetting() {
		settings.save(getContext());
		Log.v("LimitlessRemoteServer", "MainSettingView saveSetting");
	}

}
