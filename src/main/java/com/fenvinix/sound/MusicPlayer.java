/*
 * Plays raw audio resources through one MediaPlayer, and keeps volume and looping in fields so
 * that initPlayer applies them again to each new player it creates. For a playlist, the completion
 * listener attached to every player moves the index on and starts the next id. After the last id
 * it ends the list by setting the index to -1.
 */
package com.fenvinix.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MusicPlayer {
	private Context ctx;
	private MediaPlayer player = null;
	private int resCode = 0;
	private float volume = 1;
	private boolean repeat = false;
	private byte errorRetry = 0;

	private short playListIndex = 0;
	private int[] playList;

	public MusicPlayer(Context ctx) {
		this.ctx = ctx;
	}

	public MusicPlayer(Context ctx, int res_code){
		this.ctx = ctx;
		initPlayer(res_code);
	}
	
	/**
	 * Makes at most three attempts. Success clears errorRetry and ends the loop, a failure keeps
	 * it positive so the loop tries again, and the third failure logs and breaks. Asking for the
	 * id that is already loaded keeps the current player.
	 */
	public void initPlayer(int res_code) {
		do {
			try{
				if (resCode != res_code) {
					resCode = res_code;
					if (player != null) {
						// The old player is stopped while it is playing, and released either way.
						if (player.isPlaying()) {
							player.stop();
						}
						player.release();
					}
					player = MediaPlayer.create(ctx, resCode);					
					// The listener field's initializer runs before any constructor body, so the
					// field is already set when the two-argument constructor gets here.
					player.setOnCompletionListener(onCompletionListener);
					player.setLooping(repeat);
					player.setVolume(volume, volume);
					errorRetry = 0;
				}
			}catch (Exception e){
				// let the next pass try to create the player again
				resCode = 0;
				errorRetry++;
				if(errorRetry >= 3){
					Log.d("error","initPlayer error ");
					break;
				}
			}
		} while (errorRetry > 0);
	}
	
	public void setVolume(float v) {
		volume = v;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}

	public void addVolume(float av) {
		volume = volume + av;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}
	
	public void subtractVolume(float av) {
		volume = volume - av;
		// Only subtraction is clamped, at 0; addVolume has no bound.
		if(volume < 0)volume = 0;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}

	public float getVolume() {
		return volume;
	}

	public void setRepeat(boolean r) {
		repeat = r;
		if (player != null) {
			player.setLooping(repeat);
		}
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public void stopPlayer() {
		if (player != null){
			player.stop();			
		}
	}
	public void setPlayList(int[] pList) {
		playList = pList;
		playListIndex = 0;
	}

	public void setPlayListIndex(int pl) {
		playListIndex = (short)pl;
	}

	public void startByPlayList() {
		if (playListIndex > -1  && playListIndex < playList.length ) {
			initPlayer(playList[playListIndex]);			
			player.start();
		} else {
			Log.d("debug", "playListIndex == :" + playListIndex);
		}
	}

	private void mediaPlayerHasCompleted() {
		if (playListIndex > -1 && playList != null) {
			playListIndex++;
			if (playListIndex < playList.length) {
				initPlayer(playList[playListIndex]);			
				player.start();
			} else {
				// Example: with three ids, finishing index 2 makes it 3, which is past the end, so
				// it becomes -1. Later completions then do nothing until the index is set again.
				playListIndex = -1;
			}
		}
	}

	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mediaPlayerHasCompleted();
		}
	};
	
	public void closePlayer() {
		if (player != null){
			player.stop();		
			player.release();
			player = null;
		}
	}
	public boolean getState(){
		return player.isPlaying();
	}
	public int getAllTime(){
		return player.getDuration();
	}
}
