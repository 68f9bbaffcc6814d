package kiwi.database.newsprite;

import javax.microedition.lcdui.Graphics;

/**
 * 全屏抖动控制器 1.设置抖动参数的方法 2.需要屏幕抖动的绘制部分方法
 * 
 * Decaying directional shake: the amplitude flips sign each frame and shrinks every second
 * frame.
 */
public class ScreenShake {
	public boolean isScreenShake = false; // 屏幕是否在抖动
	public boolean isRecoverShakePos = false; // 开始抖动前是否需要恢复位置

	public int shakeAmp = 0; // 抖动振幅，每步取反
	public int shakeAcc = 1; // 抖动加速度

	public byte shakeDir; // 抖动方向 0.上 1.下 2.左 3.右 4.左上 5.右下 6.右上 7.左下

	public short totalOffX; // X轴方向总偏移量

	public short totalOffY; // Y轴方向总偏移量

	short sv;

	int t;

	/**
	 * 配置抖动参数
	 * 
	 * @param amp
	 *            :抖动振幅
	 * @param acc
	 *            :抖动加速度
	 * @param dir
	 *            :抖动方向 0.上 1.下 2.左 3.右 4.左上 5.右下 6.右上 7.左下
	 */
	public void setShake(int amp, int acc, byte dir) {
		// A weaker request never interrupts a stronger shake in progress.
		if (amp >= Math.abs(shakeAmp)) {
			shakeAmp = amp;
			shakeAcc = acc;
			isScreenShake = true;
			isRecoverShakePos = true;
			shakeDir = dir;
		}
	}

	public boolean isOver() {
		return shakeAmp == 0;

	}

	/**
	 * 屏幕抖动
	 * 
	 * @param g
	 *            Graphics
	 */
	public void screenShake(Graphics g) {
		if (isScreenShake) {
			// The first frame after setShake only undoes the old offset and resets counters,
			// drawing no shift.
			if (isRecoverShakePos) {
				g.translate(-totalOffX, -totalOffY);
				totalOffX = 0;
				totalOffY = 0;
				sv = 0;
				isRecoverShakePos = false;
				t = 0;
			} else {

				sv++;

				// Every second frame the amplitude drops by acc*t, t rising each time, so the
				// decay speeds up. Example: amp 10, acc 1 gives 9, 7, 4, then 0.
				if (sv % 2 == 0) {
					t++;
					if (Math.abs(shakeAmp) >= Math.abs(shakeAcc * t))
						if (shakeAmp >= 0) {
							shakeAmp -= shakeAcc * t;
						} else {
							shakeAmp = -(Math.abs(shakeAmp) - (shakeAcc * t));
						}
					else
						shakeAmp = 0;

					// Only the accumulated offset from the last two frames is removed, so the
					// shift swings around the rest position.
					g.translate(-totalOffX, -totalOffY);
					totalOffX = 0;
					totalOffY = 0;
					sv = 0;
				}
				switch (shakeDir) {
				case 0: // 上
					g.translate(0, -shakeAmp);
					totalOffY -= shakeAmp;
					break;
				case 1: // 下
					g.translate(0, shakeAmp);
					totalOffY += shakeAmp;
					break;
				case 2: // 左
					g.translate(-shakeAmp, 0);
					totalOffX -= shakeAmp;
					break;
				case 3: // 右
					g.translate(shakeAmp, 0);
					totalOffX += shakeAmp;
					break;
				case 4: // 左上
					g.translate(-shakeAmp, -shakeAmp);
					totalOffX -= shakeAmp;
					totalOffY -= shakeAmp;
					break;
				case 5: // 右下
					g.translate(shakeAmp, shakeAmp);
					totalOffX += shakeAmp;
					totalOffY += shakeAmp;
					break;
				case 6: // 右上
					g.translate(shakeAmp, -shakeAmp);
					totalOffX += shakeAmp;
					totalOffY -= shakeAmp;
					break;
				case 7: // 左下
					g.translate(-shakeAmp, shakeAmp);
					totalOffX -= shakeAmp;
					totalOffY += shakeAmp;
					break;
				}
				// At amplitude 0 shaking stops; the last offset is left applied until the next
				// setShake undoes it.
				if (shakeAmp == 0) {
					isScreenShake = false;
					t = 0;
					sv = 0;
				}
				shakeAmp = -shakeAmp;
			}

		}
	}
}
