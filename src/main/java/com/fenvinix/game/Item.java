/*
 * Holds an item number and moves a sprite toward a target in capped steps, calling itemAct2 once
 * per tick until it returns true.
 */
package com.fenvinix.game;

import javax.microedition.lcdui.game.Sprite;

/**
 * 材料物品：題目、回答與可選原料都以編號表示，回答物品會飛向蛋糕上的位置。
 */
public class Item {
	private int itemNum; // 物品編號（可選原料從100起）

	private static final int SPEED = 20; // 每次移動的像素

	public Item(int num) {
		itemNum = num;
	}

	public Item(int num, int state) {
		this(num);
	}

	public int itemGetItemNum() {
		return itemNum;
	}

	/**
	 * 把精靈從(x,y)往目標移動一步，到達目標時回傳true
	 */
	public boolean itemAct2(Sprite spr, int x, int y, int targetX, int targetY) {
		// Each axis moves at most SPEED, so x 0 to 50 goes 20, 40, 50.
		int dx = Math.max(-SPEED, Math.min(SPEED, targetX - x));
		int dy = Math.max(-SPEED, Math.min(SPEED, targetY - y));
		spr.setPosition(x + dx, y + dy);
		return x + dx == targetX && y + dy == targetY;
	}
}
