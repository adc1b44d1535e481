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

	int url;
	int _p;
	Activity activity;

	public ListviewBtnClickListner(int mediaUrl, int position, Activity activityParam) {

		this._p = position;
		this.activity = activityParam;
		this.url = mediaUrl;

	}

	private RingtonePlayer player;

	@Override
	public void onClick(View v) {

		// One listener serves both row buttons. The clicked view's id picks play or save, and url
		// holds a raw resource id.
		switch (v.getId()) {
		case R.id.btn_play1:
			// A new player is made on every click, and the field keeps only the latest one.
			player = new RingtonePlayer(url, activity);
			player.startPlaying();
			break;

		case R.id.btn_setting1:
			FileDownloader downloader = new FileDownloader(activity, url);
			downloader.startDownload();
			break;

		default:
			break;
		}
	}
}
