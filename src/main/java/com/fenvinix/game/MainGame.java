package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.title.KeyCodePerformer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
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
 */
public class MainGame {

    private Sprite restartGameSpr;
    private int restartGameSprX,restartGameSprY;


    private Sprite mapMarkSpr;
    private Sprite mapMark2Spr;
    private Sprite mapBackSpr;
    private Sprite mapHintSpr;
    private int mapHintSprX,mapHintSprY,mapHintSprActTime;
    private int mapSelectIndex;
    private Sprite mapLvSpr;
    private int[] mapMarkNum = new int[2];
    private NewSprite mapBackPicSpr;
    private int mapBackPicSprX,mapBackPicSprY;


    long delayst = 0;
    long delayet = 0;
    long dtime = 0;
    long st = 0;
    long st2 = 0;
    long et = 0;
    long et2 = 0;
    long et3 = 0;

    Random RM = new Random();

    private NewSprite mapPageSelectSpr;
    private int mapPageSelectSprX,mapPageSelectSprY;

    private Sprite loseHintSpr;
    private int loseHintSprX,loseHintSprY,loseHintSprActTime;

    private Sprite questItemSpr;

    private Sprite[] answerItemSpr = new Sprite[8];

    private Sprite yesNoSpr;
    private Sprite choanswerSpr;
    private Sprite backSpr;
    private Sprite OXSpr;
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

    private boolean [] airReach = new boolean[8];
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

    private boolean closeON,openON;
    private boolean isItReach, isComboON;

    private boolean isStart, goNextStage;
    private boolean isNoTouch, isOutState, isOut, isCustON, isItWrong;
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

    private short gameFlow = 0, gameFlowTemp = 0;
    private int stageLv,stagePassMoney,stageMoney,stageTime,setTime,evaNum,passLv,passMoney,passTotalMoney,passStagePassMoney,passStageTime,passEva,comboNum,playerMoney;
    private String stagebackName;
    private boolean isShowAll,isGameStart;
    private int answerNum[], choAnswerNum = 0;
    private int[] score = new int[5], questNum;
    private int[][] choAnswerSprXY,mapSprXY,airReachXY;
    private int[] possQuestNum;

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

    public static MusicPlayer effectmusicPlayer;
    MusicPlayer effectmusicPlayer1;

    private int custWaitTime, custNum, pressTimeCount,custInDelayTime,customerOutTime;
    private int isNoTouchTime,isPhoneCall2,phoneCallTime;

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

    private int limitLayer;
    private int singleLimitLayer;

    private int bgX,bgY;

    Map map1,map2;
    RecordUsed RU;
    RecordStore rms = null;

    private boolean GodFinger = true;

    private boolean mapOpenAll = false;

    timeDecice td;
    changeStage cs;

    KeyCodePerformer kcp;

    Graphics g;

    StageData [] SD;

    public MainGame(KeyCodePerformer kcp, Graphics g, Map map1) {
        this.kcp = kcp;
        this.g = g;
        this.map1 = map1;
        // Layout is chosen from the screen width before anything is loaded. Widths between 177 and
        // 239 run neither setup method.
        if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
            Screen240();
        } else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
            Screen176();
        }
        td = new timeDecice();
        // restartGameSprX/Y are read once here, when the sprite is placed. Any change to them must
        // happen before this call, or it will not show.
        restartGameSprLoad();
        // One StageData per map slot. The length 31 matches mapArr, so an index into one is valid
        // for the other.
        SD = new StageData[31];
        for (int i = 0; i < SD.length; i++) {
            SD[i] = new StageData(i);
        }
        // Progress must be in mapArr before GF8DataLoad runs, since that step follows it here.
        checkRecords();
        GF8DataLoad();
    }

    /**
     * Fills mapArr from a saved record, one byte per map slot, in slot order. A read that fails
     * only prints its trace and the loop goes on. So a record shorter than 31 bytes leaves the
     * later slots as they were, not reset.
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
        // mapOpenAll bypasses the save entirely and gives every slot the value 3.
        if (!mapOpenAll) {
            if (CommonFunction.isExist("cakeMap")) {
                try {
                    RecordStore rs = CommonFunction.getRMS("cakeMap");
                    // An existing store with no records leaves mapArr untouched.
                    if (rs.getNumRecords() > 0) {
                        byte[] b = rs.getRecord(1);
                        // The store is closed before the bytes are parsed. Parsing works only on
                        // the copied array.
                        rs.closeRecordStore();
                        readData(b);
                    }
                } catch (RecordStoreException e) {}
            } else {
                for (int i = 0; i < mapArr.length; i++) {
                    // Slot 1 gets 4 and every other slot, including slot 0, gets -1.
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

    /**
     * Several loaders below read stageLv and bgX/bgY when they run, for example gameAddHintSprLoad
     * and cakemakerVLoad. Those fields must already hold the current stage and layout before this
     * is called.
     */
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
        combonNumSprLoad();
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

    private void restartGameSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_continue.png");
            // The image is cut into two frames side by side, each half the width. Frames 0 and 1
            // are the only valid ones.
            restartGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight());
        } catch (IOException e) {}
        restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
    }

    private void restartGameSprAct() {
        // From GF12Time 5 upward frame 0 is shown. Below 5, frame 1 is shown.
        if (GF12Time >= 5) {
            restartGameSpr.setFrame(0);
        } else {
            restartGameSpr.setFrame(1);
        }
    }

    private void mapHintSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/map_note.png");
            // Two frames side by side, so this sprite has frames 0 and 1.
            mapHintSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight());
        } catch (IOException e) {}
        // The y position is taken from a fixed 480 height, not from bgY. For example, a sprite 40
        // pixels high lands at 480 - 40 - 10 = 430.
        mapHintSpr.setPosition(mapHintSprX, 480 - mapHintSpr.getHeight() - 10);
    }

    private void mapHintSprAct() {
        // The hint is visible only while mapHintSprActTime is 5 or more. It is hidden below that.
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

    private void gameTipMarkSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/note_button.png");
            // Halving both width and height cuts a 2x2 grid, so frames 0 to 3 exist. The same
            // image and grid are used by isOutYesNoSpr, so frame numbers mean the same in both.
            gameTipMarkSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img.getHeight() / 2);
        } catch (IOException e) {}
    }

    private void gameTipMarkSprAct() {
        // Only the frame depends on GF11NextStage. The position is the same in both branches.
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

    private void maplightVLoad() {
        // The three lights are created once and kept across loads. Later calls only hide them
        // again, so stale visibility is cleared without reallocating.
        if (maplightV.size() == 0) {
            maplightV.addElement(new man(46));
            maplightV.addElement(new man(46));
            maplightV.addElement(new man(46));
        }
        // Indices 0 to 2 are valid only because the block above guarantees at least three
        // elements.
        man star = (man) maplightV.elementAt(0);
        star.manSetVisible(false);
        man star2 = (man) maplightV.elementAt(1);
        star2.manSetVisible(false);
        man star3 = (man) maplightV.elementAt(2);
        star3.manSetVisible(false);
    }

    private void passlightVLoad() {
        // Created only on first load. Later calls keep the existing three objects and their state.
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

    private void isOutBackSprAct() {
        // The dialog background is painted only while the exit dialog is open.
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
        // The upper button sits at bgY + 170 and the lower one at bgY + 290. The frame pair 3/0 or
        // 2/1 marks which of the two is currently chosen by isOut.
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

    private void loseHintSprAct() {
        // Any positive loseHintSprActTime shows the hint. Zero or below hides it.
        if (loseHintSprActTime >= 1) {
            loseHintSpr.setVisible(true);
        } else {
            loseHintSpr.setVisible(false);
        }
    }

    // Loads the extra hint picture shown on stages that introduce something new
    private void gameAddHintSprLoad() {
        // Stages 12 and 22 share the note0 picture and use their own position (bgX + 155, bgY +
        // 161). The other listed stages use bgX + 150, bgY + 240.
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

    private void gameAddHintSprPaint() {
        // This stage list must stay the same as the one in gameAddHintSprLoad. If a stage is
        // painted here without being loaded there, the sprite from an earlier stage is drawn, or
        // null before any load.
        if (stageLv == 4 || stageLv == 7 || stageLv == 9 || stageLv == 12 || stageLv == 22 || stageLv == 13
                || stageLv == 15 || stageLv == 18 || stageLv == 23 || stageLv == 25) {
            gameAddHintSpr.paint(g);
        }
    }

    private void cakemakerVLoad() {
        // Only one cake maker is ever created. Later loads reset its visibility and position,
        // which depend on the current bgX/bgY.
        if (cakemakerV.size() == 0) {
            cakemakerV.addElement(new man(44));
        }
        man cakemaker = (man) cakemakerV.elementAt(0);
        cakemaker.manSetVisible(false);
        cakemaker.manSetXY(bgX + 284, bgY + 182);
    }

    // Plays the cake maker animation once, then hides it again
    private void cakemakerVAct() {
        if (isMakeCake) {
            man cakemaker = (man) cakemakerV.elementAt(0);
            // startFrame3 turns true once the one-shot animation has finished. That stops the
            // animation and clears isMakeCake on the following call.
            if (!cakemaker.startFrame3) {
                cakemaker.manFrame3(false, 1, 100);
                cakemaker.manSetVisible(true);
            } else {
                isMakeCake = false;
            }
        } else {
            // While idle, the finished flag and frame data are reset every call, so the next
            // isMakeCake starts from the beginning.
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

    private void wordSprAct() {
        // The text moves right 1 pixel per call until its x passes bgX + 380. It stops at bgX +
        // 381 and then stays there.
        if (wordSpr.getX() <= bgX + 380) {
            wordSpr.move(1, 0);
        }
    }
}
