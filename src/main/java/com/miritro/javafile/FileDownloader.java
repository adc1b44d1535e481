package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.misarex.dinosaur_sounds.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a bundled raw audio resource to external storage on a worker thread, showing progress in
 * a dialog. When the copy finishes it opens a SettingDialog on the copied file.
 */
public class FileDownloader {
	
	Activity activity;
	
	 /**
	  * Both counts are written on the worker thread and read in runnables posted to the UI thread.
	  * downloadedSize keeps growing across calls on the same instance.
	  */
	 int downloadedSize = 0;
	   int totalSize =0;
	   
	   int dwnload_file_id;
	   
	   String localStoreFilePath;
	   
	   String downloadedFileName;
	   
	   TextView cur_val;
	   
	   ProgressBar pb;
	   
	   Dialog dialog;

	   
	   public FileDownloader(Activity context,final int file_id){
		   this.activity = context;
		   this.dwnload_file_id = file_id;
	   }
	   
	   public void startDownload(){
	   
	   // This runs before the thread starts, so dialog, pb and cur_val are set before any posted
	   // update reads them.
	   showProgress(dwnload_file_id);
	   // create a new thread for download
	   new Thread(new Runnable() {
	    public void run() {
	      downloadFile();

	    }
	  }).start();
	   }
	  
	  
	  void downloadFile(){
	      
	   try {
	    //set the path where we want to save the file in this case, going to save it on the root directory of the
	    //sd card.
	    File SDCardRoot = Environment.getExternalStorageDirectory();
	    
	    //create a new file, specifying the path, and the filename
	    //which we want to save the file as.
	   downloadedFileName = "tone"+SystemClock.elapsedRealtime()+".mp3";
	    // The name uses milliseconds since boot, for example tone123456.mp3, so each copy gets its
	    // own file.
	    File file = new File(SDCardRoot,downloadedFileName);
	     localStoreFilePath = file.getAbsolutePath();
	    
	    //this will be used to write the copied data into the file we created
	    FileOutputStream fileOutput = new FileOutputStream(file);
	    
	   
	    //This will be used in reading the data from the raw resource
	    InputStream inputStream = this.activity.getResources().openRawResource(dwnload_file_id);
	    
	    // to get the length of the file
	    AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
	     // The length comes from the resource's file descriptor and is narrowed to int. It becomes
	     // the progress maximum.
	     totalSize = (int) sampleFD.getLength();
	    
	    
	    //update the progressbar //
	   
	   this.activity.runOnUiThread(new Runnable() {
	   public void run() {
	    pb.setMax(totalSize);
	   }
	   });     
	    
	    
	    //create a buffer...
	    byte[] buffer = new byte[1024];
	    int bufferLength = 0;
	    
	    
	   
	    while ( (bufferLength = inputStream.read(buffer)) >0 ) 
	    {
	     fileOutput.write(buffer, 0, bufferLength);
	     downloadedSize += bufferLength;
	    
	       // Views may only be touched on the UI thread. The runnable reads downloadedSize when it
	       // runs, so it may show a later value than this chunk.
	       this.activity.runOnUiThread(new Runnable() {
	    public void run() {
	      pb.setProgress(downloadedSize);
	      // With 51200 of 204800 bytes copied, the label reads "Downloaded 50KB / 200KB (25%)".
	      float per = ((float)downloadedSize/totalSize) * 100; 
	      cur_val.setText("Downloaded " + downloadedSize/1024 + "KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );     
	    }
	   });
	    
	    }
	    //close the streams when complete //
	    fileOutput.close();
	    inputStream.close();
	    sampleFD.close();
	    this.activity.runOnUiThread(new Runnable() {
	     public void run() {
	    	 dialog.dismiss();
	    	 SettingDialog settingDialog = new SettingDialog(activity, localStoreFilePath);
	    	 settingDialog.showDialog();
	    }
	   });

	   } catch (final Exception e) {
	    showError("Error : Please check your internet connection " + e); 
	   }
	   }



	  
	  void showError(final String err){
	   activity.runOnUiThread(new Runnable() {
	   public void run() {
	    // The copy has stopped, so the progress dialog, which can't be cancelled, closes here.
	    dialog.dismiss();
	    Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
	   }
	   });
	   }
	  
	 
	  void showProgress(int file_id){
		  
		  dialog = new Dialog(this.activity);
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   dialog.setContentView(R.layout.myprogressdialog);
		  dialog.setTitle("Download Progress");
		  
		  // The dialog is not cancelable, so it stays open until the completion runnable or
		  // showError dismisses it.
		  dialog.setCancelable(false);

		 TextView text = (TextView) dialog.findViewById(R.id.tv1); 
		 text.setText("Downloading... ");
		 cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		 cur_val.setText("Starting download...");
		  dialog.show();
		    
		   pb = (ProgressBar)dialog.findViewById(R.id.progress_bar);
		   pb.setProgress(0);
		   pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
	        
	  }
	  
	 

}
