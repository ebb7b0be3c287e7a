/*
 * Drives the whole app under Robolectric against a local HTTP server from MusicServer. Each test
 * starts at tiao and taps through grids and lists using the helpers open and tap, then checks the
 * screens, the shared PlayerEngine, the search history and the download folder. ShadowMediaPlayer
 * reports every source as 215000 ms long and ready at once, so playback time is advanced by idling
 * the main looper.
 */
package com.renvavik.tiantiantingge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldaza.domain.Music;
import com.aldaza.service.Mp3Service;
import com.aldaza.widget.MusiceItem;
import com.aldaza.widget.TypeButton;
import com.renvavik.tiantianyinyue.R;
import com.sun.net.httpserver.HttpServer;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.Track;
import com.teleca.jamendo.media.PlayerEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import stubs.MusicServer;

/**
 * The app's jobs from its start at tiao, with the music server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Started by the first test and reused for as long as this field stays set.
	 */
	static HttpServer stub;

	static String server;

	@Before
	public void startServer() throws Exception {
		if (stub == null) {
			// Port 0 lets the system pick a free port, which is read back to build the base
			// address.
			stub = MusicServer.start(0);
			server = "http://127.0.0.1:" + stub.getAddress().getPort() + "/";
		}
		// Set again before every test because mp3ServiceGivesNullWithoutSongs points it at a
		// closed port.
		Mp3Service.server = server;
		// 215000 ms with no preparation delay: every track lasts 3:35 and is prepared on the next
		// idle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(215000, 0));
	}

	/** Waits for the activity that from starts, and creates it. */
	static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		// Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so that posted
		// work such as onPostExecute can start the activity.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				assertEquals(type.getName(), intent.getComponent().getClassName());
				// setup takes the activity through create, start and resume with the captured
				// intent.
				return Robolectric.buildActivity(type, intent).setup().get();
			}
			Thread.sleep(10);
		}
		throw new AssertionError(type + " not started");
	}

	static void tap(AdapterView<?> list, int position) {
		// The row view comes from the adapter itself, and the listener receives the position and
		// id 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	static MainUI startApp() throws Exception {
		tiao splash = Robolectric.setupActivity(tiao.class);
		MainUI main = open(splash, MainUI.class);
		// tiao must be finishing once MainUI has started.
		assertTrue(splash.isFinishing());
		return main;
	}

	static GridView grid(MainUI main) {
		return main.findViewById(R.id.gridView1);
	}

	@Test
	public void startOpensTheMainGrid() throws Exception {
		GridView grid = grid(startApp());
		int[] types = new int[grid.getAdapter().getCount()];
		for (int i = 0; i < types.length; i++) {
			types[i] = ((TypeButton) grid.getAdapter().getView(i, null, grid)).getType();
		}
		System.out.println("MainUI shows the buttons of types " + Arrays.toString(types));
		// The grid order is downloads (3), search (4), then the two chart lists (1, 2).
		assertEquals("[3, 4, 1, 2]", Arrays.toString(types));
	}

	@Test
	public void gridButtonsOpenTheirScreens() throws Exception {
		MainUI main = startApp();
		Class<?>[] screens = { DownloadActivity.class, SearchUI.class, TypeListUI.class, TypeListUI.class };
		for (int i = 0; i < 4; i++) {
			tap(grid(main), i);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Each button passes its own type as the extra.
			assertEquals(new int[] { 3, 4, 1, 2 }[i], intent.getIntExtra("type", 0));
		}
	}

	static AdapterView<?> list(Activity activity) {
		return activity.findViewById(R.id.listView1);
	}

	@Test
	public void chartCategoriesOpenTheirSongs() throws Exception {
		MainUI main = startApp();
		// Grid button 2 lists 5 charts, and row 1 opens chart type 1; button 3 lists 12, and row 6
		// opens type 18.
		tap(grid(main), 2);
		TypeListUI china = open(main, TypeListUI.class);
		assertEquals(5, list(china).getCount());
		tap(list(china), 1);
		assertEquals(1, open(china, MusicListUI.class).getIntent().getIntExtra("type", -1));

		tap(grid(main), 3);
		TypeListUI global = open(main, TypeListUI.class);
		assertEquals(12, list(global).getCount());
		tap(list(global), 6);
		assertEquals(18, open(global, MusicListUI.class).getIntent().getIntExtra("type", -1));
	}

	static PlayerEngine engine() {
		return JamendoApplication.getInstance().getPlayerEngineInterface();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a song row and checks that the player opens and plays it. */
	static PlayerActivity play(Activity songs, int position, String name) throws Exception {
		tap(list(songs), position);
		PlayerActivity player = open(songs, PlayerActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The engine is checked, not the screen: the tapped song must be selected and playing.
		assertEquals(name, engine().getPlaylist().getSelectedTrack().getTrack().getName());
		assertTrue(engine().isPlaying());
		return player;
	}

	/** 华语, then 热歌. */
	static MusicListUI hotSongs(MainUI main) throws Exception {
		tap(grid(main), 2);
		TypeListUI china = open(main, TypeListUI.class);
		tap(list(china), 1);
		return open(china, MusicListUI.class);
	}

	@Test
	public void chartSongsPlayWhenTapped() throws Exception {
		MainUI main = startApp();
		MusicListUI songs = hotSongs(main);
		// Chart 1 has two songs, and a row's three children are name, artist and album.
		assertEquals(2, list(songs).getCount());
		MusiceItem row = (MusiceItem) list(songs).getAdapter().getView(0, null, list(songs));
		assertEquals("晴天的歌", ((TextView) row.getChildAt(0)).getText());
		assertEquals("林小雨", ((TextView) row.getChildAt(1)).getText());
		assertEquals("夏天", ((TextView) row.getChildAt(2)).getText());
		PlayerActivity player = play(songs, 0, "晴天的歌");
		// 3:35 is 215 seconds shown as minutes and seconds.
		assertEquals("3:35", text(player, R.id.totaltime));

		tap(grid(main), 3);
		TypeListUI global = open(main, TypeListUI.class);
		// The last global chart, row 11, opens an empty song list.
		tap(list(global), 11);
		assertEquals(0, list(open(global, MusicListUI.class)).getCount());
	}

	@Test
	public void mp3ServiceGivesNullWithoutSongs() throws Exception {
		// A word with no hits gives null rather than an empty list.
		assertNull(Mp3Service.search("没有这首歌"));
		// Binding port 0 and closing it again leaves a port that nothing listens on, so the
		// connection fails and list returns null.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Mp3Service.server = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		assertNull(Mp3Service.list("1"));
	}

	static SearchUI search(SearchUI searchUI, String word) {
		((EditText) searchUI.findViewById(R.id.word)).setText(word);
		// Clicking the view with id search is expected to run searchOnClick for the typed word.
		searchUI.findViewById(R.id.search).performClick();
		return searchUI;
	}

	@Test
	public void searchShowsHitsThatPlay() throws Exception {
		MainUI main = startApp();
		tap(grid(main), 1);
		SearchUI searchUI = search(open(main, SearchUI.class), "不存在");
		// No hits shows a toast that names the word, and the list stays empty.
		assertEquals("没有找到不存在相关的音乐", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(searchUI).getCount());
		search(searchUI, "林小雨");
		assertEquals(2, list(searchUI).getCount());
		play(searchUI, 1, "海边");
	}

	@Test
	public void searchHistoryListsWordsNewestFirst() throws Exception {
		MainUI main = startApp();
		tap(grid(main), 1);
		SearchUI searchUI = search(open(main, SearchUI.class), "陈明");
		// Advances the clock a second so the two searchtimes differ and the newest-first order is
		// decided.
		SystemClock.sleep(1000);
		search(searchUI, "夏天");

		// A fresh start reopens SearchUI, whose history is read back from word.db.
		main = startApp();
		tap(grid(main), 1);
		AdapterView<?> history = list(open(main, SearchUI.class));
		assertEquals(2, history.getCount());
		assertEquals("夏天", ((TextView) history.getAdapter().getView(0, null, history)).getText());
		assertEquals("陈明", ((TextView) history.getAdapter().getView(1, null, history)).getText());
	}

	/**
	 * Shadow of the latest MediaPlayer created; the engine makes one per load, so it belongs to
	 * the current track.
	 */
	static ShadowMediaPlayer lastPlayer;

	static MenuItem contextItem(int id, final int position) {
		// A menu item whose info names a list position, as a long press on that row would give.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, 0);
			}
		};
	}

	static String selected() {
		return engine().getPlaylist().getSelectedTrack().getTrack().getName();
	}

	@Test
	public void playerPlaysThePlaylist() throws Exception {
		// Records each new player so that an error can be injected into the current one later.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> lastPlayer = shadow);
		MainUI main = startApp();
		Playlist playlist = new Playlist();
		for (Music music : Mp3Service.list("8").getList()) {
			playlist.addTrack(new Track(music.getName(), music.getDuration(), music.getAddress()));
		}
		// The two songs of chart 8 plus 海边 at 60000 ms, played from the server's audio path, make
		// three rows.
		playlist.addTrack(new Track("海边", 60000, server + "audio/s2.mp3"));
		PlayerActivity.launch(main, playlist);
		PlayerActivity player = open(main, PlayerActivity.class);
		AdapterView<?> musics = player.findViewById(R.id.musics);
		assertEquals(3, musics.getCount());
		assertEquals("3:35", text(player, R.id.totaltime));
		// Three progress ticks of one second each give 0:03 and a seek bar at 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("0:03", text(player, com.by.xiaowu.R.string.hello_world));
		assertEquals(3, ((SeekBar) player.findViewById(R.id.progress)).getProgress());

		// The view with id R.string.title_activity_main toggles between pause and play.
		View play = player.findViewById(com.by.xiaowu.R.string.title_activity_main);
		play.performClick();
		assertFalse(engine().isPlaying());
		play.performClick();
		assertTrue(engine().isPlaying());

		// title_activity_app_details moves to the next song, 老街, and the total time shows 1:15;
		// menu_settings moves back.
		player.findViewById(com.by.xiaowu.R.string.title_activity_app_details).performClick();
		assertEquals("老街", selected());
		assertEquals("1:15", text(player, R.id.totaltime));
		player.findViewById(com.by.xiaowu.R.string.menu_settings).performClick();
		assertEquals("晴天的歌", selected());
		tap(musics, 1);
		// Tapping row 1 plays 老街; 216 s covers its 215 s, so completion moves on to 海边, which is
		// still playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
		assertEquals("海边", selected());
		assertTrue(engine().isPlaying());
		// After the last song the engine stops, and the selection stays where it was.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
		assertFalse(engine().isPlaying());

		// play_download on row 0 selects and plays 晴天的歌; delete_download on row 2 drops 海边 from
		// both the engine's list and the view.
		player.onContextItemSelected(contextItem(R.id.play_download, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("晴天的歌", selected());
		assertTrue(engine().isPlaying());
		player.onContextItemSelected(contextItem(R.id.delete_download, 2));
		assertEquals(2, engine().getPlaylist().getAllTracks().size());
		assertEquals(2, musics.getCount());

		// An error injected into the current player shows the failure toast.
		lastPlayer.invokeErrorListener(1, 0);
		assertEquals("播放音乐失败", ShadowToast.getTextOfLatestToast());

		// Emptying the list and then moving back on it must not throw, and neither must a
		// PlayerActivity set up without a playlist.
		player.onContextItemSelected(contextItem(R.id.delete_download, 0));
		player.onContextItemSelected(contextItem(R.id.delete_download, 0));
		assertEquals(0, musics.getCount());
		player.findViewById(com.by.xiaowu.R.string.menu_settings).performClick();
		Robolectric.setupActivity(PlayerActivity.class);
	}

	@Test
	public void playlistSelectionStaysWithinItsEnds() {
		Playlist playlist = new Playlist();
		// An empty list selects nothing; selectPrev at 0 and select(3) on three entries leave a
		// selected.
		assertNull(playlist.getSelectedTrack());
		for (String name : new String[] { "a", "b", "c" }) {
			playlist.addTrack(new Track(name, 0, name));
		}
		playlist.selectPrev();
		playlist.select(3);
		assertEquals("a", playlist.getSelectedTrack().getTrack().getName());
		assertTrue(playlist.selectNext());
		assertTrue(playlist.selectNext());
		assertFalse(playlist.selectNext());
		// Removing the selected last entry moves back to b; removing an earlier entry shifts the
		// index; removing the only entry leaves nothing selected.
		playlist.remove(2);
		assertEquals("b", playlist.getSelectedTrack().getTrack().getName());
		playlist.remove(0);
		assertEquals("b", playlist.getSelectedTrack().getTrack().getName());
		playlist.remove(0);
		assertNull(playlist.getSelectedTrack());
	}

	static File saved() {
		return new File(JamendoApplication.getInstance().getDownloadManager().getDownloadFolder(),
				"晴天的歌.mp3");
	}

	/** Waits for the stub's whole file in the download folder: 5 s when expected, else 0.5 s. */
	static void assertSaved(boolean expected) throws Exception {
		// The file the server sends, read from the working directory, is what the saved copy must
		// equal byte for byte.
		byte[] served = Files.readAllBytes(Paths.get("stubs/audio/s1.mp3"));
		for (int i = 0; i < (expected ? 50 : 5) && !isSaved(served); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertEquals(expected, isSaved(served));
		// Deleting the copy lets the next check in the same test start with no file.
		saved().delete();
	}

	static boolean isSaved(byte[] served) throws Exception {
		// A partly written file fails the comparison, so only a finished download counts.
		return saved().exists() && Arrays.equals(served, Files.readAllBytes(saved().toPath()));
	}

	static PlayerActivity playHotSong() throws Exception {
		return play(hotSongs(startApp()), 0, "晴天的歌");
	}

	@Test
	public void downloadButtonSavesOnConfirm() throws Exception {
		PlayerActivity player = playHotSong();
		player.findViewById(R.id.download).performClick();
		// Cancelling the dialog saves nothing; confirming it saves the served file.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertSaved(false);
		player.findViewById(R.id.download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertSaved(true);
	}

	/**
	 * Makes type the active, connected network and gives external storage freeMB free megabytes.
	 */
	static void network(int type, int freeMB) {
		shadowOf((ConnectivityManager) JamendoApplication.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
						NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		// With Robolectric's 4096-byte blocks, 256 blocks make 1 MB, so readSDCardMB reads back
		// freeMB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, freeMB * 256,
				freeMB * 256);
	}

	@Test
	public void downloadsNeedWifiAndSpace() throws Exception {
		PlayerActivity player = playHotSong();
		network(ConnectivityManager.TYPE_MOBILE, 100);
		player.onContextItemSelected(contextItem(R.id.add_to_playlist, 0));
		// Mobile data saves nothing, even after 51 s of idle time, the wait the last check below
		// needs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
		assertSaved(false);

		network(ConnectivityManager.TYPE_WIFI, 50);
		player.onContextItemSelected(contextItem(R.id.add_to_playlist, 0));
		// 50 MB free is refused; 51 MB on Wi-Fi is enough to save.
		assertSaved(false);

		network(ConnectivityManager.TYPE_WIFI, 51);
		player.onContextItemSelected(contextItem(R.id.add_to_playlist, 0));
		assertSaved(true);
		player.onContextItemSelected(contextItem(R.id.play_download, 0));
		// play_download has saved nothing after 49 s of idle time, but the file is there 2 s
		// later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
		assertSaved(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertSaved(true);
	}

	@Test
	public void downloadedSongsPlay() throws Exception {
		MainUI main = startApp();
		// Puts the served file in the download folder under the song's name and registers its
		// 215000 ms duration for DownloadActivity to read.
		Files.copy(Paths.get("stubs/audio/s1.mp3"), saved().toPath());
		ShadowMediaMetadataRetriever.addMetadata(saved().getPath(),
				MediaMetadataRetriever.METADATA_KEY_DURATION, "215000");
		tap(grid(main), 0);
		DownloadActivity downloads = open(main, DownloadActivity.class);
		assertEquals(1, list(downloads).getCount());
		// The row shows the file name without .mp3, and the played track shows 3:35.
		assertEquals("晴天的歌", ((TextView) list(downloads).getAdapter().getView(0, null, null)).getText());
		assertEquals("3:35", text(play(downloads, 0, "晴天的歌"), R.id.totaltime));
	}
}
