/*
 * startServer starts MediaStub on port 80. idleUntil repeatedly drains the main looper until a
 * condition holds. next builds, from its intent, the Activity a screen last started. rows waits
 * for a screen's listmovie list to reach a row count.
 */
package com.tb.hollywoodvideosongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.MediaStub;

/**
 * Drives the app's screens as a person would: the screens' AsyncTasks run in the background, so
 * the main looper is idled until what a task shows is there.
 */
public class Screens {

	static void startServer() throws Exception {
		MediaStub.start(80);
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 15 seconds without failing, so the caller's next assertion reports the
		// timeout.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean() || System.currentTimeMillis() > end)
				return;
			// The sleep gives background threads time to post their results before the next idle.
			Thread.sleep(20);
		}
	}

	// The screen that the given one started last, running
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// The list's rows once its load has shown them
	static ListView rows(Activity screen, int count) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.listmovie);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
		return list;
	}
}
