package com.tb.hollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@BeforeClass
	public static void server() throws Exception {
		Screens.startServer();
	}

	static OpenYouTubePlayerActivity play(String key) {
		Intent intent = new Intent(null, Uri.parse("ytv://" + key), RuntimeEnvironment.getApplication(), OpenYouTubePlayerActivity.class);
		return Robolectric.buildActivity(OpenYouTubePlayerActivity.class, intent).setup().get();
	}

	@Test
	public void playsTheMp4StreamOfTheKey() throws Exception {
		VideoView video = play("Cf2kV8sHq1J").mVideoView;
		// The url comes from the background task, so the looper is idled until setVideoURI has
		// run.
		Screens.idleUntil(() -> shadowOf(video).getVideoURIString() != null);
		assertEquals("http://www.youtube.com/videoplayback?video_id=Cf2kV8sHq1J&itag=18", shadowOf(video).getVideoURIString());
	}

	@Test
	public void unknownKeyShowsTheReasonAndFinishes() throws Exception {
		OpenYouTubePlayerActivity player = play("NoSuchKey00");
		Screens.idleUntil(player::isFinishing);
		assertTrue(player.isFinishing());
		// The stub answers an unknown key with status=fail and this reason, which the toast shows.
		assertEquals("This video is unavailable.", ShadowToast.getTextOfLatestToast());
	}

	static String info(String formats, String streams) {
		return "status=ok&fmt_list=" + Uri.encode(formats) + "&url_encoded_fmt_stream_map=" + Uri.encode(streams);
	}

	@Test
	public void choosesMp4ThenThreeGpAndNothingElse() throws Exception {
		String streams = "itag=22&url=" + Uri.encode("http://v/22") + ",itag=17&url=" + Uri.encode("http://v/17")
				+ ",itag=18&url=" + Uri.encode("http://v/18");
		// 22 is never chosen: with 18 listed the answer is 18, without it 17, and with only 22 the
		// lookup throws.
		assertEquals("http://v/18", OpenYouTubePlayerActivity.streamUrl(info("22/1280x720/9/0/115,17/176x144/99/1/0,18/640x360/9/0/115", streams)));
		assertEquals("http://v/17", OpenYouTubePlayerActivity.streamUrl(info("22/1280x720/9/0/115,17/176x144/99/1/0", streams)));
		try {
			OpenYouTubePlayerActivity.streamUrl(info("22/1280x720/9/0/115", streams));
			throw new AssertionError("a format VideoView can't play was chosen");
		} catch (Exception expected) {
			assertEquals("No playable format", expected.getMessage());
		}
	}

	@Test
	public void idsAreEqualByTheirStringAndFormatsByTheirNumber() {
		assertEquals(new VideoId("Cf2kV8sHq1J"), new VideoId("Cf2kV8sHq1J"));
		assertFalse(new VideoId("Cf2kV8sHq1J").equals(new VideoId("Dm9rY3uXw6K")));
		assertEquals(new PlaylistId("PL1"), new PlaylistId("PL1"));
		// A Format parsed from a fmt_list entry equals the Format of its leading number.
		assertEquals(new Format(18), new Format("18/640x360/9/0/115"));
		assertFalse(new Format(17).equals(new Format("18/640x360")));
	}
}
