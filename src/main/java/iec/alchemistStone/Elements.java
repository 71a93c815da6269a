package iec.alchemistStone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A flight of vanished candies into a bottle: it flies to the bottle's mouth in stepNum frames,
 * waits there stepStopNum frames with the lid up, and goes in within stepNumBottle frames.
 */
public class Elements {
	// 游戏中的速度; 演示关卡放慢为 10, 5, 10
	static int stepNum = 8, stepStopNum = 4, stepNumBottle = 6;

	Image img;
	// 目标瓶子的元素类型 (1 起), 带入的数量 (负数为减少)
	int bottleKind, count;
	int fromX, fromY, mouthX, mouthY, inY;
	int step = 0;
	boolean demo;

	Elements(Image img, int bottleKind, int count, int fromX, int fromY, int mouthX, int mouthY, int inY) {
		this.img = img;
		this.bottleKind = bottleKind;
		this.count = count;
		this.fromX = fromX;
		this.fromY = fromY;
		this.mouthX = mouthX;
		this.mouthY = mouthY;
		this.inY = inY;
	}

	/** The play values, quicker than the demonstration's. */
	static void setParam() {
		stepNum = 8;
		stepStopNum = 4;
		stepNumBottle = 6;
	}

	/** One frame; true once the flight has gone into the bottle. */
	boolean logic() {
		step++;
		return step >= stepNum + stepStopNum + stepNumBottle;
	}

	boolean atMouth() {
		return step >= stepNum;
	}

	void draw(Graphics g) {
		int x, y;
		if (step < stepNum) {
			x = fromX + (mouthX - fromX) * step / stepNum;
			y = fromY + (mouthY - fromY) * step / stepNum;
		} else {
			x = mouthX;
			int in = step - stepNum - stepStopNum;
			y = in <= 0 ? mouthY : mouthY + (inY - mouthY) * in / stepNumBottle;
		}
		g.drawImage(img, x, y, 0);
	}
}
