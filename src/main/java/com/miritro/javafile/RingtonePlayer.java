/*
 * Keeps one raw resource id and the Activity used as context; startPlaying creates a new
 * MediaPlayer for that resource and starts it.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * RingtonePlayer
 * 
 * @Description plays a bundled raw audio resource.
 * 
 */
public class RingtonePlayer {

	int ringtoneid;
	Activity activity;

	public RingtonePlayer(int ringtoneId, Activity activityParam) {
		this.ringtoneid = ringtoneId;
		this.activity = activityParam;
	}

	public void startPlaying() {
		MediaPlayer.create(activity, ringtoneid).start();
	}
}
