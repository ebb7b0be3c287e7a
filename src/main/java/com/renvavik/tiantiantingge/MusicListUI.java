/*
 * Shows a chart's songs: the type extra goes to MusicsAdapter, which fills the list and also
 * handles its taps.
 */
package com.renvavik.tiantiantingge;

import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.adapter.MusicsAdapter;
import com.by.xiaowu.R;

/**
 * Shows the songs of the chart whose number is passed as the "type" extra.
 */
public class MusicListUI extends BugActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_fav);

		int type = getIntent().getExtras().getInt("type");
		ListView listView = findViewById(R.id.listView1);
		MusicsAdapter handler = new MusicsAdapter(this, type);
		listView.setAdapter(handler);
		listView.setOnItemClickListener(handler);
	}
}
