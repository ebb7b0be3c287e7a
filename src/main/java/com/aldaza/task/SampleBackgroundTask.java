/*
 * Turns the Music of a tapped MusiceItem into a one-track Playlist off the UI thread, then passes
 * it to PlayerActivity.launch from onPostExecute on the UI thread.
 */
package com.aldaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.aldaza.domain.Music;
import com.aldaza.widget.MusiceItem;
import com.renvavik.tiantiantingge.PlayerActivity;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.Track;

/**
 * Builds a playlist of the tapped song and opens it in the player.
 */
public class SampleBackgroundTask extends AsyncTask<MusiceItem, Void, Playlist> {

	private Context context;

	public SampleBackgroundTask(Context context) {
		this.context = context;
	}

	@Override
	protected Playlist doInBackground(MusiceItem... items) {
		// Only the first item is used; a new Playlist selects index 0, which is this track.
		Music music = items[0].getMusic();
		Playlist playlist = new Playlist();
		playlist.addTrack(new Track(music.getName(), music.getDuration(), music.getAddress()));
		return playlist;
	}

	@Override
	protected void onPostExecute(Playlist playlist) {
		PlayerActivity.launch(context, playlist);
	}
}
