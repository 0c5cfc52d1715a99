/*
 * Lays out the four categories as a grid of cells, each showing the launcher icon and a label from
 * model. A tap on FAVOURITES opens VideoSongsList with the label as "category"; any other tap
 * opens Category with the label as title and a code computed from the position. Both intents are
 * built once in onCreate and reused, each tap rewriting its extras.
 */
package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Grid_Main extends Activity {

	Context context;
	ArrayList<String> model;

	String[] catname, caturl;
	int length;
	ImageAdapter adapter;
	GridView gridView;

	// /Sending list category titles to other activity by intent
	Intent categories;
	Intent videosongs;

	Button refresh;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		context = this;
		model = new ArrayList<String>();

		categories = new Intent(context, Category.class);
		videosongs = new Intent(context,VideoSongsList.class);

				// The order here fixes each tile's position. That position picks the code sent as
				// "indexofmodel", and the label is sent as the title.
				model.add("BANDS");
				model.add("ALBUMS");
				model.add("ARTISTS");
				model.add("FAVOURITES");

		

		gridView = (GridView) findViewById(R.id.sms_cat_gridView);

		adapter = new ImageAdapter(this, model);
		gridView.setAdapter(adapter);


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String index = model.get(position);
				// FAVOURITES is handled here and excluded by the check below, so a tap starts just
				// one screen.
				if (model.get(position).equals("FAVOURITES")) {
					videosongs.putExtra("category", index);
					
					startActivity(videosongs);
				}
				if (model.get(position) != null) {
					// Worked codes: position 0 BANDS gives 0, position 1 ALBUMS gives 3-1=2,
					// position 2 ARTISTS gives 1.
					if (!model.get(position).equals("FAVOURITES")) {
					// Category's codes are 0 bands, 1 artists and 2 albums, as Main_Activity sends.
					categories.putExtra("indexofmodel", "" + (position == 0 ? 0 : 3 - position));
					categories.putExtra("categorytitle", index);
					startActivity(categories);
					}
				}
			}
		});

	}

	public class ImageAdapter extends BaseAdapter {

		ArrayList<String> mobileValues;
		private Context context;

		public ImageAdapter(Context context, ArrayList<String> mobileValues) {
			this.context = context;
			this.mobileValues = mobileValues;
		}

		@Override
		public int getCount() {
			return mobileValues.size();
		}

		@Override
		public Object getItem(int position) {
			// The click handler reads model by position, so it doesn't use these item lookups.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View gridView = convertView;

			// Recycled cells are reused, and the icon and label below are set on every call to
			// replace the previous position's content.
			if (gridView == null) {
				gridView = inflater.inflate(R.layout.sms_category_columns,
						parent, false);
			}
			ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_launcher));
			TextView textView = (TextView)gridView.findViewById(R.id.grid_item_label);
			// Reads the activity's model, which is the same list onCreate passed in as
			// mobileValues.
			textView.setText(model.get(position));
			return gridView;
		}

	}
}
