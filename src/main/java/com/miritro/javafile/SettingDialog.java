package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.misarex.dinosaur_sounds.R;

import java.io.File;

/**
 * @Description SettingDialog.java dialog that shows ringtone options, also
 *              provides functions to perform those options.
 */

public class SettingDialog implements AdapterView.OnItemClickListener {

	private Dialog dialog;
	private Activity act;
	private String[] optionArray;
	/**
	 * This is the request code for the contact picker. The activity's result handler must check
	 * for this value.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	/**
	 * This is static, so constructing another SettingDialog replaces the path that every instance
	 * uses.
	 */
	public static String filePath;

	public SettingDialog(Activity activity, String path) {
		this.act = activity;
		filePath = path;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");
	}

	public void showDialog() {

		dialog.setContentView(R.layout.layout_listview);
		ListView lstview = (ListView) dialog.findViewById(R.id.main_grid_view);

		optionArray = act.getResources().getStringArray(R.array.setting_dialog);

		lstview.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, optionArray));

		lstview.setOnItemClickListener(this);
		lstview.setBackgroundColor(Color.WHITE);

		dialog.show();
	}

	/**
	 * Handle click event for options 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions follow the order of R.array.setting_dialog: 0 ringtone, 1 alarm, 2
		// notification, 3 contact, 4 share. Reordering the array means changing these cases.
		switch (position) {
		case 0:
			useToneAs(true, false, false);
			break;
		case 1:
			useToneAs(false, false, true);
			break;

		case 2:
			useToneAs(false, true, false);
			break;

		case 3:
			contactRingtone();
			break;

		case 4:
			shareRingtone();
			break;

		default:
			break;
		}

		// This runs after every click, including positions that have no action.
		dialog.dismiss();
	}

	/**
	 * Open app chooser list. The file can be then shared with any application.
	 */

	public void shareRingtone() {

		// The file URI built from the static path is passed to the chosen app as the stream extra.
		File file = new File(filePath);
		Uri audioUri = Uri.fromFile(file);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(share, "Share Via"));

	}

	/**
	 * Pick contact for ringtone
	 */
	public void contactRingtone() {
		Intent contactActivity = new Intent(Intent.ACTION_PICK);
		contactActivity.setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE);
		act.startActivityForResult(contactActivity, CONTACT_CHOOSER_ACTIVITY_CODE);

	}

	/**
	 * 
	 * @param ring: True if set tone as ringtone.
	 * @param notification: True if set tone as notification.
	 * @param alarm: True if set tone as alarm.
	 */
	public void useToneAs(boolean ring, boolean notification, boolean alarm) {
		File knownRingFile = new File(filePath);
		// If the file is missing, an error toast is shown and nothing is inserted.
		if (knownRingFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, knownRingFile
					.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, knownRingFile.length());
			// The artist is "tone" plus milliseconds since boot, so rows differ between calls.
			values.put(MediaStore.Audio.AudioColumns.ARTIST, "tone"
					+ SystemClock.elapsedRealtime());

			// All three flags are stored as true whichever role was picked. Only the matching
			// system default is changed below.
			values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

			values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);

			values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);

			values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(knownRingFile
					.getAbsolutePath());

			Uri newUri = act.getContentResolver().insert(uri, values);

			try {
				// A failed insert gives no row, and setting null would clear the default tone.
				if (newUri == null) {
					throw new IllegalStateException("No media row for " + knownRingFile.getAbsolutePath());
				}
				// This is an else-if chain, so only the first true flag takes effect.
				if (ring) {
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);

					Log.i("ring_path", knownRingFile.getAbsolutePath());

				}
				// Set the tone as notification
				else if (notification) {
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);

					Log.i("notification_path", knownRingFile.getAbsolutePath());

				}
				// Set the selected tone as alarm
				else if (alarm) {
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);

					Log.i("alarm_path", knownRingFile.getAbsolutePath());
				}

				Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();

			} catch (Throwable t) {
				// A failure is logged and shown instead of "Set".
				t.printStackTrace();
				Toast.makeText(act, "Not set", Toast.LENGTH_SHORT).show();
			}

		} else {
			Log.i("file path", knownRingFile.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}

	}

}
