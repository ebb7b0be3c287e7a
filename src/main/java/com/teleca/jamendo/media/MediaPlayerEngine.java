/*
 * Plays the selected entry of a Playlist with one MediaPlayer at a time. load releases the old
 * player, prepares the selected track asynchronously and starts it when it is ready. Completion,
 * error and progress callbacks then feed back into the playlist and the single listener, and
 * progress ticks run on the main looper.
 */
package com.teleca.jamendo.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;

/**
 * The player engine over android.media.MediaPlayer; a finished track goes on to the next, and
 * after the last one it stops.
 */
public class MediaPlayerEngine implements PlayerEngine {

	private Playlist mPlaylist;

	private MediaPlayer mPlayer;

	/**
	 * True only between onPrepared and the next stop, so it implies that mPlayer is not null;
	 * isPlaying and seek rely on that.
	 */
	private boolean mPrepared;

	private PlayerEngineListener mListener;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	/** Tells the position every second while playing. */
	private Runnable mProgress = new Runnable() {
		@Override
		public void run() {
			// Stops reposting once playback pauses or ends, so a later start begins a fresh chain.
			if (isPlaying()) {
				if (mListener != null) {
					mListener.onTrackProgress(mPlayer.getCurrentPosition() / 1000);
				}
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	public void setListener(PlayerEngineListener listener) {
		mListener = listener;
	}

	@Override
	public void openPlaylist(Playlist playlist) {
		// Releases the old list's player so that its callbacks end before the list changes.
		stop();
		mPlaylist = playlist;
	}

	@Override
	public Playlist getPlaylist() {
		return mPlaylist;
	}

	@Override
	public void play() {
		// With no player, the selected track is loaded and starts once prepared; while it is still
		// preparing nothing happens, since onPrepared starts it.
		if (mPlayer == null) {
			load();
		} else if (mPrepared && !mPlayer.isPlaying()) {
			start();
		}
	}

	@Override
	public void pause() {
		if (isPlaying()) {
			mPlayer.pause();
			if (mListener != null) {
				mListener.onTrackPause();
			}
		}
	}

	@Override
	public boolean isPlaying() {
		return mPrepared && mPlayer.isPlaying();
	}

	@Override
	public void next() {
		// At the last entry nothing changes, and the current track keeps playing.
		if (mPlaylist.selectNext()) {
			load();
		}
	}

	@Override
	public void prev() {
		// At the first entry the selection stays, and the same track restarts.
		mPlaylist.selectPrev();
		load();
	}

	@Override
	public void skipTo(int index) {
		// An out-of-range index keeps the selection, so the current track reloads.
		mPlaylist.select(index);
		load();
	}

	@Override
	public void seek(int position) {
		if (mPrepared) {
			mPlayer.seekTo(position);
		}
	}

	private void start() {
		mPlayer.start();
		// Removing the pending tick first keeps a single progress chain when start runs twice.
		mHandler.removeCallbacks(mProgress);
		mHandler.postDelayed(mProgress, 1000);
		if (mListener != null) {
			mListener.onTrackStart();
		}
	}

	private void stop() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			mPrepared = false;
			if (mListener != null) {
				mListener.onTrackStop();
			}
		}
	}

	private void streamError() {
		stop();
		if (mListener != null) {
			mListener.onTrackStreamError();
		}
	}

	/** Prepares the selected track's stream; it starts once prepared. An empty list loads none. */
	private void load() {
		stop();
		PlaylistEntry entry = mPlaylist.getSelectedTrack();
		if (entry == null) {
			return;
		}
		if (mListener != null) {
			mListener.onTrackChanged(entry);
		}
		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mPrepared = true;
				start();
			}
		});
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// After the last track the selection stays on it and the player is released.
				if (mPlaylist.selectNext()) {
					load();
				} else {
					stop();
				}
			}
		});
		mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (mListener != null) {
					mListener.onTrackBuffering(percent);
				}
			}
		});
		mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				streamError();
				// Returning true marks the error as handled, so MediaPlayer skips the completion
				// callback.
				return true;
			}
		});
		try {
			mPlayer.setDataSource(entry.getTrack().getStream());
			mPlayer.prepareAsync();
		} catch (Exception e) {
			streamError();
		}
	}
}
