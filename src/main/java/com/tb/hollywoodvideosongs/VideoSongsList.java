package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import android.widget.Toast;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoSongsList extends Activity  { 
	String maincategory,hollymaincat,hollyyear;
	String categoryname="",categoryid="";
	ListView listAdd;
	CustomAdapter adapter;
	String[] youtubeid=new String[1];
	EditText textview;
	ImageView search,refresh;
	TextView title,searchtxtview;
	RelativeLayout relativelayout;
	SharedPreferences shref;
	SharedPreferences.Editor myeditor;
	int favoritsprefence;
	SongsDb db;
	String const_url;

	ArrayList<Data> songslist= new ArrayList<Data>();
	int flag=0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmovies);
		db = new SongsDb(this);
		shref = PreferenceManager.getDefaultSharedPreferences(this);
		myeditor = shref.edit();
		// This second assignment replaces the default-preferences editor, so later writes land in
		// the "preference" file that the FAVOURITES branch reads.
		myeditor = getSharedPreferences("preference", MODE_PRIVATE).edit();
		listAdd = (ListView)findViewById(R.id.listmovie);
		title = (TextView)findViewById(R.id.categorytitle);
		search=(ImageView)findViewById(R.id.moviessearchImg);
		refresh=(ImageView)findViewById(R.id.resfreshImg);
		search.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);


		maincategory=getIntent().getStringExtra("category");
		categoryname=getIntent().getStringExtra("albumname");
		categoryid=getIntent().getStringExtra("albumid");


		// Each category appends albumid to its own server path; favourites use a fixed path and
		// show the category name as the title. Any other value leaves const_url null.
		if(maincategory.equals("Bands"))
		{
			const_url = Const4.bandsongslist+categoryid;
		}
		else if(maincategory.equals("Albums"))
		{
			const_url = Const4.albumsongslist+categoryid;
		}
		else if(maincategory.equals("Artists"))
		{
			const_url = Const4.artistsongslist+categoryid;
		}
		else if(maincategory.equals("FAVOURITES"))
		{
			const_url = Const4.favourites;
			categoryname=maincategory;
			// Set to 1 once an earlier server load stored at least one favourite. This is the only
			// place it is read, so only favourites can take the local path.
			favoritsprefence =  getSharedPreferences("preference", MODE_PRIVATE).getInt("favorites",0);
			refresh.setVisibility(View.VISIBLE);
		}

		title.setText(categoryname);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mtcorsva.TTF");
		title.setTypeface(tf);

		relativelayout=(RelativeLayout)findViewById(R.id.rlsearchbyname);

		// Favourites already stored locally are read from the database instead of the server
		if(favoritsprefence==1)
		{
			// LoadLocalVideos reads the Favorites table without a network call and shows no
			// progress dialog.
			new LoadLocalVideos().execute();
		}
		else
		{
			new LoadVideoSongs().execute();
		}
		
		listAdd.setOnItemClickListener(new AdapterView.OnItemClickListener(
				) {
			
			
			public void onItemClick(AdapterView<?> listview, View parent, int position, long id) {
				
								
				relativelayout.setVisibility(View.GONE);
				// position indexes songslist, the same list the adapter shows, so the row's key is
				// the id handed to the player.
				String url = songslist.get(position).key;
				playMovie(url);	
			}
			
		});

		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				new RefreshData().execute();

			}
		});

	}

	public void playMovie(String url)
	{

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// All three checks must pass; otherwise only a toast is shown and nothing starts.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {

			Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + url),VideoSongsList.this, OpenYouTubePlayerActivity.class);

			startActivity(lVideoIntent);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The list given to the constructor and the one getView reads are both songslist, so changes
	 * to it appear after notifyDataSetChanged.
	 */
	class CustomAdapter extends ArrayAdapter<Data>{

		ArrayList<Data> moviesCat;  
		private Context contexts;

		public CustomAdapter(Activity context, ArrayList<Data> songslist) {
			super(VideoSongsList.this, R.layout.album_songs_cat,songslist);
			moviesCat=songslist;
			contexts=context;
		}

		private List<Data> allModelItemsArray;
		private List<Data> filteredModelItemsArray;
		private LayoutInflater inflator;

		private TextView name = null ; 
		private TextView category = null;

		@SuppressWarnings("null")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			// Recycled rows are reused as is; only a null convertView is inflated, and the text
			// and image are set again below for every row.
			if(row==null){
				LayoutInflater inflater=(LayoutInflater)contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row=inflater.inflate(R.layout.album_songs_cat, parent,false);
			}


			name = (TextView) row.findViewById(R.id.moviename);
			category=(TextView)row.findViewById(R.id.social);

			AQuery aq= new AQuery(row);
			String imageUrl="http://img.youtube.com/vi/" + (songslist.get(position).key )+ "/1.jpg";
			aq.id(R.id.songimg).progress(R.id.progress).image(imageUrl, true, true);

			// Alternate row backgrounds
			RelativeLayout lay = (RelativeLayout)row.findViewById(R.id.songs_row);
			// Position 0 gets blue, 1 black, 2 blue, and so on.
			if(position%2==0)
				lay.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue));
			else
				lay.setBackgroundDrawable(getResources().getDrawable(R.drawable.black));

			name.setText(songslist.get(position).title);

			return row;
		}
	}

	private class LoadLocalVideos extends AsyncTask<Void, Void,String> {

		ProgressDialog progressDialog;
		Cursor cursor;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... arg0) {

			db.open();
			// cursor is set only for FAVOURITES, which is the only category that can reach this
			// task.
			if(maincategory.equals("FAVOURITES"))
			{
				cursor=db.getFavoritesDetails();

			}

			// getFavoritesDetails returns null if its query fails; with no rows the loop is
			// skipped and the list stays empty.
			int cursorcount = cursor.getCount();

			if (cursorcount > 0) {
				cursor.moveToFirst();
				do {
					String id = cursor.getString(cursor.getColumnIndex("id"));
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String thumb_url = cursor.getString(cursor.getColumnIndex("thumb_url"));
					String key = cursor.getString(cursor.getColumnIndex("key"));

					songslist.add(new Data(id,title, thumb_url,key));

				} while (cursor.moveToNext());
			}
			// The Cursor is closed before the adapter is built, since every value was already
			// copied into Data objects.
			cursor.close();

			return "";

		}


		@Override
		public void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, so the adapter sees the filled list.
			adapter = new CustomAdapter(VideoSongsList.this,songslist);
			listAdd.setAdapter(adapter);
			listAdd.setItemsCanFocus(false);
		}
	}

	private class LoadVideoSongs extends AsyncTask<Void, Void,String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {

			try {
				// The dialog cannot be cancelled and stays until onPostExecute dismisses it, so it
				// blocks taps during the load.
				progressDialog = new ProgressDialog(VideoSongsList.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Loading...\n(may take a minute)");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();

			} catch(Exception lException) {

			}
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {

				db.open();

				// The request URL is the joined Const pieces followed by const_url, and the whole
				// response body is read as one String.
				String res = EntityUtils.toString(GetServiceCall.retClinetObj().execute(GetServiceCall.retObj(Const1.protocol+Const1.porotoclstr+Const2.name+
						Const3.domain+Const3.domain1+const_url)).getEntity());

				JSONArray obj = new JSONArray(res);

				// Each element must be a JSON object with id, title, key and thumb_url. A missing
				// field throws and ends the loop, but rows added before it stay in the list.
				for(int i = 0; i<obj.length(); i++){
					String   movObj = obj.getString(i);
					JSONObject moviesObj = new JSONObject(movObj);

					String id = moviesObj.getString("id");
					String title = moviesObj.getString("title");
					String key = moviesObj.getString("key");
					String thumb_url = moviesObj.getString("thumb_url");


					songslist.add(new Data(id,title, thumb_url,key));

					if(maincategory.equals("FAVOURITES"))
					{
						long  check = db.insertFavoritesDetails(id, title, thumb_url, key);
						// insert returns -1 on failure, so the flag is set once any favourite is
						// stored, and the next launch then reads the local table.
						if(check > 0)
						{
							myeditor.putInt("Preference", 1).putInt("favorites", 1);
							myeditor.commit();
						}

					}

				}
			} 
			catch(Exception lException) {
				// Network, HTTP or JSON failures are only logged; onPostExecute still runs and
				// shows whatever rows were added.
				Log.d("", "main exception"+lException.getMessage());
			}

			return "";

		}


		@Override
		public void onPostExecute(String result) {
			adapter = new CustomAdapter(VideoSongsList.this,songslist);
			listAdd.setAdapter(adapter);
			listAdd.setItemsCanFocus(false);
			progressDialog.dismiss();
		}
	}

	private class RefreshData extends AsyncTask<Void, Void,String> {

		ProgressDialog progressDialog;
		// The server's rows, read in the background and put in songslist on the UI thread, as the
		// shown list reads songslist. It stays null if the request or its JSON fails.
		ArrayList<Data> fetched;

		@Override
		protected void onPreExecute() {

			try {
				progressDialog = new ProgressDialog(VideoSongsList.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Loading...\n(may take a minute)");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();

			} catch(Exception lException) {

			}
		}

		@Override
		protected String doInBackground(Void... arg0) {
			db.open();

			try {

				String res = EntityUtils.toString(GetServiceCall.retClinetObj().execute(GetServiceCall.retObj(Const1.protocol+Const1.porotoclstr+Const2.name+
						Const3.domain+Const3.domain1+const_url)).getEntity());

				JSONArray obj = new JSONArray(res);
				// Favourites are cleared only once the server's list has been read, so a failed
				// fetch keeps the list and the table as they were.
				fetched = new ArrayList<Data>();
				// The table is emptied before the new rows are inserted, so it mirrors the server
				// list instead of gaining duplicates.
				if(maincategory.equals("FAVOURITES"))
					db.deleteFavoritesTable();

				for(int i = 0; i<obj.length(); i++){
					String   movObj = obj.getString(i);
					JSONObject moviesObj = new JSONObject(movObj);

					String id = moviesObj.getString("id");
					String title = moviesObj.getString("title");
					String key = moviesObj.getString("key");
					String thumb_url = moviesObj.getString("thumb_url");


					fetched.add(new Data(id,title, thumb_url,key));

					if(maincategory.equals("FAVOURITES"))
					{
						long  check = db.insertFavoritesDetails(id, title, thumb_url, key);
						if(check > 0)
						{
							myeditor.putInt("Preference", 1).putInt("favorites", 1);
							myeditor.commit();
						}

					}

				}
			} 
			catch(Exception lException) {
				Log.d("", "main exception"+lException.getMessage());
			}

			return "";

		}


		@Override
		public void onPostExecute(String result) {
			// fetched is set as soon as the array parses, so rows read before a later failure
			// still replace the list.
			if (fetched != null) {
				songslist.clear();
				songslist.addAll(fetched);
			}
			// adapter was created by an earlier load task; notifying it redraws the rows from the
			// updated songslist.
			adapter.notifyDataSetChanged();
			listAdd.setItemsCanFocus(false);
			progressDialog.dismiss();
		}
	}
}
