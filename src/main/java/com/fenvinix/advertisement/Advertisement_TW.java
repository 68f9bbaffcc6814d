/*
 * Shows an AdWhirlLayout ad over the current activity after a delay, with an optional close button
 * placed at a random corner. startAd checks the network and calls startAdTimer, whose one-shot
 * task builds a FrameLayout with the ad, sets AdWhirl targeting values, adds the button through
 * drawCloseButton and attaches the layout to the activity content. The button hides the layout and
 * starts startRestoreTimer, which after restoreAdTime shows it again and redraws the button at a
 * newly chosen corner. Each timer field is set to null after its task runs, so the next schedule
 * creates a fresh Timer.
 */
package com.fenvinix.advertisement;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.fenvinix.sweetcake.tw.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Advertisement_TW {
	public interface AdAttribute{
		public String setAdwhirlKey();
		public int setStartTime();
		public int setRestoreTime();
		public int setLocation();
		public boolean setClosable();		
	}
	Activity act;
	Timer start_timer;
	Timer restore_timer = null;
	String adwhirl_key = "";
	boolean closeAd = false;
	int startAdTime = 0;
	int restoreAdTime = 0;
	int location ; 
	FrameLayout prepareAdvertisement_layout = null;
	/**
	 * Corners drawCloseButton chooses from: index 0 is bottom-left, 1 top-left, 2 top-right, 3
	 * bottom-right.
	 */
	int[] closeButton_location = new int[] {Gravity.BOTTOM | Gravity.LEFT , Gravity.TOP | Gravity.LEFT ,Gravity.TOP | Gravity.RIGHT , Gravity.BOTTOM | Gravity.RIGHT} ; 
	
	public Advertisement_TW(Activity act , Advertisement_TW.AdAttribute ad_attr){
		this.act = act;
		adwhirl_key = ad_attr.setAdwhirlKey();;
		startAdTime = ad_attr.setStartTime();
		restoreAdTime = ad_attr.setRestoreTime();
		closeAd = ad_attr.setClosable();
		location = ad_attr.setLocation(); 
	}
	
	// Main method
	public void startAd(){
		// With no network nothing is scheduled and nothing tells the caller.
		if(Network.check(act))
			// 啟動廣告計時器 
			startAdTimer();
	}
	// 啟動廣告計時器
	private void startAdTimer(){
		if(start_timer == null){
			start_timer = new Timer();	
		}
		// The timer thread must not touch views, so the task only posts its work to the UI thread.
		start_timer.schedule(new TimerTask() {
			@Override
			public void run() {

				act.runOnUiThread(new Runnable() {
					public void run() {
						// Activity 結束時取消計時器
						if(act.isFinishing()){
							start_timer.cancel();
							start_timer = null;
						}else{
							
							prepareAdvertisement_layout = new FrameLayout(act);
							AdWhirlLayout adWhirlLayout = new AdWhirlLayout(act, adwhirl_key);
				    	    if(adWhirlLayout != null) System.out.println("1111111111111");
				        	// These are static calls rather than settings on adWhirlLayout; the
				        	// timeout works out to 1000 * 60 * 1 = 60000 ms.
				        	AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 1);
				    		AdWhirlTargeting.setAge(23);
				    		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
				    		AdWhirlTargeting.setKeywords("online games gaming");
				    		AdWhirlTargeting.setPostalCode("94123");
				    		AdWhirlTargeting.setTestMode(false);
				        	adWhirlLayout.setAdWhirlInterface(new AdWhirlLayout.AdWhirlInterface() {
				    		    public void adWhirlGeneric() {
				    		    	Log.e("AdWhirl SDK", "In adWhirlGeneric()");
				    		    }
				    		});
				        	// The ad must be child 0 before drawCloseButton runs, because that
				        	// method treats a child at index 1 as the previous close button.
				        	prepareAdvertisement_layout.addView(adWhirlLayout);
				        	drawCloseButton();
							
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
								prepareAdvertisement_layout.setVisibility(View.VISIBLE);
								
								// Redrawing replaces the old button and picks a new random corner
								// each time the ad comes back.
								drawCloseButton();
								
								restore_timer.cancel();
								restore_timer = null;
							}
							
						}
					});
				}
			} , this.restoreAdTime);
		}
	}
	
	// 移除可能Closebutton後 增加CloseButton
	private void drawCloseButton(){
		if(closeAd){
			 ImageView closeButton = new ImageView(act);
			 closeButton.setBackgroundResource(R.drawable.gh_closebutton);
			 closeButton.setOnClickListener(new View.OnClickListener() {
					
		            public void onClick(View v) {
		            	
		            	// Hiding rather than removing keeps the layout and its children so
		            	// startRestoreTimer can show them again.
		            	prepareAdvertisement_layout.setVisibility(View.INVISIBLE);
		            	if(start_timer != null){
		                	start_timer.cancel();
		                	start_timer = null;
		            	}
		            	
		            	// 重新啟動 復活計時器
		            	startRestoreTimer();
		            }
				});
			
			 
			 // The ad is always added first, so a second child can only be an earlier close
			 // button; removing it keeps a single button. For example, on restore the layout has 2
			 // children, the old button at index 1 is removed and the new one takes index 1.
			 if(prepareAdvertisement_layout.getChildCount() > 1)	prepareAdvertisement_layout.removeViewAt(1);
			 Random r = new Random();
			 // nextInt(4) returns 0 to 3, one value for each entry of closeButton_location.
			 int random_position = r.nextInt(4) ;
			 
			 FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						closeButton_location[random_position]);	 
			 
			 prepareAdvertisement_layout.addView(closeButton,frameParams);
		}
	}
}
