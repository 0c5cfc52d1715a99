/*
 * Starts MediaStub on port 80 and builds whatever Activity the package's launch intent names. It
 * advances the main looper one second so the splash starts its next screen, then builds that
 * screen through Screens.next. printTexts walks the decor view for visible text, and the decor is
 * drawn into a bitmap saved as PNG. The stub is stopped in finally even when a step throws.
 */
package com.tb.hollywoodvideosongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.MediaStub;

/**
 * The app's start, with Robolectric as its host: the launcher Activity runs, the splash's second
 * passes, and the screen it opens is printed as text and written to target/screen.png. Not a test;
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	static void printTexts(View view) {
		// An invisible or gone view hides its whole subtree, so returning here skips its children
		// too.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void start() throws Exception {
		MediaStub.start(80);
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The launcher's class is read from the manifest's launch intent rather than named,
			// and asSubclass throws if it is not an Activity.
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
			// idleFor advances the paused main looper's clock, running the splash's delayed start;
			// MenuTest pins that delay at one second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Activity screen = Screens.next(splash);
			shadowOf(Looper.getMainLooper()).idle();

			View decor = screen.getWindow().getDecorView();
			System.out.println("== " + screen.getClass().getSimpleName());
			printTexts(decor);
			Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== written: target/screen.png");
		} finally {
			MediaStub.stop();
		}
	}
}
