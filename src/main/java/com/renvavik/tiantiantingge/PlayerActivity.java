/*
 * Shows the shared player engine's playlist as a list with play/pause, next and previous buttons
 * and a seek bar, and mirrors engine events back onto those controls. Each control calls the
 * engine held by JamendoApplication directly. The engine reports track changes, progress in
 * seconds and buffering through mPlayerEngineListener, which is registered in onCreate and
 * onResume and cleared in onPause. The playlist comes from the launch intent or, failing that,
 * from the engine, and it is opened and played only when it is not already the engine's playlist.
 * Long-pressing a row offers to jump to, download or remove that entry.
 */
package com.renvavik.tiantiantingge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.adapter.PlayListAdapter;
import com.aldaza.utils.Utils;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;
import com.teleca.jamendo.media.PlayerEngine;
import com.teleca.jamendo.media.PlayerEngineListener;
import com.teleca.jamendo.util.Helper;
import com.renvavik.tiantianyinyue.R;

public class PlayerActivity extends BugActivity {

	/**
	 * Toggles by asking the engine for its current state, so the button acts correctly even if
	 * playback was changed elsewhere.
	 */
	private View.OnClickListener mPlayOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (getPlayerEngine().isPlaying()) {
				getPlayerEngine().pause();
			} else {
				getPlayerEngine().play();
			}
		}
	};
	
	private ListView musicsview;
	TextView currenttime;
	TextView totaltime;

	private SeekBar mProgressBar;
	private ImageButton mPlayImageButton;
	private ImageButton mNextImageButton;
	private ImageButton mPrevImageButton;

	private Playlist mPlaylist;

	/**
	 * The engine is fetched from the application singleton on each call, so this screen keeps no
	 * reference of its own and shares playback state with anything else using the engine.
	 */
	private PlayerEngine getPlayerEngine() {
		return JamendoApplication.getInstance().getPlayerEngineInterface();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
	 
	 
	/**
	 * The playlist travels as a serializable extra under "playlist", the key handleIntent reads.
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing PlayerActivity in the task.
	 */
	public static void launch(Context c, Playlist playlist) {
		
		Intent intent = new Intent(c, PlayerActivity.class);
		intent.putExtra("playlist", playlist);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		c.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.serverplay);

		mProgressBar = findViewById(R.id.progress);
		currenttime = findViewById(com.by.xiaowu.R.string.hello_world);
		totaltime = findViewById(R.id.totaltime);
		
		mPlayImageButton = findViewById(com.by.xiaowu.R.string.title_activity_main);
		mPlayImageButton.setOnClickListener(mPlayOnClickListener);

		mNextImageButton = findViewById(com.by.xiaowu.R.string.title_activity_app_details);
		musicsview=findViewById(R.id.musics);
		mNextImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getPlayerEngine().next();
			}
		});

		mPrevImageButton = findViewById(com.by.xiaowu.R.string.menu_settings);
		mPrevImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getPlayerEngine().prev();
			}
		});

		// The listener is registered before handleIntent, so engine callbacks raised while a
		// playlist is opened and started can update these views.
		JamendoApplication.getInstance().setPlayerEngineListener(mPlayerEngineListener);

		handleIntent();
		 // Long-pressing a row opens the menu built in onCreateContextMenu.
		 registerForContextMenu(musicsview); 

		 // Playback pauses while the thumb is dragged and resumes on release if the drag paused it.
		 mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				// Records whether this drag did the pausing, so release resumes only playback that
				// was running before the drag and leaves an already paused track paused.
				private boolean pausedByDrag;

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					if (pausedByDrag) {
						getPlayerEngine().play();
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					pausedByDrag = getPlayerEngine().isPlaying();
					if(pausedByDrag){
						getPlayerEngine().pause();
					}
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Only user drags seek, so progress set by onTrackProgress is not sent back to
					// the engine. The bar counts seconds, so 75 seeks to 75000.
					if (fromUser) {
						getPlayerEngine().seek(progress * 1000);
					}
				}
			});
	}

	 
	@Override
	 public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	     super.onCreateContextMenu(menu, v, menuInfo);
	     MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.download_context, menu);
	 }
	 
	 @Override
	 public boolean onContextItemSelected(MenuItem item) {
	     boolean result = true;
	     
	     // info.position is the row index, used directly as an index into the engine's playlist,
	     // so rows must stay in playlist order.
	     AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	   
	     switch (item.getItemId()) {
	     
	     	case R.id.play_download:
	     		getPlayerEngine().skipTo(info.position);
	     		break;
	     		
	         case R.id.add_to_playlist: 
	        	 
	        	 // Selecting the row makes it the engine's selected track, which is read back and
	        	 // handed to downfile. Nothing is queued unless downfile's storage and wifi checks
	        	 // pass.
	        	 getPlayerEngine().getPlaylist().select(info.position);
	        	 
	        	 PlaylistEntry playlistEntry = getPlayerEngine().getPlaylist().getSelectedTrack();
	        	 downfile(playlistEntry);
	             break;
	             
	         case R.id.delete_download: 
	        	 getPlayerEngine().getPlaylist().remove(info.position);
	        	 // Rebuilding the list keeps row positions matching playlist indices after the
	        	 // removal.
	        	 updatePlayList();
	             break;
	             
	         default:
	             // Other items fall through to default handling, and its result is returned.
	             result = super.onContextItemSelected(item);    
	     }  
	     return result;    
	 }
	@Override
	public void onResume() {
		super.onResume();
		
		JamendoApplication.getInstance().setPlayerEngineListener(mPlayerEngineListener);

		// Listener callbacks were not delivered while paused, so the progress range, total time
		// and play icon are refreshed for the track already selected.
		if (getPlayerEngine() != null && getPlayerEngine().getPlaylist().getSelectedTrack() != null) {
			mPlayerEngineListener.onTrackChanged(getPlayerEngine().getPlaylist().getSelectedTrack());
		}
		// Showing the engine's own playlist means loadPlaylist finds the same object and does not
		// restart playback.
		playlist = getPlayerEngine().getPlaylist();
		updatePlayList();
	}

	public void doCloseActivity() {
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(JamendoApplication.TAG, "PlayerActivity.onPause");

		// With the listener cleared, engine events stop reaching these views while the screen is
		// hidden; onResume sets it again.
		JamendoApplication.getInstance().setPlayerEngineListener(null);
	}

	private PlayerEngineListener mPlayerEngineListener = new PlayerEngineListener() {

		@Override
		public void onTrackChanged(PlaylistEntry playlistEntry) {

			mProgressBar.setProgress(0);
			// Duration is treated as milliseconds and the bar counts whole seconds, so 215000
			// gives a maximum of 215.
			int duration=playlistEntry.getTrack().getDuration();
			System.out.println("<<<<<>>>>>"+duration/1000);
			mProgressBar.setMax(duration/1000);
			totaltime.setText(Helper.secondsToString(duration/1000));
			// The icon follows the engine's actual state when the track changes, not the last
			// button press.
			if (getPlayerEngine() != null) {
				if (getPlayerEngine().isPlaying()) {
					mPlayImageButton.setImageResource(android.R.drawable.ic_media_pause);
				} else {
					mPlayImageButton.setImageResource(android.R.drawable.ic_media_play);
				}
			}
		}

		@Override
		public void onTrackProgress(int seconds) {
			mProgressBar.setProgress(seconds);
			currenttime.setText(Helper.secondsToString(seconds));
			// Triggers only on a report of exactly 50, so a shorter track, or a seek that jumps
			// past 50, never hands the track to downfile.
			if (seconds == 50 ){
				downfile(getPlayerEngine().getPlaylist().getSelectedTrack());}
		}
 

		@Override
		public void onTrackBuffering(int percent) {
			// Scales the buffered percent onto the bar's seconds range: max 200 at 40 percent
			// gives 80. The float cast keeps every percent below 100 from dividing to 0.
			int progress = (int) (mProgressBar.getMax() * ((float) percent / 100));
			mProgressBar.setSecondaryProgress(progress);
		}

		@Override
		public void onTrackStop() {
			mPlayImageButton.setImageResource(android.R.drawable.ic_media_play);
		}

		@Override
		public boolean onTrackStart() {
			mPlayImageButton.setImageResource(android.R.drawable.ic_media_pause);
			return true;
		}

		@Override
		public void onTrackPause() {
			mPlayImageButton.setImageResource(android.R.drawable.ic_media_play);
		}

		@Override
		public void onTrackStreamError() {
			Toast.makeText(PlayerActivity.this, "播放音乐失败", Toast.LENGTH_LONG).show();
		}
	};

	private void downfile(PlaylistEntry playlistEntry) {
		// Queues the entry only when Utils.readSDCardMB() is above 50 and iswifi is true;
		// otherwise the call does nothing and reports nothing.
		if (Utils.readSDCardMB() > 50
				&& JamendoApplication.getInstance().iswifi()) {
			JamendoApplication.getInstance().getDownloadManager()
					.download(playlistEntry);
		}
	}
	/**
	 * Holds the intent's playlist or the engine's; loadPlaylist copies it into mPlaylist.
	 */
	Playlist playlist=null;
	private void handleIntent() {
		Intent intent = getIntent();
		// This is null when the screen is started without the extra, and updatePlayList then falls
		// back to the engine's playlist.
		playlist=(Playlist) intent.getSerializableExtra("playlist");
		updatePlayList();
	}
	private void updatePlayList()
	{
		if(playlist==null)
			playlist=getPlayerEngine().getPlaylist();
		loadPlaylist(playlist);

		// A new adapter is built on every call, so the list reflects the playlist's current
		// entries. Tapping a row jumps playback to that position.
		PlayListAdapter adapter=new PlayListAdapter(PlayerActivity.this, playlist);
		musicsview.setAdapter(adapter);
		musicsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				getPlayerEngine().skipTo(position);
			}
		});
	}
	private void loadPlaylist(Playlist playlist) {
		Log.i(JamendoApplication.TAG, "PlayerActivity.loadPlaylist");
		if (playlist != null) {
			mPlaylist = playlist;
			// Compares references, so only a different playlist object is opened and started; the
			// engine's own playlist leaves the current track playing.
			if (mPlaylist != getPlayerEngine().getPlaylist()) {
				getPlayerEngine().openPlaylist(mPlaylist);
				getPlayerEngine().play();
			}
		}
	}

	/**
	 * Asks for confirmation before downloading the engine's selected track. Unlike downfile, this
	 * path makes no storage or wifi check, and the negative button only dismisses the dialog.
	 */
	public void downloadOnClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(
				"下载").setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						JamendoApplication.getInstance().getDownloadManager().download(getPlayerEngine().getPlaylist().getSelectedTrack());
					}
				}).setNegativeButton(
				"取消", null).create();
		alertDialog.show();
	}
}
