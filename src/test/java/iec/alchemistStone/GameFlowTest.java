/*
 * Plays level 2 and a mode-2 level, checking pausing, time-outs, retries, music, sound effects and
 * the element bar. Most tests start the program through Play.launch, open level 2 with
 * LevelSelectTest's helpers, and then drive it with Play's keys, touches and frames. Two tests
 * instead build level 6 directly with LevelSelectTest.level and call Alchemist2's own keyPressed,
 * pointerPressed and logic methods. All of them read and change shared static state: GameMID.sc
 * with its gameface, MainCanvas.menu, and the records saved through IECRecordStore.
 */
package iec.alchemistStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import iec.candymachine.free.R;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 8, 10, 11 and 14: time out, the mode-2 level, the pause and its help, music and sound. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFlowTest {

	@Before
	public void screen() {
		// Runs before each test, so every activity that test builds is laid out at 480 by 800 dp
		// and mdpi.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
	}

	/** Level 2 started from the level select, until its play begins. */
	private static GameInterface playLevel2() {
		Play.launch();
		// Saves level 1 as won with 1 stone and 1000, and level 2 as unlocked with {4, 0}.
		LevelSelectTest.progress(2, 1);
		LevelSelectTest.tapLevel(LevelSelectTest.levels(), 2);
		// Play.frame waits until at least 50 ms have passed since the last frame, so 200 frames
		// give the loading screen about ten seconds of real time to reach play.
		for (int i = 0; i < 200 && (GameMID.sc.gameface == null || GameMID.sc.gameface.gameState != GameMID.sc.gameface.gaming); i++) {
			Play.frame();
		}
		assertEquals(GameMID.sc.gameface.gaming, GameMID.sc.gameface.gameState);
		return GameMID.sc.gameface;
	}

	private static boolean playing(MusicPlayer music) throws Exception {
		// MusicPlayer keeps its MediaPlayer in a private field, so it is read by reflection.
		// Play.launch gives every media source a length, so isPlaying reflects the game's own
		// start and pause calls.
		Field player = MusicPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(music)).isPlaying();
	}

	@Test
	public void backPausesTheClockAndMusicAndLeavingTheAppPausesToo() throws Exception {
		GameInterface gi = playLevel2();
		assertTrue(playing(gi.musicPlayer));
		Play.key("back");
		assertEquals(gi.isStop, gi.gameState);
		assertFalse(playing(gi.musicPlayer));
		// Ten frames take at least about 500 ms, and the start time must move on by at least 400
		// of them. The margin allows for a first frame that sleeps less, and it shows that paused
		// time is not charged to the clock.
		long started = gi.gameStartTime;
		LevelSelectTest.frames(10);
		Play.key("fire");
		assertEquals(gi.gaming, gi.gameState);
		assertTrue(gi.gameStartTime >= started + 400);
		assertTrue(playing(gi.musicPlayer));
		// Stopping the activity stands for leaving the app. It pauses a running game just as the
		// back key does.
		Play.game.pause().stop();
		assertEquals(gi.isStop, gi.gameState);
		assertFalse(playing(gi.musicPlayer));
		Play.game.restart().start().resume();
		// Coming back to the app does not resume play; the game stays paused until the player
		// chooses to go on.
		assertEquals(gi.isStop, gi.gameState);
	}

	@Test
	public void helpOpenedFromThePauseScreenByKeysGoesBackToThePausedGameOnTheBackKey() {
		GameInterface gi = playLevel2();
		Play.key("back");
		// From the pause screen, three presses of down and then fire open Help.
		for (int i = 0; i < 3; i++) {
			Play.key("down");
		}
		Play.key("fire");
		assertEquals(MainCanvas.menu.Help, Menu.status);
		Play.key("back");
		// The game's status is checked only after one frame, once the back key has taken effect.
		Play.frame();
		assertEquals(GameMID.sc.Newgame, GameMID.sc.status);
		assertEquals(gi.isStop, gi.gameState);
	}

	@Test
	public void timeOutOffersARetry() {
		GameInterface gi = playLevel2();
		// Moves the start back one second beyond the limit; for example, standardTimes 60 takes
		// 61000 ms off, so the next check finds the time used up.
		gi.gameStartTime -= 1000L * (gi.standardTimes + 1);
		for (int i = 0; i < 40 && gi.gameState != gi.timeOut; i++) {
			Play.frame();
		}
		assertEquals(gi.timeOut, gi.gameState);
		// the right soft key: retry
		Play.touch(Set.width - 5, Set.height - 5, Set.width - 5, Set.height - 5);
		assertEquals(gi.isStart, gi.gameState);
		// A retry starts the level again, with all five element counts back at zero.
		assertArrayEquals(new int[5], gi.elementNo);
	}

	@Test
	public void musicFollowsTheMusicSettingAndEffectsTheSoundSetting() throws Exception {
		Play.launch();
		// These settings are saved to the record store only, so the restart makes the game read
		// them back at startup.
		MainCanvas.menu.saveMusicRms(0, 0);
		Play.restart();
		LevelSelectTest.progress(2, 1);
		BarrierMenu bm = LevelSelectTest.levels();
		LevelSelectTest.tapLevel(bm, 2);
		LevelSelectTest.frames(20);
		GameInterface gi = GameMID.sc.gameface;
		assertFalse(playing(gi.musicPlayer));
		// Clears the SoundPool shadow's record of played sounds, so only the calls below are
		// counted.
		shadowOf(MainCanvas.menu.sp).clearPlayed();
		gi.playSoundPool(gi.fireSP);
		assertFalse(shadowOf(MainCanvas.menu.sp).wasResourcePlayed(R.raw.fire));
		// playSoundPool follows the menu's soundSet as it is at that moment, so switching it on
		// lets the same call play.
		MainCanvas.menu.soundSet = 1;
		gi.playSoundPool(gi.fireSP);
		assertTrue(shadowOf(MainCanvas.menu.sp).wasResourcePlayed(R.raw.fire));
	}

	@Test
	public void aMode2LevelJudgesEachSlotAndFusesWhenAllAreRight() {
		Play.launch();
		// Levels 1 to 5 are won and level 6 is unlocked; 6 is a mode-2 level because 6 % 6 == 0.
		LevelSelectTest.progress(6, 1);
		BarrierMenu bm = new BarrierMenu();
		GameInterface gi = LevelSelectTest.level(bm, 6);
		// The level is built without the level select, so it is set as the canvas's current game
		// here.
		GameMID.sc.gameface = gi;
		Alchemist2 a2 = gi.alchemist2;
		// One answer element per slot, in slot order.
		int[] answer = a2.data;
		// slot 0 gets the answer of slot 1: in the answer, elsewhere
		place(a2, answer[1]);
		// Judgements used here: 1 for an element missing from the answer, 2 for one in the answer
		// but in another slot, and 3 for the right element in its slot.
		assertEquals(2, a2.selectdata[0]);
		int absent = 0;
		// Finds the smallest element number that is not in the answer. The binary search needs a
		// sorted copy, while answer itself keeps its slot order.
		while (java.util.Arrays.binarySearch(sorted(answer), absent) >= 0) {
			absent++;
		}
		place(a2, absent);
		assertEquals(1, a2.selectdata[0]);
		for (int i = 0; i < answer.length; i++) {
			place(a2, answer[i]);
			assertEquals(3, a2.selectdata[i]);
			// Down moves the choice on to the next slot.
			a2.keyPressed(Set.KEY_DOWN);
		}
		// a tap while the fusion is drawn
		for (int i = 0; i < 100 && !a2.isFusion; i++) {
			a2.logic();
		}
		// The fusion is drawn once, so the tap below lands while it is on screen.
		a2.draw2(graphics());
		a2.pointerPressed(Set.width / 2, Set.height / 2);
		for (int i = 0; i < 100 && !a2.isGameEnd; i++) {
			a2.logic();
		}
		assertTrue(a2.isGameEnd);
		// Winning saves the element this level made, taken from barrierSet[4][0], in record 6, and
		// unlocks record 7 with {4, 0}, the same form that progress writes.
		assertArrayEquals(new int[] { bm.barrierSet[4][0], 0 }, new IECRecordStore().readIntArray(SetValues.Rms_name, 6, 2));
		assertArrayEquals(new int[] { 4, 0 }, new IECRecordStore().readIntArray(SetValues.Rms_name, 7, 2));
		// Puts the clock one tick short of the total; secondTimes further logic steps make up one
		// second and run it out.
		a2.times = a2.totalTime - 1;
		a2.isTimeStop = false;
		a2.isGameEnd = false;
		for (int i = 0; i < gi.secondTimes; i++) {
			a2.logic();
		}
		assertTrue(a2.isTimeOut);
		a2.keyPressed(Set.SOFT_R);
		assertFalse(a2.isTimeOut);
		assertEquals(0, a2.times);
	}

	@Test
	public void theElementBarWrapsAroundTheListOnTapsAndSwipes() {
		Play.launch();
		LevelSelectTest.progress(6, 1);
		Alchemist2 a2 = LevelSelectTest.level(new BarrierMenu(), 6).alchemist2;
		a2.draw2(graphics());
		// x is the centre of column 0 in the bar, and column k is centred at x + k * w.
		int last = a2.elementImg.length - 1, w = a2.elementShowW, x = a2.selectElementX + w / 2;
		// the cursor on column 0 at the last element: column 2 shows the second
		a2.selectElement = last;
		// The cursor moves two places forward with wrap-around: (last + 2) % n is 1.
		touch(a2, x + 2 * w, x + 2 * w);
		assertEquals(1, a2.selectElement);
		// the cursor on column 2 at the first: column 0 shows the last but one
		a2.selectElement = 0;
		touch(a2, x, x);
		assertEquals(last - 1, a2.selectElement);
		// a swipe by more than a frame scrolls by two, over either end
		a2.selectElement = last;
		// Dragging left by one frame moves the choice forward by two, so the last element wraps to
		// index 1.
		touch(a2, x, x - a2.elementFrameW);
		assertEquals(1, a2.selectElement);
		a2.selectElement = 0;
		touch(a2, x, x + a2.elementFrameW);
		assertEquals(last - 1, a2.selectElement);
		// a swipe across the screen scrolls by more than the whole list
		int n = a2.elementImg.length;
		a2.selectElement = last;
		touch(a2, x, x - 5 * a2.elementFrameW);
		// Five frames move the choice forward by six; for example, n = 4 gives (3 + 6) % 4 = 1.
		assertEquals((last + 6) % n, a2.selectElement);
		a2.selectElement = 0;
		touch(a2, x, x + 5 * a2.elementFrameW);
		// Moving back by six from 0 wraps to (2n - 6) % n; for example, n = 10 gives 4.
		assertEquals((2 * n - 6) % n, a2.selectElement);
	}

	/** A finger put down on the element bar at x1 and lifted at x2, as MainCanvas hands them on. */
	private static void touch(Alchemist2 a2, int x1, int x2) {
		int y = a2.selectElementY + a2.elementShowH / 2;
		a2.pointerPressed(x1, y);
		a2.pointerReleased(x2, y);
		// Puts the canvas's startX back to -1 after each touch, so every call starts from the same
		// state.
		GameMID.sc.startX = -1;
	}

	private static Graphics graphics() {
		// An off-screen ARGB bitmap the size of the screen, wrapped in the lcdui Graphics that
		// draw2 takes.
		return new Graphics(new Canvas(Bitmap.createBitmap(Set.width, Set.height, Bitmap.Config.ARGB_8888)));
	}

	private static int[] sorted(int[] a) {
		int[] s = a.clone();
		java.util.Arrays.sort(s);
		return s;
	}

	/** Picks element e in the bar by keys, puts it into the chosen slot, and lets it fly in. */
	private static void place(Alchemist2 a2, int e) {
		// Right steps through the bar and wraps around, so the loop reaches any element in the
		// list.
		while (a2.selectElement != e) {
			a2.keyPressed(Set.KEY_RIGHT);
		}
		a2.keyPressed(Set.KEY_FIRE);
		// radianMultiple + 2 logic steps let the element finish flying into its slot.
		for (int i = 0; i <= a2.radianMultiple + 1; i++) {
			a2.logic();
		}
	}
}
