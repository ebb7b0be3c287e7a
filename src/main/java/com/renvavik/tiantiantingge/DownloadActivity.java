/*
 * Builds a Playlist from every file in the download folder, reading each file's duration with
 * MediaMetadataRetriever. It shows the list through PlayListAdapter and opens PlayerActivity at
 * the tapped row.
 */
package com.renvavik.tiantiantingge;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aldaza.adapter.PlayListAdapter;
import com.by.xiaowu.R;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.Track;

import java.io.File;

/**
 * Lists the downloaded songs; a tap plays them from that row.
 */
public class DownloadActivity extends BugActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_fav);

		// Final so that the click listener can select within the same list that is shown.
		final Playlist playlist = new Playlist();
		for (File file : JamendoApplication.getInstance().getDownloadManager().getDownloadFolder()
				.listFiles()) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(file.getPath());
			// The duration in ms as a string, or null when the file has none; null becomes 0.
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// replace drops every ".mp3" in the name, so song.mp3 shows as song; the file's path
			// becomes the stream that the engine plays.
			playlist.addTrack(new Track(file.getName().replace(".mp3", ""),
					duration == null ? 0 : Integer.parseInt(duration), file.getPath()));
		}
		ListView listView = findViewById(R.id.listView1);
		listView.setAdapter(new PlayListAdapter(this, playlist));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				playlist.select(position);
				PlayerActivity.launch(DownloadActivity.this, playlist);
			}
		});
	}
}
