/*
 * Shows the main GridView; one ButtonsAdapter both fills it and handles its clicks, which open
 * downloads, search and the two chart lists.
 */
package com.renvavik.tiantiantingge;

import android.os.Bundle;
import android.widget.GridView;

import com.aldaza.adapter.ButtonsAdapter;
import com.renvavik.tiantianyinyue.R;

/**
 * The main grid of four buttons.
 */
public class MainUI extends BugActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		GridView gridView = findViewById(R.id.gridView1);
		ButtonsAdapter handler = new ButtonsAdapter(this);
		gridView.setAdapter(handler);
		gridView.setOnItemClickListener(handler);
	}
}
