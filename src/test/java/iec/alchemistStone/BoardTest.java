package iec.alchemistStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 8 and 9: the board of modes 1 and 3, through GameInterface as BarrierMenu builds it. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
	GameInterface gi;
	Alchemist a;

	@After
	public void backToTheMenu() {
		GameMID.sc.status = GameMID.sc.MainMenu;
	}

	/** Level lv, built and loaded as the level select and the loading screen do, until play starts. */
	private void play(int lv) {
		build(lv);
		for (int i = 0; i < 500 && gi.gameState != gi.gaming; i++) {
			gi.logicInterface();
		}
		assertEquals(gi.gaming, gi.gameState);
	}

	private void build(int lv) {
		Play.launch();
		IECRecordStore rms = new IECRecordStore();
		for (int i = 1; i <= lv; i++) {
			rms.saveIntArry(SetValues.Rms_name, i, new int[] { 4, 0 });
		}
		BarrierMenu bm = new BarrierMenu();
		bm.barrierSet = bm.barrierSet(lv);
		gi = new GameInterface(bm, (byte) lv);
		for (int i = 1; i <= 10; i++) {
			gi.loadRes(i);
		}
		a = gi.alchemist;
	}

	/** A board of kinds (r + 2c) % 5 + 1, which holds no line, with the given cells changed. */
	private void board(int... cells) {
		for (int r = 0; r < a.rows; r++) {
			for (int c = 0; c < a.cols; c++) {
				if (a.board[r][c] != Alchemist.OBSTACLE) {
					a.board[r][c] = (r + 2 * c) % 5 + 1;
				}
			}
		}
		for (int i = 0; i < cells.length; i += 3) {
			a.board[cells[i]][cells[i + 1]] = cells[i + 2];
		}
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			gi.logicInterface();
		}
	}

	/** Runs frames until the given flight has gone into its bottle. */
	private void land(Elements flight) {
		for (int i = 0; i < 100 && a.ElementV.contains(flight); i++) {
			gi.logicInterface();
		}
	}

	private Elements flight(int bottleKind) {
		for (int i = 0; i < a.ElementV.size(); i++) {
			Elements e = (Elements) a.ElementV.elementAt(i);
			if (e.bottleKind == bottleKind) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void aKeySwapThatMakesALineClearsItAndItsFlightFillsTheBottle() {
		play(2);
		board(0, 1, 1);
		// row 0 is 1 1 5 ..., with a 1 under the 5: select the 5 and swap it down
		a.keyPressed(Set.KEY_RIGHT);
		a.keyPressed(Set.KEY_RIGHT);
		a.keyPressed(Set.KEY_FIRE);
		a.keyPressed(Set.KEY_DOWN);
		frames(Alchemist.SWAP_FRAMES + 2);
		assertTrue(a.vanish[0][0] && a.vanish[0][1] && a.vanish[0][2]);
		Elements flight = flight(1);
		assertNotNull(flight);
		assertEquals(3, flight.count);
		assertTrue(gi.elementScore >= 600);
		frames(Alchemist.VANISH_FRAMES);
		assertTrue(a.board[0][0] > 0 && a.speedS[0][0] > 0);
		land(flight);
		assertEquals(3, gi.elementNo[0]);
	}

	@Test
	public void aSwapThatMakesNoLineIsUndoneAndObstaclesStay() {
		play(2);
		board(0, 1, 1);
		a.trySwap(0, 3, 0, 4);
		frames(2 * Alchemist.SWAP_FRAMES + 4);
		assertEquals(2, a.board[0][3]);
		assertEquals(4, a.board[0][4]);
		assertEquals(0, gi.elementScore);
		// level 2's obstacles, in row 3, do not move
		a.trySwap(2, 2, 3, 2);
		assertEquals(0, a.swapStep);
		assertEquals(Alchemist.OBSTACLE, a.board[3][2]);
	}

	@Test
	public void aSwipeSwapsAndTheLineUnderObstaclesRefillsBelowThem() {
		play(2);
		// row 4, under the obstacles of row 3, is 1 1 4 1 with a 1 under the 4: swipe it up; row 9
		// keeps a swap for later, so that the board is not shuffled, and no thunder comes
		board(4, 0, 1, 4, 1, 1, 5, 2, 1, 9, 0, 3, 9, 1, 3);
		a.canDeleteScore = Integer.MAX_VALUE;
		int[] above = { a.board[2][2], a.board[2][3], a.board[1][2] };
		int x = a.startX + 2 * Alchemist.elementW + 2, y = a.startY + 5 * Alchemist.elementH + 2;
		gi.pointerPressed(x, y);
		gi.pointerDragged(x, y - Alchemist.elementH);
		gi.pointerReleased(x, y - Alchemist.elementH);
		frames(Alchemist.SWAP_FRAMES + 2);
		assertTrue(a.vanish[4][0] && a.vanish[4][1] && a.vanish[4][2]);
		frames(40);
		assertArrayEquals(above, new int[] { a.board[2][2], a.board[2][3], a.board[1][2] });
		assertEquals(Alchemist.OBSTACLE, a.board[3][2]);
	}

	@Test
	public void linesMadeByFallingVanishInTurn() {
		play(2);
		// row 6's 1 1 1 vanishes; the 4 4 above it falls beside the 4 at (6,3)
		board(6, 0, 1, 6, 1, 1, 6, 2, 1, 5, 1, 4, 5, 2, 4, 6, 3, 4);
		int chain = 0;
		for (int i = 0; i < 60; i++) {
			gi.logicInterface();
			chain = Math.max(chain, a.chain);
		}
		assertTrue(chain >= 2);
		assertTrue(gi.elementScore >= 600 + 1200);
	}

	@Test
	public void aMode3PairTakesFillAwayScaledByRow2() {
		play(8);
		// pair (2, 5): a line of 2s takes from the bottle of 5, by 40% of the line
		board(0, 0, 2, 0, 1, 2, 1, 2, 2);
		gi.elementNo[2] = 10;
		a.trySwap(0, 2, 1, 2);
		frames(Alchemist.SWAP_FRAMES + 2);
		Elements flight = flight(5);
		assertTrue(flight.count <= -3);
		land(flight);
		assertEquals(10 + flight.count * 40 / 100, gi.elementNo[2]);
	}

	@Test
	public void fillingEveryBottleGivesEachOneBonusWinsSavesTheRecordAndUnlocksTheNextLevel() {
		play(1);
		// more of a kind whose full bottle's shown fill still rises brings no second bonus
		int score = gi.elementScore;
		gi.setElementNo(1, gi.ecthElementTotalScore[0]);
		gi.setElementNo(1, 3);
		assertEquals(score + 2000, gi.elementScore);
		for (int i = 0; i < gi.elementNo.length; i++) {
			gi.setElementNo(i + 1, gi.ecthElementTotalScore[i]);
		}
		assertEquals(gi.wining, gi.gameState);
		for (int i = 0; i < 200 && gi.gameState != gi.isWin; i++) {
			gi.logicInterface();
		}
		assertEquals(gi.isWin, gi.gameState);
		int[] record = new IECRecordStore().readIntArray(SetValues.Rms_name, 1, 2);
		assertEquals(gi.stoneNo + 1, record[0]);
		assertEquals(gi.elementScore + gi.timeScore, record[1]);
		assertArrayEquals(new int[] { 4, 0 }, new IECRecordStore().readIntArray(SetValues.Rms_name, 2, 2));
		assertEquals(2, gi.bm.level);
		assertEquals("02", gi.bm.menuLevel[0][1]);
	}

	@Test
	public void theLevel1DemonstrationFillsBottlesThatPlayThenEmpties() {
		build(1);
		int filled = 0;
		for (int i = 0; i < 500 && gi.gameState != gi.gaming; i++) {
			gi.logicInterface();
			int least = Integer.MAX_VALUE;
			for (int k = 0; k < gi.elementNo.length; k++) {
				least = Math.min(least, gi.elementNo[k]);
			}
			filled = Math.max(filled, least);
		}
		assertEquals(3, filled);
		assertArrayEquals(new int[5], gi.elementNo);
		assertEquals(0, a.ElementV.size());
	}

	@Test
	public void aBoardWithNoSwapIsShuffledAndAnIdleSpellShowsAHint() {
		play(1);
		// (r + 2c) % 5 + 1 holds no line and no swap that makes one
		board();
		assertEquals(null, a.possibleSwap());
		frames(1);
		assertNotNull(a.possibleSwap());
		a.setCanTipsTime();
		frames(Alchemist.TIPS_FRAMES);
		assertNotNull(a.tip);
		assertEquals(0, a.swapStep + a.vanishStep);
	}

	@Test
	public void enoughPointsBringThunderThatDeletesRandomCandiesForPointsAndWhatItSetsOffBringsNoMore() {
		play(1);
		board(0, 1, 1);
		a.scoreSinceDelete = 2 * a.canDeleteScore - 1;
		frames(1);
		assertTrue(a.randomDeleteStartTime != 0);
		// a thunder is the one vanish that starts outside a chain
		assertEquals(1, a.vanishStep);
		assertEquals(0, a.chain);
		assertTrue(a.randomDeleteScore > 0);
		assertEquals(a.randomDeleteScore, gi.elementScore);
		assertEquals(a.canDeleteScore - 1, a.scoreSinceDelete);
		// the bottom three of a column that the thunder missed stay put, and make a line as it settles
		int c = 0;
		while (a.vanish[a.rows - 1][c] || a.vanish[a.rows - 2][c] || a.vanish[a.rows - 3][c]) {
			c++;
		}
		for (int r = a.rows - 3; r < a.rows; r++) {
			a.board[r][c] = 1;
		}
		int score = gi.elementScore;
		for (int i = 0; i < 200; i++) {
			frames(1);
			assertTrue("a second thunder", a.vanishStep != 1 || a.chain > 0);
		}
		assertTrue(gi.elementScore > score);
		assertEquals(a.canDeleteScore - 1, a.scoreSinceDelete);
	}
}
