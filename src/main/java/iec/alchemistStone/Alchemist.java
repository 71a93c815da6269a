/*
 * Runs the match-three board frame by frame. logicElement first advances falling cells and bottle
 * flights, then the swap animation, then the vanish animation. Only when all of these rest does it
 * look for new lines, a thunder, a shuffle or a hint. Key and pointer input reach trySwap, which
 * swaps at once and leaves logicElement to swap back when findLines marks nothing. startVanish
 * scores the marked lines and turns them into Elements flights, then drop compacts each column
 * part and refills it; drawElement reads the same board, speedS and vanish arrays every frame.
 */
package iec.alchemistStone;

import java.util.Vector;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The match-three board of modes 1 and 3: lines of three or more of one kind vanish, score and
 * fly into their bottles; the candies above fall into the gaps.
 */
public class Alchemist {
	// 本关元素种类数
	static byte typeNum;
	static int elementW = SetValues.elementW, elementH = SetValues.elementH;
	/**
	 * Candy kinds are always above zero, so isCandy and run treat EMPTY and OBSTACLE alike as
	 * breaks.
	 */
	static final int EMPTY = 0, OBSTACLE = -1;
	/**
	 * DELETE_NUM is how many random picks a thunder makes; picks that land on no candy or repeat a
	 * cell are skipped, so up to three vanish.
	 */
	static final int SWAP_FRAMES = 4, VANISH_FRAMES = 4, TIPS_FRAMES = 100, DELETE_NUM = 3;

	GameInterface gi;
	int startX, startY, w, h, level;
	int rows = SetValues.vertical_n, cols = SetValues.horizontal_n;
	// 每格: 元素类型 1..typeNum, EMPTY 或 OBSTACLE
	int[][] board;
	// 每格还要下落的像素
	int[][] speedS;
	boolean[][] vanish;
	// 正在消除的各行: {类型, 个数, 行, 列, 行方向, 列方向}
	private Vector vanishLines;
	// 飞往瓶子的元素
	Vector ElementV = new Vector();
	/**
	 * canDeleteScore is the number of points in scoreSinceDelete that brings a thunder; zero or
	 * less turns thunder off.
	 */
	int canDeleteScore, canChangTimes, randomDeleteScore;
	/**
	 * Nonzero while the thunder picture shows; logicElement clears it after 1000 ms.
	 */
	long randomDeleteStartTime;

	Image elementsImg, obstacleImg, selectImg, tipsImg, fireImg, thunderImg;
	Image[] elementImg;

	int curRow, curCol;
	boolean selected;
	/**
	 * The swapped pair is kept for the slide animation and for swapping back; swapStep counts
	 * 1..SWAP_FRAMES, 0 when idle.
	 */
	int swapR1, swapC1, swapR2, swapC2, swapStep;
	/**
	 * True while the running animation is the swap back, so its end is not checked for lines
	 * again.
	 */
	boolean swapBack;
	/**
	 * chain counts vanish rounds in a row and multiplies their points; scoreSinceDelete gathers
	 * points toward the next thunder; tipsCount counts resting frames.
	 */
	int vanishStep, chain, scoreSinceDelete, tipsCount;
	// what vanishes now was set off by a thunder, until the board rests or the player swaps
	boolean byThunder;
	int[] tip;
	/**
	 * pressRow -1 means no press is waiting to become a swipe.
	 */
	int pressRow = -1, pressCol, pressX, pressY;
	Vector demoItems;

	/**
	 * typeNum must already be set, since reStart fills the board with kinds 1..typeNum.
	 */
	Alchemist(GameInterface gi, int startX, int startY, int w, int h, int level) {
		this.gi = gi;
		this.startX = startX;
		this.startY = startY;
		this.w = w;
		this.h = h;
		this.level = level;
		board = new int[rows][cols];
		speedS = new int[rows][cols];
		vanish = new boolean[rows][cols];
		reStart();
	}

	void loadRes(int n) {
		if (n == 1) {
			elementsImg = Func.crtImg("elements.png");
			obstacleImg = Func.crtImg("obstacle.png");
		} else if (n == 2) {
			selectImg = Func.crtImg("elementselect.png");
			tipsImg = Func.crtImg("elementtips.png");
			fireImg = Func.crtImg("fire.png");
			thunderImg = Func.crtImg("lighningeffect20.png");
		}
	}

	/** Kind k is drawn with the elements.png cell of ids[k - 1]. */
	void setBarrierElementImg(int[] ids) {
		// elements.png holds five cells a row: id 7 gives column (6 % 5) = 1 and row 6 / 5 = 1.
		elementImg = new Image[ids.length];
		for (int i = 0; i < ids.length; i++) {
			elementImg[i] = Image.createImage(elementsImg, (ids[i] - 1) % 5 * elementW,
					(ids[i] - 1) / 5 * elementH, elementW, elementH, 0);
		}
	}

	/** cells: triples (row, column, 80); each named cell becomes an obstacle. */
	void setBarrier(int[] cells) {
		// The bound i + 2 drops an incomplete last triple; the third value of each triple is not
		// read.
		for (int i = 0; i + 2 < cells.length; i += 3) {
			board[cells[i]][cells[i + 1]] = OBSTACLE;
		}
	}

	/** A fresh random board that drops in again. */
	void reStart() {
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				board[r][c] = EMPTY;
				vanish[r][c] = false;
				// Every cell starts a whole board height above its place, so the full board falls
				// in.
				speedS[r][c] = rows * elementH;
			}
		}
		fill();
		ElementV.removeAllElements();
		selected = false;
		swapStep = vanishStep = chain = scoreSinceDelete = tipsCount = 0;
		tip = null;
		pressRow = -1;
		randomDeleteStartTime = 0;
		randomDeleteScore = 0;
		demoItems = null;
	}

	/** Fills every empty candy cell at random with no line of three. */
	private void fill() {
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Every non-obstacle cell is drawn again whatever it held, and the loop repeats
				// until makesLine finds no two matching candies beside it.
				if (board[r][c] != OBSTACLE) {
					// 右边和下边的格子还空着, 所以只与已填的比较
					do {
						board[r][c] = Func.getRandom(1, typeNum);
					} while (makesLine(r, c));
				}
			}
		}
	}

	void setCanTipsTime() {
		tipsCount = 0;
		tip = null;
	}

	/**
	 * Checks the bounds first, so callers may pass neighbours off the board.
	 */
	boolean isCandy(int r, int c) {
		return r >= 0 && r < rows && c >= 0 && c < cols && board[r][c] > 0;
	}

	/** One frame of all that moves. */
	void logicElement() {
		boolean falling = false;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (speedS[r][c] > 0) {
					// A cell falls half a cell a frame: with elementH 40, a distance of 120 goes
					// 100, 80, ... 0 in six frames.
					speedS[r][c] = Math.max(0, speedS[r][c] - (elementH >> 1));
					falling |= speedS[r][c] > 0;
				}
			}
		}
		// Flights move every frame, even while cells fall or before play starts.
		flights();
		if (randomDeleteStartTime != 0 && System.currentTimeMillis() - randomDeleteStartTime > 1000) {
			randomDeleteStartTime = 0;
		}
		// Before play the board only falls in; the demonstration starts in canStart once nothing
		// falls.
		if (gi.gameState == gi.isStart || gi.gameState == gi.canStart) {
			if (!falling && gi.gameState == gi.canStart) {
				demonstrate();
			}
			return;
		}
		if (falling) {
			return;
		}
		if (swapStep > 0) {
			if (++swapStep > SWAP_FRAMES) {
				swapStep = 0;
				// On success the marks stay for one frame; the next frame's findLines starts the
				// vanish.
				if (!swapBack && !findLines()) {
					// 不能消除, 换回去
					swap(swapR1, swapC1, swapR2, swapC2);
					swapBack = true;
				}
			}
			return;
		}
		if (vanishStep > 0) {
			if (++vanishStep > VANISH_FRAMES) {
				vanishStep = 0;
				drop();
			}
			return;
		}
		// Any line, made by a swap or by falling, starts a round and raises chain, so the first
		// round scores ×1 and the next ×2.
		if (findLines()) {
			chain++;
			startVanish(false);
			return;
		}
		chain = 0;
		byThunder = false;
		if (gi.gameState != gi.gaming) {
			return;
		}
		// The threshold is subtracted so the surplus carries over: with 3000 needed, 3400 leaves
		// 400.
		if (canDeleteScore > 0 && scoreSinceDelete >= canDeleteScore) {
			scoreSinceDelete -= canDeleteScore;
			randomDelete();
			return;
		}
		// With no swap left, all candies are drawn again, obstacles kept, until some swap exists.
		if (possibleSwap() == null) {
			gi.playSoundPool(gi.raddomSP);
			do {
				for (int r = 0; r < rows; r++) {
					for (int c = 0; c < cols; c++) {
						if (board[r][c] > 0) {
							board[r][c] = EMPTY;
						}
					}
				}
				fill();
			} while (possibleSwap() == null);
			return;
		}
		// The hint is computed once, on the TIPS_FRAMES resting frame, until setCanTipsTime resets
		// the count.
		if (++tipsCount == TIPS_FRAMES) {
			tip = possibleSwap();
		}
	}

	private void flights() {
		// Runs backwards, so removing a demonstration flight skips none.
		for (int i = ElementV.size() - 1; i >= 0; i--) {
			Elements e = (Elements) ElementV.elementAt(i);
			if (e.demo && gi.demonstrate == 0) {
				ElementV.removeElementAt(i);
			}
		}
		for (int i = 0; i < ElementV.size(); i++) {
			Elements e = (Elements) ElementV.elementAt(i);
			boolean landed = e.logic();
			if (e.atMouth()) {
				gi.setBottleUp(e.bottleKind - 1, true);
			}
			if (landed) {
				// i-- keeps the next flight from being skipped after the removal.
				ElementV.removeElementAt(i--);
				gi.setElementNo(e.bottleKind, e.count);
				gi.playSoundPool(gi.getstoneSP);
				boolean other = false;
				for (int j = 0; j < ElementV.size(); j++) {
					other |= ((Elements) ElementV.elementAt(j)).bottleKind == e.bottleKind;
				}
				// The lid stays up while another flight to the same bottle is still on its way.
				if (!other) {
					gi.setBottleUp(e.bottleKind - 1, false);
				}
			}
		}
	}

	/** A flight of kind's candy from x, y into bottleKind's bottle, if that bottle is there. */
	private Elements fly(int kind, int bottleKind, int count, int x, int y) {
		if (gi.getBottleX(bottleKind) == -1) {
			return null;
		}
		// The bottle picture holds three frames stacked, so bh is one frame's height. The mouth is
		// centred above the bottle, one cell high, and inY centres the candy in the frame.
		Image bottle = gi.elementBottleImg[0];
		int bh = bottle.getHeight() / 3;
		int mouthX = gi.getBottleX(bottleKind) + ((bottle.getWidth() - elementW) >> 1);
		int mouthY = gi.getBottleY(bottleKind) - elementH;
		Elements e = new Elements(elementImg[kind - 1], bottleKind, count, x, y, mouthX, mouthY,
				gi.getBottleY(bottleKind) + ((bh - elementH) >> 1));
		ElementV.addElement(e);
		return e;
	}

	/** The intro of the demonstration levels: one flight of three an item, one after another. */
	private void demonstrate() {
		// Only one demonstration flight is out at a time; the next waits for ElementV to empty.
		if (gi.demonstrate == 0 || ElementV.size() > 0) {
			return;
		}
		if (demoItems == null) {
			demoItems = new Vector();
			int[][] set = gi.bm.barrierSet;
			// In mode 3 each pair in set[5] gives a +3 flight of b and a -3 flight of a's picture,
			// both into b's bottle. Otherwise each kind gets one +3 flight.
			if (set[0][0] == 3) {
				for (int i = 0; i + 1 < set[5].length; i += 2) {
					int a = gi.changData(set[5][i]), b = gi.changData(set[5][i + 1]);
					demoItems.addElement(new int[] { b, b, 3 });
					demoItems.addElement(new int[] { a, b, -3 });
				}
			} else {
				for (int k = 1; k <= typeNum; k++) {
					demoItems.addElement(new int[] { k, k, 3 });
				}
			}
		}
		// Items whose bottle is missing make no flight, so the loop goes on to the next one.
		while (demoItems.size() > 0) {
			int[] item = (int[]) demoItems.elementAt(0);
			demoItems.removeElementAt(0);
			Elements e = fly(item[0], item[1], item[2], startX + ((w - elementW) >> 1),
					startY + ((h - elementH) >> 1));
			if (e != null) {
				e.demo = true;
				return;
			}
		}
	}

	/**
	 * Contents change at once; drawElement then draws both candies sliding in from each other's
	 * place.
	 */
	private void swap(int r1, int c1, int r2, int c2) {
		int t = board[r1][c1];
		board[r1][c1] = board[r2][c2];
		board[r2][c2] = t;
		swapR1 = r1;
		swapC1 = c1;
		swapR2 = r2;
		swapC2 = c2;
		swapStep = 1;
	}

	/** Swaps two neighbouring candies; the swap stands only if it makes a line. */
	void trySwap(int r1, int c1, int r2, int c2) {
		selected = false;
		// The press still drops the selection even when the swap is refused while anything moves.
		if (swapStep > 0 || vanishStep > 0 || !isCandy(r1, c1) || !isCandy(r2, c2)
				|| speedS[r1][c1] > 0 || speedS[r2][c2] > 0) {
			return;
		}
		swapBack = false;
		// A player's swap ends what the thunder set off, so the lines it makes count toward the
		// next thunder.
		byThunder = false;
		swap(r1, c1, r2, c2);
		setCanTipsTime();
	}

	/** Marks every line of three or more of one kind; true if there is one. */
	private boolean findLines() {
		boolean found = false;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// The non-short-circuit | marks both directions even when the first finds a line.
				found |= lineAt(r, c, 0, 1) | lineAt(r, c, 1, 0);
			}
		}
		return found;
	}

	/** The run starting at r, c in direction dr, dc, if it is a line that starts there. */
	private boolean lineAt(int r, int c, int dr, int dc) {
		int kind = board[r][c];
		// A run counts only where the cell before it differs, so it is recorded once: in 1 1 1 1,
		// column 0 gives n = 4 and column 1 returns false.
		if (kind <= 0 || (r - dr >= 0 && c - dc >= 0 && board[r - dr][c - dc] == kind)) {
			return false;
		}
		int n = 1;
		while (r + dr * n < rows && c + dc * n < cols && board[r + dr * n][c + dc * n] == kind) {
			n++;
		}
		if (n < 3) {
			return false;
		}
		for (int i = 0; i < n; i++) {
			vanish[r + dr * i][c + dc * i] = true;
		}
		// vanishLines is only non-null inside startVanish, so other findLines calls mark cells
		// without recording.
		if (vanishLines != null) {
			vanishLines.addElement(new int[] { kind, n, r, c, dr, dc });
		}
		return true;
	}

	/** Every marked line vanishes: it scores, and flies to its bottle (and in mode 3 its pair's). */
	private void startVanish(boolean random) {
		vanishLines = new Vector();
		// Clears the marks from the check at the end of the swap, then marks again, this time
		// recording.
		clearVanish();
		if (random) {
			for (int i = 0; i < DELETE_NUM; i++) {
				int r = Func.getRandom(0, rows - 1), c = Func.getRandom(0, cols - 1);
				if (board[r][c] > 0 && !vanish[r][c]) {
					vanish[r][c] = true;
					vanishLines.addElement(new int[] { board[r][c], 1, r, c, 0, 0 });
				}
			}
		} else {
			findLines();
		}
		gi.playSoundPool(gi.fireSP);
		int[][] set = gi.bm.barrierSet;
		for (int i = 0; i < vanishLines.size(); i++) {
			int[] line = (int[]) vanishLines.elementAt(i);
			int kind = line[0], n = line[1];
			// 200 a candy plus 200 for each beyond three, times chain: five in a row at chain 2
			// gives (1000 + 400) × 2 = 2800.
			int points = (200 * n + 200 * Math.max(0, n - 3)) * Math.max(1, chain);
			gi.setScore(points);
			// Points from a thunder and from what it sets off do not feed the next thunder.
			if (!byThunder) {
				scoreSinceDelete += points;
			}
			// The flight starts at the line's middle cell: a row line from column 2 with n = 5
			// starts at column 2 + 4 / 2 = 4.
			int x = startX + (line[3] + line[5] * (n - 1) / 2) * elementW;
			int y = startY + (line[2] + line[4] * (n - 1) / 2) * elementH;
			fly(kind, kind, n, x, y);
			if (set[0][0] == 3) {
				for (int j = 0; j + 1 < set[5].length; j += 2) {
					// A pair whose first value matches set[3][kind - 1] sends a negative flight of
					// n to the pair's second bottle.
					if (set[5][j] == set[3][kind - 1]) {
						fly(kind, gi.changData(set[5][j + 1]), -n, x, y);
					}
				}
			}
		}
		// Resetting vanishLines keeps later findLines calls from recording.
		vanishLines = null;
		tip = null;
		vanishStep = 1;
	}

	private void clearVanish() {
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				vanish[r][c] = false;
			}
		}
	}

	/** Thunder: a few random candies vanish. */
	private void randomDelete() {
		randomDeleteStartTime = System.currentTimeMillis();
		randomDeleteScore = 0;
		gi.playSoundPool(gi.thunderSP);
		byThunder = true;
		startVanish(true);
	}

	/**
	 * The vanished cells empty; in each part of a column between obstacles the candies above fall
	 * into the gaps and new random ones come in at the part's top.
	 */
	private void drop() {
		for (int c = 0; c < cols; c++) {
			int bottom = rows - 1;
			while (bottom >= 0) {
				int top = bottom;
				// top stops at the next obstacle up or at -1; an obstacle at bottom itself gives
				// an empty part and both loops do nothing.
				while (top >= 0 && board[top][c] != OBSTACLE) {
					top--;
				}
				// 本段为 top+1 .. bottom
				int write = bottom;
				// Survivors move down in order, each with speedS set to how far it moved: a candy
				// at row 4 over a vanished row 5 moves to row 5 and falls one cell.
				for (int r = bottom; r > top; r--) {
					if (!vanish[r][c] && board[r][c] > 0) {
						board[write][c] = board[r][c];
						speedS[write][c] = (write - r) * elementH;
						write--;
					}
				}
				// The cells left above get new kinds and all start fresh cells up: three vanished
				// cells give three new ones that each fall 3 × elementH.
				int fresh = write - top;
				for (int r = write; r > top; r--) {
					board[r][c] = Func.getRandom(1, typeNum);
					speedS[r][c] = fresh * elementH;
				}
				bottom = top - 1;
			}
		}
		clearVanish();
	}

	/** A swap that makes a line, as {r1, c1, r2, c2}, or null. */
	int[] possibleSwap() {
		// Tries each right and lower neighbour in row order, swapping on the board and restoring
		// it, and returns the first pair that makes a line.
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				for (int d = 0; d < 2; d++) {
					int r2 = r + d, c2 = c + 1 - d;
					if (isCandy(r, c) && isCandy(r2, c2)) {
						int t = board[r][c];
						board[r][c] = board[r2][c2];
						board[r2][c2] = t;
						boolean line = makesLine(r, c) || makesLine(r2, c2);
						board[r2][c2] = board[r][c];
						board[r][c] = t;
						if (line) {
							return new int[] { r, c, r2, c2 };
						}
					}
				}
			}
		}
		return null;
	}

	private boolean makesLine(int r, int c) {
		// The cell is in a line when matching neighbours on its two sides add up to two: 1 1 [1]
		// gives 2 on the left and 0 on the right.
		return run(r, c, 0, 1) + run(r, c, 0, -1) >= 2 || run(r, c, 1, 0) + run(r, c, -1, 0) >= 2;
	}

	private int run(int r, int c, int dr, int dc) {
		int n = 0;
		while (isCandy(r + dr * (n + 1), c + dc * (n + 1)) && board[r + dr * (n + 1)][c + dc * (n + 1)] == board[r][c]) {
			n++;
		}
		return n;
	}

	void drawElement(Graphics g) {
		g.setClip(startX, startY, w, h);
		// For swapStep 1 to 4, offset goes 3, 2, 1, 0, so the candies start three quarters of a
		// cell from their new places and slide home.
		int offset = (SWAP_FRAMES - swapStep) * (swapStep > 0 ? 1 : 0);
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Falling cells are drawn above their place by their remaining distance.
				int x = startX + c * elementW, y = startY + r * elementH - speedS[r][c];
				// 交换中: 从对方的位置移过来
				if (offset > 0 && r == swapR1 && c == swapC1) {
					x += (swapC2 - swapC1) * elementW * offset / SWAP_FRAMES;
					y += (swapR2 - swapR1) * elementH * offset / SWAP_FRAMES;
				} else if (offset > 0 && r == swapR2 && c == swapC2) {
					x += (swapC1 - swapC2) * elementW * offset / SWAP_FRAMES;
					y += (swapR1 - swapR2) * elementH * offset / SWAP_FRAMES;
				}
				if (board[r][c] == OBSTACLE) {
					g.drawImage(obstacleImg, x, y, 0);
				} else if (board[r][c] > 0) {
					g.drawImage(elementImg[board[r][c] - 1], x, y, 0);
				}
				if (vanish[r][c]) {
					g.drawImage(fireImg, x, y, 0);
				}
			}
		}
		if (gi.gameState == gi.gaming) {
			if (tip != null) {
				g.drawImage(tipsImg, startX + tip[1] * elementW, startY + tip[0] * elementH, 0);
				g.drawImage(tipsImg, startX + tip[3] * elementW, startY + tip[2] * elementH, 0);
			}
			// elementselect.png: 0 光标, 1 已选中
			int x = startX + curCol * elementW, y = startY + curRow * elementH;
			// The select picture holds two cell-sized frames stacked; the clip shows the upper
			// one, or the lower one when selected.
			g.setClip(x, y, elementW, elementH);
			g.drawImage(selectImg, x, y - (selected ? elementH : 0), 0);
		}
		// Flights are drawn without the board clip so they can reach the bottles.
		MainCanvas.setClipFullScreen(g);
		for (int i = 0; i < ElementV.size(); i++) {
			((Elements) ElementV.elementAt(i)).draw(g);
		}
		if (randomDeleteStartTime != 0) {
			g.drawImage(thunderImg, startX + ((w - thunderImg.getWidth()) >> 1),
					startY + ((h - thunderImg.getHeight()) >> 1), 0);
			gi.drawScore(g, startX + (w >> 1), startY + (h >> 1), String.valueOf(randomDeleteScore));
		}
	}

	void keyPressed(int key) {
		int dr = 0, dc = 0;
		switch (key) {
		case Set.KEY_UP:
		case 50:
			dr = -1;
			break;
		case Set.KEY_DOWN:
		case 56:
			dr = 1;
			break;
		case Set.KEY_LEFT:
		case 52:
			dc = -1;
			break;
		case Set.KEY_RIGHT:
		case 54:
			dc = 1;
			break;
		case Set.KEY_FIRE:
		case 53:
			// Fire selects only a candy under the cursor; pressing it again unselects.
			selected = !selected && isCandy(curRow, curCol);
			return;
		default:
			return;
		}
		int r = curRow + dr, c = curCol + dc;
		if (r < 0 || r >= rows || c < 0 || c >= cols) {
			return;
		}
		// With a candy selected, a move also tries the swap, and the cursor moves whether or not
		// the swap is made.
		if (selected) {
			trySwap(curRow, curCol, r, c);
		}
		curRow = r;
		curCol = c;
	}

	void pointerPressed(int x, int y) {
		pressRow = (y - startY) / elementH;
		pressCol = (x - startX) / elementW;
		pressX = x;
		pressY = y;
		if (pressRow >= 0 && pressRow < rows && pressCol >= 0 && pressCol < cols) {
			curRow = pressRow;
			curCol = pressCol;
		}
	}

	/** The pressed candy swaps with its neighbour once the finger has moved over half a cell. */
	void pointerDragged(int x, int y) {
		if (pressRow == -1) {
			return;
		}
		int dx = x - pressX, dy = y - pressY;
		int dr = 0, dc = 0;
		// Horizontal wins when both pass half a cell and |dx| ≥ |dy|: with elementW 40, dx 25 and
		// dy 10 swap to the right.
		if (Math.abs(dx) > elementW / 2 && Math.abs(dx) >= Math.abs(dy)) {
			dc = dx > 0 ? 1 : -1;
		} else if (Math.abs(dy) > elementH / 2) {
			dr = dy > 0 ? 1 : -1;
		} else {
			return;
		}
		int r = pressRow + dr, c = pressCol + dc;
		// Cleared before the swap so the rest of the same drag swaps nothing more; r - dr, c - dc
		// is still the pressed cell.
		pressRow = -1;
		if (r >= 0 && r < rows && c >= 0 && c < cols) {
			trySwap(r - dr, c - dc, r, c);
		}
	}

	void pointerReleased(int x, int y) {
		pressRow = -1;
	}
}
