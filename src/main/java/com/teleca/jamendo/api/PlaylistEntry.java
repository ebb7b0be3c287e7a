/*
 * Wraps one Track as an item of a Playlist.
 */
package com.teleca.jamendo.api;

import java.io.Serializable;

public class PlaylistEntry implements Serializable {

	private Track track;

	public PlaylistEntry(Track track) {
		this.track = track;
	}

	public Track getTrack() {
		return track;
	}
}
