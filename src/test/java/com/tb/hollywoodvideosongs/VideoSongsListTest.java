/*
 * Tests the VideoSongsList screen for a band, album or artist id, and for favourites, against
 * MediaStub. songs builds the screen from category, albumname and albumid extras, and favourites
 * reaches it through the main menu tile. The tests check fetched titles and row views, and that
 * favourites are cached with their flag. They check that favourites survive a failed refresh but
 * are replaced by a working one, and that a song tap starts the player only while a network is
 * active.
 */
package com.tb.hollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.MediaStub;

@RunWith(RobolectricTestRunner.class)
public class VideoSongsListTest {

	@BeforeClass
	public static void server() throws Exception {
		Screens.startServer();
	}

	static VideoSongsList songs(String category, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSongsList.class)
				.putExtra("category", category).putExtra("albumname", "Name").putExtra("albumid", id);
		return Robolectric.buildActivity(VideoSongsList.class, intent).setup().get();
	}

	static VideoSongsList favourites() throws Exception {
		Main_Activity menu = Robolectric.buildActivity(Main_Activity.class).setup().get();
		menu.findViewById(R.id.rl_favotites).performClick();
		return Screens.next(menu);
	}

	@Test
	public void songsOfABandAlbumOrArtistAreFetchedById() throws Exception {
		// Each category fetches by its id: band 1, album 2 and artist 2 each give two songs.
		assertEquals(Arrays.asList("City of Owls", "Neon Rain"), CategoryTest.titles(Screens.rows(songs("Bands", "1"), 2)));
		assertEquals(Arrays.asList("Low Tide", "Lighthouse Keeper"), CategoryTest.titles(Screens.rows(songs("Albums", "2"), 2)));
		ListView artist = Screens.rows(songs("Artists", "2"), 2);
		assertEquals(Arrays.asList("Neon Rain", "Paper Sky"), CategoryTest.titles(artist));
		View row = artist.getAdapter().getView(0, null, artist);
		assertEquals("Neon Rain", ((TextView) row.findViewById(R.id.moviename)).getText().toString());
		ImageView thumbnail = (ImageView) row.findViewById(R.id.songimg);
		Screens.idleUntil(() -> thumbnail.getDrawable() != null);
		assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
		// An artist with no songs yields an empty list; rows with count 0 only waits for the
		// adapter to exist.
		assertEquals(0, Screens.rows(songs("Artists", "9"), 0).getAdapter().getCount());
	}

	@Test
	public void favouritesAreStoredReadBackAndRefreshed() throws Exception {
		List<String> catalogue = Arrays.asList("City of Owls", "Low Tide", "Paper Sky");
		assertEquals(catalogue, CategoryTest.titles(Screens.rows(favourites(), 3)));
		SongsDb db = new SongsDb(RuntimeEnvironment.getApplication()).open();
		assertEquals(catalogue, CategoryTest.stored(db.getFavoritesDetails()));
		assertEquals(1, CategoryTest.flag("favorites"));

		// The extra row goes only into the store, so the next visit, with the server stopped,
		// shows four rows read from the cache.
		db.insertFavoritesDetails("9", "Stale Song", "/old.png", "OLDKEY");
		List<String> cached = Arrays.asList("City of Owls", "Low Tide", "Paper Sky", "Stale Song");
		MediaStub.stop();
		VideoSongsList later;
		ListView list;
		try {
			later = favourites();
			list = Screens.rows(later, 4);
			assertEquals(cached, CategoryTest.titles(list));
			// A refresh's background work runs at the tap, and its result waits for the UI thread
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			later.findViewById(R.id.resfreshImg).performClick();
		} finally {
			Screens.startServer();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// A refresh that can't reach the server leaves the four cached rows shown and stored.
		assertEquals(cached, CategoryTest.titles(list));
		assertEquals(cached, CategoryTest.stored(db.getFavoritesDetails()));

		later.findViewById(R.id.resfreshImg).performClick();
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		// The working refresh replaces the store, so Stale Song is gone from both the list and the
		// table.
		assertEquals(catalogue, CategoryTest.titles(list));
		assertEquals(catalogue, CategoryTest.stored(db.getFavoritesDetails()));
	}

	@Test
	public void songTapOpensThePlayerOnlyWithANetwork() throws Exception {
		VideoSongsList album = songs("Albums", "2");
		Screens.rows(album, 2).performItemClick(null, 1, 0);
		Intent player = shadowOf(album).getNextStartedActivity();
		assertEquals(OpenYouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("ytv://Dm9rY3uXw6K", player.getDataString());

		ConnectivityManager connectivity = (ConnectivityManager) album.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline: the tap then starts nothing and toasts instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Screens.rows(album, 2).performItemClick(null, 0, 0);
		assertNull(shadowOf(album).getNextStartedActivity());
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}
}
