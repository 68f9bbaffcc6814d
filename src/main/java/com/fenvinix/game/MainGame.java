/*
 * Runs one play session of a timed order-matching game. It covers the stage-select map, the stage
 * intro, play itself, and the pause, fail, pass, choice and ending screens. run() repeats
 * pointerWork(), data() and gamePaint(). pointerWork turns the latest touch into flags, data()
 * advances timers and play logic for the current screen, and gamePaint draws it; when a fade-out
 * finishes, gamePaint calls special_close(), where screens change, stage values load from the
 * StageData table SD and progress is saved. All three branch on the shared number gameFlow, and
 * data() also gates its work on the millisecond stamps st, et and et2. Per-stage results live in
 * mapArr, which is read from and written to the "cakeMap" record store as one byte per stage.
 */
package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.sweetcake.tw.R;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

/**
 * Holds the state and drawing of one play session: stage select map, stage play, result and exit
 * dialogs. Positions are offsets from bgX/bgY, so the whole screen moves with those two fields.
 * 遊戲主程式，包含所有遊戲邏輯
 * Drives the in-game flow through the numeric state in gameFlow. Stage progress is kept in mapArr
 * and saved to the "cakeMap" record store.
 */
public class MainGame {

    /**
     * Resume prompt for flow 12; the image is cut into two side-by-side frames, and
     * restartGameSprAct alternates them to make the prompt blink.
     */
    private Sprite restartGameSpr;
    private int restartGameSprX,restartGameSprY;


    private Sprite mapMarkSpr;
    private Sprite mapMark2Spr;
    private Sprite mapBackSpr;
    private Sprite mapHintSpr;
    /**
     * mapHintSprActTime cycles 0..17 in flow 8, and the hint is shown only while it is 5 or more,
     * so it blinks.
     */
    private int mapHintSprX,mapHintSprY,mapHintSprActTime;
    /**
     * Stage chosen on the map, used by special_close to read SD; it is set back to 0 once the
     * stage is loaded.
     */
    private int mapSelectIndex;
    private Sprite mapLvSpr;
    /**
     * Scratch digits for the map stage numbers: index 0 is the tens digit and index 1 the units
     * digit.
     */
    private int[] mapMarkNum = new int[2];
    private NewSprite mapBackPicSpr;
    private int mapBackPicSprX,mapBackPicSprY;


    /**
     * delayst and delayet bracket one pass of run(); dtime is their difference in milliseconds and
     * is read by timeCount() and sleep().
     */
    long delayst = 0;
    long delayet = 0;
    long dtime = 0;
    /**
     * st is taken at the start of data(). et marks the last pass that did the full step for the
     * current flow, and et2 is refreshed on passes that skipped it.
     */
    long st = 0;
    long st2 = 0;
    long et = 0;
    long et2 = 0;
    long et3 = 0;

    /**
     * One shared generator for customer types, order shapes and star animation patterns.
     */
    Random RM = new Random();

    private NewSprite mapPageSelectSpr;
    private int mapPageSelectSprX,mapPageSelectSprY;

    private Sprite loseHintSpr;
    private int loseHintSprX,loseHintSprY,loseHintSprActTime;

    private Sprite questItemSpr;

    /**
     * One sprite per answer slot. Slot i is drawn from the Item at position i of answerItemV, so
     * both must fill in the same order.
     */
    private Sprite[] answerItemSpr = new Sprite[8];

    private Sprite yesNoSpr;
    private Sprite choanswerSpr;
    private Sprite backSpr;
    private Sprite OXSpr;
    /**
     * True shows frame 1 of OXSpr after a correct order; false shows frame 0 after a wrong or
     * timed-out one.
     */
    private boolean OXIndex;
    private Sprite passSpr;
    private Sprite gameHintSpr;
    private Sprite gameStartSpr;
    private Sprite pressAnyKeySpr;
    private Sprite stageBackSpr;
    private Sprite gameAddHintSpr;
    private Sprite isOutYesNoSpr;
    private Sprite isOutSpr;
    private Sprite isOutBackSpr;
    private Sprite[] secondSpr;
    private Sprite comboNumSpr;
    private Sprite playerMoneySpr;
    private Sprite passStagePassSpr;
    private Sprite passLvSpr;
    private Sprite passEvaSpr;
    private Sprite passMoneySpr;
    private Sprite passTotalMoneySpr;
    private Sprite passStageTimeSpr;
    private Sprite stagePassMoneySpr;
    private Sprite gameHintLvSpr;
    private Sprite gameHintPassMoneySpr;
    private Sprite gameHintTimeSpr;
    private Sprite talkFrameSpr;
    private Sprite losePicSpr;
    private NewSprite backPicSpr;
    private Sprite moneyIconSpr;
    private Sprite moneyBarSpr;
    private Sprite comboSpr;
    private Sprite gfSpr;
    private NewSprite GF10backSpr;
    private Sprite custSpr;
    private Sprite wordSpr;
    private NewSprite menuSpr;

    private Sprite gameTipBackSpr;
    private Sprite gameTipSpr;
    private Sprite gameTipMarkSpr;

    private Image normalMoneyBar;
    private Image normalMoneyNum;
    private Image redMoneyBar;
    private Image redMoneyNum;

    private int moneyIconSprX, moneyIconSprY;
    private int moneyBarNumIndex;

    /**
     * Per answer slot, whether that slot's item has reached its place this step; airVAct starts an
     * effect at the matching airReachXY entry.
     */
    private boolean [] airReach = new boolean[8];
    /**
     * menuIndex picks menuSpr's frame sequence in the pause menu. The value depends on the button
     * pressed and on whether music volume is zero (4/7, 5/8, 6/9).
     */
    private int menuIndex, playCount;

    private int backSprX, backSprY;
    private int OXSprX, OXSprY;
    private int passSprX, passSprY, passSprActTime;
    private int gameHintSprX, gameHintSprY;
    private int gameStartSprX, gameStartSprY, gameStartSprActTime;
    private int pressAnyKeySprX, pressAnyKeySprY;
    private int backPicSprX, backPicSprY;
    private int losePicSprX,losePicSprY;
    private int gameTipSprX, gameTipSprY;
    private int gameTipBackSprX, gameTipBackSprY;
    private int isOutSprX,isOutSprY;
    private int isOutBackSprX,isOutBackSprY;
    private int gfSprX, gfSprY;
    private int wordSprX, wordSprY;
    private int menuSprX, menuSprY;

    private Sprite markSpr;
    private int markSprX, markSprY;
    private int comboTime, comboSprX, comboSprY;
    private int talkFrameSprX, talkFrameSprY;
    private int GF10backSprX, GF10backSprY;

    /**
     * openON is set when the fade-in ends and runs special_open(); closeON is set when a fade-out
     * ends and runs special_close() in the same paint.
     */
    private boolean closeON,openON;
    /**
     * isItReach holds the arrival result of the last answer slot processed this step; a correct or
     * wrong order is only resolved once it is true.
     */
    private boolean isItReach, isComboON;

    private boolean isStart, goNextStage;
    /**
     * isOutState shows the exit dialog inside the pause menu and isOut records a yes. isCustON
     * means a customer is waiting for an order, and isItWrong means the last order failed.
     */
    private boolean isTouching, isOutState, isOut, isCustON, isItWrong;
    /**
     * gameTime counts play passes. The point, drag and release fields are copied from
     * KeyCodePerformer at the start of each pointerWork pass.
     */
    private int gameTime, pointX, pointY, dragX, dragY, releaseX, releaseY;
    private int countTime;

    private static final short GF_GAMEFLOW1 = 1;
    private static final short GF_GAMEFLOW2 = 2;
    private static final short GF_GAMEFLOW3 = 3;
    private static final short GF_GAMEFLOW4 = 4;
    private static final short GF_GAMEFLOW5 = 5;
    private static final short GF_GAMEFLOW6 = 6;
    private static final short GF_GAMEFLOW7 = 7;
    private static final short GF_GAMEFLOW8 = 8;
    private static final short GF_GAMEFLOW9 = 9;
    private static final short GF_GAMEFLOW10 = 10;
    private static final short GF_GAMEFLOW11 = 11;
    private static final short GF_GAMEFLOW12 = 12;

    /**
     * gameFlowTemp is the screen that flow 12 returns to. Beyond the list below, flow 9 is the
     * ending scroll, 10 the choice after a pass, 11 the first-stage tip and 12 the resume prompt.
     */
    private short gameFlow = 0, gameFlowTemp = 0;
		// 1=淡入，切换到：8
		// 2-游戏中 ；3-游戏帮助
		// 4-过关  ；5 -暂停游戏  ；6-闯关失败
		// 7-停留在过关页面  ；8-选关
    private int stageLv,stagePassMoney,stageMoney,stageTime,setTime,evaNum,passLv,passMoney,passTotalMoney,passStagePassMoney,passStageTime,passEva,comboNum,playerMoney;
    private String stagebackName;
    private boolean isShowAll,isGameStart;
    /**
     * answerNum holds the player's picks, one per layer, bottom first, with 0 for an empty slot;
     * questNum holds the order to match. Both are sized from SD's QANum.
     */
    private int answerNum[], choAnswerNum = 0;
    private int[] score = new int[5], questNum;
    /**
     * choAnswerSprXY gives the top-left of each choice button, mapSprXY the top-left of each stage
     * box (row 0 unused by the map loops), and airReachXY the effect spot for each answer slot.
     */
    private int[][] choAnswerSprXY,mapSprXY,airReachXY;
    /**
     * One entry per choice button; 1 means the button can be tapped and is drawn normally, any
     * other value draws disabled frame 13 and ignores taps.
     */
    private int[] possQuestNum;

    /**
     * questItemV holds the current order for display, answerItemV the items placed so far, and
     * choanswerItemV the choice buttons. The other vectors hold the animated actors drawn in play.
     */
    public Vector questItemV = new Vector();
    public Vector answerItemV = new Vector();
    public Vector choanswerItemV = new Vector();
    Image[] choanswerItemImg = new Image[14];
    public Vector customerV = new Vector();
    public Vector workerV = new Vector();
    public Vector moneyV = new Vector();
    public Vector lightV = new Vector();
    public Vector airV = new Vector();
    public Vector cakemakerV = new Vector();
    public Vector rubbishCanV = new Vector();
    public Vector passlightV = new Vector();
    public Vector maplightV = new Vector();
    public Vector danceV = new Vector();

    /**
     * Shared effect player used for effect code 0; effectmusicPlayer1 plays effect code 2, the
     * money sound loaded in GF8DataLoad.
     */
    public static MusicPlayer effectmusicPlayer;
    MusicPlayer effectmusicPlayer1;

    /**
     * custWaitTime starts at 200 for each customer and drops by one per play step; custInDelayTime
     * counts steps between customers, and customerOutTime delays the leaving animation after a
     * correct order.
     */
    private int custWaitTime, custNum, pressTimeCount,custInDelayTime,customerOutTime;
    /**
     * isNoTouchTime counts passes without a touch and is reset by any touch.
     */
    private int isNoTouchTime,isPhoneCall2,phoneCallTime;

    /**
     * sleeping ends the run() loop. isWorkerSleep is set after a spell without touches.
     * isPageSelect is set when a map page arrow is used.
     */
    private boolean sleeping, isWorkerSleep, isPageSelect;
    private boolean isOutTemp,isMakeCake,isBroken;

    private int[] gameHintLvNum = new int[2];
    private int[] gameHintPassMoneyNum = new int[8];
    private int[] gameHintTimeNum = new int[3];
    private int[] passMoneyNum = new int[8];
    private int[] passTotalMoneyNum = new int[8];
    private int[] passStagePassNum = new int[8];
    private int[] passStageTimeNum = new int[3];
    private int[] passLvNum = new int[2];
    /**
     * mapArr: index 0 is never a stage. For stages 1..30, -1 means locked, 4 unlocked but not
     * rated, and 0..3 a rating where 0 is the best (evaNum 3) and 3 the lowest.
     */
    private byte[] mapArr = new byte[31];
    private int[] stagePassMoneyNum = new int[8];
    private int[] playerMoneyNum = new int[8];
    private int[] stageMoneyNum = new int[8];
    private int[] comboSprNum = new int[2];


    private int GF3Time;
    private boolean GF4NextStage;
    private int GF4Time;
    private boolean GF5NextStage;
    private boolean GF6NextStage;
    private int GF6Time;
    private boolean GF7NextStage;
    private boolean GF8NextStage;
    private int GF8Time;
    private boolean GF9NextStage;
    private boolean GF10NextStage;
    private boolean GF11NextStage;

    private int GF10SelectIndex;
    private int tempGF10SelectIndex;
    private int GF12Time;
    private int tempMenuIndex;
    private int tempPassIndex;
    private boolean tempIsPlayAgain;


    private boolean loseFlowIndex;
    private boolean isGamePause;
    private boolean isPlayAgain;
    private int passIndex,pageNum;

    /**
     * limitLayer is the stage's upper bound on order size; singleLimitLayer is the size chosen for
     * the current order, and the order fills indices 0..singleLimitLayer.
     */
    private int limitLayer;
    private int singleLimitLayer;

    /**
     * Origin of the whole layout. Every screen position is an offset from bgX/bgY, taken from
     * KeyCodePerformer.screenX/screenY.
     */
    private int bgX,bgY;

    Map map1,map2;
    RecordUsed RU;
    RecordStore rms = null;

    /**
     * While true, a tap in the 50x50 area at screen (100, 0) during play adds the stage target to
     * the player's money and sets the clock to 1.
     */
    private boolean GodFinger = true;

    /**
     * When true, checkRecords ignores any save and gives every stage rating 3.
     */
    private boolean mapOpenAll = false;

    timeDecice td;
    changeStage cs;

    KeyCodePerformer kcp;

    Graphics g;

    /**
     * Stage table indexed by stage number 0..30; every stage start copies its values into the
     * fields above.
     */
    StageData [] SD;

    /**
     * Layout has to be set first, because the sprite loaders read the position fields that
     * Screen240 fills. checkRecords must run before GF8DataLoad so the map is drawn from loaded
     * progress, and GF8DataLoad leaves the game in flow 1.
     */
    public MainGame(KeyCodePerformer kcp, Graphics g, Map map1) {
        this.kcp = kcp;
        this.g = g;
        this.map1 = map1;
        if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
            Screen240();
        } else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
            Screen176();
        }
        td = new timeDecice();
        restartGameSprLoad();
        SD = new StageData[31];
        for (int i = 0; i < SD.length; i++) {
            SD[i] = new StageData(i);
        }
        checkRecords();
        GF8DataLoad();
    }

    /**
     * Reads up to 31 bytes in the order saveData writes them. A failed read prints its trace and
     * leaves that entry as it was, so entries beyond a short record keep their current values.
     */
    private void readData(byte[] b) {
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        for (int i = 0; i < mapArr.length; i++) {
            try {
                mapArr[i] = dis.readByte();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Loads the saved map progress; without a save only stage 1 is open, the rest are locked (-1)
    private void checkRecords() {
        // A store that exists but holds no records is just closed and mapArr is left unchanged;
        // any RecordStoreException is ignored the same way.
        if (!mapOpenAll) {
            if (CommonFunction.isExist("cakeMap")) {
                try {
                    RecordStore rs = CommonFunction.getRMS("cakeMap");
                    if (rs.getNumRecords() > 0) {
                        byte[] b = rs.getRecord(1);
                        rs.closeRecordStore();
                        readData(b);
                    } else
                        rs.closeRecordStore();
                } catch (RecordStoreException e) {}
            } else {
                for (int i = 0; i < mapArr.length; i++) {
                    // Stage 1 is the only stage opened on a fresh start; index 0 is never a stage,
                    // so it stays -1.
                    if (i == 1) {
                        mapArr[i] = 4;
                    } else {
                        mapArr[i] = -1;
                    }
                }
            }
        } else {
            for (int i = 0; i < mapArr.length; i++) {
                mapArr[i] = 3;
            }
        }
    }

    private void dataLoad() {
        workerVLoad();
        timeSprLoad();
        choAnswerSprLoad();
        gameHintSprLoad();
        gameStartSprLoad();
        pressAnyKeySprLoad();
        OXSprLoad();
        passSprLoad();
        menuSprLoad();
        stageBackSprLoad();
        comboNumSprLoad();
        playerMoneySprLoad();
        losePicSprLoad();
        backPicSprLoad();
        passEvaSprLoad();
        passMoneySprLoad();
        passTotalMoneySprLoad();
        passStagePassSprLoad();
        passLvSprLoad();
        passStageTimeSprLoad();
        stagePassMoneySprLoad();
        gameHintLvLoad();
        gameHintPassMoneyLoad();
        gameHintTimeSprLoad();
        stageStoreBackSprLoad();
        talkFrameSprLoad();
        moneyIconSprLoad();
        moneyBarSprLoad();
        redMoneyBarLoad();
        redMoneyNumLoad();
        comboSprLoad();
        choanswerItemImgLoad();
        choanswerSprLoad();
        questItemSprLoad();
        yesNoSprLoad();
        GF10backSprLoad();
        moneyVLoad();
        airVLoad();
        markSprLoad();
        rubbishCanVLoad();
        danceVLoad();
        cakemakerVLoad();
        gameAddHintSprLoad();
        loseHintSprLoad();
        answerItemSprLoad();
        isOutSprLoad();
        isOutBackSprLoad();
        isOutYesNoSprLoad();
        passlightVLoad();
        gameTipBackSprLoad();
        gameTipSprLoad();
        gameTipMarkSprLoad();
        gfSprLoad();
    }

    private void intSet() {
        gameFlow = 1;
    }

    /**
     * The position comes from restartGameSprX/Y, so this load must follow Screen240, which is why
     * the constructor calls it after the layout.
     */
    private void restartGameSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_continue.png");
            restartGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight());
        } catch (IOException e) {}
        restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
    }

    /**
     * GF12Time cycles 0..17: frame 1 shows for ticks 0..4 and frame 0 for the other 13, so the
     * prompt flashes.
     */
    private void restartGameSprAct() {
        if (GF12Time >= 5) {
            restartGameSpr.setFrame(0);
        } else {
            restartGameSpr.setFrame(1);
        }
    }

    private void mapHintSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/map_note.png");
            mapHintSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight());
        } catch (IOException e) {}
        // The y position ignores mapHintSprY and puts the hint 10 pixels above the bottom of the
        // 480-pixel-tall layout.
        mapHintSpr.setPosition(mapHintSprX, 480 - mapHintSpr.getHeight() - 10);
    }

    /**
     * Hidden for counter values 0..4 and shown for 5..17, one blink per 18 steps.
     */
    private void mapHintSprAct() {
        if (mapHintSprActTime >= 5) {
            mapHintSpr.setVisible(true);
        } else {
            mapHintSpr.setVisible(false);
        }
    }

    private void gameTipBackSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_teach.png");
            gameTipBackSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        gameTipBackSpr.setPosition(gameTipBackSprX, gameTipBackSprY);
    }

    /**
     * note_button.png is cut into a 2x2 grid, giving frames 0..3. The same grid backs markSpr,
     * yesNoSpr and isOutYesNoSpr.
     */
    private void gameTipMarkSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_button.png");
            gameTipMarkSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight() / 2);
        } catch (IOException e) {}
    }

    /**
     * Frame 2 is shown until the tip is tapped, then frame 3 while the fade to the intro runs; the
     * position is fixed either way.
     */
    private void gameTipMarkSprAct() {
        if (!GF11NextStage) {
            gameTipMarkSpr.setFrame(2);
            gameTipMarkSpr.setPosition(bgX + 75, bgY + 217);
        } else {
            gameTipMarkSpr.setFrame(3);
            gameTipMarkSpr.setPosition(bgX + 75, bgY + 217);
        }
    }

    private void gameTipSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_start_bg.png");
            gameTipSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        gameTipSpr.setPosition(gameTipSprX, gameTipSprY);
    }

    /**
     * Creates the three page stars only once, one per map page, so reloading the map reuses them;
     * each is hidden until mapSprAct finds a top-rated stage on its page.
     */
    private void maplightVLoad() {
        if (maplightV.size() == 0) {
            maplightV.addElement(new man(46));
            maplightV.addElement(new man(46));
            maplightV.addElement(new man(46));
        }
        man star = (man) maplightV.elementAt(0);
        star.manSetVisible(false);
        man star2 = (man) maplightV.elementAt(1);
        star2.manSetVisible(false);
        man star3 = (man) maplightV.elementAt(2);
        star3.manSetVisible(false);
    }

    /**
     * Three stars for the pass screen, created once; data() animates them in flow 7 and gamePaint
     * places them by evaNum.
     */
    private void passlightVLoad() {
        if (passlightV.size() == 0) {
            passlightV.addElement(new man(46));
            passlightV.addElement(new man(46));
            passlightV.addElement(new man(46));
        }
    }

    private void isOutBackSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_fail_bg.png");
            isOutBackSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        isOutBackSpr.setPosition(isOutBackSprX, isOutBackSprY);
    }

    /**
     * Drawn only while the exit dialog is open.
     */
    private void isOutBackSprAct() {
        if (isOutState) {
            isOutBackSpr.paint(g);
        }
    }

    private void isOutYesNoSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_button.png");
            isOutYesNoSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight() / 2);
        } catch (IOException e) {}
    }

    // Paints the yes/no buttons of the exit dialog, highlighting the current choice
    private void isOutYesNoSprAct() {
        // Frames 3/0 highlight yes and frames 2/1 highlight no. The top button sits at y+170 and
        // the bottom at y+290, matching pointerWork's hit halves: top half of the screen for yes,
        // bottom half for no.
        if (isOutState) {
            if (isOut) {
                isOutYesNoSpr.setFrame(3);
                isOutYesNoSpr.setPosition(bgX + 77, bgY + 170);
                isOutYesNoSpr.paint(g);
                isOutYesNoSpr.setFrame(0);
                isOutYesNoSpr.setPosition(bgX + 77, bgY + 290);
                isOutYesNoSpr.paint(g);
            } else {
                isOutYesNoSpr.setFrame(2);
                isOutYesNoSpr.setPosition(bgX + 77, bgY + 170);
                isOutYesNoSpr.paint(g);
                isOutYesNoSpr.setFrame(1);
                isOutYesNoSpr.setPosition(bgX + 77, bgY + 290);
                isOutYesNoSpr.paint(g);
            }
        }
    }

    private void isOutSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_exit.png");
            isOutSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        isOutSpr.setPosition(isOutSprX, isOutSprY);
    }

    private void isOutSprAct() {
        if (isOutState) {
            isOutSpr.paint(g);
        }
    }

    private void loseHintSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/sys_note_fail.png");
            loseHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        loseHintSpr.setPosition(loseHintSprX, loseHintSprY);
    }

    /**
     * Shown for counter values 1..17 and hidden only at 0, so the fail banner flickers once every
     * 18 steps.
     */
    private void loseHintSprAct() {
        if (loseHintSprActTime >= 1) {
            loseHintSpr.setVisible(true);
        } else {
            loseHintSpr.setVisible(false);
        }
    }

    // Loads the extra hint picture shown on stages that introduce something new
    private void gameAddHintSprLoad() {
        // Stages 12 and 22 share one picture, placed higher than the others. For stages with no
        // extra picture the previous sprite is kept, and gameAddHintSprPaint skips them, so it is
        // never drawn for them.
        if (stageLv != 12 && stageLv != 22) {
            if (stageLv == 4) {
                try {
                    Image temp_img = Image.createImage("/images/new/note1.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 7) {
                try {
                    Image temp_img = Image.createImage("/images/new/note2.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 9) {
                try {
                    Image temp_img = Image.createImage("/images/new/note3.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 13) {
                try {
                    Image temp_img = Image.createImage("/images/new/note4.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 15) {
                try {
                    Image temp_img = Image.createImage("/images/new/note5.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 18) {
                try {
                    Image temp_img = Image.createImage("/images/new/note6.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 23) {
                try {
                    Image temp_img = Image.createImage("/images/new/note8.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            } else if (stageLv == 25) {
                try {
                    Image temp_img = Image.createImage("/images/new/note7.png");
                    gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                    gameAddHintSpr.setPosition(bgX + 150, bgY + 240);
                } catch (IOException e) {}
            }
        } else {
            try {
                Image temp_img = Image.createImage("/images/new/note0.png");
                gameAddHintSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
                gameAddHintSpr.setPosition(bgX + 155, bgY + 161);
            } catch (IOException e) {}
        }
    }

    /**
     * The stage list must stay the same as in gameAddHintSprLoad, since the sprite is only loaded
     * for these stages.
     */
    private void gameAddHintSprPaint() {
        if (stageLv == 4 || stageLv == 7 || stageLv == 9 || stageLv == 12 || stageLv == 22 || stageLv == 13
                || stageLv == 15 || stageLv == 18 || stageLv == 23 || stageLv == 25) {
            gameAddHintSpr.paint(g);
        }
    }

    /**
     * One cake maker is created on first use and kept; every load hides it and puts it at
     * (bgX+284, bgY+182).
     */
    private void cakemakerVLoad() {
        if (cakemakerV.size() == 0) {
            cakemakerV.addElement(new man(44));
        }
        man cakemaker = (man) cakemakerV.elementAt(0);
        cakemaker.manSetVisible(false);
        cakemaker.manSetXY(bgX + 284, bgY + 182);
    }

    // Plays the cake maker animation once, then hides it again
    private void cakemakerVAct() {
        // isMakeCake is raised by a tap on an enabled choice button. When startFrame3 reads true
        // the flag is dropped, and the else branch resets startFrame3 and frame data so the next
        // tap starts the animation from its first frame.
        if (isMakeCake) {
            man cakemaker = (man) cakemakerV.elementAt(0);
            if (!cakemaker.startFrame3) {
                cakemaker.manFrame3(false, 1, 100);
                cakemaker.manSetVisible(true);
            } else {
                isMakeCake = false;
            }
        } else {
            man cakemaker2 = (man) cakemakerV.elementAt(0);
            cakemaker2.startFrame3 = false;
            cakemaker2.manSetFrameData(1);
            cakemaker2.manSetVisible(false);
        }
    }

    private void wordSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/ending_word.png");
            wordSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {}
        wordSpr.setPosition(wordSprX, wordSprY);
    }

    /**
     * Moves one pixel right per ending step until it passes bgX+380. From its start at bgX-1800
     * that takes about 2181 steps.
     */
    private void wordSprAct() {
        if (wordSpr.getX() <= bgX + 380) {
            wordSpr.move(1, 0);
        }
    }


    private void map2Load() {
        map2 = Map.getMap("ending.map", "/newsprite/", 320, 480);
    }

    private void danceVLoad() {
        if (danceV.size() == 0) {
            danceV.addElement(new man(45));
        }
    }

    /**
     * Two bins are created once: index 0 is painted under the answer items and index 1 over the
     * worker, so the pair frames the play area in depth.
     */
    private void rubbishCanVLoad() {
        man rubbish;
        if (rubbishCanV.size() == 0) {
            rubbishCanV.addElement(new man(32));
            rubbishCanV.addElement(new man(31));
        }
        rubbish = (man) rubbishCanV.elementAt(0);
        rubbish.manSetVisible(false);
        rubbish = (man) rubbishCanV.elementAt(1);
        rubbish.manSetVisible(false);
    }

    private void markSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/note_button.png");
            markSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight() / 2);
        } catch (IOException e) {

        }
        markSpr.setPosition(markSprX, markSprY);
    }

    /**
     * Before the intro tap the button is shown in frame 2. Afterwards it is hidden, so switching
     * to frame 3 has no visible effect until it is shown again.
     */
    private void markSprAct() {
        if (!isGameStart) {
            markSpr.setFrame(2);
            markSpr.setVisible(true);
        } else {
            markSpr.setVisible(false);
            markSpr.setFrame(2 + 1);
        }
        markSpr.paint(g);
    }

    /**
     * Eight effects, one per answer slot, matching the lengths of airReach and airReachXY; all
     * start hidden.
     */
    private void airVLoad() {
        int i;
        if (airV.size() == 0) {
            for (i = 0; i < 8; i++) {
                airV.addElement(new man(43));
            }
        }
        for (i = 0; i < airV.size(); i++) {
            ((man) airV.elementAt(i)).manSetVisible(false);
        }
    }

    /**
     * A slot's effect is started only while its startFrame3 is false, so it plays once per
     * arrival. Its position is pinned to the slot each step, and data() clears startFrame3 when
     * the next customer arrives.
     */
    private void airVAct() {
        man air;
        for (int i = 0; i < airReach.length; i++) {
            if (airReach[i]) {
                air = (man) airV.elementAt(i);
                if (!air.startFrame3) {
                    air.manFrame3(false, 0, 100);
                    air.manSetVisible(true);
                }
                air.manSetXY(airReachXY[i][0], airReachXY[i][1]);
            }
        }
    }

    /**
     * Single money effect shown after a correct order; it is parked at the origin and hidden until
     * then.
     */
    private void moneyVLoad() {
        man money;
        if (moneyV.size() == 0) {
            moneyV.addElement(new man(42));
        }
        money = (man) moneyV.elementAt(0);
        money.manSetXY(bgX, bgY);
        money.manSetVisible(false);
    }

    private void lightVLoad() {
        if (lightV.size() == 0) {
            lightV.addElement(new man(41));
        }
    }

    /**
     * Frame sequences 0..3 of this background follow GF10SelectIndex, highlighting the chosen
     * button on the after-pass choice screen.
     */
    private void GF10backSprLoad() {
        GF10backSpr = NewSprite.getNewSprite("asys_fail_choose", "/newsprite/");
        GF10backSpr.setFrameSequenceData(0);
        GF10backSpr.setPosition(GF10backSprX, GF10backSprY);
    }

    /**
     * sys04.png holds 13 item frames stacked vertically, shared with questItemSpr, so an item
     * number 0..12 is its frame in both. Every slot loads its own copy and starts hidden.
     */
    private void answerItemSprLoad() {
        Image temp_img;
        for (int i = 0; i < answerItemSpr.length; i++) {
            try {
                temp_img = Image.createImage("/images/sys04.png");
                answerItemSpr[i] = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 13);
            } catch (IOException e) {

            }
            answerItemSpr[i].setVisible(false);
        }
    }

    private void yesNoSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/note_button.png");
            yesNoSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight() / 2);
        } catch (IOException e) {

        }
    }

    /**
     * Same two-button layout as the exit dialog: isPlayAgain true highlights the top (replay)
     * button, false the bottom (quit) one.
     */
    private void yesNoSprAct() {
        if (isPlayAgain) {
            yesNoSpr.setFrame(3);
            yesNoSpr.setPosition(bgX + 77, bgY + 170);
            yesNoSpr.paint(g);
            yesNoSpr.setFrame(0);
            yesNoSpr.setPosition(bgX + 77, bgY + 290);
            yesNoSpr.paint(g);
        } else {
            yesNoSpr.setFrame(2);
            yesNoSpr.setPosition(bgX + 77, bgY + 170);
            yesNoSpr.paint(g);
            yesNoSpr.setFrame(1);
            yesNoSpr.setPosition(bgX + 77, bgY + 290);
            yesNoSpr.paint(g);
        }
    }

    private void passStageTimeSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys_end_number02.png");
            passStageTimeSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 10);
        } catch (IOException e) {

        }
    }

    /**
     * Digits go top to bottom in a 12-pixel column at bgX+227. Example: 125 splits into 1, 2, 5,
     * drawn at y+308, y+320 and y+332. Values of 1000 or more draw nothing.
     */
    private void passStageTimeSprPaint() {
        passStageTimeNum[0] = passStageTime / 100;
        passStageTimeNum[1] = passStageTime % 100 / 10;
        passStageTimeNum[2] = passStageTime % 100 % 10;
        if (passStageTime < 10) {
            passStageTimeSpr.setFrame(passStageTimeNum[2]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308);
            passStageTimeSpr.paint(g);
        } else if (passStageTime < 100) {
            passStageTimeSpr.setFrame(passStageTimeNum[1]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308);
            passStageTimeSpr.paint(g);
            passStageTimeSpr.setFrame(passStageTimeNum[2]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308 + 12);
            passStageTimeSpr.paint(g);
        } else if (passStageTime < 1000) {
            passStageTimeSpr.setFrame(passStageTimeNum[0]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308);
            passStageTimeSpr.paint(g);
            passStageTimeSpr.setFrame(passStageTimeNum[1]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308 + 12);
            passStageTimeSpr.paint(g);
            passStageTimeSpr.setFrame(passStageTimeNum[2]);
            passStageTimeSpr.setPosition(bgX + 227, bgY + 308 + 12 * 2);
            passStageTimeSpr.paint(g);
        }
    }

    private void passLvSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys_end_number01.png");
            passLvSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 10);
        } catch (IOException e) {

        }
    }

    /**
     * Two-digit levels put the units digit one sprite height below the tens digit; for 27 the 2
     * sits at y+322 and the 7 directly under it.
     */
    private void passLvSprPaint() {
        passLvNum[0] = passLv / 10;
        passLvNum[1] = passLv % 10;
        if (passLv < 10) {
            passLvSpr.setFrame(passLvNum[1]);
            passLvSpr.setPosition(bgX + 249, bgY + 322);
            passLvSpr.paint(g);
        } else if (passLv < 100) {
            passLvSpr.setFrame(passLvNum[0]);
            passLvSpr.setPosition(bgX + 249, bgY + 322);
            passLvSpr.paint(g);
            passLvSpr.setFrame(passLvNum[1]);
            passLvSpr.setPosition(bgX + 249, bgY + 322 + passLvSpr.getHeight());
            passLvSpr.paint(g);
        }
    }

    private void map1Load() {
        // The ending background is chosen once stage 30 holds a rating, meaning it is neither
        // locked (-1) nor merely unlocked (4).
        if (mapArr[30] != -1 && mapArr[30] != 4) {
            map1 = Map.getMap("ending.map", "/newsprite/", 320, 480);
        } else {
            map1 = Map.getMap("map_bg.map", "/newsprite/", 320, 480);
        }
    }

    private void questItemSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys04.png");
            questItemSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 13);
        } catch (IOException e) {

        }
    }

    private void choanswerSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys03.png");
            // sys03.png holds 14 frames: frames 0..12 are the choice buttons by index, and frame
            // 13 is the disabled look drawn for buttons with possQuestNum not equal to 1.
            choanswerSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 14);
        } catch (IOException e) {

        }
    }

    /**
     * Cuts fourteen 60x62 cells from the left edge at y = i*62, so the sheet must be at least 60
     * pixels wide and 868 pixels tall for every region to fit.
     */
    private void choanswerItemImgLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys03.png");
            for (int i = 0; i < choanswerItemImg.length; i++) {
                choanswerItemImg[i] = Image.createImage(temp_img, 0, i * 62, 60, 62, Sprite.TRANS_NONE);
            }
        } catch (IOException e) {

        }
    }

    private void comboSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/combo.png");
            comboSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {

        }
        comboSpr.setPosition(comboSprX, comboSprY);
    }

    private void comboSprAct() {
        comboSpr.paint(g);
    }

    /**
     * Both bar images are kept so moneyBarSprAct can swap the sprite between the filling bar and
     * the full red bar each frame.
     */
    private void redMoneyBarLoad() {
        try {
            normalMoneyBar = Image.createImage("/images/moneybar01.png");
            redMoneyBar = Image.createImage("/images/moneybar02.png");
        } catch (IOException e) {

        }
    }

    private void redMoneyNumLoad() {
        try {
            redMoneyNum = Image.createImage("/images/money_number02.png");
            normalMoneyNum = Image.createImage("/images/money_number01.png");
        } catch (IOException e) {

        }
    }

    private void moneyBarSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/moneybar01.png");
            // The bar sheet is read as 73 stacked rows, one per fill step.
            moneyBarSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 73);
        } catch (IOException e) {

        }
    }

    /**
     * Below the target, rows 0..moneyBarNumIndex are drawn one pixel apart from y+15, so the bar
     * grows downward as money rises; index 36 draws rows 0..36 at y+15..y+51. The index is held at
     * 72 so no frame past the last row is asked for. At or above the target, the whole red bar
     * replaces it.
     */
    private void moneyBarSprAct() {
        if (playerMoney < stagePassMoney) {
            moneyBarSpr.setImage(normalMoneyBar, normalMoneyBar.getWidth(), normalMoneyBar.getHeight() / 73);
            if (moneyBarNumIndex >= 73) {
                moneyBarNumIndex = 72;
            }
            for (int i = 0; i <= moneyBarNumIndex; i++) {
                moneyBarSpr.setFrame(i);
                moneyBarSpr.setPosition(bgX + 288, bgY + 15 + i);
                moneyBarSpr.paint(g);
            }
        } else {
            moneyBarSpr.setImage(redMoneyBar, redMoneyBar.getWidth(), redMoneyBar.getHeight());
            moneyBarSpr.setPosition(bgX + 288, bgY + 23);
            moneyBarSpr.paint(g);
        }
    }

    /**
     * Integer math: a target of 730 gives a step of 10, so 365 money gives index 36. Truncation
     * means the index can pass 72 before the target is reached, which moneyBarSprAct limits.
     */
    private void moneyBarNumIndexCount() {
        moneyBarNumIndex = playerMoney / (stagePassMoney / 73);
    }

    private void moneyIconSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/moneyicon.png");
            moneyIconSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {

        }
        moneyIconSpr.setPosition(moneyIconSprX, moneyIconSprY);
    }

    private void talkFrameSprLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/talkframe.png");
            talkFrameSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        } catch (IOException e) {

        }
        talkFrameSpr.setVisible(false);
        talkFrameSpr.setPosition(talkFrameSprX, talkFrameSprY);
    }

    /**
     * The speech frame follows isCustON, so it shows only while a customer is waiting.
     */
    private void talkFrameSprAct() {
        if (isCustON) {
            talkFrameSpr.setVisible(true);
        } else {
            talkFrameSpr.setVisible(false);
        }
    }

    /**
     * lightVLoad runs first because the worker takes the light's sprite as its reference. The
     * worker is built only when the vector is empty; the loop makes exactly one worker, of type 0,
     * at (bgX, bgY+2).
     */
    private void workerVLoad() {
        int i;
        man worker, light;
        lightVLoad();
        light = (man) lightV.elementAt(0);
        if (workerV.size() == 0) {
            for (i = 0; i < 0 + 1; i++) {
                workerV.addElement(new man(i));
            }
            for (i = 0; i < workerV.size(); i++) {
                worker = (man) workerV.elementAt(i);
                worker.manSetRefSprite(light.manSpr, 0);
                worker.manSetXY(bgX + 0, bgY + 2 + i * 50);
            }
        }
    }

    private void stageStoreBackSprLoad() {

    }

    private void isTouchDet() {
        // A point of (0, 0) counts as no touch.
        if (pointX == 0 && pointY == 0) {
            // While nothing is touched the sleep timer runs. Once its count exceeds
            // td.getRandTime(2, 3) the worker is marked asleep, and data() then swaps in the type
            // 2 worker.
            td.setSleepTime();
            isTouching = false;
            isNoTouchTime++;
            if (td.getCountTime(timeDecice.getNewTime(), td.sleepTime) > td.getRandTime(2, 3)) {
                isWorkerSleep = true;
            }
        } else {
            isTouching = true;
            isNoTouchTime = 0;
            isWorkerSleep = false;
        }
    }

    private void mapBackPicSprLoad() {
        mapBackPicSpr = NewSprite.getNewSprite("asys_mapbg", "/newsprite/");
        mapBackPicSpr.setPosition(mapBackPicSprX, mapBackPicSprY);
    }

    private void mapPageSelectSprLoad() {
        mapPageSelectSpr = NewSprite.getNewSprite("asys_map_arrow", "/newsprite/");
        mapPageSelectSpr.setFrameSequenceData(0);
        mapPageSelectSpr.setPosition(mapPageSelectSprX, mapPageSelectSprY);
    }

    private void backSprLoad() {
        Image back_img;
        try {
            back_img = Image.createImage("/images/map_back.png");
            backSpr = new Sprite(back_img, back_img.getWidth(), back_img.getHeight());
        } catch (IOException e) {

        }
        backSpr.setPosition(backSprX, backSprY);
    }

    private void gfSprLoad() {

    }

    private void mapMarkSprLoad() {
        Image mapMark_img, mapMark_img2;
        try {
            mapMark_img = Image.createImage("/images/map_number.png");
            mapMark_img2 = Image.createImage("/images/map_number2.png");
            mapMarkSpr = new Sprite(mapMark_img, mapMark_img.getWidth(), mapMark_img.getHeight() / 10);
            mapMark2Spr = new Sprite(mapMark_img2, mapMark_img2.getWidth(), mapMark_img2.getHeight() / 10);
        } catch (IOException e) {

        }
    }

    private void mapMarkSprPaint(int level) {
        // level is both the number shown and the row in mapSprXY, so it must be a valid index
        // there.
        // Two-digit numbers draw the units digit first, with the tens digit 10 pixels above it.
        mapMarkNum[0] = level / 10;
        mapMarkNum[1] = level % 10;
        if (level < 10) {
            mapMarkSpr.setFrame(mapMarkNum[1]);
            mapMarkSpr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() + 53);
            mapMarkSpr.paint(g);
        } else if (level < 100) {
            mapMarkSpr.setFrame(mapMarkNum[1]);
            mapMarkSpr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() + 60);
            mapMarkSpr.paint(g);
            mapMarkSpr.setFrame(mapMarkNum[0]);
            mapMarkSpr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() - 10 + 60);
            mapMarkSpr.paint(g);
        }
    }

    /**
     * Locked-stage version of mapMarkSprPaint using the second digit sheet. Offsets are computed
     * from mapMarkSpr's height, so both sheets need the same cell height for the digits to line
     * up.
     */
    private void mapMarkSprPaint2(int level) {
        mapMarkNum[0] = level / 10;
        mapMarkNum[1] = level % 10;
        if (level < 10) {
            mapMark2Spr.setFrame(mapMarkNum[1]);
            mapMark2Spr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() + 53);
            mapMark2Spr.paint(g);
        } else if (level < 100) {
            mapMark2Spr.setFrame(mapMarkNum[1]);
            mapMark2Spr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() + 60);
            mapMark2Spr.paint(g);
            mapMark2Spr.setFrame(mapMarkNum[0]);
            mapMark2Spr.setPosition(mapSprXY[level][0] + 7, mapSprXY[level][1] - mapMarkSpr.getHeight() - 10 + 60);
            mapMark2Spr.paint(g);
        }
    }

    private void gameHintTimeSprLoad() {
        Image timeNum_img;
        try {
            timeNum_img = Image.createImage("/images/time_num.png");
            gameHintTimeSpr = new Sprite(timeNum_img, timeNum_img.getWidth() / 10, timeNum_img.getHeight() / 3);
        } catch (IOException e) {

        }
    }

    /**
     * Splits stageTime into hundreds, tens and units and draws the significant digits downward in
     * 14-pixel steps at bgX+133 from y+314. Example: 90 draws 9 at y+314 and 0 at y+328.
     */
    private void gameHintTimeSprPaint() {
        gameHintTimeNum[0] = stageTime / 100;
        gameHintTimeNum[1] = stageTime % 100 / 10;
        gameHintTimeNum[2] = stageTime % 100 % 10;
        if (stageTime < 10) {
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 314);
            gameHintPassMoneySpr.paint(g);
        } else if (stageTime < 100) {
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[1]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 314);
            gameHintPassMoneySpr.paint(g);
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 328);
            gameHintPassMoneySpr.paint(g);
        } else if (stageTime < 1000) {
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[0]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 314);
            gameHintPassMoneySpr.paint(g);
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[1]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 328);
            gameHintPassMoneySpr.paint(g);
            gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
            gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 342);
            gameHintPassMoneySpr.paint(g);
        }
    }

    private void gameHintPassMoneyLoad() {
        Image passMoney_img;
        try {
            passMoney_img = Image.createImage("/images/sys_end_number03.png");
            gameHintPassMoneySpr = new Sprite(passMoney_img, passMoney_img.getWidth(), passMoney_img.getHeight() / 10);
        } catch (IOException e) {

        }
    }


	/**
	 * Splits the target into eight digits (tens of millions down to units), then starts each loop
	 * at the first significant digit so no leading zeros are drawn. Example: 1500 starts at index
	 * 4 and draws 1, 5, 0, 0 at y+175, 189, 203 and 217.
	 */
	private void gameHintPassMoneySprPaint()
	{
		gameHintPassMoneyNum[0] = stagePassMoney / 10000000;
		gameHintPassMoneyNum[1] = stagePassMoney % 10000000 / 1000000;
		gameHintPassMoneyNum[2] = stagePassMoney % 10000000 % 1000000 / 100000;
		gameHintPassMoneyNum[3] = stagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		gameHintPassMoneyNum[4] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 / 1000;
		gameHintPassMoneyNum[5] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 / 100;
		gameHintPassMoneyNum[6] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 % 100 / 10;
		gameHintPassMoneyNum[7] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 % 100 % 10;

		if (stagePassMoney < 10) {
			gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[7]);
			gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175);
			gameHintPassMoneySpr.paint(g);
		} else if (stagePassMoney < 100) {
			for (int i = 6, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000) {
			for (int i = 5, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000) {
			for (int i = 4, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 100000) {
			for (int i = 3, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000000) {
			for (int i = 2, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000000) {
			for (int i = 1, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		}
	}// 初级关所需金钱精灵显示

	private void gameHintLvLoad() {
		try {
			Image gameHintLv_img = Image.createImage("/images/sys_end_number01.png");
			gameHintLvSpr = new Sprite(gameHintLv_img,
					gameHintLv_img.getWidth(), gameHintLv_img
							.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 关数精灵加载

	/**
	 * Stage number drawn as one or two digits in a column at bgX+160, the tens digit 16 pixels
	 * above the units.
	 */
	private void gameHintLvSprPaint() {
		gameHintLvNum[0] = stageLv / 10;
		gameHintLvNum[1] = stageLv % 10;
		if (stageLv < 10) {
			gameHintLvSpr.setFrame(gameHintLvNum[1]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 130);
			gameHintLvSpr.paint(g);
		} else if (stageLv < 100) {
			gameHintLvSpr.setFrame(gameHintLvNum[0]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 130);
			gameHintLvSpr.paint(g);

			gameHintLvSpr.setFrame(gameHintLvNum[1]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 146);
			gameHintLvSpr.paint(g);
		}

	}// 关数精灵显示

	private void stagePassMoneySprLoad() {
		try {
			Image stagePassMoney_img = Image
					.createImage("/images/money_number01.png");
			stagePassMoneySpr = new Sprite(stagePassMoney_img,
					stagePassMoney_img.getWidth(), stagePassMoney_img
							.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 出关金钱精灵加载

	/**
	 * 初级关所需金钱数量的拆位
	 */
	private void stagePassMoneySprPaint() {
		// Same eight-digit split as the hint screen, but drawn from the units digit upward in
		// 8-pixel steps, so the column ends at y+79. Example: 1500 puts 0 at y+79, 0 at y+71, 5 at
		// y+63 and 1 at y+55.
		stagePassMoneyNum[0] = stagePassMoney / 10000000;
		stagePassMoneyNum[1] = stagePassMoney % 10000000 / 1000000;
		stagePassMoneyNum[2] = stagePassMoney % 10000000 % 1000000 / 100000;
		stagePassMoneyNum[3] = stagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		stagePassMoneyNum[4] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		stagePassMoneyNum[5] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		stagePassMoneyNum[6] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		stagePassMoneyNum[7] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;

		// The digits use the normal sheet until the player's money reaches the target, then switch
		// to the red sheet, in step with the money bar.
		if(playerMoney<stagePassMoney)
		{
			stagePassMoneySpr.setImage(normalMoneyNum, normalMoneyNum.getWidth(), normalMoneyNum.getHeight()/10);
		}
		else
		{
			stagePassMoneySpr.setImage(redMoneyNum, redMoneyNum.getWidth(), redMoneyNum.getHeight()/10);
		}

		if (stagePassMoney < 10) {
			stagePassMoneySpr.setFrame(stagePassMoneyNum[7]);
			stagePassMoneySpr.setPosition(bgX + 289, bgY + 79);
			stagePassMoneySpr.paint(g);
		} else if (stagePassMoney < 100) {
			for (int i = 7, j = 0; i > 5; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000) {
			for (int i = 7, j = 0; i > 4; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000) {
			for (int i = 7, j = 0; i > 3; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 100000) {
			for (int i = 7, j = 0; i > 2; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000000) {
			for (int i = 7, j = 0; i > 1; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000000) {
			for (int i = 7, j = 0; i > 0; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else {
			for (int i = 7, j = 0; i >= 0; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		}
	}// 初级关所需金钱精灵的显示


	/**
	 * 地图画面与音效的数据加载
	 */
	private void GF8DataLoad() {
		// Music is stopped before the map track starts, so only one track is open. The changeStage
		// helper made here draws all fades and dims. The money effect player is prepared once here
		// and reused by effectMusic(2). gameFlow 1 starts the fade-in that special_open turns into
		// flow 8.
		closeMusic();

		csLoad();

		mapSprLoad();
		mapMarkSprLoad();
		mapBackSprLoad();
		mapPageSelectSprLoad();

		backSprLoad();
		gfSprLoad();
		mapBackPicSprLoad();

		maplightVLoad();
		mapHintSprLoad();

		selectMusic(3);

		effectmusicPlayer1 = new MusicPlayer(kcp.context);
		effectmusicPlayer1.initPlayer(R.raw.new_money);
		effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
		effectmusicPlayer1.setRepeat(false);

		gameFlow = 1;

	}

	/**
	 * map_lv.png has five frames; mapSprAct uses a stage's mapArr value (0..4) directly as the
	 * frame.
	 */
	private void mapSprLoad()
	{
		try {
			Image map_img = Image.createImage("/images/map_lv.png");
			mapLvSpr = new Sprite(map_img,
					map_img.getWidth(), map_img.getHeight() / 5);
		} catch (IOException e) {

		}
	}

	/**
	 * Frame 0 is the box of an open stage and frame 1 the box of a locked one.
	 */
	private void mapBackSprLoad()
	{
		try {
			Image map_img = Image.createImage("/images/map_button.png");
			mapBackSpr = new Sprite(map_img,
					map_img.getWidth(), map_img.getHeight() / 2);
		} catch (IOException e) {

		}
	}

	/**
	 * Each page shows ten stages: page 0 shows 1-10, page 1 shows 11-20, page 2 shows 21-30.
	 * Locked stages hide the rating and use the locked box and digits. Each page has one star,
	 * which is moved to and painted at every top-rated (0) stage on that page.
	 */
	private void mapSprAct()
	{
		if (pageNum == 0) {
			for (int i = 1; i <= 10; i++) {

				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}

				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);

				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(0);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}
		} else if (pageNum == 1) {

			for (int i = 11; i <= 20; i++) {
				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}
				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);
				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(1);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}

		} else if (pageNum == 2) {
			for (int i = 21; i <= 30; i++) {
				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}
				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);
				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(2);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}
		}
	}

	private void passStagePassSprLoad() {
		try {
			Image passMoney_img = Image
					.createImage("/images/sys_end_number02.png");
			passStagePassSpr = new Sprite(passMoney_img, passMoney_img
					.getWidth(), passMoney_img.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 出关需钱的精灵加载

	/**
	 * 出关需要的金钱精灵数量的拆位转换
	 */
	private void passStagePassSprPaint() {
		// Splits the stage goal for the pass screen with the same eight-digit scheme used for the
		// other money counters.
		passStagePassNum[0] = passStagePassMoney / 10000000;
		passStagePassNum[1] = passStagePassMoney % 10000000 / 1000000;
		passStagePassNum[2] = passStagePassMoney % 10000000 % 1000000 / 100000;
		passStagePassNum[3] = passStagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		passStagePassNum[4] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		passStagePassNum[5] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		passStagePassNum[6] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		passStagePassNum[7] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;

		// Example: a goal of 800 starts at index 5 and draws 8, 0, 0 at y+175, 185 and 195 in the
		// bgX+225 column.
		if (passStagePassMoney < 10) {
			passStagePassSpr.setFrame(passStagePassNum[7]);
			passStagePassSpr.setPosition(bgX + 225, bgY + 175);
			passStagePassSpr.paint(g);
		} else if (passStagePassMoney < 100) {
			// The stage goal goes through the same split as the pass money, with a 10-pixel step
			// downward from bgY+175.
			for (int i = 6, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 1000) {
			for (int i = 5, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 10000) {
			for (int i = 4, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 100000) {
			for (int i = 3, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 1000000) {
			for (int i = 2, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 10000000) {
			for (int i = 1, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		}
	}

	private void passTotalMoneySprLoad() {
		try {
			Image passMoney_img = Image
					.createImage("/images/sys_end_number03.png");
			passTotalMoneySpr = new Sprite(passMoney_img, passMoney_img
					.getWidth(), passMoney_img.getHeight() / 10);
		} catch (IOException e) {

		}
	}


	/**
	 * Total money over the session, drawn top to bottom in 12-pixel steps at bgX+145 from y+167;
	 * special_close caps it at 99999999 so all eight digit slots suffice.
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
	
	private void passMoneySprLoad(){
		try {
			Image passMoney_img = Image.createImage("/images/sys_end_number03.png");
			passMoneySpr  = new Sprite(passMoney_img,
					passMoney_img.getWidth(),
					passMoney_img.getHeight() / 10);
		} catch (IOException e) {}
	
	}
	
	/**
	 * Money earned in this stage, drawn the same way as the total but in the bgX+173 column.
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
	private void passEvaSprLoad(){
		try{
			Image passEva_img = Image.createImage("/images/map_lv.png");
		      passEvaSpr = new Sprite(passEva_img,passEva_img.getWidth(),
		    		  passEva_img.getHeight()/5);
		}catch (IOException e) {}
		// Rating badge of the pass screen; special_close picks frame 3 for the lowest rating down
		// to frame 0 for the highest.
		passEvaSpr.setPosition(bgX+105,bgY+296);	
	}
	private void backPicSprLoad() {
		backPicSpr = NewSprite.getNewSprite("asys_end", "/newsprite/");
		backPicSpr.setFrameSequenceData(0);
		backPicSpr.setPosition(backPicSprX, backPicSprY);
	}
	
	private void losePicSprLoad() {
		try{
			Image losePic_img = Image.createImage("/images/note_fail_bg.png");
			losePicSpr = new Sprite(losePic_img,
					losePic_img.getWidth(),
					losePic_img.getHeight());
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
	 * Same layout rule as the target display (units at the bottom, 8-pixel steps upward) but
	 * ending at bgX+304, y+62, so the two counters stack in the money panel.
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
		// The player's digits turn red together with the target digits once the target is met.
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

	private void comboNumSprLoad() {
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
	 * One digit is drawn at (39, 210); two digits are drawn at x 34, y 194 and y 216. The combo
	 * count is set back to 1 once it reaches 30, so two digits are enough.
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
	 * While a streak is live only its timer grows; a miss clears isComboON in data(), and the next
	 * call here zeroes the count and timer.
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

	private void stageBackSprLoad() {
		try {
			// The file name comes from SD through stagebackName, so it must be set before this
			// runs.
			Image back_img = Image.createImage("/images/" + stagebackName);
			stageBackSpr = new Sprite(back_img);

		} catch (IOException e) {
			System.err.println("Failed loading images stageBackSprLoad()!");
		}
		stageBackSpr.setPosition(bgX, bgY);
	}

	private void menuSprLoad() {
		menuSpr = NewSprite.getNewSprite("asys_menu", "/newsprite/");
		menuSpr.setFrameSequenceData(0);
		menuSpr.setPosition(menuSprX, menuSprY);
	}

	/**
	 * Only the pause menu calls this; gamePaint resets the menu to sequence 0 on the other screens
	 * that draw it.
	 */
	private void menuSprAct() {
		menuSpr.setFrameSequenceData(menuIndex);
	}

	private void passSprLoad() {
		try {
			Image pass_img = Image.createImage("/images/sys_note_success.png");
			passSpr = new Sprite(pass_img,pass_img.getWidth(),
					pass_img.getHeight());
			passSpr.setPosition(passSprX,passSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images passSprLoad()!");
		}
	}
	/**
	 * Shown for counter values 0..4 of each 18-step cycle.
	 */
	private void passSprAct(){
		if(passSprActTime>=5){
			passSpr.setVisible(false);
		}else{
			passSpr.setVisible(true);
		}
	}
	private void OXSprLoad(){
		try {
			Image OX_img = Image.createImage("/images/ox.png");
			OXSpr= new Sprite(OX_img,OX_img.getWidth()/2,
					OX_img.getHeight());
			OXSpr.setVisible(false);
			OXSpr.setPosition(OXSprX,OXSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images OXSprLoad()!");
		}
	}
	private void OXSprAct(){
		if(!OXIndex){
			OXSpr.setFrame(0);
		}else{
			OXSpr.setFrame(1);
		}
	}
	private void pressAnyKeySprLoad() {
		try {
			Image pressAnyKey_img = Image.createImage("/images/pressanykey.png");
			pressAnyKeySpr = new Sprite(pressAnyKey_img);
			pressAnyKeySpr.setPosition(pressAnyKeySprX,pressAnyKeySprY);
		} catch (IOException e) {
			System.err.println("Failed loading images pressAnyKeySprLoad()!");
		}
	}
	/**
	 * Depends on GF3Time, which data() only counts up after the intro tap, so the prompt appears
	 * late in the intro walk-in.
	 */
	private void pressAnyKeySprAct(){
		if(GF3Time>=5){
			pressAnyKeySpr.setVisible(true);
		}else{
			pressAnyKeySpr.setVisible(false);
		}
	}
	/**
	 * Every sixth map step (GF8Time 5) the arrows return to sequence 0. pointerWork only turns a
	 * page while the arrows are in sequence 0, so this caps page turns to one per cycle.
	 */
	private void mapPageSelectSprAct(){
		if(GF8Time>=5){
			mapPageSelectSpr.setFrameSequenceData(0);
		}
	}
	private void gameStartSprLoad() {
		try {
			 Image gameStart_img= Image.createImage("/images/sys_note_start.png");
			gameStartSpr = new Sprite(gameStart_img);
			gameStartSpr.setPosition(gameStartSprX,gameStartSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images gameStartSprLoad()!");
		}
		gameStartSpr.setVisible(false);
	}
	/**
	 * Shown once the worker reaches the counter in the intro; it is hidden again while the intro
	 * waits for a tap.
	 */
	private void gameStartSprAct(){
		gameStartSpr.setVisible(true);
	}
	
	private void gameHintSprLoad() {
		try {
			Image gameHint_img = Image.createImage("/images/note_start_bg.png");
			gameHintSpr = new Sprite(gameHint_img);
			gameHintSpr.setPosition(gameHintSprX,gameHintSprY);
		} catch (IOException e) {
			System.err.println("Failed loading images gameHintSprLoad()!");
		}
	}
	/**
	 * Item numbers start at 100 so paint code can subtract 100 to get the frame. Items are
	 * appended, so callers clear choanswerItemV first when reloading a stage.
	 */
	private void choAnswerSprLoad(){
		for(int j=0;j<possQuestNum.length;j++){
			// 回答アイテムの番号は100から
			choanswerItemV.addElement(new Item(j+100));
		}
	}

	
	// 產生題目
	private void questNumCount(boolean ismakequest)
	{
		// Two order shapes are picked evenly. Shape 0 fills indices 0..n inclusive, the bottom
		// from a base set {1..3} and the rest from a middle set {4..9}, both widening with
		// stageLv. Shape 1 fills 0..n-1 the same way and puts a topping 10..12 at index n. Both
		// give n+1 items, matching checkAnswer's range 0..singleLimitLayer. Every entry, zeros
		// included, goes into questItemV.
		if(ismakequest)
		{
			int tempIsDressON = RM.nextInt(2);
			int i;
			if(tempIsDressON == 0)
			{
				// 隨機取得層數，至少兩層且不超過上限
				int tempLimitLayer = 0;
				while(tempLimitLayer < 2 || tempLimitLayer > limitLayer)
				{
					// nextInt(limitLayer + 1) yields 0..limitLayer, so the loop only retries
					// values under 2; limitLayer must be at least 2 for it to end, and questNum
					// must have more than limitLayer entries.
					tempLimitLayer = RM.nextInt(limitLayer + 1);
				}
				singleLimitLayer = tempLimitLayer;
				int i1;
				// Example: stage 5 with n = 3 gives questNum[0] = 1 and questNum[1..3] each drawn
				// from {4, 5, 6}; the remaining entries are set to 0.
				for(i1=0; i1<=tempLimitLayer; i1++)
				{
					if(i1 == 0)
					{
						if(stageLv >= 1 && stageLv <= 6)
						{
							questNum[i1] = 1;
						}else if(stageLv >= 7 && stageLv <= 14)
						{
							int[] temparry = {1, 2};
							questNum[i1] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 15 && stageLv <= 30)
						{
							int[] temparry = {1, 2, 3};
							questNum[i1] = temparry[RM.nextInt(temparry.length)];
						}
					}else if(stageLv >= 1 && stageLv <= 3)
					{
						int[] temparry = {4, 5};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 4 && stageLv <= 12)
					{
						int[] temparry = {4, 5, 6};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 13 && stageLv <= 17)
					{
						int[] temparry = {4, 5, 6, 7};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 18 && stageLv <= 22)
					{
						int[] temparry = {4, 5, 6, 7, 8};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 23 && stageLv <= 30)
					{
						int[] temparry = {4, 5, 6, 7, 8, 9};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}
				}
				for(i1=tempLimitLayer+1; i1<questNum.length; i1++)
				{
					questNum[i1] = 0;
				}
			}else if(tempIsDressON == 1)
			{
				// 隨機取得層數，至少兩層且不超過上限
				int tempLimitLayer = 0;
				while(tempLimitLayer < 2 || tempLimitLayer > limitLayer)
				{
					tempLimitLayer = RM.nextInt(limitLayer + 1);
				}
				singleLimitLayer = tempLimitLayer;
				// In this shape the loop stops below n, leaving index n for the topping placed by
				// the next loop.
				for(i=0; i<tempLimitLayer; i++)
				{
					if(i == 0)
					{
						if(stageLv >= 1 && stageLv <= 6)
						{
							questNum[i] = 1;
						}else if(stageLv >= 7 && stageLv <= 14)
						{
							int[] temparry = {1, 2};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 15 && stageLv <= 30)
						{
							int[] temparry = {1, 2, 3};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}else if(i != 0)
					{
						if(stageLv >= 1 && stageLv <= 3)
						{
							int[] temparry = {4, 5};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 4 && stageLv <= 12)
						{
							int[] temparry = {4, 5, 6};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 13 && stageLv <= 17)
						{
							int[] temparry = {4, 5, 6, 7};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 18 && stageLv <= 22)
						{
							int[] temparry = {4, 5, 6, 7, 8};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 23 && stageLv <= 30)
						{
							int[] temparry = {4, 5, 6, 7, 8, 9};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}
				}
				// 最上層放置裝飾，其餘清空
				for(i=tempLimitLayer; i<questNum.length; i++)
				{
					// Toppings widen with the stage: only 10 up to stage 8, 10 or 11 up to stage
					// 24, then 10..12.
					if(i == tempLimitLayer)
					{
						if(stageLv >= 1 && stageLv <= 8)
						{
							questNum[i] = 10;
						}else if(stageLv >= 9 && stageLv <= 24)
						{
							int[] temparry = {10, 11};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 25 && stageLv <= 30)
						{
							int[] temparry = {10, 11, 12};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}else
					{
						questNum[i] = 0;
					}
				}
			}
			for(i=0; i<questNum.length; i++)
			{
				questItemV.addElement(new Item(questNum[i], 0));
			}
		}
	}
	
	private void csLoad()
	{
		cs = new changeStage(kcp, g);
	}
	
	// 載入秒數圖
	private void timeSprLoad()
	{
		// Three digit sprites for the stage clock (hundreds, tens, units), stacked at y+112, 135
		// and 157 and set from the current stageTime.
		secondSpr = new Sprite[3];
		try
		{
			Image second_img = Image.createImage("/images/timenumber.png");
			secondSpr[0] = new Sprite(second_img, second_img.getWidth(), second_img.getHeight() / 10);
			secondSpr[1] = new Sprite(second_img, second_img.getWidth(), second_img.getHeight() / 10);
			secondSpr[2] = new Sprite(second_img, second_img.getWidth(), second_img.getHeight() / 10);
			System.gc();
		} catch (IOException e)
		{
			System.err.println("Failed loading images timeSprLoad()!");
		}
		secondSpr[0].setFrame(stageTime / 100);
		secondSpr[1].setFrame(stageTime % 100 / 10);
		secondSpr[2].setFrame(stageTime % 100 % 10);
		secondSpr[0].setPosition(bgX + 290, bgY + 112);
		secondSpr[1].setPosition(bgX + 290, bgY + 135);
		secondSpr[2].setPosition(bgX + 290, bgY + 157);
	}
	
	// 計時，每累積一秒減少關卡時間
	private void timeCount()
	{
		// dtime is added each play step; once setTime reaches 1000, the next call takes one second
		// off and restarts at 0, dropping any overshoot. With 30 ms passes, setTime reaches 1020
		// after 34 calls and the 35th call decrements, so the clock runs about 5% slow.
		if(setTime < 1000)
		{
			setTime = (int) (setTime + dtime);
		}else
		{
			stageTime--;
			setTime = 0;
		}
		secondSpr[0].setFrame(stageTime / 100);
		secondSpr[1].setFrame(stageTime % 100 / 10);
		secondSpr[2].setFrame(stageTime % 100 % 10);
	}
	
	/**
	 * Spins without work while KeyCodePerformer.isPause is set. dtime covers input, logic and
	 * painting of one pass. The loop does not call sleep(), and any exception is printed and the
	 * loop continues.
	 */
	public void run()
	{
		// 執行迴圈
		while (!sleeping)
		{
			if (!KeyCodePerformer.isPause) 
			{
				try
				{
					// 延遲時間
					delayst = System.currentTimeMillis();
					// 指標動作偵測
					pointerWork();
					// 動作資料運算
					data();
					// 繪圖動作
					gamePaint(g);
					delayet = System.currentTimeMillis();
					dtime = delayet - delayst;
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	// 延遲睡眠時間
	public void sleep() 
	{
		try 
		{
			// Pads a pass to at least 30 ms: a 12 ms pass sleeps 18 ms, and a pass of 30 ms or
			// more does not sleep.
			if (dtime < 30) 
			{
				int sleeptime = (int) (30 - dtime);
				// 睡眠時間
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Input is copied once per pass so every hit test in this call sees the same point.
	 */
	private void pointerWork() 
	{
		// 取得點擊、拖曳與釋放座標
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;
		releaseX = KeyCodePerformer.releaseRX;
		releaseY = KeyCodePerformer.releaseRY;
		dragX = KeyCodePerformer.dragDX;
		dragY = KeyCodePerformer.dragDY;
		
		// 計數偵測按鍵的按住時間
		pressTimeCount++;
		// Most buttons require pressTimeCount of 5 or more and then reset it to 0, so after an
		// accepted tap the next four passes ignore that button.
		if (pressTimeCount >= 1000) 
		{
			pressTimeCount = 0;
		}
		
		
		if (gameFlow == 3) 
		{	// 開頭動畫
			// A point with both coordinates non-zero starts the intro; data() then walks the
			// worker in.
			if (pointX != 0 && pointY != 0) 
			{
				if (!isGameStart) {
					isGameStart = true;
					effectMusic(0);
				}
			}
			
		} else if (gameFlow == 2)
		{	// 遊戲中
			if (GodFinger) 
			{
				// This box is tested in raw screen coordinates, not offset by bgX/bgY.
				if (pointX >= 100 && pointX <= 100+50
						&& pointY >= 0 && pointY <= 0+50) 
				{
					if (pressTimeCount >= 5) 
					{
						playerMoney += stagePassMoney;
						// With one second left and the target met, the next clock tick ends the
						// stage as a pass.
						stageTime = 1;	//時間歸零
					}
				}
			}
			
			if(isCustON)
			{
				// Buttons are tested from index 1 with a 60x62 box, and the button index becomes
				// the item number placed; button 4 places item 4. The loop runs over
				// choAnswerSprXY's length, so possQuestNum needs at least that many entries.
				for (int i=1; i<choAnswerSprXY.length; i++) 
				{
					if (pointX >= choAnswerSprXY[i][0] && 
							pointX <= choAnswerSprXY[i][0]+60 &&
							pointY >= choAnswerSprXY[i][1] &&
							pointY <= choAnswerSprXY[i][1]+62) 
					{
						if (possQuestNum[i] == 1) 
						{
							choAnswerNum = i;
							choAnswer(choAnswerNum);
							pressTimeCount = 0;
							effectMusic(0);
							isMakeCake = true;
						}
					}
				}
			}
			
			
			// The menu button is a 72x78 box at (bgX+10, bgY+6). td.setStopTime() marks when the
			// pause began, so the continue button can measure how long play was stopped.
			if (pointX >= bgX + 10 && pointX <= bgX + 10 + 72 * 1
					&& pointY >= bgY + 6 && pointY <= bgY + 6 + 78) 
			{
				if (pressTimeCount >= 5)
				{
					effectMusic(0);
					if (KeyCodePerformer.getVolume() != 0) {
						menuIndex = 4;
					} else if (KeyCodePerformer.getVolume() == 0) {
						menuIndex = 7;
					}
					td.setStopTime();
					tempMenuIndex = 0;
					gameFlow = 5;
				}
			} 
		} else if (gameFlow == 4) 
		{	// 遊戲結束
		} else if (gameFlow == 5) 
		{	// 遊戲暫停選單
			if (!isOutState) 
			{
				// The pause menu is laid out as three vertical strips: continue at x 119..171,
				// music at x 66..116, and exit at x 3..60.
				if (pointX >= bgX + 119 && pointX <= bgX + 119 + 52
						&& pointY >= bgY + 0 && pointY <= bgY + 0 + 142) 
				{	// 繼續遊戲
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							menuIndex = 4;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 7;
						}
						gameFlow = 2;
						pressTimeCount = 0;
						// totalStopTime is the time elapsed since setStopTime was called.
						td.totalStopTime =td.getCountTime(timeDecice.getNewTime(), td.getStopTime());
						System.out.println("totalStopTime: "+td.totalStopTime);
						tempMenuIndex = menuIndex;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 66 && pointX <= bgX + 66 + 50
						&& pointY >= bgY + 0 && pointY <= bgY + 0 + 148) 
				{// 音樂-有/關閉
					
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						// The next menu frame is picked from the current volume (8 when sound is
						// on, 5 when off), and that frame then decides whether music is switched
						// off or on. Both players are then given the new volumes from
						// KeyCodePerformer.
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							menuIndex = 8;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 5;
						}
						
						if (menuIndex == 8) 
						{
							KeyCodePerformer.isMusic = false;
							KeyCodePerformer.setVolume();
							KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
						} else if (menuIndex == 5)
						{
							KeyCodePerformer.isMusic = true;
							KeyCodePerformer.setVolume();
							KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
						}
						
						pressTimeCount = 0;
						pressTimeCount = 0;
					}	
				}else if (pointX >= bgX + 3 && pointX <= bgX + 3 + 57
						&& pointY >= bgY + 3 && pointY <= bgY + 3 + 125) 
				{// 離開遊戲
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							menuIndex = 6;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 9;
						}

						// Opens the exit dialog on top of the menu; the next touch goes to the
						// dialog branch below.
						isOutState = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
						tempMenuIndex = menuIndex;
						pressTimeCount = 0;
					}
				}
			} else {	// 離開小視窗
				// Dialog halves: a touch in the top 238 rows confirms exit and starts the fade,
				// after which special_close returns to the title; a touch in the bottom half
				// closes the dialog.
				if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 1 && pointY <= bgY + 1 + 238)
				{
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isOut = true;
						System.out.println("11111");
						GF5NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 240 && pointY <= bgY + 240 + 240) {
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isOut = false;
						System.out.println("1222222");
						isOutState = false;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				}
			}
		} else if (gameFlow == 6) 
		{	// 重玩一次或是離開遊戲
			// 第二次畫面
			if(loseFlowIndex)
			{
				if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 1 && pointY <= bgY + 1 + 238)
				{
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isPlayAgain = true;
						GF6NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 240 && pointY <= bgY + 240 + 240) {
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isPlayAgain = false;
						GF6NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				}
			}
		} else if (gameFlow == 7) 
		{	//過關結束
			// Any touch switches the pass screen to its second background frame and starts the
			// fade to the choice screen.
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					passIndex = 1;
					effectMusic(0);
					GF7NextStage = true;
					pressTimeCount = 0;
				}
			} 
		} else if (gameFlow == 9) 
		{	//主選畫面
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					GF9NextStage = true;
					pressTimeCount = 0;
					effectMusic(0);
				}
			} 
		} else if (gameFlow == 10) 
		{	//選關
			// Choice screen buttons: the top one sets 3 (back to the map), the bottom one (y
			// 297..375) sets 1 (replay), and the right one sets 2 (next stage); special_close acts
			// on the value after the fade.
			if (pointX >= bgX + 92 && pointX <= bgX + 92 + 105
					&& pointY >= bgY + 106 && pointY <= bgX + 180) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 3;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			} else if (pointX >= bgX + 92 && pointX <= bgX + 92 + 105
					&& pointY >= bgY + 297 && pointY <= bgY + 297 + 78) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 1;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			} else if (pointX >= bgX + 176 && pointX <= bgX + 176 + 83
					&& pointY >= bgY + 201 && pointY <= bgY + 201 + 76) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 2;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			}
		} else if (gameFlow == 8)
		{	//選關地圖
			
			// The page arrows skip the pressTimeCount check and use the arrow's frame sequence
			// instead: a turn only happens while it is 0, and mapPageSelectSprAct brings it back.
			// Pages wrap from 0 to 2 and from 2 to 0.
			if (pointX >= bgX + 203 && pointX <= bgX + 203 + 42
					&& pointY >= bgY + 0 && pointY <= bgY + 0 + 40) 
			{
				
				if (mapPageSelectSpr.getFrameSequenceData() == 0) 
				{//上
					
					closeEffectMusic();
					effectMusic(0);
					mapPageSelectSpr.setFrameSequenceData(1);
					pageNum--;
					if(pageNum < 0)
					{
						pageNum = 2;
					}
					isPageSelect = true;
				}
			}
			else if (pointX >= bgX + 203 && pointX <= bgX + 203 + 42
					&& pointY >= bgY + 440 && pointY <= bgY + 440 + 38) 
			{
				if (mapPageSelectSpr.getFrameSequenceData() == 0) 
				{//下
					closeEffectMusic();
					effectMusic(0);
					mapPageSelectSpr.setFrameSequenceData(2);
					pageNum++;
					if(pageNum > 2)
					{
						pageNum = 0;
					}
					isPageSelect = true;
				}
			} else if(pointX >= backSpr.getX() && pointX <= backSpr.getX()+backSpr.getWidth() &&
					pointY >= backSpr.getY() && pointY <= backSpr.getY()+backSpr.getHeight())
			{
				if(pressTimeCount >= 5)
				{
					effectMusic(0);
					goMainSelect();	
				}
			}
			
			// Stage boxes are tested as 77x77 squares; locked stages (-1) ignore taps. Since i
			// starts at 1, mapSelectIndex is never 0 here.
			if(pageNum == 0)	//第一頁
			{
				for (int i = 1; i <= 10; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							effectMusic(0);
							mapSelectIndex = i;
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}else if(pageNum == 1)
			{//第二頁
				for (int i = 11; i <= 20; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							effectMusic(0);
							mapSelectIndex = i;
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}
			else if(pageNum == 2)
			{//第三頁
				for (int i = 21; i <= 30; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							mapSelectIndex = i;
							effectMusic(0);
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}
			
			
			
		} else if (gameFlow == 11) 
		{	// 結局畫面
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					GF11NextStage = true;
					pressTimeCount = 0;
					effectMusic(0);
				}
			} 		
		} else if (gameFlow == 12) 
		{	//恢復暫停畫面後回到暫停的該畫面
			// Returns to the saved screen and starts the track that screen uses. isShowAll makes
			// the next flow 2 paint clear and flush the whole screen once.
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{	
					System.out.println("In gameFlow==12");
					closeMusic();
					System.out.println("!!!gameFlow!!!: "+gameFlow);
					System.out.println("!!!gameFlowTemp!!!: "+gameFlowTemp);
					gameFlow = gameFlowTemp;
					if(gameFlow == 2 || gameFlow == 3 ||
							gameFlow == 5 || gameFlow == 7 ||
								gameFlow == 10 || gameFlow == 11)
					{
						System.out.println("開始遊戲中音樂");
						selectMusic(0);
					}else if(gameFlow == 4)
					{
						selectMusic(1);
					}else if(gameFlow == 6)
					{
						selectMusic(2);
					}else if(gameFlow == 8)
					{
						selectMusic(3);
					}else if(gameFlow == 9)
					{
						selectMusic(4);
					}
					isGamePause = false;
					isShowAll = true;
					pressTimeCount = 0;
				}
			}
		}
        // Runs after every branch, whatever the flow.
        kcp.resetPointKey();
	}
	
	/**
	 * Puts the pick in the first empty slot, at index singleLimitLayer or below, so taps beyond
	 * the order size are ignored. The new Item's index in answerItemV equals the slot, and its
	 * sprite starts at (bgX+255, bgY+187), from where data() moves it to its place.
	 */
	private void choAnswer(int answer)
	{
		for(int i=0; i<answerNum.length; i++)
		{
			if(answerNum[i] == 0 && i <= singleLimitLayer)
			{
				answerNum[i] = answer;
				answerItemV.addElement(
						new Item(answerNum[i], 0));
				Item it = (Item)answerItemV.elementAt(i);
				answerItemSpr[i].setFrame(
						it.itemGetItemNum());
				answerItemSpr[i].setPosition(bgX + 255, bgY + 187);
				answerItemSpr[i].setVisible(true);
				break;
			}
		}
	}
	
	
	// 0:尚未完成 1:全部答對 2:答錯
	private int checkAnswer()
	{
		// Scans slots 0..singleLimitLayer. An empty slot returns 0 at once; a slot that differs
		// from the order returns 2; all filled and equal returns 1. Example: order [1,4,5] with
		// picks [1,5,0] returns 2, and with picks [1,4,0] returns 0.
		int tempanswer = 0;
		for(int i=0; i<singleLimitLayer+1; i++)
		{
			if(answerNum[i] == 0)
			{
				tempanswer = 0;
				break;
			}else if(answerNum[i] != 0)
			{
				if(questNum[i] != answerNum[i])
				{
					return 2;
				}else if(questNum[i] == answerNum[i])
				{
					if(i == singleLimitLayer)
					{
						tempanswer = 1;
					}
					else if(i != singleLimitLayer)
					{
						tempanswer = 0;
					}
				}
			}
				
		}
		return tempanswer;
	}

	
	
	/**
	 * Each flow does its full step only once st has moved past et by its interval (30, 60 or 100
	 * ms) and then renews et; on other passes et2 may be refreshed instead.
	 */
	private void data()
	{
		
		st=System.currentTimeMillis();
		
		if(gameFlow==1)
		{
			if(st-et>60)
			{
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				System.gc();
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==2)
		{
			// The first-time stamp in td is taken on the first play step that has a customer, and
			// only once.
			if(td.FsTime==0)//如果最开始时间没有录入
			{
				if(customerV.size()!=0)
				{
					td.setFirstTime();//此时彻底录入了
				}
			}
			gameTime++;			
			timeCount();
			isTouchDet();

			if(st-et>30)
			{
				// When the clock runs out, every item is cleared and the result depends only on
				// money: reaching the target goes to the pass screen (flow 4), otherwise to the
				// fail screen (flow 6). Each switches music. The rest of this step still runs in
				// the same pass.
				if(stageTime<=0)
				{
					answerItemV.removeAllElements();
					for(int i=0;i<answerItemSpr.length;i++)
					{
						answerItemSpr[i].setVisible(false);
					}		
					questItemV.removeAllElements();
					System.gc();
					if(playerMoney>=stagePassMoney)
					{
						isCustON=false;
						custInDelayTime=0;
						isStart=false;
						gameFlow=4;
						closeMusic();
						selectMusic(1);
					}else if(playerMoney<stagePassMoney)
					{
						isCustON=false;
						custInDelayTime=0;
						isStart=false;
						man worker=(man)workerV.elementAt(0);
						worker.startFrame3=false;
						gameFlow=6;
						closeMusic();
						selectMusic(2);
					}
				}
				
				// Between customers: after a wrong order the placed items slide left 30 pixels per
				// step, the customer rises with its frame 2, and, unless the worker is asleep, the
				// bins and the worker play their failure animation. After a correct order the
				// customer leaves once customerOutTime reaches 5, and the money effect plays.
				if(!isCustON)
				{
					airVAct();
					questItemSpr.setVisible(false);					
					custInDelayTime++;
					
					for(int i=0;i<answerItemSpr.length;i++)
					{
						answerItemSpr[i].setVisible(false);
					}					
					
					if(isItWrong&&isStart)
					{
						for(int i=0;i<answerItemV.size();i++)
						{
							Item it=(Item)answerItemV.elementAt(i);
							answerItemSpr[i].setFrame(it.itemGetItemNum());
							answerItemSpr[i].move(-30,0);
						}	
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manMove(0,-20);
							customer.manFrame(2,100);
						}
						if(!isWorkerSleep)
						{
							for(int i=0;i<rubbishCanV.size();i++)
							{
								man rubbish=(man)rubbishCanV.elementAt(i);
								//坏了，扔东西！
								rubbish.manFrame2(false, 1, 100);
								rubbish.manSetVisible(true);
							}
							
							man worker=(man)workerV.elementAt(0);
							if(worker.manGetType()!=0)
							{
								workerV.removeAllElements();
								workerV.addElement(new man(0));
								man worker2=(man)workerV.elementAt(0);

								if(!worker2.startFrame3)
								{
									worker2.manFrame3(false,2,100);
								}
							}else
							{
								if(!worker.startFrame3)
								{
									worker.manFrame3(false,2,100);
								}
							}
						}					
						
					}else if(!isItWrong&&isStart)
					{
						customerOutTime++;					
						if(customerOutTime>=5)
						{
							for(int i=0;i<customerV.size();i++)
							{
								man customer=(man)customerV.elementAt(i);
								customer.manMove(0,-20);
								customer.manFrame(1,100);
							}
						}
						
						for(int i=0;i<moneyV.size();i++)
						{
							man money=(man)moneyV.elementAt(i);
							if(!money.startFrame3)
							{
								money.manFrame3(false,0,100);
								money.manSetVisible(true);
							}
						
						}if(comboNum!=0)
						{
							man worker=(man)workerV.elementAt(0);
							man light=(man)lightV.elementAt(0);
							if(worker.manGetType()!=0)
							{
								workerV.removeAllElements();
								workerV.addElement(new man(0));
								man worker2=(man)workerV.elementAt(0);
								worker2.manSetRefSprite(light.manSpr, 0);
								if(!worker2.startFrame3)
								{
									worker2.manFrame3(false,1,100);
								}
								
							}else
							{
								worker.manSetRefSprite(light.manSpr, 0);
								if(!worker.startFrame3)
								{
									worker.manFrame3(false,1,100);
								}
							}
							
						}
					}
					
					//延迟结束后换上新顾客
					if(custInDelayTime>=15)
					{							
						customerOutTime=0;						
						isStart=true;
						for(int i=0;i<moneyV.size();i++)
						{
							man money=(man)moneyV.elementAt(i);
							money.startFrame3=false;
						}
						
						for(int i=0;i<workerV.size();i++)
						{
							man worker=(man)workerV.elementAt(i);
							worker.startFrame3=false;
						}						
						
						for(int i=0;i<airReach.length;i++)
						{
							airReach[i]=false;
						}
						
						for(int i=0;i<airV.size();i++)
						{
							man air=(man)airV.elementAt(i);
							air.startFrame3=false;
							air.manSetFrameData(0);
							air.manSpr.setVisible(false);
						}
						
						customerV.removeAllElements();
						// Customer types 11..20 are picked at random, and each appears at
						// (bgX+132, bgY+103).
						customerV.addElement(new man(RM.nextInt(10)+11));	
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetXY(bgX+132
									,bgY+103);
						}	

						isItWrong=false;
						questItemV.removeAllElements();
						answerItemV.removeAllElements();						
						custInDelayTime=0;
						isCustON=true;
						OXSpr.setVisible(false);

						custWaitTime=200;
						
						questNumCount(true);
						
					}					
				}else if(isCustON)
				{
					cakemakerVAct();
					
					questItemSpr.setVisible(true);
					for(int i=0;i<answerItemV.size();i++)
					{
						
						Item it=(Item)answerItemV.elementAt(i);
						// Each placed item moves toward its slot at bgX+114+i*15. After the loop
						// isItReach holds the last slot's result, which is the newest item, since
						// slots fill in order.
						isItReach=it.itemAct2(
								answerItemSpr[i],
								answerItemSpr[i].getX(),
								answerItemSpr[i].getY(),
								bgX+114+i*15,
								bgY+187);
						airReach[i]=isItReach;
					}
					
					airVAct();
					
					// checkAnswer() gives 0 while undecided, 1 when correct and 2 when wrong. A
					// correct or wrong result is only acted on once isItReach shows the item has
					// arrived.
					if(checkAnswer()==0&&custWaitTime>0&&!isWorkerSleep)
					{
						for(int i=0;i<rubbishCanV.size();i++)
						{
							man rubbish=(man)rubbishCanV.elementAt(i);
							rubbish.manFrame2(false, 0, 100);
							rubbish.manSetVisible(false);
						}
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(0);
						}
						
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=0)
						{
							workerV.removeAllElements();
							workerV.addElement(new man(0));
							man worker2=(man)workerV.elementAt(0);
							worker2.manFrame2(true,0,30);
						}else
						{
							worker.manFrame2(true,0,30);
						}
					}else if(checkAnswer()==1&&isItReach)
					{
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(1);
						}
					}else if((checkAnswer()==2&&isItReach)||custWaitTime<=0)
					{
						for(int i=0;i<rubbishCanV.size();i++)
						{
							man rubbish=(man)rubbishCanV.elementAt(i);
							//坏了，扔东西！
							rubbish.manFrame2(false, 0, 100);
							rubbish.manSetVisible(true);
						}
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(2);
						}		
						
					}else if(checkAnswer()==0&&isWorkerSleep)
					{
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=2)
						{
							workerV.removeAllElements();
							workerV.addElement(new man(2));
							man worker2=(man)workerV.elementAt(0);
							worker2.manFrame2(true,0,30);
						}else
						{
							worker.manFrame2(true,0,30);
						}						
					}
					
					// One tick per play step; with steps gated at 30 ms, 200 ticks last at least 6
					// seconds.
					custWaitTime--;
					
					// A correct order pays combo bonuses at streaks 3, 5, 8, 10, 15, 18 and 25. At
					// 30 or more it pays 1000 and restarts the streak at 1. A wrong order and a
					// timeout both cost 90, never below 0, and break the streak.
					if(checkAnswer()!=0||custWaitTime<0)			
					{
						if(checkAnswer()==1&&isItReach)
						{
							isComboON=true;
							comboNum++;//连击数
							
							if(comboNum==3)
							{
								playerMoney+=50;
							}else if(comboNum==5)
							{
								playerMoney+=100;
							}else if(comboNum==8)
							{
								playerMoney+=150;
							}
							else if(comboNum==10)
							{
								playerMoney+=250;
							}
							else if(comboNum==15)
							{
								playerMoney+=350;
							}
							else if(comboNum==18)
							{
								playerMoney+=550;
							}
							else if(comboNum==25)
							{
								playerMoney+=800;
							}
							else if(comboNum>=30)//连击满30给1000金额，之后重新计数
							{
								playerMoney+=1000;
								comboNum=1;
							}
							OXSpr.setVisible(true);
							OXIndex=true;
							OXSprAct();
							// Layer pay: up to index 5 the pay is singleLimitLayer*50, so index 3
							// pays 150. Index 6 pays 7*50 = 350, 7 pays 9*50 = 450 and 8 pays
							// 11*50 = 550.
							int nextlevelstart=6;
							if(singleLimitLayer==6)
							{							
								playerMoney=playerMoney+((singleLimitLayer+1)*50);
							}else if(singleLimitLayer==7)
							{							
								playerMoney=playerMoney+((singleLimitLayer+2)*50);
							}else if(singleLimitLayer==8)
							{							
								playerMoney=playerMoney+((singleLimitLayer+3)*50);
							}else if(singleLimitLayer<=nextlevelstart-1)
							{
								playerMoney=playerMoney+(singleLimitLayer*50);
							}
							isCustON=false;
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							custWaitTime=0;
							isItWrong=false;
							
							closeEffectMusic();
							effectMusic(2);
						}else if(checkAnswer()==2&&isItReach)
						{
							// Reached only once the wrong item has arrived, so the miss shows on
							// screen before the customer leaves.
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();
							
							playerMoney=playerMoney-90;
							if(playerMoney<0)
							{
								playerMoney=0;
							}
							isCustON=false;					
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							
							custWaitTime=0;
							isItWrong=true;
							
							closeEffectMusic();
							effectMusic(3);
						}
						
						else if(checkAnswer()==0&&custWaitTime<=0)
						{
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();
							
							playerMoney=playerMoney-90;
							if(playerMoney<0)
							{
								playerMoney=0;
							}
							isCustON=false;					
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							
							custWaitTime=0;
							isItWrong=true;
							
							closeEffectMusic();
							effectMusic(3);
						}
					}
					comboAct();
				}
				
				// The bar index and speech frame are refreshed on every play step, whether or not
				// a customer is present.
				moneyBarNumIndexCount();
				talkFrameSprAct();

				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==3)
		{
			// Before the tap the worker waits off screen at bgX-200. After it, the worker walks
			// right 20 pixels per step, 10 steps from the start point, until it reaches bgX. The
			// start banner then shows while GF3Time counts to 10, and play begins. A replaced
			// worker walks 3 pixels per step and waits only 5 counts.
			if(st-et>60)
			{
				gameStartSprActTime++;				
				if(gameStartSprActTime>=18)
				{
					gameStartSprActTime=0;
				}
				pressAnyKeySprAct();


				if(isGameStart)
				{
					man worker=(man)workerV.elementAt(0);
					if(worker.manGetType()!=0)
					{
						workerV.removeAllElements();
						workerV.addElement(new man(0));
						man worker2=(man)workerV.elementAt(0);
						worker2.manFrame2(true,0,30);

						if(worker2.manGetX()<bgX)
						{
							worker2.manMove(3,0);
						}else
						{
							worker2.manSetXY(bgX-5,bgY+2);
							gameStartSprAct();
							GF3Time++;
							if(GF3Time>=5)
							{
								GF3Time=0;
								gameStartSprActTime=0;
								gameFlow=2;
								customerV.removeAllElements();
							}
						}
					}else
					{
						if(worker.manGetX()<bgX)
						{
							worker.manMove(20,0);
						}else
						{
							worker.manSetXY(bgX,bgY+2);
							gameStartSprAct();
							GF3Time++;
							if(GF3Time>=10)
							{
								GF3Time=0;
								gameStartSprActTime=0;
								gameFlow=2;
								customerV.removeAllElements();
							}
						}
						worker.manFrame2(true,0,30);
					}
				}else
				{
					gameStartSpr.setVisible(false);
					man worker=(man)workerV.elementAt(0);
					if(worker.manGetType()!=0)
					{
						workerV.removeAllElements();
						workerV.addElement(new man(0));
						man worker2=(man)workerV.elementAt(0);
						if(!worker2.startFrame3)
						{
							worker2.manFrame3(false,0,100);
						}
						worker2.manSetXY(bgX-200,bgY+2);
					}
					worker.manSetXY(bgX-200,bgY+2);
				}
				
				// Money effects and bins are reset each intro step, so nothing from a previous
				// attempt shows when play starts.
				for(int i=0;i<moneyV.size();i++)
				{
					man money=(man)moneyV.elementAt(i);
					money.startFrame3=false;
					money.manSetVisible(false);
				}
				
				for(int i=0;i<rubbishCanV.size();i++)
				{
					man rubbish=(man)rubbishCanV.elementAt(i);
					rubbish.manFrame2(false, 0, 100);
					rubbish.manSetVisible(false);
				}				
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==4)
		{
			if(st-et>100)
			{
				// The fade to the pass screen starts after 5 steps of 100 ms; special_close then
				// works out the rating.
				GF4Time++;
				if(GF4Time>=1000)
				{
					GF4Time=0;
				}
				passSprActTime++;									
				if(passSprActTime>=18)
				{
					passSprActTime=0;
				}
				if(GF4Time>=5)
				{
					GF4NextStage=true;
				}
				passSprAct();
				
				man worker=(man)workerV.elementAt(0);
				man light=(man)lightV.elementAt(0);
				if(worker.manGetType()!=0)
				{
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					man worker2=(man)workerV.elementAt(0);
					worker2.manSetRefSprite(light.manSpr, 0);
					if(!worker2.startFrame3)
					{
						worker2.manFrame3(false,1,100);
					}
					
				}else
				{
					worker.manSetRefSprite(light.manSpr, 0);
					if(!worker.startFrame3)
					{
						worker.manFrame3(false,1,100);
					}
				}
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
			
		}else if(gameFlow==5)/*Menu Flow*/
		{
			if(st-et>60)
			{
				menuSprAct();
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==6)/*Lose Flow*/
		{
			// During a loss the customer drifts up 5 pixels and the worker left 5 pixels per step.
			// After five steps loseFlowIndex switches the screen to the replay/quit dialog, and
			// the counters stay at 0 from then on.
			if(st-et>100)
			{
				
				for(int i=0;i<customerV.size();i++)
				{
					man customer=(man)customerV.elementAt(i);
					customer.manMove(0,-5);
					customer.manFrame(2,100);
				}
				
				
				man worker=(man)workerV.elementAt(0);
				if(worker.manGetType()!=0)
				{
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					man worker2=(man)workerV.elementAt(0);
					if(!worker2.startFrame3)
					{
						worker2.manFrame3(false,2,100);
					}
					worker2.manMove(-5,0);
				}else
				{
					if(!worker.startFrame3)
					{
						worker.manFrame3(false,2,100);
					}
					worker.manMove(-5,0);
				}

				if(!loseFlowIndex)
				{
					loseHintSprActTime++;									
					if(loseHintSprActTime>=18)
					{
						loseHintSprActTime=0;
					}
					loseHintSprAct();					
					GF6Time++;
					if(GF6Time>=5)
					{
						loseFlowIndex=true;
					}
				}else
				{
					loseHintSprActTime=0;
					GF6Time=0;
				}
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==7)/*Pass Flow*/
		{
			if(st-et>60)
			{
				man dance=(man)danceV.elementAt(0);
				dance.manFrame2(true,0,60);
				// Each step picks one of three speed patterns for the three stars, so their
				// twinkling varies.
				int tempA=RM.nextInt(3);
				if(tempA==0)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 30);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 60);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 100);
				}else if(tempA==1)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 60);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 30);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 10);
				}else if(tempA==2)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 100);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 100);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 100);
				}
				
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==8)/*MapHint Flow*/
		{
			// The gate is any elapsed millisecond, so the map timers advance on almost every pass,
			// not at a fixed rate.
			if(st-et>0)
			{
				GF8Time++;
				if(GF8Time>=6)
				{
					GF8Time=0;
				}
				mapHintSprActTime++;									
				if(mapHintSprActTime>=18)
				{
					mapHintSprActTime=0;
				}
				mapHintSprAct();
				mapPageSelectSprAct();
				
				et=System.currentTimeMillis();			
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==9)/*Word Flow*/
		{
			if(st-et>60)
			{
				wordSprAct();
								
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==11)/*GameTipMark Flow*/
		{
			if(st-et>60)
			{
				gameTipMarkSprAct();
								
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
		}
		else if(gameFlow==12)/*RestartFlow Flow*/
		{
			if(st-et>60)
			{
				GF12Time++;
				
				if(GF12Time>=18)
				{
					GF12Time=0;
				}
				restartGameSprAct();
								
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
		}
	}


	/**
	 * 作用：先以黑色填充屏幕，再根据当前游戏流程绘制对应画面，最后刷新屏幕。
	 * 参数：Graphics g
	 * 返回值：无
	 */
	public void gamePaint(Graphics g) {
		// During play only the layout area up to (bgX+width, bgY+480) is cleared, unless isShowAll
		// asks for the whole screen once after resuming.
		if (gameFlow != 2) {
			g.setColor(0x000000);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, bgX + kcp.getWidth(), bgY + 480);
			if (isShowAll) {
				g.setColor(0x000000);
				g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
			}
		}

		if (gameFlow == 1) {
			// When the fade-in reports done, special_open moves flow 1 on to the map.
			if (cs.drawAllBlack(6)) {
				openON = true;
			}
			if (openON) {
				special_open();
			}
		} else if (gameFlow == 2) { // ----------游戏关卡背景
			if (isShowAll) {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			} else {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			}
			stageBackSpr.paint(g);

			int i;
			man customer;
			// Paint order sets depth: background, customers, clock, money panel, menu, speech
			// frame, first bin, placed items, arrival effects, second bin, worker, choice buttons,
			// order row, money effect, cake maker, combo. Each is drawn over the ones before it.
			for (i = 0; i < customerV.size(); i++) {  // 顾客
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}


			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			talkFrameSpr.paint(g);

			man rubbish = (man) rubbishCanV.elementAt(0);
			rubbish.manPaint(g);

			Item it;
			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItemNum()));
				answerItemSpr[i].paint(g);
			}

			man man2;
			for (i = 0; i < airV.size(); i++) {
				man2 = (man) airV.elementAt(i);
				man2.manPaint(g);
			}

			man rubbish2 = (man) rubbishCanV.elementAt(1);
			rubbish2.manPaint(g);

			for (i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				// Button i shows frame i (item number minus 100), or the disabled frame 13.
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItemNum()));
				// The order row runs across the top at y+11, one item every 15 pixels from
				// bgX+118.
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < moneyV.size(); i++) {
				man money = (man) moneyV.elementAt(i);
				money.manPaint(g);
			}

			for (i = 0; i < cakemakerV.size(); i++) {
				man cakemaker = (man) cakemakerV.elementAt(i);
				cakemaker.manPaint(g);
			}

			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}

			if (isShowAll) {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			} else {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			}

			if (goNextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 3) {
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			talkFrameSpr.paint(g);

			for (i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			// Before the tap the screen is dimmed under the stage card (level, target, time and
			// any extra hint); after it the start banner shows.
			if (!isGameStart) {
				cs.drawAlphaBlack();
				gameHintSpr.paint(g);
				gameHintLvSprPaint();
				gameHintPassMoneySprPaint();
				gameHintTimeSprPaint();
				gameAddHintSprPaint();
			} else { // ----------满足游戏开始的条件
				gameStartSpr.paint(g);
			}
			markSprAct();

			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 4) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);

			man customer;
			for (int i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}

			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();

			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			stagePassMoneySprPaint();


			talkFrameSpr.paint(g);
			man worker;
			for (int i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItemNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItemNum()));
				answerItemSpr[i].paint(g);
			}

			passSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			// The fade starts once data() raises GF4NextStage; when it completes, special_close
			// rates the stage and opens the pass screen.
			if (GF4NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 5) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}

			man customer;
			int i;
			for (i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			talkFrameSpr.paint(g);

			man worker;
			for (i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItemNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItemNum()));
				answerItemSpr[i].paint(g);
			}
			// The play area is dimmed under the pause menu, and dimmed once more under the exit
			// dialog when it is open.
			cs.drawAlphaBlack();
			menuSpr.paint(g);

			if (isOutState) {
				cs.drawAlphaBlack();
			}

			isOutBackSprAct();
			isOutSprAct();
			isOutYesNoSprAct();

			if (GF5NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 6) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);

			man customer;
			int i;

			for (i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			stagePassMoneySprPaint();
			playerMoneySprPaint();
			talkFrameSpr.paint(g);

			man worker;
			for (i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItemNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItemNum()));
				answerItemSpr[i].paint(g);
			}

			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			cs.drawAlphaBlack();
			// The failure banner comes first, then the replay/quit dialog once loseFlowIndex is
			// set.
			if (loseFlowIndex) {
				losePicSpr.paint(g);
				yesNoSprAct();
			} else {
				loseHintSpr.paint(g);
			}
			
			if (GF6NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}

		} else if (gameFlow == 7) {
			stageBackSpr.paint(g);
			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			cs.drawAlphaBlack();
			// passIndex 0 shows the first pass background, and 1 (after a tap) the second while
			// the fade runs.
			if (passIndex == 0) {
				backPicSpr.setFrameSequenceData(0);
				backPicSpr.paint(g);
			} else if (passIndex == 1) {
				backPicSpr.setFrameSequenceData(1);
				backPicSpr.paint(g);
			}
			passEvaSpr.paint(g);
			passTotalMoneySprPaint();
			passMoneySprPaint();
			passStagePassSprPaint();
			passLvSprPaint();
			passStageTimeSprPaint();

			man star;
			// Rating 3 lights four corners, rating 2 three, rating 1 a single spot, and rating 0
			// none. Each of the three stars is painted at every position, so the spots overlap
			// three animations.
			if (evaNum == 3) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 40, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 306);
					star.manPaint(g);
					star.manSetXY(bgX + 40, bgY + 306);
					star.manPaint(g);
				}
			} else if (evaNum == 2) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 40, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 306);
					star.manPaint(g);
				}
			} else if (evaNum == 1) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 97, bgY + 240);
					star.manPaint(g);
				}
			}
			if (GF7NextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 8) {  // 选关
			map1.paint(g, 0, 0, 30);
			mapSprAct();
			backSpr.paint(g);
			mapPageSelectSpr.paint(g);
			mapHintSpr.paint(g);
			if (GF8NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 9) {
			// The ending text is drawn between map layer 2 and layers 1 and 0, so it scrolls
			// behind the front layers.
			map2.paint2(g, 0, 0, 20, 2);
			wordSpr.paint(g);
			map2.paint2(g, 0, 0, 20, 1);
			map2.paint2(g, 0, 0, 20, 0);
			
			if (GF9NextStage) {
				if (cs.drawDisBlack(6, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 10) {
			stageBackSpr.paint(g);

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			cs.drawAlphaBlack();
			// The background is painted before its sequence is updated from GF10SelectIndex, so a
			// new choice shows from the next frame.
			GF10backSpr.paint(g);
			if (GF10SelectIndex == 0) {
				GF10backSpr.setFrameSequenceData(0);
			} else if (GF10SelectIndex == 1) {
				GF10backSpr.setFrameSequenceData(1);
			} else if (GF10SelectIndex == 2) {
				GF10backSpr.setFrameSequenceData(2);
			} else if (GF10SelectIndex == 3) {
				GF10backSpr.setFrameSequenceData(3);
			}

			if (GF10NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}

		} else if (gameFlow == 11) {
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			int i;
			Item it;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItemNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			markSprAct();
			cs.drawAlphaBlack();

			gameTipSpr.paint(g);
			gameTipBackSpr.paint(g);
			gameTipMarkSpr.paint(g);

			if (GF11NextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 12) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			restartGameSpr.paint(g);
		}

		if (gameFlow != 2) {
			kcp.flushGraphics();
		} else {
			kcp.flushGraphics();
			// After a resume, flow 2 flushes once more and drops isShowAll, so the full clear
			// happens only on that one frame.
			if (isShowAll) {
				kcp.flushGraphics();
				isShowAll = false;
			}
		}
	}

	/**
	 * 作用：结束淡入过渡，重置按键，流程1时切换到选关流程
	 * 参数：无
	 * 返回值：无
	 * 内部调用方法：public void resetKeyCode();
	 */
	private void special_open() {
		// Keys are reset so a touch held during the fade-in is not taken as a map tap.
		kcp.resetKeyCode();
		
		if (gameFlow == 1) {
			gameFlow = 8;
		}
		openON = false;
	}


	/**
	 * Runs once a fade-out finishes and does the work of leaving the current screen. closeON is
	 * always cleared at the end so the next fade can trigger it again.
	 */
	private void special_close() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		kcp.resetKeyCode();
		if (gameFlow != 2) {
			if (gameFlow == 4) {// 過關，計算評等
				passSprActTime = 0;
				GF4Time = 0;
				passSpr.setVisible(true);
				stageMoney = stageMoney + playerMoney;
				int tempPassMoneyC = stagePassMoney;
				// Rating bands from the target T: C from T, B from T + T/10, A from T + T/4, S
				// from T + T/2. With T = 1000: 1000..1099 gives rating 0 (frame 3), 1100..1249
				// rating 1, 1250..1499 rating 2, and 1500 up rating 3 (frame 0).
				int tempPassMoneyB = stagePassMoney + stagePassMoney / 10;
				int tempPassMoneyA = stagePassMoney + stagePassMoney / 4;
				int tempPassMoneyS = stagePassMoney + stagePassMoney / 2;
				if (playerMoney >= tempPassMoneyC && playerMoney < tempPassMoneyB) {
					evaNum = 0;
					passEvaSpr.setFrame(3);
				} else if (playerMoney >= tempPassMoneyB && playerMoney < tempPassMoneyA) {
					evaNum = 1;
					passEvaSpr.setFrame(2);
				} else if (playerMoney >= tempPassMoneyA && playerMoney < tempPassMoneyS) {
					evaNum = 2;
					passEvaSpr.setFrame(1);
				} else if (playerMoney >= tempPassMoneyS) {
					evaNum = 3;
					passEvaSpr.setFrame(0);
				}
				// The time shown on the pass screen is the stage's full time from SD, not the time
				// left.
				passStageTime = SD[stageLv].stageTime;
				passLv = stageLv;
				passMoney = playerMoney;
				passTotalMoney = stageMoney;
				if (passTotalMoney > 99999999) {
					passTotalMoney = 99999999;
				}
				passStagePassMoney = stagePassMoney;
				gameFlow = 7;
				closeMusic();
				selectMusic(0);
				// The point is cleared here and in KeyCodePerformer so the tap that ended the fade
				// does not also skip the pass screen.
				pointX = 0;
				pointY = 0;
				KeyCodePerformer.pointPX = 0;
				KeyCodePerformer.pointPY = 0;
			} else if (gameFlow == 6) {// on lose game
				// Replay reloads every stage value from SD for the same stage, rebuilds the choice
				// buttons after clearing them, zeroes money and streak, and goes back to the
				// intro.
				if (isPlayAgain) {
					stageLv = SD[stageLv].stageLv;
					limitLayer = SD[stageLv].limitLayer;
					stagebackName = SD[stageLv].stagebackName;
					stageTime = SD[stageLv].stageTime;
					countTime = SD[stageLv].countTime;
					stagePassMoney = SD[stageLv].stagePassMoney;
					moneyBarNumIndex = 0;
					gameTime = SD[stageLv].gameTime;
					custWaitTime = SD[stageLv].custWaitTime;
					possQuestNum = new int[SD[stageLv].possQuestNum.length];
					for (int i = 0; i < possQuestNum.length; i++) {
						possQuestNum[i] = SD[stageLv].possQuestNum[i];
					}
					questNum = new int[SD[stageLv].QANum];
					answerNum = new int[SD[stageLv].QANum];
					stageBackSprLoad();
					choanswerItemV.removeAllElements();
					choAnswerSprLoad();
					isGameStart = false;
					OXSpr.setVisible(false);
					GF6NextStage = false;
					playerMoney = 0;
					isComboON = false;
					comboNum = 0;
					comboTime = 0;
					loseFlowIndex = false;
					closeMusic();
					selectMusic(0);
					gameFlow = 3;
				} else {
					loseFlowIndex = false;
					goMainTitle();
				}
			} else if (gameFlow == 7) {
				closeMusic();
				selectMusic(0);
				gameFlow = 10;
				GF7NextStage = false;
				passIndex = 0;
			} else if (gameFlow == 10) {
				choanswerItemV.removeAllElements();
				// The rating is stored as 3 - evaNum, so 0 is the best, and it replaces any
				// earlier rating for the stage.
				if (evaNum == 0) {// 記錄這一關的評等
					mapArr[stageLv] = 3;
				} else if (evaNum == 1) {
					mapArr[stageLv] = 2;
				} else if (evaNum == 2) {
					mapArr[stageLv] = 1;
				} else if (evaNum == 3) {
					mapArr[stageLv] = 0;
				}
				// After moving to the next stage number, each choice unlocks it (-1 to 4) if it
				// exists and saves before acting. Stage numbers go up to 30, hence the check below
				// 31.
				stageLv++;
				if (GF10SelectIndex == 3) {// 回地圖選單
					if (stageLv < 31 && mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
						mapArr[stageLv] = 4;
					}
					saveMap();
					gameFlow = 8;
					closeMusic();
					selectMusic(3);
				} else if (GF10SelectIndex == 1) {// 重玩這一關
					if (stageLv < 31 && mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
						mapArr[stageLv] = 4;
					}
					saveMap();
					// Replay moves back to the stage just rated, after the next one has been
					// unlocked and saved.
					stageLv = stageLv - 1;
					stageLv = SD[stageLv].stageLv;
					limitLayer = SD[stageLv].limitLayer;
					stagebackName = SD[stageLv].stagebackName;
					stageTime = SD[stageLv].stageTime;
					countTime = SD[stageLv].countTime;
					stagePassMoney = SD[stageLv].stagePassMoney;
					moneyBarNumIndex = 0;
					gameTime = SD[stageLv].gameTime;
					custWaitTime = SD[stageLv].custWaitTime;
					possQuestNum = new int[SD[stageLv].possQuestNum.length];
					for (int i = 0; i < possQuestNum.length; i++) {
						possQuestNum[i] = SD[stageLv].possQuestNum[i];
					}
					questNum = new int[SD[stageLv].QANum];
					answerNum = new int[SD[stageLv].QANum];
					stageBackSprLoad();
					choAnswerSprLoad();
					gameAddHintSprLoad();
					isGameStart = false;
					OXSpr.setVisible(false);
					GF4NextStage = false;
					GF6NextStage = false;
					playerMoney = 0;// 金額歸零
					isComboON = false;
					comboNum = 0;
					comboTime = 0;
					closeMusic();
					selectMusic(0);
					gameFlow = 3;
				} else if (GF10SelectIndex == 2) {// 下一關
					// Past stage 30 there is no next stage, so the save is written and the ending
					// scroll (flow 9) starts instead.
					if (stageLv < 31) {
						System.out.println("下一關1");
						System.out.println("mapArr[stageLv]: " + mapArr[stageLv]);
						System.out.println("stageLv: " + stageLv);
						if (mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
							System.out.println("下一關2");
							mapArr[stageLv] = 4;
						}
						saveMap();
						stageLv = SD[stageLv].stageLv;
						limitLayer = SD[stageLv].limitLayer;
						stagebackName = SD[stageLv].stagebackName;
						stageTime = SD[stageLv].stageTime;
						countTime = SD[stageLv].countTime;
						stagePassMoney = SD[stageLv].stagePassMoney;
						moneyBarNumIndex = 0;
						gameTime = SD[stageLv].gameTime;
						custWaitTime = SD[stageLv].custWaitTime;
						possQuestNum = new int[SD[stageLv].possQuestNum.length];
						for (int i = 0; i < possQuestNum.length; i++) {
							possQuestNum[i] = SD[stageLv].possQuestNum[i];
						}
						questNum = new int[SD[stageLv].QANum];
						answerNum = new int[SD[stageLv].QANum];
						stageBackSprLoad();
						choAnswerSprLoad();
						gameAddHintSprLoad();
						isGameStart = false;
						OXSpr.setVisible(false);
						GF4NextStage = false;
						GF6NextStage = false;
						playerMoney = 0;// 金額歸零
						isComboON = false;
						comboNum = 0;
						comboTime = 0;
						closeMusic();
						selectMusic(0);
						gameFlow = 3;
					} else {// 破關了
						isBroken = true;
						saveMap();
						wordSprLoad();
						map2Load();
						closeMusic();
						selectMusic(4);
						gameFlow = 9;
					}
				}
				GF10NextStage = false;
				GF10SelectIndex = 0;
			} else if (gameFlow == 8) {// 讀取地圖上選擇的關卡
				// Stage values must be copied before dataLoad(), because its loaders read
				// stageTime, possQuestNum, stagebackName and stageLv. Stage 1 shows the tip screen
				// (flow 11) before its intro.
				stageLv = SD[mapSelectIndex].stageLv;
				limitLayer = SD[mapSelectIndex].limitLayer;
				stagebackName = SD[mapSelectIndex].stagebackName;
				stageTime = SD[mapSelectIndex].stageTime;
				countTime = SD[mapSelectIndex].countTime;
				stagePassMoney = SD[mapSelectIndex].stagePassMoney;
				moneyBarNumIndex = 0;
				gameTime = SD[mapSelectIndex].gameTime;
				custWaitTime = SD[mapSelectIndex].custWaitTime;
				possQuestNum = new int[SD[mapSelectIndex].possQuestNum.length];
				for (int i = 0; i < possQuestNum.length; i++) {
					possQuestNum[i] = SD[mapSelectIndex].possQuestNum[i];
				}
				questNum = new int[SD[mapSelectIndex].QANum];
				answerNum = new int[SD[mapSelectIndex].QANum];
				isGameStart = false;
				GF4NextStage = false;
				GF6NextStage = false;
				playerMoney = 0;
				isComboON = false;
				comboNum = 0;
				comboTime = 0;
				dataLoad();
				OXSpr.setVisible(false);
				mapSelectIndex = 0;
				GF8NextStage = false;
				closeMusic();
				selectMusic(0);
				if (stageLv == 1) {// 第一關
					gameFlow = 11;
				} else {
					gameFlow = 3;
				}
			} else if (gameFlow == 5) {// return Main Title
				goMainTitle();
			} else if (gameFlow == 9) {// return Main Title
				goMainTitle();
			} else if (gameFlow == 11) {
				GF11NextStage = false;
				// The tip screen hands over to the intro with the worker parked off screen at
				// bgX-200, where the intro walk starts.
				man worker = (man) workerV.elementAt(0);
				if (worker.manGetType() != 0) {
					// 清空workerV，重新加入type 0的工人
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					// 把工人設回原位
					man worker2 = (man) workerV.elementAt(0);
					worker2.manSetXY(bgX - 200, bgY + 2 + 88 * 0);
				}
				worker.manSetXY(bgX - 200, bgY + 2 + 88 * 0);
				gameFlow = 3;
			}
		}
		closeON = false; // 關閉此事件，false
	}

	/**
	 * Progress lives in record 1: an existing store has that record overwritten, and a new store
	 * gets it added as its first record.
	 */
	private void saveMap() {
		byte[] byteData;
		if (CommonFunction.isExist("cakeMap")) {
			rms = RecordStore.openRecordStore("cakeMap", false);
			byteData = saveData();
			rms.setRecord(1, byteData, 0, byteData.length);
			rms.closeRecordStore();
		} else {
			rms = RecordStore.openRecordStore("cakeMap", true);
			byteData = saveData();
			rms.addRecord(byteData, 0, byteData.length);
			rms.closeRecordStore();
		}

	}

	/**
	 * Writes every mapArr entry as one byte in index order, the layout readData expects. Returns
	 * null if writing fails.
	 */
	public byte[] saveData() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		try {
			for (int i = 0; i < mapArr.length; i++) {
				dos.writeByte(mapArr[i]);
				System.out.println("save mapArr[" + i + "] :" + mapArr[i]);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Stores the current stage and total money through RecordUsed in record slot 1.
	 */
	private void saveData1() {
		RU = new RecordUsed(stageLv, stageMoney);
		System.out.println("save stageLv: " + stageLv);
		RU.writeData(1, stageLv, stageMoney);
	}

	/**
	 * isBroken is written to record slot 2 and read back from it by LoadIsBrokenData.
	 */
	private void saveIsBrokenData() {
		RU = new RecordUsed(isBroken);
		System.out.println("save isBroken: " + isBroken);
		RU.writeIsBrokenData(2, isBroken);
	}

	private void LoadIsBrokenData() {
		RU = new RecordUsed();
		RU.readIsBrokenData(2);
		isBroken = RU.isBroken;
	}

	/**
	 * Each call builds a new player in KeyCodePerformer.mp, so callers stop the old one with
	 * closeMusic() first. Code 0 is the play track, looping except on the pass screen (flow 7); 1
	 * (win) and 2 (lose) play once; 3 (map) and 4 (ending) loop.
	 */
	private void selectMusic(int select) {
		if (select == 0) {
			if (gameFlow == 7) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_in_game);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_in_game);
				KeyCodePerformer.mp.setRepeat(true);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}

		} else if (select == 1) {
			if (gameFlow == 4) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_win);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_win);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}
		} else if (select == 2) {
			if (gameFlow == 6) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_lose);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_lose);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}
		} else if (select == 3) {
			KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_title);
			KeyCodePerformer.mp.setRepeat(true);
			KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
			KeyCodePerformer.mp.getPlayer().start();
		} else if (select == 4) {
			KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_break);
			KeyCodePerformer.mp.setRepeat(true);
			KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
			KeyCodePerformer.mp.getPlayer().start();
		}
	}

	/**
	 * Safe to call when no track is open; clearing the reference marks that none is playing.
	 */
	private void closeMusic() {
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.closePlayer();
			KeyCodePerformer.mp = null;
		}
	}

	public static void effectMusic() {
		effectmusicPlayer.getPlayer().start();
	}

	/**
	 * Code 0 plays the shared effect and 2 the money effect; other codes, such as 3 for a miss,
	 * play nothing.
	 */
	private void effectMusic(int effect) {
		if (effect == 0) {
			effectmusicPlayer.getPlayer().start();
		} else if (effect == 2) {
			effectmusicPlayer1.getPlayer().start();
		}
	}

	private void closeEffectMusic() {
	}

	private void exitGame() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		System.gc();
	}

	/**
	 * Ends run() by setting sleeping, closes the track and sets MainControl.flow to 5. It expects
	 * a track to be open, because it calls KeyCodePerformer.mp without a null check.
	 */
	private void goMainTitle() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		sleeping = true;
		KeyCodePerformer.mp.closePlayer();
		KeyCodePerformer.mp = null;
		MainControl.flow = 5;
		System.gc();
	}

	/**
	 * Same exit as goMainTitle but without clearing the screen.
	 */
	private void goMainSelect() {
		sleeping = true;
		KeyCodePerformer.mp.closePlayer();
		KeyCodePerformer.mp = null;
		MainControl.flow = 5;
		System.gc();
	}

	public void Screen240() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
		// Button rows 0 and 1 share a position; taps are tested from row 1. The rest form four
		// columns of three at x 12, 80, 166 and 244 and y 288, 350 and 412.
		choAnswerSprXY = new int[][] { { bgX + (12), bgY + (288) }, { bgX + (12), bgY + (288) },

				{ bgX + (12), bgY + (350) }, { bgX + (12), bgY + (412) }, { bgX + (80), bgY + (288) },
				{ bgX + (80), bgY + (350) }, { bgX + (80), bgY + (412) }, { bgX + (166), bgY + (288) },
				{ bgX + (166), bgY + (350) }, { bgX + (166), bgY + (412) }, { bgX + (244), bgY + (288) },
				{ bgX + (244), bgY + (350) }, { bgX + (244), bgY + (412) } };

		// Rows 1-10, 11-20 and 21-30 repeat the same ten spots, since only one page is shown at a
		// time: a column at x 233 then one at x 137, each with y 39, 120, 200, 279 and 358.
		mapSprXY = new int[][] { { bgX + (0), bgY + (0) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) } };

		pressAnyKeySprX = bgX + 135;
		pressAnyKeySprY = bgY + 475;

		gameHintSprX = bgX + 66;
		gameHintSprY = bgY + 69;

		gameStartSprX = bgX + 159;
		gameStartSprY = bgY + 78;

		OXSprX = bgX + 255;
		OXSprY = bgY + 153;

		passSprX = bgX + 164;
		passSprY = bgY + 64;

		menuSprX = bgX;
		menuSprY = bgY;

		losePicSprX = bgX + 53;
		losePicSprY = bgY + 84;

		backPicSprX = bgX - 2;
		backPicSprY = bgY - 7;

		gfSprX = bgX + 0;
		gfSprY = bgY + 294;

		backSprX = bgX + 17;
		backSprY = bgY + 408;

		mapPageSelectSprX = bgX + 0;
		mapPageSelectSprY = bgY + 0;

		talkFrameSprX = bgX + 111;
		talkFrameSprY = bgY + 1;

		moneyIconSprX = bgX + 286;
		moneyIconSprY = bgY + 2;

		comboSprX = bgX + 12;
		comboSprY = bgY + 191;

		GF10backSprX = bgX - 1;
		GF10backSprY = bgY - 7;

		markSprX = bgX + 80;
		markSprY = bgY + 217;

		// The ending text starts 1800 pixels left of the origin and scrolls right in flow 9.
		wordSprX = bgX - 1800;
		wordSprY = bgY + 87;

		// Eight slots 18 pixels apart from bgX+111, one per answer slot.
		airReachXY = new int[][] { { bgX + 111, bgY + 187 }, { bgX + 129, bgY + 187 }, { bgX + 147, bgY + 187 },
				{ bgX + 165, bgY + 187 }, { bgX + 183, bgY + 187 }, { bgX + 201, bgY + 187 }, { bgX + 219, bgY + 187 },
				{ bgX + 237, bgY + 187 } };

		loseHintSprX = bgX + 164;
		loseHintSprY = bgY + 64;

		isOutSprX = bgX + 116;
		isOutSprY = bgY + 132;

		isOutBackSprX = bgX + 51;
		isOutBackSprY = bgY + 75;

		gameTipSprX = bgX + 69;
		gameTipSprY = bgY + 66;

		gameTipBackSprX = bgX + 122;
		gameTipBackSprY = bgY + 103;

		mapHintSprX = bgX + 109;
		mapHintSprY = bgY + 391;

		restartGameSprX = bgX + 149;
		restartGameSprY = bgY + 175;

	}

	/**
	 * Small screens set only the origin; none of the layout offsets filled by Screen240 are set
	 * here.
	 */
	public void Screen176() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

	public void testpaint() {
		Image image = null;
		image.getGraphics();
	}
}
