package iec.alchemistStone;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Alchemist {
	static byte typeNum;
	static int elementW = SetValues.elementW, elementH = SetValues.elementH;
	int[][] speedS = new int[SetValues.vertical_n][SetValues.horizontal_n];
	Vector ElementV = new Vector();
	int canDeleteScore, canChangTimes, randomDeleteScore;
	long randomDeleteStartTime;

	Alchemist(GameInterface gi, int startX, int startY, int w, int h, int level) {
	}

	void loadRes(int n) {
	}

	void setBarrierElementImg(int[] ids) {
	}

	void setBarrier(int[] cells) {
	}

	void reStart() {
	}

	void logicElement() {
	}

	void drawElement(Graphics g) {
	}

	void keyPressed(int key) {
	}

	void pointerPressed(int x, int y) {
	}

	void pointerDragged(int x, int y) {
	}

	void pointerReleased(int x, int y) {
	}

	void setCanTipsTime() {
	}
}
