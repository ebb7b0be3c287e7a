/*
 * Lists past searches through WordAdapter. Each search stores the typed word and its time with
 * WordDao, then swaps the list's adapter for SearchAdaPter, which shows the hits and plays a
 * tapped one.
 */
package com.renvavik.tiantiantingge;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldaza.adapter.SearchAdaPter;
import com.aldaza.adapter.WordAdapter;
import com.renvavik.tiantiantingge.dao.Word;
import com.renvavik.tiantiantingge.dao.WordDao;
import com.renvavik.tiantianyinyue.R;

/**
 * Opens on the search history; a search stores the word and lists its hits.
 */
public class SearchUI extends BugActivity {
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		listView = findViewById(R.id.listView1);
		listView.setAdapter(new WordAdapter(this));
	}

	public void searchOnClick(View v) {
		Word word = new Word();
		word.setName(((EditText) findViewById(R.id.word)).getText().toString());
		word.setSearchtime(System.currentTimeMillis());
		// Every search is stored, even an empty or repeated word, before the hits are fetched.
		new WordDao(this).add(word);

		SearchAdaPter handler = new SearchAdaPter(this, word.getName());
		// From here on the list shows hits until the activity is created again and reloads the
		// history.
		listView.setAdapter(handler);
		listView.setOnItemClickListener(handler);
	}
}
