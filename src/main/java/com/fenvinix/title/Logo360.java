/*
 * Shows the start-up logo on white while the logo sound plays once, then hands control to the next
 * flow. run repaints every 33 ms through three phases: fading in until cs.drawAllWhite(8) reports
 * done, holding for a fixed number of frames while loading the two shared maps once, then running
 * cs.drawDisWhite(8) until it reports done. stop releases the player, ends the loop and writes
 * nextGameFlow into MainControl.flow, which MainControl reads once run returns.
 */
package com.fenvinix.title;

import com.fenvinix.game.changeStage;
import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.sweetcake.tw.R;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;

public class Logo360
{

    private static final short GF_AUER_1 = 0;
    private static final short GF_AUER_2 = 1;
    private static final short GF_FADE_IN_WHITE = 2;

    private Sprite auerlogo_Spr;
    private short AUER_Width = 111;
    private short gameFlow = GF_AUER_1;
    private int nextGameFlow = 0;
    private long frameDelay;
    changeStage cs;
    private boolean sleeping;
    KeyCodePerformer kcp;
    Graphics g;
    private short time;

    public Logo360(KeyCodePerformer kcp, Graphics g, int nextFlow)
    {
        this.kcp = kcp;
        this.g = g;
        System.out.println("in logo!!!");
        frameDelay = 33L;
        dataload();
        intset();
        KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.logo);
        KeyCodePerformer.mp.setRepeat(false);
        KeyCodePerformer.mp.getPlayer().start();
        nextGameFlow = nextFlow;
        MainActivity.onkcp = true;
    }

    private void dataload()
    {
        try
        {
        	auerlogo_Spr = new Sprite(Image.createImage("/images/logo.png"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        cs = new changeStage(kcp, g);
        System.gc();
    }

    private void intset()
    {
        // Centres the logo on a fixed 320x480 area rather than on the canvas size.
        auerlogo_Spr.setPosition((320 - auerlogo_Spr.getWidth()) / 2, (480 - auerlogo_Spr.getHeight()) / 2);
        gameFlow = GF_AUER_1;
    }

    public void run()
    {
        while (!sleeping)
        {
            gamePaint(g);
            try
            {
                Thread.sleep(frameDelay);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    private void gamePaint(Graphics g)
    {
        if (gameFlow == GF_AUER_1)
        {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
            auerlogo_Spr.paint(g);
            if (cs.drawAllWhite(8))
            {
                gameFlow = GF_AUER_2;
            }

        }
        else if (gameFlow == GF_AUER_2)
        {
            auerlogo_Spr.paint(g);
            // time starts at 0 and is checked before it is incremented, so the test first passes
            // on the 12th hold frame, roughly 12 x 33 ms = 396 ms.
            if (time > 10)
            {
                // The null check loads the maps only the first time, so a later logo pass reuses
                // them.
                if (MainControl.mainSelectMap == null)
                {
                	MainControl.mainSelectMap = Map.getMap("cover.map", "/newsprite/", 320, 480);
                	MainControl.mainGameMap = Map.getMap("map_bg.map","/newsprite/", 320, 480);	
                }
                gameFlow = GF_FADE_IN_WHITE;
            } 
            time++;
        }
        else if (gameFlow == GF_FADE_IN_WHITE)
        {
            if (cs.drawDisWhite(8))
            {
                stop();
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
            }
        }
        kcp.flushGraphics();
    }

    private void stop()
    {
        if (auerlogo_Spr != null)
        {
            auerlogo_Spr = null;
        }
        // The shared player is closed and cleared here, so mp is null once the logo ends.
        KeyCodePerformer.mp.closePlayer();
        KeyCodePerformer.mp = null;
        sleeping = true;
        // With sleeping set and flow updated, run returns and MainControl builds the screen for
        // nextGameFlow.
        MainControl.flow = nextGameFlow;

    }
}
