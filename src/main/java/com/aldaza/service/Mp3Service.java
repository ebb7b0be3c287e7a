/*
 * Asks the music server for a chart or a search over HTTP and turns the JSON answer into Music
 * objects. list and search differ only in their query path and the list type they fill, and both
 * go through fetch, which reads server afresh on every call.
 */
package com.aldaza.service;

import com.aldaza.domain.Music;
import com.aldaza.domain.PlayList;
import com.aldaza.domain.SoList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Fetches chart lists and search hits from the music server; null when the answer can't be had
 * or holds no song.
 */
public class Mp3Service {

	/** The music server's base address. */
	public static String server = System.getProperty("server", "http://127.0.0.1:8095/");

	public static PlayList list(String type) {
		return fetch("list?type=", type, new PlayList());
	}

	public static SoList search(String word) {
		return fetch("search?word=", word, new SoList());
	}

	/**
	 * The value is URL-encoded and appended to server and path, so list("8") asks for server +
	 * "list?type=8".
	 */
	private static <T extends PlayList> T fetch(String path, String value, T result) {
		try (InputStream in = new URL(server + path + URLEncoder.encode(value, "UTF-8"))
				.openStream()) {
			// The \A delimiter makes next() return the whole response body as one token.
			JSONArray songs = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
					.getJSONArray("songs");
			for (int i = 0; i < songs.length(); i++) {
				JSONObject song = songs.getJSONObject(i);
				result.getList().add(new Music(song.getString("name"), song.getString("art"),
						song.getString("album"), song.getInt("duration"), song.getString("address")));
			}
		} catch (Exception e) {
			// Any failure drops the partly filled list, including a song missing one key halfway
			// through.
			return null;
		}
		return result.getList().isEmpty() ? null : result;
	}
}
