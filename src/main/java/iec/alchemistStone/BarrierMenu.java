package iec.alchemistStone;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BarrierMenu {
	int[][] barrierSet;
	IECRecordStore rms;
	Vector totalLevel = new Vector();
	int level = 1;
	int allLevelNo = 48;
	int level_horizontal_no = SetValues.barrierLevel_horizontal_no;
	String[][] menuLevel = new String[48][level_horizontal_no];

	int[][] barrierSet(int level) {
		return new SetBarrier(1, 2, 3).barrierSet(level);
	}

	void setRms(Vector v) {
	}

	void drawBarrier(Graphics g) {
	}

	void logicBarrier() {
	}

	void keyBarrier(int key) {
	}

	void pointerPressed(int x, int y) {
	}

	void pointerDragged(int x, int y) {
	}

	void pointerReleased(int x, int y) {
	}

	void loadRes(int n) {
	}

	void setNullRes() {
	}
}
