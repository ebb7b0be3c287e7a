/*
 * Copies a track's stream into the app's external download folder on a new thread;
 * DownloadActivity lists that same folder.
 */
package com.renvavik.tiantiantingge;

import android.content.Context;

import com.teleca.jamendo.api.PlaylistEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves tracks from the server into the download folder on external storage.
 */
public class DownloadManager {

	private Context mContext;

	public DownloadManager(Context context) {
		mContext = context;
	}

	public File getDownloadFolder() {
		return mContext.getExternalFilesDir("download");
	}

	public void download(final PlaylistEntry entry) {
		new Thread() {
			@Override
			public void run() {
				// The file is named after the track, so a second download of the same name
				// overwrites the first.
				File file = new File(getDownloadFolder(), entry.getTrack().getName() + ".mp3");
				try (InputStream in = new URL(entry.getTrack().getStream()).openStream();
						OutputStream out = new FileOutputStream(file)) {
					in.transferTo(out);
				} catch (Exception e) {
					// A failed copy removes the partial file, so only finished files stay listed.
					file.delete();
				}
			}
		}.start();
	}
}
