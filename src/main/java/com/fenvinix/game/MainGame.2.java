package com.fenvinix.game;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

/**
 * 遊戲主程式，包含所有遊戲邏輯
 *
 */
public class MainGame {
    private int GF10backSprX;
    private int GF10backSprY;
    
    
    
    
    
    private int[][] mapSprXY;
    private int mapBackPicSprX, mapBackPicSprY;
    private int mapPageSelectSprX, mapPageSelectSprY;
    private int backSprX, backSprY;

    private int bgX, bgY;
    private int pointX, pointY;
    private boolean isNoTouch, isWorkerSleep;
    private int isNoTouchTime;
    private boolean isCustON;
    private int passLv, passStageTime, stageTime;
    private boolean isPlayAgain, isGameStart;
    private boolean[] airReach = new boolean[8];
    private int[][] airReachXY;
    private int moneyBarNumIndex;
    private int moneyIconSprX, moneyIconSprY;
    private int markSprX, markSprY;
    private int talkFrameSprX, talkFrameSprY;
    private int comboSprX, comboSprY;
    private int passStageTimeNum[] = new int[3];
    private int passLvNum[] = new int[2];
    private int mapMarkNum[] = new int[2];
    private int gameHintTimeNum[] = new int[3];

    Map map1, map2;
    Graphics g;

    private NewSprite GF10backSpr;
    private NewSprite mapBackPicSpr;
    private NewSprite mapPageSelectSpr;

    private Sprite backSpr;
    private Sprite mapMarkSpr, mapMark2Spr;
    private Sprite moneyBarSpr;
    private Sprite moneyIconSpr;
    private Sprite talkFrameSpr;
    private Sprite comboSpr;
    private Sprite gameHintTimeSpr;
    private Sprite gameHintPassMoneySpr;
    private Sprite questItemSpr;
    private Sprite choanswerSpr;
    private Sprite yesNoSpr;
    private Sprite markSpr;
    private Sprite passLvSpr;
    private Sprite passStageTimeSpr;

    private Image normalMoneyBar, normalMoneyNum;
    private Image redMoneyBar, redMoneyNum;

    private byte[] mapArr = new byte[31];
    private Sprite[] answerItemSpr = new Sprite[8];
    Image[] choanswerItemImg = new Image[13 + 1];

    // 角色類別儲存器
    public Vector workerV = new Vector();
    public Vector moneyV = new Vector();
    public Vector lightV = new Vector();
    public Vector airV = new Vector();
    public Vector danceV = new Vector();
    public Vector rubbishCanV = new Vector();

    private int stagePassMoney;
    timeDecice td;
    private int playerMoney;

    private void map2Load() {
        map2 = Map.getMap("ending.map", "/newsprite/", 320, 480);
    }

    private void danceVLoad() {
        if (danceV.size() == 0) {
            danceV.addElement(new man(45));
        }
    }

    private void rubbishCanVLoad() {
        man rubbish;
        // Both cans are created only on the first load. Every later call only hides them again, so
        // replaying a stage reuses the same objects.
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
        // If the image fails to load, markSpr stays null and this call throws
        // NullPointerException. The other load methods that set a position right after the try
        // block behave the same way.
        markSpr.setPosition(markSprX, markSprY);
    }

    private void markSprAct() {
        // Frame 2 is shown before the game starts. After the start the sprite is hidden but still
        // set to frame 3 before painting, so nothing is drawn.
        if (!isGameStart) {
            markSpr.setFrame(2);
            markSpr.setVisible(true);
        } else {
            markSpr.setVisible(false);
            markSpr.setFrame(2 + 1);
        }
        markSpr.paint(g);
    }

    private void airVLoad() {
        int i;
        // Eight air objects, one for each slot of airReach, so airVAct can index airV by the same
        // i.
        if (airV.size() == 0) {
            for (i = 0; i < 8; i++) {
                airV.addElement(new man(43));
            }
        }
        for (i = 0; i < airV.size(); i++) {
            ((man) airV.elementAt(i)).manSetVisible(false);
        }
    }

    private void airVAct() {
        man air;
        for (int i = 0; i < airReach.length; i++) {
            if (airReach[i]) {
                air = (man) airV.elementAt(i);
                // startFrame3 stops the animation from restarting on every frame while the slot
                // stays reached. The position is still refreshed on every call.
                if (!air.startFrame3) {
                    air.manFrame3(false, 0, 100);
                    air.manSetVisible(true);
                }
                air.manSetXY(airReachXY[i][0], airReachXY[i][1]);
            }
        }
    }

    private void moneyVLoad() {
        man money;
        if (moneyV.size() == 0) {
            moneyV.addElement(new man(42));
        }
        money = (man) moneyV.elementAt(0);
        // The money object is reset to the background origin and hidden each time this load runs.
        money.manSetXY(bgX, bgY);
        money.manSetVisible(false);
    }

    private void lightVLoad() {
        if (lightV.size() == 0) {
            lightV.addElement(new man(41));
        }
    }

    private void GF10backSprLoad() {
        GF10backSpr = NewSprite.getNewSprite("asys_fail_choose", "/newsprite/");
        GF10backSpr.setFrameSequenceData(0);
        GF10backSpr.setPosition(GF10backSprX, GF10backSprY);
    }

    private void answerItemSprLoad() {
        Image temp_img;
        for (int i = 0; i < answerItemSpr.length; i++) {
            try {
                temp_img = Image.createImage("/images/sys04.png");
                // Every answer slot gets its own Sprite on the same 13-frame sheet, so each slot
                // can show a different frame.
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

    private void yesNoSprAct() {
        // The two buttons are drawn 120 pixels apart. isPlayAgain picks frames 3 and 0 or frames 2
        // and 1, switching which button looks highlighted.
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

    private void passStageTimeSprPaint() {
        // Same digit split as the stage time hint. For example 105 gives 1, 0 and 5. Digits are
        // drawn downward 12 pixels apart, and values of 1000 or more draw nothing.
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

    private void passLvSprPaint() {
        // Two-digit split: 7 draws only the units digit, and 42 draws 4 and then 2 one frame
        // height below it. Values of 100 or more draw nothing.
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
        // The last entry of mapArr picks the background. Any value other than -1 or 4 loads the
        // ending map.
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
            // Fourteen frames, matching the number of tiles in choanswerItemImg.
            choanswerSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 14);
        } catch (IOException e) {

        }
    }

    private void choanswerItemImgLoad() {
        Image temp_img;
        try {
            temp_img = Image.createImage("/images/sys03.png");
            for (int i = 0; i < choanswerItemImg.length; i++) {
                // Cuts sys03.png into 14 tiles of 60 by 62 pixels stacked vertically. Tile i
                // starts at y = i * 62, so the image must be at least 14 * 62 = 868 pixels tall.
                choanswerItemImg[i] = Image.createImage(temp_img, 0, i * 62 + 0, 60, 62, 0);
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
            moneyBarSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 73);
        } catch (IOException e) {

        }
    }

    private void moneyBarSprAct() {
        // The normal image is set again on every call because the else branch swaps in the red
        // image, which has a different frame size.
        if (playerMoney < stagePassMoney) {
            moneyBarSpr.setImage(normalMoneyBar, normalMoneyBar.getWidth(), normalMoneyBar.getHeight() / 73);
            // The bar image is cut into 73 frames numbered 0 to 72, so the index is clamped to the
            // last frame before the loop uses it as a frame number.
            if (moneyBarNumIndex >= 73) {
                moneyBarNumIndex = 72;
            }
            // One frame is drawn per pixel row, each one lower than the last, so the bar grows
            // downward by one row per step of moneyBarNumIndex.
            for (int i = 0; i <= moneyBarNumIndex; i++) {
                moneyBarSpr.setFrame(i);
                moneyBarSpr.setPosition(bgX + 288, bgY + 15 + i);
                moneyBarSpr.paint(g);
            }
        } else {
            // Once the target is reached the red bar is drawn whole, as a single frame the size of
            // the image, at a fixed offset.
            moneyBarSpr.setImage(redMoneyBar, redMoneyBar.getWidth(), redMoneyBar.getHeight());
            moneyBarSpr.setPosition(bgX + 288, bgY + 23);
            moneyBarSpr.paint(g);
        }
    }

    private void moneyBarNumIndexCount() {
        // Integer division runs first: with stagePassMoney 730 the step is 10, so playerMoney 250
        // gives index 25. A stagePassMoney below 73 makes the step 0 and this throws
        // ArithmeticException.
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

    private void talkFrameSprAct() {
        if (isCustON) {
            talkFrameSpr.setVisible(true);
        } else {
            talkFrameSpr.setVisible(false);
        }
    }

    private void workerVLoad() {
        int i;
        man worker, light;
        lightVLoad();
        light = (man) lightV.elementAt(0);
        if (workerV.size() == 0) {
            // The loop bound 0 + 1 creates exactly one worker, with type 0.
            for (i = 0; i < 0 + 1; i++) {
                workerV.addElement(new man(i));
            }
            for (i = 0; i < workerV.size(); i++) {
                worker = (man) workerV.elementAt(i);
                // The worker takes the light sprite as its reference, so lightVLoad must run
                // first. It is called above for that reason.
                worker.manSetRefSprite(light.manSpr, 0);
                worker.manSetXY(bgX + 0, bgY + 2 + i * 50);
            }
        }
    }

    private void stageStoreBackSprLoad() {

    }

    private void isTouchDet() {
        // A point of (0, 0) counts as no touch. The flag names are inverted: isNoTouch is false
        // when there is no touch and true when there is one.
        if (pointX == 0 && pointY == 0) {
            td.setSleepTime();
            isNoTouch = false;
            isNoTouchTime++;
            // The worker falls asleep once the time counted from td.sleepTime exceeds a random
            // threshold from td.getRandTime(2, 3).
            if (td.getCountTime(timeDecice.getNewTime(), td.sleepTime) > td.getRandTime(2, 3)) {
                isWorkerSleep = true;
            }
        } else {
            isNoTouch = true;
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

    private void mapMarkSprPaint(int x) {
        // x is both the number shown and the row in mapSprXY, so it must be a valid index there.
        // Two-digit numbers draw the units digit first, with the tens digit 10 pixels above it.
        mapMarkNum[0] = x / 10;
        mapMarkNum[1] = x % 10;
        if (x < 10) {
            mapMarkSpr.setFrame(mapMarkNum[1]);
            mapMarkSpr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() + 53);
            mapMarkSpr.paint(g);
        } else if (x < 100) {
            mapMarkSpr.setFrame(mapMarkNum[1]);
            mapMarkSpr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() + 60);
            mapMarkSpr.paint(g);
            mapMarkSpr.setFrame(mapMarkNum[0]);
            mapMarkSpr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() - 10 + 60);
            mapMarkSpr.paint(g);
        }
    }

    private void mapMarkSprPaint2(int x) {
        mapMarkNum[0] = x / 10;
        mapMarkNum[1] = x % 10;
        if (x < 10) {
            mapMark2Spr.setFrame(mapMarkNum[1]);
            // The vertical offset uses the height of mapMarkSpr, not mapMark2Spr, so both number
            // images need the same frame height for the two styles to line up.
            mapMark2Spr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() + 53);
            mapMark2Spr.paint(g);
        } else if (x < 100) {
            mapMark2Spr.setFrame(mapMarkNum[1]);
            mapMark2Spr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() + 60);
            mapMark2Spr.paint(g);
            mapMark2Spr.setFrame(mapMarkNum[0]);
            mapMark2Spr.setPosition(mapSprXY[x][0] + 7, mapSprXY[x][1] - mapMarkSpr.getHeight() - 10 + 60);
            mapMark2Spr.paint(g);
        }
    }

    private void gameHintTimeSprLoad() {
        Image timeNum_img;
        try {
            timeNum_img = Image.createImage("/images/time_num.png");
            // The time digit sheet is a grid of 10 columns and 3 rows.
            gameHintTimeSpr = new Sprite(timeNum_img, timeNum_img.getWidth() / 10, timeNum_img.getHeight() / 3);
        } catch (IOException e) {

        }
    }

    private void gameHintTimeSprPaint() {
        // Splits stageTime into hundreds, tens and units digits. For example 237 gives 2, 3 and 7.
        // Values of 1000 or more draw nothing.
        gameHintTimeNum[0] = stageTime / 100;
        gameHintTimeNum[1] = stageTime % 100 / 10;
        gameHintTimeNum[2] = stageTime % 100 % 10;
        if (stageTime < 10) {
            // The stage time digits are drawn with gameHintPassMoneySpr, the sprite cut from
            // sys_end_number03.png, and never with gameHintTimeSpr. Digits stack downward 14
            // pixels apart.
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

}
