/*
 * Shows one category, bands, artists or albums, as a list of thumbnail and title rows, chosen by
 * the string code in the "indexofmodel" extra. When this category's cache flag in the "preference"
 * file is 0, LoadVideos fetches a JSON array from the server, fills songslist and copies each row
 * into SongsDb, setting the flag; otherwise LoadLocalVideos reads the rows back from the database.
 * The refresh button runs RefreshData, which fetches again, rewrites this category's table and
 * swaps the list contents. songslist is shared by all three tasks, the adapter and the click
 * handler, and a tap opens VideoSongsList with the row's id and title.
 */
package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Category extends Activity {

	// / holds model list of each categories in main list view
	String[] movies;

	// / constant / static movies urls json data
	String const4_url,hollymaincat, hollyyear;
	ListView listAdd;

	// / layout controls (layout ids)
	TextView title, searchtxtview;
	ImageView moviessearch, artistsearch, refresh;
	RelativeLayout relativelayout;
	EditText textview;

	// / Searchview changes
	ArrayAdapter<String> moviesadapter;
	CustomAdapter adapter;

	// / Contents Map
	HashMap<Integer, String> refreshMoviesMap = new HashMap<Integer, String>();
	String[] youtubeid = new String[1];

	// / Search changes
	int flag = 0;

	String intent_position, intent_title;
	// /Local storage stuff///////
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Per-category cache flags: onCreate reads only the one matching the code, so the other two
	 * stay 0.
	 */
	int bands, albums, artists, favorites;
	SongsDb db;
	/**
	 * Rows in display order; the adapter is built on this same list, so changing it and notifying
	 * the adapter redraws the view.
	 */
	ArrayList<Data> songslist = new ArrayList<Data>();
	/**
	 * Category name, "Bands", "Albums" or "Artists", that picks the database table and flag key in
	 * every task.
	 */
	String text = null;
	Intent videos;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmovies);
		intent_position = getIntent().getStringExtra("indexofmodel");
		intent_title = getIntent().getStringExtra("categorytitle");

		// ///Local storage stuff
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();
		// This second assignment replaces the default-preferences editor, so flags are written to
		// the "preference" file that the reads below use.
		editor = getSharedPreferences("preference", MODE_PRIVATE).edit();
		videos = new Intent(Category.this, VideoSongsList.class);
		// Codes come from the home screens: 0 bands, 1 artists, 2 albums. Any other code leaves
		// const4_url and text null.
		if (intent_position.equals("0")) {
			const4_url = Const4.bandlist;
			bands = getSharedPreferences("preference", MODE_PRIVATE).getInt("bands", 0); // getting
																				// int
																				// value
																				// stored
																				// in
																				// perference
			text = "Bands";
		} else if (intent_position.equals("2")) {
			const4_url = Const4.albumlist;
			albums = getSharedPreferences("preference", MODE_PRIVATE).getInt("albums", 0); // getting
																				// int
																				// value
																				// stored
																				// in
																				// perference
			text = "Albums";
		} else if (intent_position.equals("1")) {
			const4_url = Const4.artistlist;
			artists = getSharedPreferences("preference", MODE_PRIVATE).getInt("artists", 0); // getting
																					// int
																					// value
																					// stored
																					// in
																					// perference
			text = "Artists";
		}

		listAdd = (ListView) findViewById(R.id.listmovie);
		// title text
		title = (TextView) findViewById(R.id.categorytitle);
		title.setText(intent_title);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mtcorsva.TTF");
		title.setTypeface(tf);
		textview = (EditText) findViewById(R.id.searchbyname);
		relativelayout = (RelativeLayout) findViewById(R.id.rlsearchbyname);
		moviessearch = (ImageView) findViewById(R.id.moviessearchImg);
		artistsearch = (ImageView) findViewById(R.id.artistssearchImg);
		refresh = (ImageView) findViewById(R.id.resfreshImg);

		moviessearch.setVisibility(View.GONE);
		artistsearch.setVisibility(View.GONE);

		db = new SongsDb(Category.this);
		db.open();
		// Only this category's flag was read, so this asks whether it was cached before; e.g.
		// opening Albums with albums=1 gives false and loads from the database.
		if (bands == 0 && albums == 0 && artists == 0) {
			new LoadVideos().execute();
		} else {
			new LoadLocalVideos().execute();
		}
		
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new RefreshData().execute();

			}
		});

		// / List item click listener
		listAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes songslist directly because the adapter shows its rows in the
				// same order.
				String name = songslist.get(position).title;
				String category_id = songslist.get(position).id;
				// videos is one Intent reused across taps; all three extras are overwritten each
				// time, so none carry over from an earlier row.
				videos.putExtra("category", text);
				videos.putExtra("albumname", name);
				videos.putExtra("albumid", category_id);
				startActivity(videos);
				

			}
		});
	}
	
	class CustomAdapter extends ArrayAdapter<Data> {
		
		ImageView bitmap;
		ArrayList<Data> moviesCat;
		private Context context;
		private TextView name = null;

		public CustomAdapter(Context context,ArrayList<Data> songslist) {
			super(Category.this, R.layout.albums_cat, songslist);
			
			// In both places this adapter is built, the list passed in is songslist itself, which
			// getView reads directly.
			moviesCat = songslist;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.albums_cat, parent,
						false);
			}
			
			AQuery aq  = new AQuery(row);
			// thumb_url already had its first character dropped when parsed and is appended to a
			// fixed image prefix.
			String imageUrl = "http://mediahost.example/album_new"+ songslist.get(position).thumb_url;
			
			// AQuery loads the image off the UI thread with memory and file caching on, so rows
			// scrolled back into view reuse it.
			aq.id(R.id.caticons).image(imageUrl, true, true);
			RelativeLayout lay = (RelativeLayout)row.findViewById(R.id.album_row);
			// Backgrounds alternate, even rows blue and odd rows black, and are set on every call
			// since a recycled row keeps its old one.
			if(position%2 == 0)
				lay.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue));
			else
				lay.setBackgroundDrawable(getResources().getDrawable(R.drawable.black));
			
			name = (TextView) row.findViewById(R.id.hollymaincat);
			name.setText(songslist.get(position).title);
			return row;
		}
	}

	// ///AsyncTask for movies url
	private class LoadVideos extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			try {
				progressDialog = new ProgressDialog(Category.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Loading...\n(may take a minute)");
				progressDialog.setIndeterminate(true);
				// The dialog can't be dismissed by the user, so the screen waits until
				// onPostExecute closes it.
				progressDialog.setCancelable(false);
				progressDialog.show();

			} catch (Exception e) {
			}
		}

		protected String doInBackground(Void... unused) {
			try {

				// / check first this link's response
				
				String res = EntityUtils.toString(GetServiceCall.retClinetObj().execute(GetServiceCall.retObj(Const1.protocol + Const1.porotoclstr + Const2.name
						+Const3.domain+Const3.domain1+const4_url)).getEntity());

				// The body must be a JSON array of objects with id, title and thumb_url; a missing
				// key throws and ends the loop, keeping rows already added.
				JSONArray obj = new JSONArray(res);
				for (int i = 0; i < obj.length(); i++) {
					String movObj = obj.getString(i);
					JSONObject moviesObj = new JSONObject(movObj);

					String id = moviesObj.getString("id");
					String title = moviesObj.getString("title");
					// substring(1) drops the first character, e.g. "/a.jpg" becomes "a.jpg".
					String thumb_url = moviesObj.getString("thumb_url").substring(1);
					
					// The adapter is only attached in onPostExecute, so this list is filled before
					// anything displays it.
					songslist.add(new Data(id, title, thumb_url, null));
					
					// The flag fields keep their start values during the loop, so once caching
					// begins every row is inserted even after the first insert sets the flag.
					if (bands == 0 && text.equals("Bands")) {
						if (db.insertBandsDetails(id, title, thumb_url) > 0) {

							// The flag is set only when the insert reports a positive result; the
							// next visit then reads from the database.
							editor.putInt("Preference", 1).putInt("bands", 1);
							editor.commit();
						}
					} else if (artists == 0 && text.equals("Artists")) {
						if (db.insertArtistsDetails(id, title, thumb_url) > 0) {
							editor.putInt("Preference", 1).putInt("artists", 1);
							editor.commit();
						}
					} else if (albums == 0 && text.equals("Albums")) {
						if (db.insertAlbumsDetails(id, title, thumb_url) > 0) {
							editor.putInt("Preference", 1).putInt("albums", 1);
							editor.commit();
						}
					}
				}
			} // try block closing
			catch (Exception e) {
				// On any failure onPostExecute still runs and shows whatever rows were parsed,
				// possibly none.
				Log.d("", "main exception" + e.getMessage());
			}

			return "";
		}

		/**
		 * Runs on the UI thread after doInBackground, so the adapter is created and attached here.
		 */
		public void onPostExecute(String path) {

			adapter = new CustomAdapter(Category.this, songslist);
			listAdd.setAdapter(adapter);
			listAdd.setItemsCanFocus(false);
			progressDialog.dismiss();

		}
	}
	
	private class RefreshData extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		// The server's rows, read in the background and put in songslist on the UI thread, as the
		// shown list reads songslist. It stays null if the request or its JSON fails.
		ArrayList<Data> fetched;

		@Override
		protected void onPreExecute() {
			try {
				progressDialog = new ProgressDialog(Category.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Loading...\n(may take a minute)");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();

			} catch (Exception e) {
			}
		}

		protected String doInBackground(Void... unused) {
			
			try {

				// / check first this link's response
				
				String res = EntityUtils.toString(GetServiceCall.retClinetObj().execute(GetServiceCall.retObj(Const1.protocol + Const1.porotoclstr + Const2.name
						+Const3.domain+Const3.domain1+const4_url)).getEntity());

				JSONArray obj = new JSONArray(res);
				// The category's table is emptied only once the server's list has been read. If the
				// request fails, the list and the table keep what they had.
				fetched = new ArrayList<Data>();
				// If an item fails to parse midway, the cleared table and fetched keep only the
				// earlier items, and onPostExecute shows those.
				if(text.equals("Bands")){
					db.deleteBandsTable();
				}
				if(text.equals("Artists")){
					db.deleteArtistsTable();
				}
				if(text.equals("Albums")){
					db.deleteAlbumsTable();
				}
				for (int i = 0; i < obj.length(); i++) {
					String movObj = obj.getString(i);
					JSONObject moviesObj = new JSONObject(movObj);

					String id = moviesObj.getString("id");
					String title = moviesObj.getString("title");
					String thumb_url = moviesObj.getString("thumb_url").substring(1);
					
					fetched.add(new Data(id, title, thumb_url, null));
					
					// Unlike LoadVideos, rows are inserted regardless of the saved flag, since the
					// table was just emptied.
					if(text.equals("Bands")){
						if (db.insertBandsDetails(id, title, thumb_url) > 0) {

							editor.putInt("Preference", 1).putInt("bands", 1);
							editor.commit();
						}
					}else if(text.equals("Artists")){
						if (db.insertArtistsDetails(id, title, thumb_url) > 0) {
							editor.putInt("Preference", 1).putInt("artists", 1);
							editor.commit();
						}
					}else if(text.equals("Albums")){
						if (db.insertAlbumsDetails(id, title, thumb_url) > 0) {
							editor.putInt("Preference", 1).putInt("albums", 1);
							editor.commit();
						}
					}
				}
			} // try block closing
			catch (Exception e) {
				Log.d("", "main exception" + e.getMessage());
			}

			return "";
		}

		public void onPostExecute(String path) {
			
			

			if (fetched != null) {
				songslist.clear();
				songslist.addAll(fetched);
			}
			// The adapter shares songslist, so this redraws the new rows; it relies on a load task
			// having set adapter.
			adapter.notifyDataSetChanged();
			listAdd.setItemsCanFocus(false);
			progressDialog.dismiss();

		}
	}

	// async class for offline data
	private class LoadLocalVideos extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		Cursor cursor;

		@Override
		protected void onPreExecute() {
		}

		protected String doInBackground(Void... unused) {
			db.open();
			
			// text picks which table to read; these are separate ifs, and at most one matches
			// because text holds one value.
			if (text.equals("Bands")) {
				cursor = db.getBandsDetails();
			}
			if (text.equals("Albums")) {
				cursor = db.getAlbumsDetails();
			}
			if (text.equals("Artists")) {
				cursor = db.getArtistsDetails();
			}
			if (text.equals("Favorites")) {
				cursor = db.getFavoritesDetails();
			}
			
			int count = cursor.getCount();
			// Rows are read only when the cursor has any; moveToFirst positions it on the first
			// row before the loop.
			if (count > 0) {
				cursor.moveToFirst();
				do {

					// Columns are looked up by name, so the tables must have id, title and
					// thumb_url columns.
					String id = cursor.getString(cursor.getColumnIndex("id"));
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String thumb_url = cursor.getString(cursor.getColumnIndex("thumb_url"));

					songslist.add(new Data(id, title, thumb_url, null));
				} while (cursor.moveToNext());

			}
			cursor.close();

			
			
			return "";
		}

		/**
		 * No dialog is shown for the local load, and the adapter is built here on the UI thread as
		 * in LoadVideos.
		 */
		public void onPostExecute(String path) {

			adapter = new CustomAdapter(Category.this, songslist);
			listAdd.setAdapter(adapter);
			listAdd.setItemsCanFocus(false);
		}
	}
}
