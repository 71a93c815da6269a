/*
 * Shows the level grid in pages that slide by keys or dragging, starts unlocked levels, and keeps
 * each level's record. The constructor reads the record store, or seeds it with one record for
 * level 1. The number of records becomes the highest unlocked level, which alone decides which
 * levels get a label and can be started. Pages are drawn shifted by pageOff, which logicBarrier
 * eases back to zero each frame unless a drag holds it. startLevel hands the level's table and a
 * new GameInterface to MainCanvas and switches it to loading.
 */
package iec.alchemistStone;

import java.util.Vector;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The level select, and the keeper of progress: record i of the store SetValues.Rms_name is level
 * i's {state, value}.
 */
public class BarrierMenu {
	// 当前关卡的数据
	int[][] barrierSet;
	IECRecordStore rms;
	// 已解锁关卡的记录, 下标为 level - 1
	Vector totalLevel = new Vector();
	// 已解锁的最高关卡
	int level;
	int allLevelNo = 48;
	int level_horizontal_no = SetValues.barrierLevel_horizontal_no;
	int level_vertical_no = SetValues.barrierLevel_vertical_no;
	/**
	 * Two-digit labels, level_horizontal_no a row; locked levels stay null.
	 */
	String[][] menuLevel;
	SetBarrier setBarrier = new SetBarrier(1, 2, 3);

	// 选中的关卡与当前页
	int select = 1;
	int page = 0;
	// 翻页时的横向偏移
	int pageOff = 0;
	/**
	 * -1 means no press on the grid is being followed.
	 */
	int pressX = -1;
	boolean dragging = false;

	Image backImg, cellImg, stoneImg, noImg, elementsImg, unlockedImg;

	public BarrierMenu() {
		// Rounded up: 48 levels at 5 a row need 10 rows.
		menuLevel = new String[(allLevelNo + level_horizontal_no - 1) / level_horizontal_no][level_horizontal_no];
		rms = new IECRecordStore();
		if (rms.hasRecord(SetValues.Rms_name)) {
			// Unlocking adds a record, so the count of records is the highest unlocked level.
			int[][] records = rms.readIntArrays(SetValues.Rms_name, 2);
			for (int i = 0; i < records.length; i++) {
				totalLevel.addElement(records[i]);
			}
		} else {
			// A first run unlocks level 1 with state 4, which draws no stone.
			int[] data = { 4, 0 };
			rms.saveIntArry(SetValues.Rms_name, 1, data);
			totalLevel.addElement(data);
		}
		level = totalLevel.size();
		for (int i = 1; i <= level; i++) {
			// One-digit levels get a leading zero: 7 gives "07", 12 gives "12".
			if (i < 10) {
				menuLevel[(i - 1) / level_horizontal_no][(i - 1) % level_horizontal_no] = "0" + i;
			} else {
				menuLevel[(i - 1) / level_horizontal_no][(i - 1) % level_horizontal_no] = "" + i;
			}
		}
		select = level;
		// The menu opens on the page of the highest unlocked level: level 13 with pages of 12
		// opens page 1.
		page = (level - 1) / pageSize();
		for (int i = 1; i <= 6; i++) {
			loadRes(i);
		}
	}

	/** The level's table, or null past the last level. */
	int[][] barrierSet(int level) {
		if (level < 1 || level > allLevelNo) {
			return null;
		}
		return setBarrier.barrierSet(level);
	}

	/** v alternates an Integer level and its int[] record; each is saved as that level's record. */
	void setRms(Vector v) {
		// Pairs are read from the start; a last unpaired element is ignored.
		for (int i = 0; i + 1 < v.size(); i += 2) {
			rms.saveIntArry(SetValues.Rms_name, ((Integer) v.elementAt(i)).intValue(),
					(int[]) v.elementAt(i + 1));
		}
	}

	int pageSize() {
		return level_horizontal_no * level_vertical_no;
	}

	int pages() {
		return (allLevelNo + pageSize() - 1) / pageSize();
	}

	int cellW() {
		return cellImg.getWidth();
	}

	int cellH() {
		return cellImg.getHeight() / 3;
	}

	int rowH() {
		// The rows share the height left under the title, less the soft key icon and a 10 px
		// margin.
		return (Set.height - SetValues.barrierY - MainCanvas.menu.menuiconH - 10) / level_vertical_no;
	}

	// 第 k 个格子在页面上的位置
	int cellX(int k) {
		int colW = Set.width / level_horizontal_no;
		// Each cell is centred in its column: width 480 at 4 a row gives columns of 120, and k = 5
		// sits at 120 + (120 - cellW) / 2.
		return (k % level_horizontal_no) * colW + ((colW - cellW()) >> 1);
	}

	int cellY(int k) {
		return SetValues.barrierY + (k / level_horizontal_no) * rowH() + ((rowH() - cellH()) >> 1);
	}

	void drawBarrier(Graphics g) {
		g.drawImage(backImg, 0, 0, 0);
		MainCanvas.menu.drawTitle(g, 0, 0, Set.width, SetValues.barrierY, 3);
		// The pages beside the current one are drawn a screen width away plus pageOff, so they
		// slide in during a turn.
		for (int p = page - 1; p <= page + 1; p++) {
			if (p < 0 || p >= pages()) {
				continue;
			}
			int offX = (p - page) * Set.width + pageOff;
			for (int k = 0; k < pageSize(); k++) {
				int lv = p * pageSize() + k + 1;
				if (lv <= allLevelNo) {
					drawLevel(g, lv, offX + cellX(k), cellY(k));
				}
			}
		}
		MainCanvas.menu.drawSoftkey(g, 0, 1);
	}

	private void drawLevel(Graphics g, int lv, int x, int y) {
		int w = cellW(), h = cellH();
		g.setClip(x, y, w, h);
		// levelcell.png: 0 已解锁, 1 未解锁, 2 选中框
		g.drawImage(cellImg, x, y - (lv <= level ? 0 : h), 0);
		if (lv <= level) {
			String label = menuLevel[(lv - 1) / level_horizontal_no][(lv - 1) % level_horizontal_no];
			// levelno.png holds ten digit glyphs side by side; digit d shows by moving the picture
			// d glyphs left inside a one-glyph clip.
			int noW = noImg.getWidth() / 10, noH = noImg.getHeight();
			int noX = x + ((w - noW * label.length()) >> 1), noY = y + h / 16;
			for (int i = 0; i < label.length(); i++) {
				g.setClip(noX + i * noW, noY, noW, noH);
				g.drawImage(noImg, noX + i * noW - (label.charAt(i) - '0') * noW, noY, 0);
			}
			int[] data = (int[]) totalLevel.elementAt(lv - 1);
			int bottom = y + h - h / 16;
			// On every sixth level the record holds element ids, drawn from the same five-a-row
			// sheet as the board, and a second one only when data[1] is nonzero.
			if (lv % 6 == 0) {
				// 模式2: 合成出的元素, 100 为解锁图
				if (data[0] == 100) {
					g.setClip(x, y, w, h);
					g.drawImage(unlockedImg, x + ((w - unlockedImg.getWidth()) >> 1), bottom - unlockedImg.getHeight(), 0);
				} else if (data[0] != 0) {
					int n = data[1] != 0 ? 2 : 1;
					int ew = Alchemist.elementW, eh = Alchemist.elementH;
					for (int i = 0; i < n; i++) {
						int ex = x + ((w - ew * n) >> 1) + i * ew, ey = bottom - eh;
						g.setClip(ex, ey, ew, eh);
						g.drawImage(elementsImg, ex - (data[i] - 1) % 5 * ew, ey - (data[i] - 1) / 5 * eh, 0);
					}
				}
			} else if (data[0] >= 1 && data[0] <= 3) {
				int sw = stoneImg.getWidth(), sh = stoneImg.getHeight() / 3;
				int sx = x + ((w - sw) >> 1), sy = bottom - sh;
				g.setClip(sx, sy, sw, sh);
				g.drawImage(stoneImg, sx, sy - (data[0] - 1) * sh, 0);
			}
		}
		if (lv == select) {
			g.setClip(x, y, w, h);
			g.drawImage(cellImg, x, y - 2 * h, 0);
		}
		MainCanvas.setClipFullScreen(g);
	}

	void logicBarrier() {
		// 翻页滑动
		if (!dragging) {
			// Eases back by an eighth of the width a frame: from 480 on a 480 px screen it needs 8
			// frames.
			int step = Set.width / 8;
			if (pageOff > 0) {
				pageOff = Math.max(0, pageOff - step);
			} else if (pageOff < 0) {
				pageOff = Math.min(0, pageOff + step);
			}
		}
	}

	void keyBarrier(int key) {
		int chosen = select;
		switch (key) {
		case Set.SOFT_L:
			Menu.status = MainCanvas.menu.MainMenu;
			return;
		case Set.KEY_UP:
		case 50:
			chosen -= level_horizontal_no;
			break;
		case Set.KEY_DOWN:
		case 56:
			chosen += level_horizontal_no;
			break;
		case Set.KEY_LEFT:
		case 52:
			chosen--;
			break;
		case Set.KEY_RIGHT:
		case 54:
			chosen++;
			break;
		case Set.KEY_FIRE:
		case 53:
			startLevel(select);
			return;
		default:
			return;
		}
		// Locked levels may be selected here; startLevel refuses them.
		if (chosen >= 1 && chosen <= allLevelNo) {
			select = chosen;
			turnTo((select - 1) / pageSize());
		}
	}

	private void turnTo(int newPage) {
		// Moving to the next page adds a width, so the new page is drawn one screen to the right
		// and eases in.
		pageOff += (newPage - page) * Set.width;
		page = newPage;
	}

	/** Starts level lv into the loading screen; a locked level does nothing. */
	void startLevel(int lv) {
		if (lv > level) {
			return;
		}
		// 试玩版: 超过 unlockNUM 的关卡需要购买
		if (!GameMID.isBuy && lv > GameMID.unlockNUM) {
			GameMID.gm.chargeMoney();
			return;
		}
		barrierSet = barrierSet(lv);
		MainCanvas sc = GameMID.sc;
		sc.gameface = new GameInterface(this, (byte) lv);
		// The table's first value, which Alchemist reads as the board's mode.
		sc.toFromto = barrierSet[0][0];
		sc.status = sc.Loading;
	}

	void pointerPressed(int x, int y) {
		// A press on the left soft key goes back to the main menu and shows ads, and starts no
		// drag.
		if (MainCanvas.menu.liftKey(x, y)) {
			MainCanvas.menu.playSoundClick();
			keyBarrier(Set.SOFT_L);
			GameMID.gm.setAdsHidden(false);
			return;
		}
		pressX = x;
		dragging = false;
	}

	void pointerDragged(int x, int y) {
		if (pressX == -1) {
			return;
		}
		// A drag begins past a quarter of a cell's width; from then on the page follows the
		// finger.
		if (dragging || Math.abs(x - pressX) > cellW() / 4) {
			dragging = true;
			pageOff = x - pressX;
			// 第一页与最后一页之外无页可翻
			if ((page == 0 && pageOff > 0) || (page == pages() - 1 && pageOff < 0)) {
				pageOff = 0;
			}
		}
	}

	void pointerReleased(int x, int y) {
		if (pressX == -1) {
			return;
		}
		pressX = -1;
		if (dragging) {
			dragging = false;
			// Past a fifth of the width a leftward drag turns to the next page and a rightward one
			// to the previous page; less eases back.
			if (pageOff < -Set.width / 5) {
				turnTo(page + 1);
			} else if (pageOff > Set.width / 5) {
				turnTo(page - 1);
			}
			return;
		}
		// A tap that did not drag starts the unlocked level under it on the current page.
		for (int k = 0; k < pageSize(); k++) {
			int lv = page * pageSize() + k + 1;
			if (lv <= level && Menu.isRect(x, y, cellX(k), cellY(k), cellW(), cellH())) {
				select = lv;
				MainCanvas.menu.playSoundClick();
				startLevel(lv);
				return;
			}
		}
	}

	/** n 1 to 10: the level select's art, and the main menu's art that a game's loading freed. */
	void loadRes(int n) {
		// Case 7 reloads the main menu's art; any other n loads nothing.
		switch (n) {
		case 1:
			backImg = Func.crtImg("barrierback.png");
			break;
		case 2:
			cellImg = Func.crtImg("levelcell.png");
			break;
		case 3:
			stoneImg = Func.crtImg("stone.png");
			break;
		case 4:
			noImg = Func.crtImg("levelno.png");
			break;
		case 5:
			elementsImg = Func.crtImg("elements.png");
			break;
		case 6:
			unlockedImg = Func.crtImg("unlocked.png");
			break;
		case 7:
			MainCanvas.menu.loadRes(9);
			break;
		}
	}

	/**
	 * Drawing and cell geometry need loadRes again after this.
	 */
	void setNullRes() {
		backImg = null;
		cellImg = null;
		stoneImg = null;
		noImg = null;
		elementsImg = null;
		unlockedImg = null;
	}
}
