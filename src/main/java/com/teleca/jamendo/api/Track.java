/*
 * Track data set once by the constructor; the stream is a server URL or a downloaded file's path,
 * and both are handed to MediaPlayer.setDataSource.
 */
package com.teleca.jamendo.api;

import java.io.Serializable;

/**
 * A track: its name, duration in ms and stream address.
 */
public class Track implements Serializable {

	private String name;

	private int duration;

	private String stream;

	public Track(String name, int duration, String stream) {
		this.name = name;
		this.duration = duration;
		this.stream = stream;
	}

	public String getName() {
		return name;
	}

	public int getDuration() {
		return duration;
	}

	public String getStream() {
		return stream;
	}
}
