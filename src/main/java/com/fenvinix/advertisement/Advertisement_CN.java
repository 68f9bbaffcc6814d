/*
 * Shows a GHView ad over the current activity after a delay, with an optional close button that
 * hides it and can show it again later. startAd checks the network, then startAdTimer schedules a
 * one-shot task whose UI-thread part builds a FrameLayout holding the ad and the close button and
 * adds it to the activity's content. Clicking close hides that layout and calls startRestoreTimer,
 * which makes the same layout visible again after restoreAdTime. Each timer field is set to null
 * once its task has run, so the next schedule creates a fresh Timer.
 */
package com.fenvinix.advertisement;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvinix.sweetcake.tw.R;
import com.guohead.sdk.GHView;

import java.util.Timer;
import java.util.TimerTask;

public class Advertisement_CN{
	
	/**
	 * Supplies the settings, which the constructor reads once; values the implementation returns
	 * later are not picked up.
	 */
	public interface AdAttribute{
		public String setGHKey();
		public int setStartTime();
		public int setRestoreTime();
		public int setLocation();
		public boolean setClosable();		
	}
	
	Activity act;
	Timer start_timer;
	Timer restore_timer = null;
	boolean closeAd = false;
	/**
	 * Delay in milliseconds passed to Timer.schedule before the ad is added; 0 runs the task at
	 * once.
	 */
	int startAdTime = 0;
	int restoreAdTime = 0;
	/**
	 * Gravity flags placing the ad layout within the activity content, for example Gravity.BOTTOM.
	 */
	int location ; 
	FrameLayout prepareAdvertisement_layout = null;
	String gh_key = "";
	GHView ghView_1 = null;
	
	public Advertisement_CN(Activity act, Advertisement_CN.AdAttribute ad_attr){
		this.act = act;
		gh_key = ad_attr.setGHKey();
		startAdTime = ad_attr.setStartTime();
		restoreAdTime = ad_attr.setRestoreTime();
		closeAd = ad_attr.setClosable();
		location = ad_attr.setLocation(); 
		
	}
	
	// 初始化 無網路時回傳 null
	public Advertisement_CN startAd(){
		// With no network no timer is started, so callers must handle the null return.
		if(!Network.check(act)){
			return null;
		}
		startAdTimer();
		return this;
	}
	
	// 釋放廣告
	public void stopAd(){
		// Only the GHView is released; the container layout stays in the activity and any pending
		// timer keeps running.
		if(ghView_1 != null){
			ghView_1.destroy();
			ghView_1 = null;
		}
	}
	
	// 啟動廣告計時器
	private void startAdTimer(){
		Log.i("ad test", "into startAdTimer();");
		if(start_timer == null){
			start_timer = new Timer();	
		}
		// The timer thread must not touch views, so the task only posts its work to the UI thread.
		start_timer.schedule(new TimerTask() {
			@Override
			public void run() {

				Log.i("dev test", "into startAd timer");
				act.runOnUiThread(new Runnable() {
					public void run() {
						// Activity 結束時取消計時器
						if(act.isFinishing()){
							start_timer.cancel();
							start_timer = null;
						}else{
							prepareAdvertisement_layout = new FrameLayout(act);
							ghView_1 = new GHView(act);
							ghView_1.setAdUnitId(gh_key);
							ghView_1.startLoadAd();
							prepareAdvertisement_layout.addView(ghView_1);
							if(closeAd){
								 ImageView closeButton = new ImageView(act);
								 closeButton.setBackgroundResource(R.drawable.gh_closebutton);
								 closeButton.setOnClickListener(new View.OnClickListener() {
					                    // 停止廣告計時器 並且 啟動復活計時器
					                    public void onClick(View v) {
					                    	prepareAdvertisement_layout.setVisibility(View.INVISIBLE);
					                    	if(start_timer != null){
							                    	start_timer.cancel();
							                		start_timer = null;
						                	}
					                    	// startRestoreTimer does nothing when restoreAdTime is
					                    	// 0, so in that case the ad stays hidden.
					                    	startRestoreTimer();
					                    }
									});
								 FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
						                Gravity.BOTTOM | Gravity.RIGHT);
								 // The button sits in the bottom-right corner of the ad layout, 22
								 // pixels up from its bottom edge.
								 frameParams.setMargins(0, 0, 0, 22) ;
								 prepareAdvertisement_layout.addView(closeButton,frameParams);
							}
							FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT,
									location);	
							// addContentView lays the ad over the existing content instead of
							// replacing it.
							act.addContentView(prepareAdvertisement_layout, flp);
							// The task ran once: its timer is done
							start_timer.cancel();
							start_timer = null;
						}
					}
				});
			}
		}, startAdTime);
	}
	
	// 復活計時器
	private void startRestoreTimer(){
		// A restore delay of 0 turns off re-showing entirely rather than showing the ad at once.
		if(this.closeAd == true && restoreAdTime != 0){
			if(restore_timer == null){
				restore_timer = new Timer();
			}
			restore_timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					Log.i("dev test", "into timer");
					act.runOnUiThread(new Runnable() {
						
						public void run() {
							// Activity 結束時取消計時器
							if(act.isFinishing()){
								restore_timer.cancel();
								restore_timer = null;
							}else{
								// Only visibility changes; the same layout and ad view are reused,
								// not rebuilt.
								prepareAdvertisement_layout.setVisibility(View.VISIBLE);
								restore_timer.cancel();
								restore_timer = null;
							}
							
						}
					});
				}
			} , this.restoreAdTime);
		}
	}
	
}
