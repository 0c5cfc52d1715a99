/*
 * Checks SongsDb's four cache tables and its Hollywood table, using a database opened for each
 * test instance. assertRows checks a cursor's row count and, when it has rows, the first title.
 */
package com.tb.hollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongsDbTest {

	SongsDb db = new SongsDb(RuntimeEnvironment.getApplication()).open();

	static void assertRows(int count, String firstTitle, Cursor cursor) {
		assertEquals(count, cursor.getCount());
		// moveToFirst is false on an empty cursor, so the title is checked only when a row exists.
		if (cursor.moveToFirst())
			assertEquals(firstTitle, cursor.getString(cursor.getColumnIndex("title")));
	}

	@Test
	public void eachCacheTableStoresReadsAndClears() {
		assertTrue(db.insertBandsDetails("1", "Band", "/b.png") > 0);
		assertTrue(db.insertAlbumsDetails("2", "Album", "/a.png") > 0);
		assertTrue(db.insertArtistsDetails("3", "Artist", "/r.png") > 0);
		assertTrue(db.insertFavoritesDetails("4", "Song", "/s.png", "KEY") > 0);
		assertRows(1, "Band", db.getBandsDetails());
		assertRows(1, "Album", db.getAlbumsDetails());
		assertRows(1, "Artist", db.getArtistsDetails());
		Cursor favourites = db.getFavoritesDetails();
		assertRows(1, "Song", favourites);
		// assertRows left the cursor on its first row, so the key is read from that row.
		assertEquals("KEY", favourites.getString(favourites.getColumnIndex("key")));
		db.deleteBandsTable();
		db.deleteAlbumsTable();
		db.deleteArtistsTable();
		db.deleteFavoritesTable();
		assertRows(0, null, db.getBandsDetails());
		assertRows(0, null, db.getAlbumsDetails());
		assertRows(0, null, db.getArtistsDetails());
		assertRows(0, null, db.getFavoritesDetails());
	}

	@Test
	public void hollywoodMoviesAreFoundByMovieIdAndDeleted() {
		assertFalse(db.getMovieById("5"));
		// The row goes in through the db field with raw SQL, binding movieid 5 and id url5.
		db.db.execSQL("INSERT INTO Hollywood (movieid, id) VALUES (?, ?)", new Object[] { 5, "url5" });
		assertTrue(db.getMovieById("5"));
		assertEquals("url5", db.getMovieUrlById(5));
		// Deleting by the list 4, 5 must remove movie 5.
		db.deleteAllNotPlayedMovies(Arrays.asList(4, 5));
		assertFalse(db.getMovieById("5"));
	}
}
