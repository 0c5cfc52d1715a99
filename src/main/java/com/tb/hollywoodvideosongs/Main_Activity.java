/*
 * Home screen with four labelled tiles for bands, albums, artists and favourites, each routing a
 * tap to the next screen. The first three open Category with a string code in "indexofmodel" and
 * an upper-case title in "categorytitle"; favourites opens VideoSongsList directly with "category"
 * set to "FAVOURITES". One Intent per target is built in onCreate and reused, each tap rewriting
 * the same extras, and every tap applies the same enter animation.
 */
package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Main_Activity extends Activity {

	Context context;
	ArrayList<String> model;
	RelativeLayout rl_bands,rl_albums,rl_artists,rl_favorites;
	ImageView im_bands,im_albums,im_artists,im_favorites;
	TextView text_header,text_bands,text_albums,text_artists,text_favorites;
	
	// /Sending list category titles to other activity by intent
	Intent categories;
	Intent videosongs;

	Button refresh;
	int length;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		context = this;
		model = new ArrayList<String>();

		categories = new Intent(context, Category.class);
		videosongs = new Intent(context,VideoSongsList.class);

				model.add("BANDS");
				model.add("ALBUMS");
				model.add("ARTISTS");
				model.add("FAVOURITES");
		im_bands = (ImageView)findViewById(R.id.im_bands);
		im_albums = (ImageView)findViewById(R.id.im_albums);
		im_artists = (ImageView)findViewById(R.id.im_artists);
		im_favorites = (ImageView)findViewById(R.id.im_favorites);
		
		rl_bands = (RelativeLayout)findViewById(R.id.rl_bands);
		rl_albums = (RelativeLayout)findViewById(R.id.rl_albums);
		rl_artists = (RelativeLayout)findViewById(R.id.rl_artists);
		rl_favorites = (RelativeLayout)findViewById(R.id.rl_favotites);
		
		text_header = (TextView) findViewById(R.id.header);
		text_bands = (TextView) findViewById(R.id.text_bands);
		text_albums = (TextView) findViewById(R.id.text_albums);
		text_artists = (TextView) findViewById(R.id.text_artists);
		text_favorites = (TextView) findViewById(R.id.text_favorites);

		text_header.setText("English Video Songs");
		text_bands.setText("Bands");
		text_albums.setText("Albums");
		text_artists.setText("Artists");
		text_favorites.setText("Favorites");
	
		// The header gets its own font, while the four tile labels share one Typeface loaded from
		// assets.
		Typeface tf_header = Typeface.createFromAsset(getAssets(), "fonts/AGENCYR.TTF");
		text_header.setTypeface(tf_header);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mtcorsva.TTF");
		text_bands.setTypeface(tf);
		text_albums.setTypeface(tf);
		text_artists.setTypeface(tf);
		text_favorites.setTypeface(tf);
		rl_bands.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// Code "0" makes Category load bands; the code, not the title, picks the URL
					// and cache flag.
					categories.putExtra("indexofmodel", "0");
					categories.putExtra("categorytitle", "BANDS");
					startActivity(categories);
					// Called right after startActivity so the new screen enters with R.anim.top; 0
					// gives the current screen no exit animation.
					overridePendingTransition(R.anim.top, 0);
			}
		});
		
		rl_albums.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// Albums send "2" and artists "1", matching Category's code checks rather than
					// the tiles' order on screen.
					categories.putExtra("indexofmodel", "2");
					categories.putExtra("categorytitle", "ALBUMS");
					startActivity(categories);
					overridePendingTransition(R.anim.top, 0);
			}
		});
		
		rl_artists.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					categories.putExtra("indexofmodel", "1");
					categories.putExtra("categorytitle", "ARTISTS");
					startActivity(categories);
					overridePendingTransition(R.anim.top, 0);
			}
		});
		
		rl_favorites.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// Favourites has no Category code; VideoSongsList gets the category name
					// itself.
					videosongs.putExtra("category", "FAVOURITES");		
					startActivity(videosongs);	
					overridePendingTransition(R.anim.top, 0);
			}
		});
	}

	
}
