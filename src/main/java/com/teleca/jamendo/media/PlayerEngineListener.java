/*
 * Callbacks that MediaPlayerEngine sends to the screen registered through JamendoApplication; the
 * engine ignores the boolean that onTrackStart returns.
 */
package com.teleca.jamendo.media;

import com.teleca.jamendo.api.PlaylistEntry;

/**
 * What the player engine tells its screen.
 */
public interface PlayerEngineListener {

	void onTrackChanged(PlaylistEntry playlistEntry);

	/** Called every second while playing, with the position in whole seconds. */
	void onTrackProgress(int seconds);

	void onTrackBuffering(int percent);

	void onTrackStop();

	boolean onTrackStart();

	void onTrackPause();

	void onTrackStreamError();
}
