package com.misarex.dinosaur_sounds;

import android.app.Dialog;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, the host that stands in for the phone. It registers the
 * stand-in providers, gives Robolectric's MediaPlayer media info for whatever it is asked to
 * play, launches MainActivity and prints the titles its list shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws InterruptedException {
		ListView list = launch().findViewById(R.id.main_grid_view);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(title(list, i));
		}
	}

	/**
	 * Registers the stand-ins, launches MainActivity and waits until the Loading dialog closes.
	 */
	public static MainActivity launch() throws InterruptedException {
		Robolectric.setupContentProvider(PhoneProvider.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		return activity;
	}

	/** The title that row i of the list shows. */
	public static CharSequence title(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.ringtone_title)).getText();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
