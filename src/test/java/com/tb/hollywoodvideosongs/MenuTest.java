/*
 * Checks the splash's one-second hand-off. It also checks that each main menu tile, and the
 * matching Grid_Main cell, starts the expected screen with the expected extras. TILES holds one
 * row per tile in the order of both menus. assertOpens compares a started intent's class and three
 * string extras against a row, with null meaning the extra is absent.
 */
package com.tb.hollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void splashOpensMainMenuAfterOneSecond() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// 900 ms must start nothing and the next 100 ms must start the menu, which pins the delay
		// to one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// getNextStartedActivity also removes the intent, unlike peekNextStartedActivity above.
		assertEquals(Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	// Each tile's screen and extras: target, indexofmodel, categorytitle, category
	static final String[][] TILES = {
			{ "Category", "0", "BANDS", null },
			{ "Category", "2", "ALBUMS", null },
			{ "Category", "1", "ARTISTS", null },
			{ "VideoSongsList", null, null, "FAVOURITES" } };

	static void assertOpens(String[] tile, Intent intent) {
		assertEquals("com.tb.hollywoodvideosongs." + tile[0], intent.getComponent().getClassName());
		// indexofmodel does not follow tile order: albums expect 2 and artists 1.
		assertEquals(tile[1], intent.getStringExtra("indexofmodel"));
		assertEquals(tile[2], intent.getStringExtra("categorytitle"));
		assertEquals(tile[3], intent.getStringExtra("category"));
	}

	@Test
	public void mainMenuTilesOpenTheirScreens() {
		Main_Activity menu = Robolectric.buildActivity(Main_Activity.class).setup().get();
		assertEquals("English Video Songs", ((TextView) menu.findViewById(R.id.header)).getText().toString());
		int[] tiles = { R.id.rl_bands, R.id.rl_albums, R.id.rl_artists, R.id.rl_favotites };
		int[] labels = { R.id.text_bands, R.id.text_albums, R.id.text_artists, R.id.text_favorites };
		String[] texts = { "Bands", "Albums", "Artists", "Favorites" };
		for (int i = 0; i < tiles.length; i++) {
			TextView label = (TextView) menu.findViewById(labels[i]);
			assertEquals(texts[i], label.getText().toString());
			menu.findViewById(tiles[i]).performClick();
			// Popping the intent each round keeps one click's intent from being read as the next
			// one's.
			assertOpens(TILES[i], shadowOf(menu).getNextStartedActivity());
			// Every tile click must also request the top enter animation.
			assertEquals(R.anim.top, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		}
	}

	@Test
	public void gridTilesOpenWhatTheMainMenuTilesOpen() {
		Grid_Main grid = Robolectric.buildActivity(Grid_Main.class).setup().get();
		GridView tiles = (GridView) grid.findViewById(R.id.sms_cat_gridView);
		for (int i = 0; i < TILES.length; i++) {
			View tile = tiles.getAdapter().getView(i, null, tiles);
			TextView label = (TextView) tile.findViewById(R.id.grid_item_label);
			ImageView icon = (ImageView) tile.findViewById(R.id.grid_item_image);
			assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
			// The grid's fourth label reads FAVOURITES, while TILES keeps no title there since
			// favourites carry a category extra instead.
			assertEquals(i == 3 ? "FAVOURITES" : TILES[i][2], label.getText().toString());
			tiles.performItemClick(null, i, 0);
			assertOpens(TILES[i], shadowOf(grid).getNextStartedActivity());
		}
	}
}
