/*
 * Robolectric tests of the Category screens reached from the band, album and artist tiles, run
 * against MediaStub. open clicks a tile and builds the started screen. titles reads the adapter's
 * Data titles, stored reads a SongsDb cursor's title column, and flag reads an int from the
 * preference file named preference. The tests cover first-visit caching, offline reuse of the
 * cache, refresh online and offline, and a row tap's extras.
 */
package com.tb.hollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.MediaStub;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@BeforeClass
	public static void server() throws Exception {
		// Started once per class; MediaStub.start returns at once when a server is already
		// running, so repeated starts don't clash.
		Screens.startServer();
	}

	static Category open(int tile) throws Exception {
		Main_Activity menu = Robolectric.buildActivity(Main_Activity.class).setup().get();
		menu.findViewById(tile).performClick();
		return Screens.next(menu);
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((Data) list.getAdapter().getItem(i)).title);
		return titles;
	}

	static List<String> stored(Cursor cursor) {
		List<String> titles = new ArrayList<String>();
		// Reads from the cursor's current position onward; a fresh query cursor sits before its
		// first row, so every row is read.
		while (cursor.moveToNext())
			titles.add(cursor.getString(cursor.getColumnIndex("title")));
		return titles;
	}

	static int flag(String name) {
		// A category never stored reads 0.
		return RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).getInt(name, 0);
	}

	@Test
	public void firstVisitFetchesShowsAndStoresEachList() throws Exception {
		SongsDb db = new SongsDb(RuntimeEnvironment.getApplication()).open();
		List<String> bands = Arrays.asList("The Night Owls", "Harbour Lights", "Paper Comets");
		List<String> albums = Arrays.asList("Midnight Drive", "Salt and Stone", "Glass Rivers");
		List<String> artists = Arrays.asList("Mara Vell", "Jonah Reed", "Lena Ostrow");

		// The fetch runs in a background task, so this waits until three rows are shown.
		ListView list = Screens.rows(open(R.id.rl_bands), 3);
		assertEquals(bands, titles(list));
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("The Night Owls", ((TextView) first.findViewById(R.id.hollymaincat)).getText().toString());
		ImageView thumbnail = (ImageView) first.findViewById(R.id.caticons);
		Screens.idleUntil(() -> thumbnail.getDrawable() != null);
		assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
		// Row backgrounds alternate: row 0 uses blue and row 1 black.
		assertEquals(R.drawable.blue, shadowOf(first.findViewById(R.id.album_row).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.black, shadowOf(second.findViewById(R.id.album_row).getBackground()).getCreatedFromResId());
		assertEquals(bands, stored(db.getBandsDetails()));
		assertEquals(1, flag("bands"));

		assertEquals(albums, titles(Screens.rows(open(R.id.rl_albums), 3)));
		assertEquals(albums, stored(db.getAlbumsDetails()));
		assertEquals(1, flag("albums"));

		assertEquals(artists, titles(Screens.rows(open(R.id.rl_artists), 3)));
		assertEquals(artists, stored(db.getArtistsDetails()));
		assertEquals(1, flag("artists"));
	}

	@Test
	public void laterVisitReadsTheStoreWithoutTheServer() throws Exception {
		// The first visit fetches and caches the albums; with the server stopped, the second visit
		// must produce the same titles from the cache alone.
		Screens.rows(open(R.id.rl_albums), 3);
		MediaStub.stop();
		try {
			assertEquals(Arrays.asList("Midnight Drive", "Salt and Stone", "Glass Rivers"), titles(Screens.rows(open(R.id.rl_albums), 3)));
		} finally {
			Screens.startServer();
		}
	}

	@Test
	public void refreshRefetchesAndKeepsWhatItHadWhenOffline() throws Exception {
		SongsDb db = new SongsDb(RuntimeEnvironment.getApplication()).open();
		// Seeding one row and setting the flag to 1 makes the screen treat artists as already
		// cached, so it shows Stale Artist instead of fetching.
		db.insertArtistsDetails("9", "Stale Artist", "/old.png");
		RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("artists", 1).commit();
		Category artists = open(R.id.rl_artists);
		ListView list = Screens.rows(artists, 1);
		assertEquals(Arrays.asList("Stale Artist"), titles(list));

		// A refresh's background work runs at the tap, and its result waits for the UI thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// With the executor running work inline, the tap's fetch fails while the server is
		// stopped; the restart in finally comes too late to reach it.
		MediaStub.stop();
		try {
			artists.findViewById(R.id.resfreshImg).performClick();
		} finally {
			Screens.startServer();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// A failed refresh leaves both the shown list and the stored rows as they were.
		assertEquals(Arrays.asList("Stale Artist"), titles(list));
		assertEquals(Arrays.asList("Stale Artist"), stored(db.getArtistsDetails()));

		// The server is up again, so this refresh fetches the catalogue; its work has already run
		// inline at the tap.
		artists.findViewById(R.id.resfreshImg).performClick();
		// The shown list's rows change only with the UI thread's notice, which ListView checks
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		List<String> catalogue = Arrays.asList("Mara Vell", "Jonah Reed", "Lena Ostrow");
		assertEquals(catalogue, titles(list));
		assertEquals(catalogue, stored(db.getArtistsDetails()));
	}

	@Test
	public void rowTapOpensItsSongs() throws Exception {
		Category bands = open(R.id.rl_bands);
		// Row 1 is Harbour Lights, so the extras carry the category label, that title and its id 2
		// as a string.
		Screens.rows(bands, 3).performItemClick(null, 1, 0);
		Intent songs = shadowOf(bands).getNextStartedActivity();
		assertEquals(VideoSongsList.class.getName(), songs.getComponent().getClassName());
		assertEquals("Bands", songs.getStringExtra("category"));
		assertEquals("Harbour Lights", songs.getStringExtra("albumname"));
		assertEquals("2", songs.getStringExtra("albumid"));
	}
}
