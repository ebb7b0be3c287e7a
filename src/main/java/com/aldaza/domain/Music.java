/*
 * Holds one song's name, art, album, duration and audio address, all set once by the constructor;
 * Mp3Service builds one per server entry, and SampleBackgroundTask turns one into a Track.
 */
package com.aldaza.domain;

/**
 * A song as the server lists it: duration in ms and the address of its audio.
 */
public class Music {

	private String name;

	private String art;

	private String album;

	/**
	 * Milliseconds, handed unchanged to Track.
	 */
	private int duration;

	private String address;

	public Music(String name, String art, String album, int duration, String address) {
		this.name = name;
		this.art = art;
		this.album = album;
		this.duration = duration;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getArt() {
		return art;
	}

	public String getAlbum() {
		return album;
	}

	public int getDuration() {
		return duration;
	}

	public String getAddress() {
		return address;
	}
}
