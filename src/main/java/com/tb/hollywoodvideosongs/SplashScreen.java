/*
 * Shows the main layout for one second, then starts Main_Activity and finishes, so pressing back
 * on the next screen does not return here.
 */
package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {
	Intent mainIntent;
	SongsDb db ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mainIntent = new Intent(this,Main_Activity.class);

		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				/* Start the main activity and close the splash screen. */

				startActivity(mainIntent);
				finish();
			}
		}, 1000);
	}

}
