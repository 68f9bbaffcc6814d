/*
 * Shakes the whole screen by moving the graphics origin a little on each call to run, with the
 * pattern picked by type.
 */
package kiwi.database.newsprite;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class ScreenData {
	
	short mx;// 上次的x偏移
	short my;// 上次的y偏移
	short sv;// 记录抖动次数
	byte type;// 抖动的类型
	static Random rr = new Random(); // 随机数生成器
	
	public ScreenData(byte type){
		this.type=type;
	}
	
	public void run(Graphics g){
		// Resets the origin first, so each call sets an absolute offset instead of adding to the
		// last one.
		g.translate(0 - g.getTranslateX(), 0 - g.getTranslateY());
		switch (type) {

		case 1: // 上下抖动 一步差
			// Even steps shift one way and odd steps the other; type 2, for instance, alternates
			// between 3 up and 3 down.
			if (sv % 2 == 0) {
				g.translate(0, -1);
			} else {
				g.translate(0, 1);
			}
			sv++;
			break;
		case 2: // 上下抖动 三步差
			if (sv % 2 == 0) {
				g.translate(0, -3);
			} else {
				g.translate(0, 3);
			}
			sv++;
			break;
		case 3: // 上下抖动 5步差
			if (sv % 2 == 0) {
				g.translate(0, -5);
			} else {
				g.translate(0, 5);
			}
			sv++;
			break;
		case 4: // 左右抖动 一步差
			if (sv % 2 == 0) {
				g.translate(-1, 0);
			} else {
				g.translate(1, 0);
			}
			sv++;
			break;
		case 5: // 左右抖动 三步差
			if (sv % 2 == 0) {
				g.translate(-3, 0);
			} else {
				g.translate(3, 0);
			}
			sv++;
			break;
		case 6: // 左右抖动 五步差
			if (sv % 2 == 0) {
				g.translate(-5, 0);
			} else {
				g.translate(5, 0);
			}
			sv++;
			break;
		case 7: // 上下左右 小抖动
			if (sv % 2 == 0) {
				// nextInt can be negative, so the remainder spans -1..1 here, -3..3 for type 8 and
				// -5..5 for type 9; mx and my are kept so the odd step can use their opposite.
				mx = (short) (rr.nextInt() % 2);
				my = (short) (rr.nextInt() % 2);
				g.translate(mx, my);
			} else {
				g.translate(-mx, -my);
			}
			sv++;
			break;
		case 8: // 上下左右 中抖动
			if (sv % 2 == 0) {
				mx = (short) (rr.nextInt() % 4);
				my = (short) (rr.nextInt() % 4);
				g.translate(mx, my);
			} else {
				g.translate(-mx, -my);
			}
			sv++;
			break;
		case 9: // 上下左右 大抖动
			if (sv % 2 == 0) {
				mx = (short) (rr.nextInt() % 6);
				my = (short) (rr.nextInt() % 6);
				g.translate(mx, my);
			} else {
				g.translate(-mx, -my);
			}
			sv++;
			break;
		}
	}
	
	/**
	 * 判断抖动是否完毕
	 */
	public boolean isover() {
		// True at the start and after every fourth counted step; types outside 1..9 never advance
		// sv, so for them it stays true.
		return sv % 4 == 0;
	}
}
