/*
 * Drives the app through its screens in Robolectric: each test launches MainActivity with
 * Start.launch, clicks a row's Play or Save button and checks the MediaPlayer shadow, the saved
 * file, toasts, system settings, contacts or started intents. The save helper clicks Save, waits
 * until the options dialog replaces the progress dialog and returns its list, whose positions 0 to
 * 4 the tests click. Waiting runs through Start.waitFor, which idles the main looper so background
 * work can report back.
 */
package com.misarex.dinosaur_sounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.SettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each use of the app as a user drives it, from MainActivity started as the start starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsTheTwentySounds() throws Exception {
		ListView list = Start.launch().findViewById(R.id.main_grid_view);
		// Row i shows i + 1, so index 0 is titled Dinosaur 1 and index 19 Dinosaur 20.
		assertEquals(20, list.getCount());
		for (int i = 0; i < 20; i++) {
			assertEquals("Dinosaur " + (i + 1), Start.title(list, i).toString());
		}
	}

	@Test
	public void playStartsTheRowsTone() throws Exception {
		MainActivity activity = Start.launch();
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Set after launch, so only players created by the click below are recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		clickRow(activity, 2, R.id.btn_play1);
		assertEquals(1, players.size());
		// Row 2 plays ringtone_3: the raw resource suffix is the row index plus one.
		assertEquals(R.raw.ringtone_3, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void saveCopiesTheToneAndOffersFiveUses() throws Exception {
		MainActivity activity = Start.launch();
		// Row 4 saves ringtone_5, read back here to compare byte for byte with the file at
		// SettingDialog.filePath.
		ListView options = save(activity, 4);
		byte[] raw;
		try (InputStream in = activity.getResources().openRawResource(R.raw.ringtone_5)) {
			raw = in.readAllBytes();
		}
		assertArrayEquals(raw, Files.readAllBytes(new File(SettingDialog.filePath).toPath()));
		assertEquals(5, options.getCount());
		assertEquals("Share", options.getItemAtPosition(4));

		// With storage gone the copy fails: the error shows and the progress dialog closes.
		ShadowEnvironment.setExternalStorageDirectory(new File(SettingDialog.filePath + ".gone").toPath());
		clickRow(activity, 4, R.id.btn_setting1);
		Dialog progress = ShadowDialog.getLatestDialog();
		// No options dialog follows a failed copy, so the wait is on the progress dialog closing
		// rather than on a new latest dialog.
		Start.waitFor(() -> !progress.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
	}

	@Test
	public void setsTheSavedToneAsRingtoneAlarmAndNotification() throws Exception {
		MainActivity activity = Start.launch();
		ContentResolver resolver = activity.getContentResolver();
		String[] settings = { Settings.System.RINGTONE, Settings.System.ALARM_ALERT,
				Settings.System.NOTIFICATION_SOUND };
		// Options 0, 1 and 2 set the ringtone, alarm and notification sound in that order, each
		// after a fresh save of row option.
		for (int option = 0; option < 3; option++) {
			save(activity, option).performItemClick(null, option, option);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			String set = Settings.System.getString(resolver, settings[option]);
			// The setting holds a media-store URI; its DATA column must give back the saved file
			// path.
			try (Cursor row = resolver.query(Uri.parse(set), new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
				assertTrue(row.moveToFirst());
				assertEquals(SettingDialog.filePath, row.getString(0));
			}
		}

		ListView options = save(activity, 3);
		// Deleting the saved file before clicking option 0 makes setting fail with Error--404 and
		// leaves the ringtone unchanged.
		new File(SettingDialog.filePath).delete();
		String ringtone = Settings.System.getString(resolver, Settings.System.RINGTONE);
		options.performItemClick(null, 0, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertEquals(ringtone, Settings.System.getString(resolver, Settings.System.RINGTONE));

		// A media store that gives no row leaves the ringtone as it was, and says so.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhoneProvider() {
			@Override
			public Uri insert(Uri uri, ContentValues values) {
				// A null insert result is what makes the next ringtone set report Not set.
				return null;
			}
		});
		save(activity, 2).performItemClick(null, 0, 0);
		assertEquals("Not set", ShadowToast.getTextOfLatestToast());
		assertEquals(ringtone, Settings.System.getString(resolver, Settings.System.RINGTONE));
	}

	@Test
	public void givesThePickedContactTheSavedTone() throws Exception {
		MainActivity activity = Start.launch();
		ContentResolver resolver = activity.getContentResolver();
		ContentValues contact = new ContentValues();
		contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Rex");
		Uri rex = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);

		// Option 3 starts a pick for a result; the cancelled result must leave the contact's
		// custom ringtone null.
		save(activity, 0).performItemClick(null, 3, 3);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(customRingtone(resolver, rex));

		save(activity, 0).performItemClick(null, 3, 3);
		pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The OK result carries the contact URI as data, which onActivityResult then updates.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(rex));
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(), customRingtone(resolver, rex));
	}

	@Test
	public void sharesTheSavedTone() throws Exception {
		MainActivity activity = Start.launch();
		// Option 4 is Share: it starts a chooser wrapping an ACTION_SEND of the saved file's URI.
		save(activity, 1).performItemClick(null, 4, 4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Reads the CUSTOM_RINGTONE column of the row the provider returns for this contact URI.
	 */
	private static String customRingtone(ContentResolver resolver, Uri contact) {
		try (Cursor row = resolver.query(contact, new String[] { ContactsContract.Contacts.CUSTOM_RINGTONE }, null, null, null)) {
			row.moveToFirst();
			return row.getString(0);
		}
	}

	/** Clicks a button of row i, as the list shows it. */
	private static void clickRow(Activity activity, int i, int button) {
		ListView list = activity.findViewById(R.id.main_grid_view);
		// A null convertView makes getView build a fresh row with its own listener, so the click
		// runs the same code as the shown row.
		list.getAdapter().getView(i, null, list).findViewById(button).performClick();
	}

	/** Saves the tone of row i and returns the options of the SettingDialog that opens. */
	private static ListView save(Activity activity, int i) throws InterruptedException {
		clickRow(activity, i, R.id.btn_setting1);
		Dialog progress = ShadowDialog.getLatestDialog();
		TextView label = progress.findViewById(R.id.cur_pg_tv);
		// Save shows a progress dialog first; the options dialog taking its place as latest marks
		// the copy as done.
		Start.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		// The label must end with (100%), proving the progress reached its end; the label text is
		// the failure message.
		assertTrue(label.getText().toString(), label.getText().toString().endsWith("(100%)"));
		// The options list in the SettingDialog uses the main_grid_view id.
		return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
	}
}
