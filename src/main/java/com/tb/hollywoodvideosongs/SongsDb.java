/*
 * Stores video categories and favourites in a local SQLite database on Android. A private
 * SQLiteOpenHelper creates five tables on first use, and drops and recreates all of them when the
 * schema version changes. open must run before any insert, query or delete, since those all use
 * the db field that open fills. Queries return Cursors the caller must close, and close shuts the
 * helper along with its connection.
 */
package com.tb.hollywoodvideosongs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public class SongsDb {
	static String TAG= "DbADAPTER Class";

	private static final String DATABASE_NAME = "MoviesDb";
	private static final String BANDS_TABLE="Bands";
	private static final String ALBUMS_TABLE="Albums";
	private static final String ARTIST_TABLE="Artists";
	private static final String FAVORITES_TABLE="Favorites";
	/**
	 * Passed to the helper; raising it makes onUpgrade run on existing installs, which wipes every
	 * table.
	 */
	private static  int DATABASE_VERSION = 1;

	static String Create_Bands_Table = "CREATE TABLE "+BANDS_TABLE+"( id VARCHAR,title VARCHAR,thumb_url VARCHAR)";
	static String Create_Albums_Table = "CREATE TABLE "+ALBUMS_TABLE+"(id VARCHAR,title VARCHAR,thumb_url VARCHAR)";
	static String Create_Artists_Table="CREATE TABLE "+ARTIST_TABLE+"( id VARCHAR,title VARCHAR,thumb_url VARCHAR)";
	static String Create_Favorites_Table="CREATE TABLE "+FAVORITES_TABLE+"( id VARCHAR,title VARCHAR,thumb_url VARCHAR,key VARCHAR)";
	static String Create_Hollywood_Table="CREATE TABLE Hollywood( movieid INTEGER,id VARCHAR)";

	Context context;
	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public SongsDb()
	{

	}

	/**
	 * Builds the helper only; no database file is opened or created until open calls
	 * getWritableDatabase.
	 */
	public SongsDb(Context ctx)
	{
		System.out.println("in  status db adapter constructor");
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);

	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(Create_Albums_Table);
			db.execSQL(Create_Artists_Table);
			db.execSQL(Create_Bands_Table);
			db.execSQL(Create_Favorites_Table);
			db.execSQL(Create_Hollywood_Table);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// Every table is dropped before onCreate runs again, so all stored rows are lost on
			// any version change; IF EXISTS stops a missing table from failing the drop.
			db.execSQL("DROP TABLE IF EXISTS Favorites");
			db.execSQL("DROP TABLE IF EXISTS Artists");
			db.execSQL("DROP TABLE IF EXISTS Bands");
			db.execSQL("DROP TABLE IF EXISTS Albums");
			db.execSQL("DROP TABLE IF EXISTS Hollywood");
			onCreate(db);
		}
	}    

	//---opens the database---
	public SongsDb open() throws SQLException
	{
		// Creates the file and runs onCreate on the first call; later calls reuse the helper's
		// connection. Returns this so callers can chain.
		db = DBHelper.getWritableDatabase();
		System.out.println("adapter open");
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		DBHelper.close();
		System.out.println("child status adapter closed");
	}

	public long insertBandsDetails(String id,String title,String thumb_url)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put("title", title);
		initialValues.put("id", id);
		initialValues.put("thumb_url", thumb_url);

		// insert returns the new row id, or -1 if it fails; the tables have no unique key, so
		// inserting the same id twice adds two rows.
		return  db.insert(BANDS_TABLE, null, initialValues);
	}

	public long insertAlbumsDetails(String id,String title,String thumb_url)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put("title", title);
		initialValues.put("id", id);
		initialValues.put("thumb_url", thumb_url);

		return  db.insert(ALBUMS_TABLE, null, initialValues);
	}

	public long insertArtistsDetails(String id,String title,String thumb_url)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put("title", title);
		initialValues.put("id", id);
		initialValues.put("thumb_url", thumb_url);

		return  db.insert(ARTIST_TABLE, null, initialValues);
	}

	public long insertFavoritesDetails(String id,String title,String thumb_url,String key)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put("title", title);
		initialValues.put("id", id);
		initialValues.put("thumb_url", thumb_url);
		initialValues.put("key", key);

		return  db.insert(FAVORITES_TABLE, null, initialValues);
	}

	public Cursor getBandsDetails()
	{
		Cursor test=null;
		try
		{
			// As in the other three getters, any query failure is swallowed, so the caller gets
			// either a Cursor over every row or null.
			test=  db.query(BANDS_TABLE, new String[]{"id", "title","thumb_url"}, null, null, null, null, null);
		} 
		catch(Exception lException)
		{
		}
		return test;
	}

	public Cursor getAlbumsDetails()
	{
		Cursor test=null;
		try
		{
			test=  db.query(ALBUMS_TABLE, new String[]{"id", "title","thumb_url"}, null, null, null, null, null);
		} 
		catch(Exception lException)
		{
		}
		return test;
	}

	public Cursor getArtistsDetails()
	{
		Cursor test=null;
		try
		{
			test=  db.query(ARTIST_TABLE, new String[]{"id", "title","thumb_url"}, null, null, null, null, null);
		} 
		catch(Exception lException)
		{
		}
		return test;
	}

	public Cursor getFavoritesDetails()
	{
		Cursor test=null;
		try
		{
			// Unlike the other getters this one also reads key, which LoadLocalVideos needs.
			test=  db.query(FAVORITES_TABLE, new String[]{"id", "title","thumb_url","key"}, null, null, null, null, null);
		} 
		catch(Exception lException)
		{
		}
		return test;
	}


	public String getMovieUrlById(int id)
	{
		String url = null;
		// The int is concatenated into the SQL, so id 42 gives SELECT * FROM Hollywood WHERE
		// movieid=42. Only the first matching row's id column is returned; with no match the
		// result stays null.
		String ActitivtySql="SELECT * FROM Hollywood WHERE movieid="+id;
		Cursor cur = db.rawQuery(ActitivtySql, null);
		if(cur!=null && cur.getCount()>0){
			cur.moveToFirst();
			url = cur.getString(cur.getColumnIndex("id"));
		}
		cur.close();		
		return url;
	}

	public boolean getMovieById(String id)
	{
		// parseInt throws NumberFormatException for non-numeric text such as "abc", before any
		// query runs.
		int id1=Integer.parseInt(id);
		boolean isDownloaded = false;
		String ActitivtySql="SELECT * FROM Hollywood WHERE movieid="+id1;
		Cursor cur = db.rawQuery(ActitivtySql, null);
		isDownloaded = cur.getCount()>0;
		cur.close();
		return isDownloaded;
	}


	public void deleteBandsTable()
	{
		System.out.println("in delete table method");
		// DELETE without WHERE empties the table but keeps its schema, unlike the DROP in
		// onUpgrade.
		db.execSQL("DELETE FROM "+ BANDS_TABLE);

	}
	public void deleteFavoritesTable()
	{
		System.out.println("in delete table method");
		db.execSQL("DELETE FROM "+ FAVORITES_TABLE);

	}
	public void deleteArtistsTable()
	{
		System.out.println("in delete table method");
		db.execSQL("DELETE FROM "+ ARTIST_TABLE);

	}
	public void deleteAlbumsTable()
	{
		System.out.println("in delete table method");
		db.execSQL("DELETE FROM "+ ALBUMS_TABLE);

	}


	public void deleteAllNotPlayedMovies(List<Integer> movieIds) {
		// List.toString gives "[3, 7]", and the three replaces turn it into '3',' 7'. An empty
		// list yields '' so the IN list holds a single quoted item.
		String idMoviesToDel = movieIds.toString().replace("[", "'").replace(",", "','").replace("]", "'");
		String DeleteSql = "DELETE FROM Hollywood WHERE movieid IN ("+idMoviesToDel+")";
		Log.d("", "dlete sql=="+DeleteSql);

		// A failing statement is only logged, so the caller cannot tell whether rows were removed.
		try {
			db.execSQL(DeleteSql);
		}
		catch(Exception e) {
			Log.d("", "delete check exception=="+e);
		}
	}


}
