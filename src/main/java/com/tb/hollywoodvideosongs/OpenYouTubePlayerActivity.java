package com.tb.hollywoodvideosongs;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import android.widget.VideoView;

import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.util.EntityUtils;

/**
 * Plays the YouTube video whose key comes as ytv://KEY. The stream is asked from YouTube's video
 * info service, and the first format that VideoView plays (18 MP4, then 17 3GP) is chosen.
 */
public class OpenYouTubePlayerActivity extends Activity {

	static final Format[] PLAYABLE_FORMATS = { new Format(18), new Format(17) };

	VideoView mVideoView;
	VideoId mVideoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVideoView = new VideoView(this);
		setContentView(mVideoView);
		mVideoId = new VideoId(getIntent().getData().getSchemeSpecificPart().substring(2));
		new QueryYouTubeTask().execute();
	}

	// Splits a form-encoded body into its decoded fields
	static HashMap<String, String> decodeForm(String pBody) throws Exception {
		HashMap<String, String> lFields = new HashMap<String, String>();
		// Values are URL-decoded but keys are not. The split limit of 2 keeps any later = inside
		// the value, a pair without = maps to an empty string, and a repeated key keeps its last
		// value.
		for (String lPair : pBody.split("&")) {
			String[] lParts = lPair.split("=", 2);
			lFields.put(lParts[0], lParts.length > 1 ? URLDecoder.decode(lParts[1], "UTF-8") : "");
		}
		return lFields;
	}

	/**
	 * Returns the stream url to play, or throws with the reason that there is none.
	 */
	static String streamUrl(String pVideoInfo) throws Exception {
		HashMap<String, String> lInfo = decodeForm(pVideoInfo);
		if (!"ok".equals(lInfo.get("status")))
			throw new Exception(lInfo.containsKey("reason") ? lInfo.get("reason") : "No video info");

		// The outer loop is the preference order, so fmt_list order doesn't matter: with 22,17,18
		// listed, 18 is still returned.
		for (Format lPlayable : PLAYABLE_FORMATS) {
			for (String lEntry : lInfo.get("fmt_list").split(",")) {
				if (!lPlayable.equals(new Format(lEntry)))
					continue;
				for (String lStream : lInfo.get("url_encoded_fmt_stream_map").split(",")) {
					HashMap<String, String> lFields = decodeForm(lStream);
					if (("" + lPlayable.getId()).equals(lFields.get("itag")))
						return lFields.get("url");
				}
			}
		}
		throw new Exception("No playable format");
	}

	private class QueryYouTubeTask extends AsyncTask<Void, Void, String> {

		String mReason;

		@Override
		protected String doInBackground(Void... unused) {
			try {
				String lInfo = EntityUtils.toString(GetServiceCall.retClinetObj().execute(GetServiceCall.retObj(
						"http://www.youtube.com/get_video_info?video_id=" + mVideoId.getId())).getEntity());
				return streamUrl(lInfo);
			} catch (Exception lException) {
				Log.d("", "video info exception" + lException.getMessage());
				mReason = lException.getMessage();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String pUrl) {
			if (pUrl == null) {
				Toast.makeText(getApplicationContext(), "" + mReason, Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			mVideoView.setVideoURI(Uri.parse(pUrl));
			mVideoView.start();
		}
	}
}
