/*
 * The playback operations that screens call; MediaPlayerEngine implements them on top of a
 * Playlist's selection.
 */
package com.teleca.jamendo.media;

import com.teleca.jamendo.api.Playlist;

/**
 * Plays a playlist.
 */
public interface PlayerEngine {

	void openPlaylist(Playlist playlist);

	Playlist getPlaylist();

	/** Resumes when paused, else starts the selected track. */
	void play();

	void pause();

	boolean isPlaying();

	void next();

	void prev();

	void skipTo(int index);

	/** Moves to a position in ms. */
	void seek(int position);
}
