/*
 * Builds a fixed list of twenty ringtone entries and hands them, one at a time, to the activity
 * that created the task. The constructor shows a "Loading..." progress dialog at once and keeps
 * the activity as a ResultLoadListner. doInBackground builds the list off the UI thread and
 * publishes each entry separately. onProgressUpdate passes each published entry to the listener on
 * the UI thread, and onPostExecute closes the dialog once every entry has been published. The
 * String parameters given to execute are ignored.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.misarex.dinosaur_sounds.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description thread to load ringtones.
 *
 */
public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	/**
	 * Titles are declared from 20 down to 1, but list order comes from getRingtoneDetails, which
	 * adds them from 1 up to 20.
	 */
	private static final String RINGTONE_TITLE_20 = "Dinosaur 20";
	private static final String RINGTONE_TITLE_19 = "Dinosaur 19";
	private static final String RINGTONE_TITLE_18 = "Dinosaur 18";
	private static final String RINGTONE_TITLE_17 = "Dinosaur 17";
	private static final String RINGTONE_TITLE_16 = "Dinosaur 16";
	private static final String RINGTONE_TITLE_15 = "Dinosaur 15";
	private static final String RINGTONE_TITLE_14 = "Dinosaur 14";
	private static final String RINGTONE_TITLE_13 = "Dinosaur 13";
	private static final String RINGTONE_TITLE_12 = "Dinosaur 12";
	private static final String RINGTONE_TITLE_11 = "Dinosaur 11";
	private static final String RINGTONE_TITLE_10 = "Dinosaur 10";
	private static final String RINGTONE_TITLE_9 = "Dinosaur 9";
	private static final String RINGTONE_TITLE_8 = "Dinosaur 8";
	private static final String RINGTONE_TITLE_7 = "Dinosaur 7";
	private static final String RINGTONE_TITLE_6 = "Dinosaur 6";
	private static final String RINGTONE_TITLE_5 = "Dinosaur 5";
	private static final String RINGTONE_TITLE_4 = "Dinosaur 4";
	private static final String RINGTONE_TITLE_3 = "Dinosaur 3";
	private static final String RINGTONE_TITLE_2 = "Dinosaur 2";
	private static final String RINGTONE_TITLE_1 = "Dinosaur 1";

	/**
	 * The activity passed to the constructor must implement ResultLoadListner, or the cast below
	 * throws ClassCastException before the dialog is created.
	 */
	private ResultLoadListner resultLoadListner;
	 /**
	  * Shown from construction, before execute runs, and only onPostExecute dismisses it.
	  */
	 private ProgressDialog dialog;

	public LoadRingtonThread(Activity activity) {

		resultLoadListner = (ResultLoadListner) activity;
		dialog = new ProgressDialog(activity);
		  dialog.setMessage("Loading...");
		  dialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		
		// Only plain objects are built here, so this work can run on the background thread without
		// touching views.
		List<RingtoneDetails> details = getRingtoneDetails();
		
		// Entries are published in list order, so the listener gets Dinosaur 1 first and Dinosaur
		// 20 last.
		for(int i=0; i<details.size(); i++) {
			publishProgress(details.get(i));
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// Each publishProgress call above passes one entry, so each call here carries an array
		// holding that one entry; the listener must handle partial results as they arrive.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// The check lets this step pass quietly if the dialog has already been closed.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}
	
	/**
	 * Returns a new list on each call, holding 20 entries, each pairing a raw resource id with its
	 * display title.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {

		List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();
		// Every entry follows the same three steps: set the raw id, set the title, then add it. A
		// new tone needs a raw resource, a title constant and one more block like this.
		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);

		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);

		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);

		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);

		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);

		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);

		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);

		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);

		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);

		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);

		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);

		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);

		RingtoneDetails ringtone_13 = new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);

		RingtoneDetails ringtone_14 = new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);

		RingtoneDetails ringtone_15 = new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);

		RingtoneDetails ringtone_16 = new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);

		RingtoneDetails ringtone_17 = new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);

		RingtoneDetails ringtone_18 = new RingtoneDetails();
		ringtone_18.setRingtoneid(R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);

		RingtoneDetails ringtone_19 = new RingtoneDetails();
		ringtone_19.setRingtoneid(R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);

		RingtoneDetails ringtone_20 = new RingtoneDetails();
		ringtone_20.setRingtoneid(R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		details.add(ringtone_20);
		

		// The list order set here is the order the listener receives entries and the order the UI
		// builds its rows.
		return details;
	}

}
