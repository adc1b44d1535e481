/*
 * Shows a list of ringtones that grows as LoadRingtonThread hands batches to onResultLoad, which
 * appends them to the adapter built in onCreate. Each row's Play and Save buttons share one
 * ListviewBtnClickListner made from that row's tone id and position. When a contact pick returns
 * with SettingDialog's request code and RESULT_OK, onActivityResult writes the saved file's URI
 * into that contact's custom ringtone.
 */
package com.misarex.dinosaur_sounds;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description launcher screen: lists the ringtones as LoadRingtonThread publishes them, each
 *              row with a Play and a Save button.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	private ArrayAdapter<RingtoneDetails> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);

		// The adapter starts empty and is filled only by onResultLoad; super.getView inflates or
		// reuses the row, and its title is then set from getTitle.
		adapter = new ArrayAdapter<RingtoneDetails>(this, R.layout.ringtone_row, R.id.ringtone_title,
				new ArrayList<RingtoneDetails>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				RingtoneDetails details = getItem(position);
				((TextView) row.findViewById(R.id.ringtone_title)).setText(details.getTitle());

				// One listener serves both buttons of the row.
				ListviewBtnClickListner listner = new ListviewBtnClickListner(details.getRingtoneid(),
						position, MainActivity.this);
				row.findViewById(R.id.btn_play1).setOnClickListener(listner);
				row.findViewById(R.id.btn_setting1).setOnClickListener(listner);
				return row;
			}
		};
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);

		// This activity is passed as the ResultLoadListner that receives each loaded batch.
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... values) {
		// addAll notifies the ListView by default, so each batch shows at once, after the rows
		// already there.
		adapter.addAll(values);
	}

	/**
	 * Gives the picked contact the saved tone as its ringtone. A cancelled pick changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
					Uri.fromFile(new File(SettingDialog.filePath)).toString());
			// data.getData() is the picked contact's URI; the value stored is a file URI string of
			// the saved copy.
			getContentResolver().update(data.getData(), values, null, null);
		}
	}
}
