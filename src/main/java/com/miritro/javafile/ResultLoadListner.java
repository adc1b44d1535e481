package com.miritro.javafile;

/**
 * ResultLoadListner
 * 
 * @Description receives the ringtones that LoadRingtonThread publishes, on the UI thread.
 * 
 */
public interface ResultLoadListner {

	void onResultLoad(RingtoneDetails... values);
}
