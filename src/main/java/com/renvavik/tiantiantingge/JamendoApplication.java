/*
 * Creates the single MediaPlayerEngine and DownloadManager in onCreate and hands them out through
 * getInstance, so every activity reaches the same player and download folder. StrictMode is
 * relaxed so that network reads on the UI thread don't throw NetworkOnMainThreadException.
 */
package com.renvavik.tiantiantingge;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;

import com.teleca.jamendo.media.MediaPlayerEngine;
import com.teleca.jamendo.media.PlayerEngine;
import com.teleca.jamendo.media.PlayerEngineListener;

/**
 * The application owns the one player engine and the download manager, so both outlive the
 * screens.
 */
public class JamendoApplication extends Application {

	public static final String TAG = "tiantiantingge";

	/**
	 * Null until onCreate runs.
	 */
	private static JamendoApplication instance;

	private MediaPlayerEngine mPlayerEngine;

	private DownloadManager mDownloadManager;

	public static JamendoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the engine and manager are built; getInstance returns null before this point.
		instance = this;
		// The adapters fetch from the server in their constructors, on the UI thread.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		mPlayerEngine = new MediaPlayerEngine();
		mDownloadManager = new DownloadManager(this);
	}

	public PlayerEngine getPlayerEngineInterface() {
		return mPlayerEngine;
	}

	/**
	 * The engine keeps one listener, so the last screen to call this receives all callbacks.
	 */
	public void setPlayerEngineListener(PlayerEngineListener listener) {
		mPlayerEngine.setListener(listener);
	}

	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}

	/**
	 * False when there is no active network or when it is not Wi-Fi.
	 */
	public boolean iswifi() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
