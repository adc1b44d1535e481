package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.misarex.dinosaur_sounds.R;

/**
 * ListviewBtnClickListner
 * 
 * @Description this class is used to handle click event
 * 
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	int ringtoneid;
	int position;
	Activity activity;

	public ListviewBtnClickListner(int ringtoneId, int position, Activity activityParam) {

		this.position = position;
		this.activity = activityParam;
		this.ringtoneid = ringtoneId;

	}

	private RingtonePlayer player;

	@Override
	public void onClick(View v) {

		// One listener serves both row buttons. The clicked view's id picks play or save, and
		// ringtoneid holds a raw resource id.
		switch (v.getId()) {
		case R.id.btn_play1:
			// A new player is made on every click, and the field keeps only the latest one.
			player = new RingtonePlayer(ringtoneid, activity);
			player.startPlaying();
			break;

		case R.id.btn_setting1:
			FileDownloader downloader = new FileDownloader(activity, ringtoneid);
			downloader.startDownload();
			break;

		default:
			break;
		}
	}
}
