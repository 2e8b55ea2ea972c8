package com.ixrovia.LimitlessRemoteService;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class MainReadmeView extends LinearLayout {
	public MainReadmeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.inflateLayout();
	}

	public MainReadmeView(Context context) {
		super(context);

		this.inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_readme, this);
	}
}
