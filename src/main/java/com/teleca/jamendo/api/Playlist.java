/*
 * Holds PlaylistEntry objects and the index of the selected one; the selection only moves to valid
 * indexes, and MediaPlayerEngine reads it to know what to load.
 */
package com.teleca.jamendo.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tracks to play and the selected one; a new list selects its first entry.
 */
public class Playlist implements Serializable {

	private ArrayList<PlaylistEntry> entries = new ArrayList<PlaylistEntry>();

	private int selected;

	public void addTrack(Track track) {
		entries.add(new PlaylistEntry(track));
	}

	public ArrayList<PlaylistEntry> getAllTracks() {
		return entries;
	}

	public void select(int index) {
		if (index >= 0 && index < entries.size()) {
			selected = index;
		}
	}

	/** Moves to the next entry; false, staying put, at the last one. */
	public boolean selectNext() {
		// Also returns false on an empty list, where 0 + 1 >= 0.
		if (selected + 1 >= entries.size()) {
			return false;
		}
		selected++;
		return true;
	}

	/** Moves to the previous entry; stays at the first one. */
	public void selectPrev() {
		select(selected - 1);
	}

	public PlaylistEntry getSelectedTrack() {
		return entries.isEmpty() ? null : entries.get(selected);
	}

	/** The selection stays on its track, or moves to the next one when that is removed. */
	public void remove(int index) {
		entries.remove(index);
		// For a, b, c with c selected, remove(2) moves the selection to b; with b selected,
		// remove(1) keeps index 1, now c; removing an earlier entry shifts the index down.
		if (selected > index || (selected == entries.size() && selected > 0)) {
			selected--;
		}
	}
}
