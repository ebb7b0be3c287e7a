/*
 * Shows a list whose contents depend on the integer "type" extra from the launching intent. A
 * TypeAdapter built from that value serves as both the list's adapter and its row-click handler.
 */
package com.renvavik.tiantiantingge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.adapter.TypeAdapter;
import com.by.xiaowu.R;

public class TypeListUI extends BugActivity {
	private ListView listView;
	private int type;
	@Override 
	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);    
		setContentView(R.layout.fragment_fav);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras; a missing "type" key reads as 0.
		type = bundle.getInt("type");
		listView = findViewById(com.renvavik.tiantianyinyue.R.id.listView1);
		TypeAdapter handler = new TypeAdapter(this, type);
		listView.setAdapter(handler);
		listView.setOnItemClickListener(handler);

	}

}
