/*
 * Tests the level select, the loading screen, moving on from a won level, and the purchase check.
 * Its static helpers are also used by GameFlowTest. progress writes one two-int record per level,
 * levels opens the select from the main menu, and tapLevel taps a cell through Play. level builds
 * a game directly, without any taps.
 */
package iec.alchemistStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4, 7, 12 and 13: the level select, the loading screen, the next level, the purchase check. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelSelectTest {

	@Before
	public void screen() {
		// Runs before each test, so the tapped cell positions are worked out at 480 by 800 dp and
		// mdpi.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
	}

	/** Saves progress in which levels 1 to last - 1 are won (with the given stones), last unlocked. */
	static void progress(int last, int... stones) {
		IECRecordStore rms = new IECRecordStore();
		for (int i = 1; i <= last; i++) {
			// a mode-2 level holds the element it made, or 0 while unsolved
			int[] data = { i % 6 == 0 ? 0 : 4, 0 };
			// A won level holds its stone count and 1000 × level; for example, progress(3, 3, 1)
			// saves {3, 1000}, {1, 2000} and {4, 0}. A won mode-2 level instead holds the element
			// that SetBarrier(1, 2, 3) gives for it.
			if (i < last) {
				data = i % 6 == 0 ? new int[] { new SetBarrier(1, 2, 3).barrierSet(i)[4][0], 0 }
						: new int[] { stones[(i - 1) % stones.length], 1000 * i };
			}
			rms.saveIntArry(SetValues.Rms_name, i, data);
		}
	}

	/** The level select, opened from the main menu by a tap on its image. */
	static BarrierMenu levels() {
		// Sets the main menu directly, skipping the logos.
		Menu.status = MainCanvas.menu.MainMenu;
		// The tap lands halfway down the menu image, which starts at menuStrY.
		int y = SetValues.menuStrY + MainCanvas.menu.menuImg.getHeight() / 2;
		Play.touch(Set.width / 2, y, Set.width / 2, y);
		assertEquals(MainCanvas.menu.gameBarrier, Menu.status);
		return MainCanvas.menu.bm;
	}

	/** Taps level lv's cell on the first page. */
	static void tapLevel(BarrierMenu bm, int lv) {
		// Cell index lv - 1 on the first page, tapped at its centre.
		int x = bm.cellX(lv - 1) + bm.cellW() / 2, y = bm.cellY(lv - 1) + bm.cellH() / 2;
		Play.touch(x, y, x, y);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			Play.frame();
		}
	}

	@Test
	public void aFirstStartShowsLevel1AloneAndStartsItIntoLoadingAndAMode1Game() {
		Play.launch();
		BarrierMenu bm = levels();
		assertEquals(1, bm.level);
		assertEquals("01", bm.menuLevel[0][0]);
		assertNull(bm.menuLevel[0][1]);
		// Level 2 is still locked, so tapping it starts nothing.
		tapLevel(bm, 2);
		assertEquals(GameMID.sc.MainMenu, GameMID.sc.status);
		assertNull(GameMID.sc.gameface);
		// Fire starts level 1, the only open level, and goes to the loading screen.
		Play.key("fire");
		assertEquals(GameMID.sc.Loading, GameMID.sc.status);
		Play.frame();
		// After one frame of loading, the main menu's background image has been released.
		assertNull(MainCanvas.menu.mainback);
		frames(20);
		assertEquals(GameMID.sc.Newgame, GameMID.sc.status);
		assertNotNull(GameMID.sc.gameface.alchemist);
		// A mode-1 level builds alchemist rather than alchemist2.
		assertEquals(1, GameMID.sc.toFromto);
	}

	@Test
	public void savedProgressUnlocksItsLevelsAndBackFromAGameReturnsToTheMainMenuWithItsArt() {
		Play.launch();
		progress(3, 3, 1);
		BarrierMenu bm = levels();
		assertEquals(3, bm.level);
		assertEquals("03", bm.menuLevel[0][2]);
		// The stored record for level 2 is the one progress wrote, {1, 2000}.
		assertArrayEquals(new int[] { 1, 2000 }, (int[]) bm.totalLevel.elementAt(1));
		tapLevel(bm, 2);
		for (int i = 0; i < 200 && (GameMID.sc.gameface == null || GameMID.sc.gameface.gameState != GameMID.sc.gameface.gaming); i++) {
			Play.frame();
		}
		// The first back pauses the game, and the second leaves it for the level select.
		Play.key("back");
		assertEquals(GameMID.sc.gameface.isStop, GameMID.sc.gameface.gameState);
		Play.key("back");
		frames(20);
		assertEquals(GameMID.sc.MainMenu, GameMID.sc.status);
		assertEquals(MainCanvas.menu.gameBarrier, Menu.status);
		Play.key("back");
		assertEquals(MainCanvas.menu.MainMenu, Menu.status);
		Play.frame();
		// Going back to the main menu loads its images again.
		assertNotNull(MainCanvas.menu.mainback);
		assertNotNull(MainCanvas.menu.menuImg);
	}

	@Test
	public void aFreeInstallGoesToThePurchasePastLevel7AndDoesNotStart() {
		Play.launch();
		progress(9, 2);
		BarrierMenu bm = levels();
		// With levels through 8 open, level 8 is past the free limit, so the purchase is offered
		// and no game is built.
		tapLevel(bm, 8);
		Play.frame();
		assertNotNull(GameMID.gm.giad);
		assertFalse(GameMID.isBuy);
		assertEquals(GameMID.sc.MainMenu, GameMID.sc.status);
		assertNull(GameMID.sc.gameface);
	}

	@Test
	public void theWinScreenGoesOnToTheNextLevelExceptPastLevel7UnpaidAndPastLevel48() {
		Play.launch();
		progress(48, 1);
		BarrierMenu bm = new BarrierMenu();
		GameInterface gi = level(bm, 2);
		gi.doWinProcess();
		// Winning level 2 loads level 3 into the same GameInterface, ready to start, with level
		// 3's settings.
		assertEquals(3, gi.level);
		assertEquals(gi.isStart, gi.gameState);
		assertArrayEquals(bm.barrierSet(3)[1], bm.barrierSet[1]);
		gi = level(bm, 7);
		gi.doWinProcess();
		// Level 7 stays where it is and offers the purchase, because nothing has been paid.
		assertEquals(7, gi.level);
		assertNotNull(GameMID.gm.giad);
		gi = level(bm, 48);
		gi.doWinProcess();
		// There is no level after 48, so it stays 48 and sets noBarrier.
		assertTrue(gi.noBarrier);
		assertEquals(48, gi.level);
	}

	/** Level lv, built and loaded as the level select and the loading screen do. */
	static GameInterface level(BarrierMenu bm, int lv) {
		// The level's settings are put in place first, because the constructor is given bm.
		bm.barrierSet = bm.barrierSet(lv);
		GameInterface gi = new GameInterface(bm, (byte) lv);
		// Resources load in ten steps, as on the loading screen; a mode-2 level loads them through
		// alchemist2.
		for (int i = 1; i <= 10; i++) {
			if (gi.alchemist2 != null) {
				gi.alchemist2.loadRes(i);
			} else {
				gi.loadRes(i);
			}
		}
		return gi;
	}
}
