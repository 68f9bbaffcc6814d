/*
 * Serves as the game's canvas and input hub. The constructor loads build settings from the /set
 * resource, then starts a MainControl thread that runs the screens. Key callbacks keep only the
 * latest code. Screens poll getKeyStates once per frame, which hands each code back once and
 * remaps it by the device value from /set. Pointer callbacks write static coordinates that screens
 * read and then clear with resetPointKey, and static helpers cover volume and RMS record stores.
 */
package com.fenvinix.title;

import android.app.Activity;
import android.view.KeyEvent;

import com.fenvinix.sound.MusicPlayer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class KeyCodePerformer extends GameCanvas {
	
	Graphics g;
	public MainControl mc;

	/**
	 * Set to 1 by hideNotify and to 2 by showNotify; it stays 0 until either is called.
	 */
	public int isPhoneCall2;
	/**
	 * Latest raw key code from keyPressed, with 0 meaning nothing is pending; getKeyStates reads
	 * it and clears it.
	 */
	private int keycode;
	
	public boolean skipLogo=false;
	
	/**
	 * Chooses the remapping table in getKeyStates, 0 to 4; it is read from /set.
	 */
	private int device=0;
	
	public String[] gameName;
	public String[] gameInfo; //整併在一區
	
	public String[] linkArr={"DEFAULT"};
	public String[] staffArr={"DEFAULT"};
	
	/**
	 * Two RGB triples whose defaults are replaced by the last six ints of /set.
	 */
	public int mupr=162;
	public int mupg=71;
	public int mupb=16;
	public int mdownr=29;
	public int mdowng=14;
	public int mdownb=6;
	
	public KeyCodePerformer(Activity ac) {
		super(ac);
		// readSet runs before mc.start so that screens built on the control thread see the width,
		// height and device value from /set.
		readSet();
		MainControl mc=new MainControl(this);
		mc.start();		
	}
	
	/**
	 * Key codes follow the MIDP convention: negative values for the soft keys, arrows and fire,
	 * and ASCII codes for the digits, '*' (42) and '#' (35).
	 */
	public final static byte RIGHT_SOFT = -7, LEFT_SOFT = -6, LEFT_PRESSED = -3,
	RIGHT_PRESSED = -4, DOWN_PRESSED = -2, UP_PRESSED = -1, FIRE_PRESSED = -5, NUM_0 = 48, NUM_1 = 49, NUM_2 = 50, NUM_3 = 51, NUM_4 = 52, NUM_5 = 53, NUM_6 = 54, NUM_7 = 55, NUM_8 = 56, NUM_9 = 57, NUM_STAR = 42, NUM_OTHER = 35;
	
	/**
	 * Design size of the play area, which getXY either centres in the available space or clamps.
	 */
	public final static int Game_Width = 360;
	public final static int Game_Height = 640;
	
	public static int DEFAULT_WIDTH = 320;
	public static int DEFAULT_HEIGHT = 480;
	public static int REAL_WIDTH = 0;
	public static int REAL_HEIGHT = 0;
	public static int screenX = 0;
	public static int screenY = 0;
	
	public static MusicPlayer mp;
	
	public static boolean isMusic = true;
	public static float MusicVol = 1f;
	public static float effectVol = 5.0f;
	public static boolean isPause = false;


	/**
	 * Sets the float volumes from isMusic only and leaves volume and musicEnable untouched;
	 * setVolume(int) manages those.
	 */
	public static void  setVolume(){		
	   if(isMusic){
		   MusicVol = 1f;
		   effectVol = 5.0f;
	   }else{
		   MusicVol = 0;
		   effectVol=0;
	   }
        
	}


	/**
	 * Width is compared with DEFAULT_WIDTH from /set, while height is compared with the live
	 * canvas height. With the default width of 320, 360 > 320, so REAL_WIDTH becomes 320 and
	 * screenX 0. With a canvas 800 high, 640 <= 800, so screenY = (800 - 640) / 2 = 80.
	 */
	public void getXY() {

		REAL_WIDTH = Game_Width;

		if (REAL_WIDTH <= DEFAULT_WIDTH) {
			screenX = (DEFAULT_WIDTH - REAL_WIDTH) / 2;

		} else {
			REAL_WIDTH = DEFAULT_WIDTH;
			screenX = 0;
		}

		REAL_HEIGHT = Game_Height;
		DEFAULT_HEIGHT=getHeight();
		if (REAL_HEIGHT <= DEFAULT_HEIGHT) {
			screenY = (DEFAULT_HEIGHT - REAL_HEIGHT) / 2;

		} else {
			REAL_HEIGHT = DEFAULT_HEIGHT;
			screenY = 0;
		}
		System.out.println("screenX:  " + screenX);
		System.out.println("screenY:  " + screenY);
	}

	public void readSet() {
		// If the resource is missing, every field keeps its initializer default.
		InputStream is = getClass().getResourceAsStream("/set");
		if(is!=null){
			DataInputStream dis= new DataInputStream(is);
	    	// The reads must follow the binary layout of /set in order: boolean, device, width and
	    	// height, then a count and that many UTF strings for links, the same for staff, then
	    	// six colour ints.
	    	try{
				
				skipLogo=dis.readBoolean();
				
				device=dis.readInt();
				
				DEFAULT_WIDTH=dis.readInt();
				DEFAULT_HEIGHT=dis.readInt();
				
				int tempInt=dis.readInt();
				// A count of 0 yields an empty array in place of the one-element default.
				linkArr=new String[tempInt];
				for (int i=0;i<tempInt;i++){
					linkArr[i]=dis.readUTF();
				}
				
				tempInt=dis.readInt();
				staffArr=new String[tempInt];
				for (int i=0;i<tempInt;i++){
					staffArr[i]=dis.readUTF();
				}	
				
				mupr=dis.readInt();
				mupg=dis.readInt();
				mupb=dis.readInt();
				mdownr=dis.readInt();
				mdowng=dis.readInt();
				mdownb=dis.readInt();
				
			    is.close();
			    dis.close();
			    
			}catch(IOException exp)
			{
				// An IOException part-way, such as a truncated file, keeps the values already read
				// and the defaults for the rest.
				System.err.println("read screen size error!!");
			    exp.printStackTrace();			   
			}
			
		}
		
	}
	
	/**
	 * Drops any pending key, so the next getKeyStates returns 0 unless a new key arrives first.
	 */
	public void resetKeyCode(){
		keycode=0;
	}
	
    /**
     * Starts at 0, so the first getKeyStates call returns its code raw, without remapping.
     */
    private int wait=0;
    
    /**
     * Returns false on the first call and true afterwards; getKeyStates clears keycode before
     * asking, so wait drops back to 0 only when a key arrives in between.
     */
    public boolean waitKey(){
    	boolean waitOK=false;
    	if(wait++>0){
    		if (keycode!=0){
    			wait=0;
    		}
    		waitOK = true;
    	}
    	return waitOK;
    }
	
	public int getKey() {
		// Bypasses the override below and returns the superclass's own key state rather than the
		// remapped code.
		return super.getKeyStates();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
	    // Returning true marks Back as handled only while flow is 4, the MainGame case in
	    // MainControl; in every other flow the event is reported as unhandled.
	    if(MainControl.flow == 4 && keyCode == KeyEvent.KEYCODE_BACK)
	    	return true;
	    else return false;
    }
	
	public int getKeyStates() {

		// Reading and clearing together makes each press come back at most once; calls with no new
		// press get 0.
		int temp = keycode;
		keycode = 0;
		// When waitKey returns false, temp is returned raw.
		if (waitKey()) {

			if (device==0){
			
			switch (temp) {
				case RIGHT_SOFT:
					return KeyCodePerformer.RIGHT_SOFT;
				case LEFT_SOFT:
					return KeyCodePerformer.LEFT_SOFT;
				case FIRE_PRESSED:
					return KeyCodePerformer.FIRE_PRESSED;
				case RIGHT_PRESSED:
					return KeyCodePerformer.RIGHT_PRESSED;
				case LEFT_PRESSED:
					return KeyCodePerformer.LEFT_PRESSED;
				case DOWN_PRESSED:
					return KeyCodePerformer.DOWN_PRESSED;
				 case UP_PRESSED: return KeyCodePerformer.UP_PRESSED;
			  }
			}else if(device==1){			
			
			// Device 1 rotates the pad: fire (-5) reads as right, down (-2) as left and left soft
			// (-6) as down, while -20, -21 and -22 become fire and the two soft keys. Unlisted
			// codes such as -4 fall through unchanged, so both -5 and -4 yield RIGHT_PRESSED.
			switch (temp) {
			  case FIRE_PRESSED:
				return KeyCodePerformer.RIGHT_PRESSED;
			  case -20:
				return KeyCodePerformer.FIRE_PRESSED;
			  case DOWN_PRESSED:
				return KeyCodePerformer.LEFT_PRESSED;
			  case LEFT_SOFT:
				return KeyCodePerformer.DOWN_PRESSED;
			  case UP_PRESSED:
			    return KeyCodePerformer.UP_PRESSED;
			  case -21:
				return KeyCodePerformer.LEFT_SOFT;
			  case -22:
				return KeyCodePerformer.RIGHT_SOFT;
		      }
			}else if(device==2){
			
				// Device 2 keeps the arrows and fire and takes -21 and -22 as the left and right
				// soft keys.
				switch (temp) {
				  case FIRE_PRESSED:
					return KeyCodePerformer.FIRE_PRESSED;
				  case RIGHT_PRESSED:
					return KeyCodePerformer.RIGHT_PRESSED;
				  case LEFT_PRESSED:
					return KeyCodePerformer.LEFT_PRESSED;
				  case DOWN_PRESSED:
					return KeyCodePerformer.DOWN_PRESSED;
				  case UP_PRESSED:
				    return KeyCodePerformer.UP_PRESSED;
				  case -21:
					return KeyCodePerformer.LEFT_SOFT;
				  case -22:
					return KeyCodePerformer.RIGHT_SOFT;
			      }
			}else if(device==3){
		
				// Device 3 swaps the two soft keys.
				switch (temp) {
				  case FIRE_PRESSED:
					return KeyCodePerformer.FIRE_PRESSED;
				  case RIGHT_PRESSED:
					return KeyCodePerformer.RIGHT_PRESSED;
				  case LEFT_PRESSED:
					return KeyCodePerformer.LEFT_PRESSED;
				  case DOWN_PRESSED:
					return KeyCodePerformer.DOWN_PRESSED;
				  case UP_PRESSED:
				    return KeyCodePerformer.UP_PRESSED;
				  case LEFT_SOFT:
					return KeyCodePerformer.RIGHT_SOFT;
				  case RIGHT_SOFT:
					return KeyCodePerformer.LEFT_SOFT;
			      }
			
			}else if (device==4){
			
				// Device 4 reads -10 and -11 as the left and right soft keys.
				switch (temp) {
				  case FIRE_PRESSED:
					return KeyCodePerformer.FIRE_PRESSED;
				  case RIGHT_PRESSED:
					return KeyCodePerformer.RIGHT_PRESSED;
				  case LEFT_PRESSED:
					return KeyCodePerformer.LEFT_PRESSED;
				  case DOWN_PRESSED:
					return KeyCodePerformer.DOWN_PRESSED;
				  case UP_PRESSED:
				    return KeyCodePerformer.UP_PRESSED;
				  case -11:
					return KeyCodePerformer.RIGHT_SOFT;
				  case -10:
					return KeyCodePerformer.LEFT_SOFT;
			      }
			
			}
				
				
			// Each case assigns the constant that equals its own label, so temp is unchanged. Any
			// code that no device case returned, digits included and all codes for device values
			// outside 0 to 4, comes back raw.
			switch (temp) {
			
			case NUM_STAR:
				temp = KeyCodePerformer.NUM_STAR;
				break;
			case NUM_0:
				temp = KeyCodePerformer.NUM_0;
				break;
			case NUM_1:
				temp = KeyCodePerformer.NUM_1;
				break;
			case NUM_2:
				temp = KeyCodePerformer.NUM_2;
				break;
			case NUM_3:
				temp = KeyCodePerformer.NUM_3;
				break;
			case NUM_4:
				temp = KeyCodePerformer.NUM_4;
				break;
			case NUM_5:
				temp = KeyCodePerformer.NUM_5;
				break;
			case NUM_6:
				temp = KeyCodePerformer.NUM_6;
				break;
			case NUM_7:
				temp = KeyCodePerformer.NUM_7;
				break;
			case NUM_8:
				temp = KeyCodePerformer.NUM_8;
				break;
			case NUM_9:
				temp = KeyCodePerformer.NUM_9;
				break;
			case NUM_OTHER:
				temp = KeyCodePerformer.NUM_OTHER;
				break;
			}
		}
		return temp;
	}
	
	/**
	 * Only the most recent press is kept; of two presses between polls, only the second survives.
	 */
	protected void keyPressed(int keycode) {
		this.keycode = keycode;

	}

	/**
	 * Held keys count as fresh presses, so each repeat reaches getKeyStates again.
	 */
	protected void keyRepeated(int keycode) {
		keyPressed(keycode);
	}

	static int volume = 100; // 聲音大小
	static boolean musicEnable = true; // 是否打開音樂

	static String rmsName = "sh_RMS";

	/**
	 * 設定聲音大小
	 * 
	 * @param vol
	 *            0-100
	 * @return 成功與否
	 */
	public static boolean setVolume(int vol) {
		// Bounds are inclusive. 150 or -1 returns false and leaves volume unchanged, while 0 is
		// stored and turns musicEnable off.
		if ((vol > 100) || (vol < 0))
			return false;
		else {
			volume = vol;
			if (vol == 0)
				musicEnable = false;
			else
				musicEnable = true;
		}
		return true;
	}

	/**
	 * 獲取聲音大小
	 * 
	 * @return 現在的至
	 */
	public static int getVolume() {
		return volume;
	}

	/**
	 * 移除指定名稱的RMS
	 * 
	 * @param rsname
	 *            指定名稱
	 * @return 名稱長度合法時為true
	 */
	public static boolean deleteRS(String rsname) {
		boolean isDelete = false;
		// 32 characters is the MIDP limit for record store names.
		if (rsname.length() > 32)
			isDelete = false;
		else {
			try {
				// Because the catch is empty, a store that does not exist still yields true.
				RecordStore.deleteRecordStore(rsname);
			} catch (Exception ex) {
			}
			isDelete = true;
		}
		return isDelete;
	}

	/**
	 * 打開指定名稱的RMS檔案，如果檔案未存在則創建之
	 * 
	 * @param rsname
	 *            指定名稱
	 * @return RecordStore RMS物件
	 */
	public static RecordStore openRSAnyway(String rsname) {
		RecordStore rs = null;
		// Callers get null both for a name over 32 characters and for a failed open, and must
		// check for it.
		if (rsname.length() > 32)
			rs = null;
		else
			try {
				rs = RecordStore.openRecordStore(rsname, true);
			} catch (Exception ex) {
				System.err.println("Open RMS error !");
			}
		return rs;
	}

	// 尋找紀錄存放空間是否存在
	public static boolean findRS() {
		// MIDP returns null when the suite owns no record stores, which counts as not found; only
		// the name in rmsName is searched for.
		String[] RMS_Names = RecordStore.listRecordStores();
		if (RMS_Names != null) {
			for (int i = 0; i < RMS_Names.length; i++)
				if (RMS_Names[i].equals(rmsName))
					return true;
			return false;
		} else
			return false;
	}

	protected void hideNotify() {
		isPhoneCall2 = 1;
	}

	protected void showNotify() {
		isPhoneCall2 = 2;
	}

	/**
	 * true stores x and y as the press point, while false resets it to 0,0.
	 */
	private void SetUsePointCode(boolean state, int x, int y) {
		if (state) {
			pointPX = x;
			pointPY = y;
		} else {
			pointPX = 0;
			pointPY = 0;
		}
	}

	private void SetPointPressState(int x, int y, boolean State) {
		if (State) {
			SetUsePointCode(State, x, y);
		} else {
			SetUsePointCode(State, x, y);
		}
	}

	/**
	 * Pointer state is static and shared by every screen; 0,0 in pointPX and pointPY doubles as
	 * 'no press'.
	 */
	public static boolean isPress;
	public static boolean isDrag;
	public static int pointPX, pointPY;
	public static int releaseRX, releaseRY;
	public static int dragDX, dragDY;

	@Override
	protected void pointerPressed(int x, int y) {
		isPress = true;
		// A press arms isDrag, so pointerDragged records moves only between a press and its
		// release.
		isDrag=true;
		pointPX = x;
		pointPY = y;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		// Release leaves pointPX and pointPY set; screens clear them with resetPointKey.
		isPress = false;
		isDrag=false;
		releaseRX = x;
		releaseRY = y;
	}

	@Override
	protected void pointerDragged(int x, int y) {
		if(isDrag){
		    dragDX = x;
		    dragDY = y;
		}
	}
	
	/**
	 * Clears the press, release and drag points. MusicSet calls it after each frame's hit test so
	 * that one tap acts only once.
	 */
	public void  resetPointKey(){
		pointPX=0;
		pointPY=0;		
		releaseRX=0;
		releaseRY=0;		
		dragDX=0;
		dragDY=0;
	}
	
	/**
	 * Clears only the press point and keeps the release and drag values.
	 */
	public void  resetPointKey2(){
		pointPX=0;
		pointPY=0;		
	}

}
