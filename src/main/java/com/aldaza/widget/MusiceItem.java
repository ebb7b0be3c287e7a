/*
 * A vertical row of three TextViews for one song that also carries the Music it shows, so a click
 * handler can read it back.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.domain.Music;

/**
 * A song row: name, artist and album; it keeps its Music.
 */
public class MusiceItem extends LinearLayout {

	/**
	 * Null until setMusic is called.
	 */
	private Music music;

	private TextView name;

	private TextView art;

	private TextView album;

	public MusiceItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(20, 10, 20, 10);
		name = new TextView(context);
		art = new TextView(context);
		album = new TextView(context);
		// The add order fixes the child indexes 0, 1 and 2, which callers may read by position.
		addView(name);
		addView(art);
		addView(album);
	}

	public void setName(String name) {
		this.name.setText(name);
	}

	public void setArt(String art) {
		this.art.setText(art);
	}

	public void setAlbum(String album) {
		this.album.setText(album);
	}

	public Music getMusic() {
		return music;
	}

	public void setMusic(Music music) {
		this.music = music;
	}
}
