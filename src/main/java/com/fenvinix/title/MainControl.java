/*
 * Runs the game loop on its own thread. Each pass builds a fresh screen object for the current
 * flow value and calls its run, which blocks until that screen sets flow to the next value. Flow
 * starts at 7, the logo, which hands over to 6.
 */
package com.fenvinix.title;

import com.fenvinix.game.MainGame;
import com.fenvinix.game.MainSelect;
import com.fenvinix.game.turnFrame;
import com.fenvinix.sweetcake.tw.MainActivity;

import javax.microedition.lcdui.Graphics;

import kiwi.database.map.Map;

public class MainControl implements Runnable {
	public static int flow = 7;
	public int select = 0;

	// 新增 errorMsg 變數判斷錯誤訊息
	public static String errorMsg;

	/* 底下是變數管理 */
	// KIWI地圖系統
	public static Map mainSelectMap; // 主選單的地圖資料
	public static Map mainGameMap; // 遊戲中地圖資料

	private long frameDelay;
	public boolean sleeping;

	public static boolean wavMode = false; // 使用真音檔旗標


	public int nextStageIndex;
	Graphics g;
	public String stage;

	KeyCodePerformer kcp;

	public MainControl(KeyCodePerformer keyCodePerformer) {
		this.kcp = keyCodePerformer;
	}

	public void start() {
		sleeping = false;
		Thread t = new Thread(this);
		t.start();
	}

	public void run() {
		try {
			g = kcp.getGraphics();

			// Set Rate
			if (g != null) {
				g.setRate(1, 320.0F, 480.0F, MainActivity.width, MainActivity.height);
			}
			while (!sleeping) {
				long st = System.currentTimeMillis();
				MainFlow();
				long dt = System.currentTimeMillis() - st;
				try {
					// Pads each pass to 30 ms and sleeps at least 1 ms; for example, a 12 ms pass
					// sleeps 18 ms.
					if (dt < 30) {
						Thread.sleep((int) (30 - dt));
					} else {
						Thread.sleep(1);
					}
				} catch (InterruptedException e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void MainFlow() {
		// A value with no case, such as the 1 that MusicSet.stop sets, runs no screen, and the
		// loop keeps polling every 30 ms until flow changes.
		switch (flow) {
		case 0: {
			MusicSet MSCanvas = new MusicSet(kcp, g);
			MSCanvas.run();
			break;
		}
		case 4: {
			MainGame MG = new MainGame(kcp, g, mainGameMap);
			MG.run();
			break;
		}
		case 5: {
			MainSelect MS = new MainSelect(kcp, g, mainSelectMap);
			MS.run();
			break;
		}
		case 6: {
			turnFrame TF  = new turnFrame(kcp, g);
			TF.run();
			break;
		}
		case 7: {
			Logo360 L360 = new Logo360(kcp, g, 6);
			L360.run();
			break;
		}
		}
		System.gc();
	}
}
