package com.fenvinix.game;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import kiwi.database.newsprite.NewSprite;

public class MainGame {
	// 得点、コンボ変数
	private int playerMoney = 0;
	private int[] playerMoneyNum = new int[8];
	private int passMoney;
	private int passMoneyNum[] = new int[8];
	private int comboNum = 0;
	private int[] comboSprNum = new int[2];

	// イメージオブジェクト
	private NewSprite menuSpr;
	private Sprite comboNumSpr;

	private Sprite stageBackSpr;

	private NewSprite backPicSpr;

	// コンボ関係変数
	private boolean isComboON = false;
	private int comboTime = 0;

	// Graphicsオブジェクト
	Graphics g;
	private boolean OXIndex=false;
	private int pressAnyKeySprX;
	private int pressAnyKeySprY;
	private Sprite gameHintSpr;
	private int gameHintSprX;
	private int gameHintSprY;
	private int backPicSprX;
	private int backPicSprY;
	public Vector choanswerItemV=new Vector();
	private int[] possQuestNum;
	private  String stagebackName;
	private int GF8Time;
	private NewSprite mapPageSelectSpr;
	private int menuSprX;
	private int menuSprY;
	
	private int menuIndex;
	private int passSprY;
	private int passSprX;
	private Sprite passSpr;
	private int passSprActTime;
	private Sprite OXSpr;
	private int OXSprX;
	private int OXSprY;
	private Sprite pressAnyKeySpr;
	private int GF3Time;
	private Sprite gameStartSpr;
	private int gameStartSprX;
	private int gameStartSprY;
	private Sprite losePicSpr;
	private int losePicSprX;
	private int losePicSprY;
	private Sprite playerMoneySpr;
	private Image normalMoneyNum;
	private Image redMoneyNum;
	private int stagePassMoney;
	private Sprite passMoneySpr;
	private int passTotalMoney;
	private int[] passTotalMoneyNum=new int[8];
	private Sprite passTotalMoneySpr;
	private Sprite passEvaSpr;
	private int bgX;
	private int bgY;

	/**
	 * Splits passTotalMoney into eight decimal digits, most significant first, and draws them top
	 * to bottom 12 pixels apart from (bgX+145, bgY+167). Leading zeros are skipped, so 345 draws 3
	 * at bgY+167, 4 at bgY+179 and 5 at bgY+191. g must already hold the current Graphics.
	 */
	private void passTotalMoneySprPaint(){
		passTotalMoneyNum[0] = passTotalMoney / 10000000;// 千万の位
		passTotalMoneyNum[1] = passTotalMoney % 10000000 / 1000000;// 百万の位
		passTotalMoneyNum[2] = passTotalMoney % 10000000 % 1000000 / 100000;// 十万の位
		passTotalMoneyNum[3] = passTotalMoney % 10000000 % 1000000 % 100000
				/ 10000;
		passTotalMoneyNum[4] = passTotalMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		passTotalMoneyNum[5] = passTotalMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		passTotalMoneyNum[6] = passTotalMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		passTotalMoneyNum[7] = passTotalMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;
		// Each branch picks the first non-zero digit index; a value of 0 falls into this branch
		// and draws a single 0.
		if (passTotalMoney < 10) {
			passTotalMoneySpr.setFrame(passTotalMoneyNum[7]);
			passTotalMoneySpr.setPosition(bgX+145, bgY+167);
			passTotalMoneySpr.paint(g);
		} else if (passTotalMoney < 100) {
			for (int i = 6, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else if (passTotalMoney < 1000) {
			for (int i = 5, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else if (passTotalMoney < 10000) {
			for (int i = 4, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else if (passTotalMoney < 100000) {
			for (int i = 3, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else if (passTotalMoney < 1000000) {
			for (int i = 2, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else if (passTotalMoney < 10000000) {
			for (int i = 1, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i <= 7; i++, j++) {
				passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
				passTotalMoneySpr.setPosition(bgX+145, bgY+167 + 12 * j);
				passTotalMoneySpr.paint(g);
			}
		}
	
	}
	
	/**
	 * The image is a strip of ten digit frames stacked vertically, so each frame is one tenth of
	 * the height and frame n shows digit n. If loading fails the exception is swallowed and
	 * passMoneySpr stays as it was.
	 */
	private void passMoneySprLoad(){
		try {
			Image passMoney_img = Image.createImage("/images/sys_end_number03.png");
			passMoneySpr  = new Sprite(passMoney_img,
					passMoney_img.getWidth(),
					passMoney_img.getHeight() / 10);
		} catch (IOException e) {}
	
	}
	
	/**
	 * Uses the same eight-digit split and top-to-bottom layout as passTotalMoneySprPaint, but in
	 * the column at bgX+173. For example, 12345 gives the digits {0,0,0,1,2,3,4,5} and draws five
	 * of them.
	 */
	private void passMoneySprPaint(){
		passMoneyNum[0] = passMoney / 10000000;// 千万の位
		passMoneyNum[1] = passMoney % 10000000 / 1000000;// 百万の位
		passMoneyNum[2] = passMoney % 10000000 % 1000000 / 100000;// 十万の位
		passMoneyNum[3] = passMoney % 10000000 % 1000000 % 100000
				/ 10000;
		passMoneyNum[4] = passMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		passMoneyNum[5] = passMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		passMoneyNum[6] = passMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		passMoneyNum[7] = passMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;
		if (passMoney < 10) {
			passMoneySpr.setFrame(passMoneyNum[7]);
			passMoneySpr.setPosition(bgX+173, bgY+167);
			passMoneySpr.paint(g);
		} else if (passMoney < 100) {
			for (int i = 6, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else if (passMoney < 1000) {
			for (int i = 5, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else if (passMoney < 10000) {
			for (int i = 4, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else if (passMoney < 100000) {
			for (int i = 3, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else if (passMoney < 1000000) {
			for (int i = 2, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else if (passMoney < 10000000) {
			for (int i = 1, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i <= 7; i++, j++) {
				passMoneySpr.setFrame(passMoneyNum[i]);
				passMoneySpr.setPosition(bgX+173, bgY+167 + 12 * j);
				passMoneySpr.paint(g);
			}
		}
	
	}
	/**
	 * map_lv.png holds five frames stacked vertically. bgX and bgY must be set before this runs,
	 * because the position is fixed here.
	 */
	private void passEvaSprLoad(){
		try{
			Image timeBar_img = Image.createImage("/images/map_lv.png");
		      passEvaSpr = new Sprite(timeBar_img,timeBar_img.getWidth(),
		    		  timeBar_img.getHeight()/5);
		}catch (IOException e) {}
		passEvaSpr.setPosition(bgX+105,bgY+296);	
	}
	/**
	 * The position comes from backPicSprX and backPicSprY, so those must be set before loading.
	 * Later changes to them do not move the sprite.
	 */
	private void backPicSprLoad() {
		backPicSpr = NewSprite.getNewSprite("asys_end", "/newsprite/");
		backPicSpr.setFrameSequenceData(0);
		backPicSpr.setPosition(backPicSprX, backPicSprY);
	}
	
	private void losePicSprLoad() {
		try{
			Image timeBar_img = Image.createImage("/images/note_fail_bg.png");
			losePicSpr = new Sprite(timeBar_img,
					timeBar_img.getWidth(),
					timeBar_img.getHeight());
		}catch (IOException e) {}
		losePicSpr.setPosition(losePicSprX, losePicSprY);
	}

	private void playerMoneySprLoad() {
		try {
			Image money_img = Image.createImage("/images/money_number01.png");
			playerMoneySpr = new Sprite(money_img,
					money_img.getWidth(),
					money_img.getHeight() / 10);
		} catch (IOException e) {
			System.err.println("Failed loading images moneySprLoad()!");
		}
	}

	/**
	 * The digits are drawn from the ones place upward, 8 pixels apart, starting at (bgX+304,
	 * bgY+62). For 345, the 5 is at bgY+62, the 4 at bgY+54 and the 3 at bgY+46. The number
	 * therefore grows upward from a fixed bottom position.
	 */
	private void playerMoneySprPaint() {
		playerMoneyNum[0] = playerMoney / 10000000;// 千万の位
		playerMoneyNum[1] = playerMoney % 10000000 / 1000000;// 百万の位
		playerMoneyNum[2] = playerMoney % 10000000 % 1000000 / 100000;// 十万の位
		playerMoneyNum[3] = playerMoney % 10000000 % 1000000 % 100000
				/ 10000;
		playerMoneyNum[4] = playerMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		playerMoneyNum[5] = playerMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		playerMoneyNum[6] = playerMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		playerMoneyNum[7] = playerMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;
		// The digit image is swapped on every paint. Below stagePassMoney the normal strip is
		// used, and from stagePassMoney upward the red one. Both images must be loaded before this
		// runs and must be ten-frame vertical strips like money_number01.png.
		if(playerMoney < stagePassMoney){
			
			playerMoneySpr.setImage(normalMoneyNum,
					normalMoneyNum.getWidth(),
					normalMoneyNum.getHeight() / 10);
		}else{
			playerMoneySpr.setImage(redMoneyNum,
					redMoneyNum.getWidth(),
					redMoneyNum.getHeight() / 10);
		}
		if (playerMoney < 10) {
			playerMoneySpr.setFrame(playerMoneyNum[7]);
			playerMoneySpr.setPosition(bgX+304, bgY+62);
			playerMoneySpr.paint(g);
		} else if (playerMoney < 100) {
			// The loop counts i down from the ones digit and j up. The loop bound i > 5 keeps two
			// digits, and each later branch keeps one more.
			for (int i = 7, j = 0; i > 5; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else if (playerMoney < 1000) {
			for (int i = 7, j = 0; i > 4; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else if (playerMoney < 10000) {
			for (int i = 7, j = 0; i > 3; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else if (playerMoney < 100000) {
			for (int i = 7, j = 0; i > 2; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else if (playerMoney < 1000000) {
			for (int i = 7, j = 0; i > 1; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else if (playerMoney < 10000000) {
			for (int i = 7, j = 0; i > 0; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		} else {
			for (int i = 7, j = 0; i >= 0; i--, j++) {
				playerMoneySpr.setFrame(playerMoneyNum[i]);
				playerMoneySpr.setPosition(bgX+304, bgY+62 - 8 * j);
				playerMoneySpr.paint(g);
			}
		}

	}

	private void combonNumSprLoad() {
		try {
			Image combo_img = Image.createImage("/images/combo_number.png");
			comboNumSpr = new Sprite(combo_img,
					combo_img.getWidth(),
					combo_img.getHeight() / 10);

		} catch (IOException e) {
			System.err.println("Failed loading images comboSprLoad()!");
		}
	}

	/**
	 * A combo below 10 draws one digit at (bgX+39, bgY+210). Otherwise the tens digit is drawn at
	 * bgY+194 and the ones digit at bgY+216. For example, 27 draws 2, then 7 one step of 22 pixels
	 * lower.
	 */
	private void comboNumSprPaint() {
		comboSprNum[0] = comboNum / 10;
		comboSprNum[1] = comboNum % 10;
		if (comboNum < 10) {
			comboNumSpr.setFrame(comboSprNum[1]);
			comboNumSpr.setPosition(bgX+ 39, bgY+ 210);
			comboNumSpr.paint(g);
		} else {
			comboNumSpr.setFrame(comboSprNum[0]);
			comboNumSpr.setPosition(bgX+34, bgY+194);
			comboNumSpr.paint(g);
			comboNumSpr.setFrame(comboSprNum[1]);
			comboNumSpr.setPosition(bgX+34, bgY+216);
			comboNumSpr.paint(g);
		}
	}

	/**
	 * While a combo is on, comboTime counts one per call. Otherwise the combo count and timer are
	 * reset to 0 on every call.
	 */
	private void comboAct() {
		if (isComboON) {

			comboTime++;
		} else {
			comboNum = 0;
			isComboON = false;
			comboTime = 0;
		}
	}

	/**
	 * stagebackName must be set before loading, because it is appended to "/images/".
	 */
	private void stageBackSprLoad() {
		try {
			Image back_img = Image.createImage("/images/" + stagebackName);
			stageBackSpr = new Sprite(back_img);

		} catch (IOException e) {
			System.err.println("Failed loading images stageBackSprLoad()!");
		}
		stageBackSpr.setPosition(bgX, bgY);
	}

	/**
	 * Starts on sequence 0. menuSprAct later switches the sequence to menuIndex.
	 */
	private void menuSprLoad() {
		menuSpr = NewSprite.getNewSprite("asys_menu", "/newsprite/");
		menuSpr.setFrameSequenceData(0);
		menuSpr.setPosition(menuSprX, menuSprY);
	}

	private void menuSprAct() {
		menuSpr.setFrameSequenceData(menuIndex);
	}

	private void passSprLoad() {
		try {
			Image quest_img = Image.createImage("/images/sys_note_success.png");
			passSpr = new Sprite(quest_img,quest_img.getWidth(),
					quest_img.getHeight());
			passSpr.setPosition(passSprX,passSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images passSprLoad()!");
		}
	}
	/**
	 * The success sprite is shown while passSprActTime is below 5 and hidden from 5 on. The caller
	 * drives the counter.
	 */
	private void passSprAct(){
		if(passSprActTime>=5){
			passSpr.setVisible(false);
		}else{
			passSpr.setVisible(true);
		}
	}
	/**
	 * ox.png holds two frames side by side, so each frame is half the width. The sprite starts
	 * hidden.
	 */
	private void OXSprLoad(){
		try {
			Image quest_img = Image.createImage("/images/ox.png");
			OXSpr= new Sprite(quest_img,quest_img.getWidth()/2,
					quest_img.getHeight());
			OXSpr.setVisible(false);
			OXSpr.setPosition(OXSprX,OXSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images OXSprLoad()!");
		}
	}
	/**
	 * Frame 0 is shown when OXIndex is false and frame 1 when it is true. Visibility is not
	 * touched here.
	 */
	private void OXSprAct(){
		if(!OXIndex){
			OXSpr.setFrame(0);
		}else{
			OXSpr.setFrame(1);
		}
	}
	private void pressAnyKeySprLoad() {
		try {
			Image quest_img = Image.createImage("/images/pressanykey.png");
			pressAnyKeySpr = new Sprite(quest_img);
			pressAnyKeySpr.setPosition(pressAnyKeySprX,pressAnyKeySprY);
		} catch (IOException e) {
			System.err.println("Failed loading images pressAnyKeySprLoad()!");
		}
	}
	/**
	 * This is the reverse of passSprAct. The prompt stays hidden until GF3Time reaches 5.
	 */
	private void pressAnyKeySprAct(){
		if(GF3Time>=5){
			pressAnyKeySpr.setVisible(true);
		}else{
			pressAnyKeySpr.setVisible(false);
		}
	}
	/**
	 * The sequence is reset to 0 only once GF8Time reaches 5. Below that the current sequence is
	 * left as it is.
	 */
	private void mapPageSelectSprAct(){
		if(GF8Time>=5){
			mapPageSelectSpr.setFrameSequenceData(0);
		}
	}
	/**
	 * The sprite is always hidden after loading and only made visible by gameStartSprAct.
	 */
	private void gameStartSprLoad() {
		try {
			 Image quest_img= Image.createImage("/images/sys_note_start.png");
			gameStartSpr = new Sprite(quest_img);
			gameStartSpr.setPosition(gameStartSprX,gameStartSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images gameStartSprLoad()!");
		}
		gameStartSpr.setVisible(false);
	}
	private void gameStartSprAct(){
		gameStartSpr.setVisible(true);
	}
	
	private void gameHintSprLoad() {
		try {
			Image quest_img = Image.createImage("/images/note_start_bg.png");
			gameHintSpr = new Sprite(quest_img);
			gameHintSpr.setPosition(gameHintSprX,gameHintSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images gameHintSprLoad()!");
		}
	}
	/**
	 * This appends one Item per entry in possQuestNum, numbered from 100. For three entries that
	 * gives 100, 101 and 102. The vector is not cleared first, so a second call adds the same
	 * numbers again. possQuestNum must be assigned before this runs.
	 */
	private void choAnswerSprLoad(){
		for(int j=0;j<possQuestNum.length;j++){
			// 回答アイテムの番号は100から
			choanswerItemV.addElement(new Item(j+100));
		}
	}

}
