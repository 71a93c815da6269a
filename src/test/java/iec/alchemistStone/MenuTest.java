/*
 * Tests the logos, the main menu's Help and About pages, the sound and music settings, the exit
 * dialog and the volume keys. Each test starts the program through Play.launch and gives input
 * with Play's taps and keys. The tapped icon positions are worked out in icon, which copies the
 * main menu's layout arithmetic.
 */
package iec.alchemistStone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;

import iec.candymachine.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4, 5, 6 and 14: logos, the main menu, its pages and settings, the exit dialog, sound. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Before
	public void screen() {
		// Runs before each test, so the icon and text positions are worked out at 480 by 800 dp
		// and mdpi.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
	}

	/** The middle of a main-menu icon, placed as Menu.drawOther places it. */
	private static int[] icon(Menu m, boolean right, boolean lower) {
		// The menu image is centred, and each icon is centred in the margin beside it. If the
		// screen is 480 wide, the image 300 wide and the icon 60 wide, then menuX = 90 and offX =
		// 15, so a right icon's centre is at x = 435 and a left icon's at x = 45.
		int menuX = (Set.width - m.menuImg.getWidth()) >> 1;
		int offX = (menuX - Menu.menuiconW) >> 1;
		// An upper icon sits offY above menuStrY, where offY is half of three icon heights less
		// the image height.
		int offY = ((m.menuiconH << 1) + m.menuiconH - m.menuImg.getHeight()) >> 1;
		int x = right ? m.menuImg.getWidth() + menuX + offX : menuX - offX - Menu.menuiconW;
		int y = lower ? SetValues.menuStrY + (m.menuImg.getHeight() - m.menuiconH) / 2 : SetValues.menuStrY - offY;
		return new int[] { x + Menu.menuiconW / 2, y + m.menuiconH / 2 };
	}

	private static void tap(int[] at) {
		Play.touch(at[0], at[1], at[0], at[1]);
	}

	private static Menu menu() {
		Play.launch();
		Menu.status = MainCanvas.menu.MainMenu;
		return MainCanvas.menu;
	}

	@Test
	public void theLogosShowBeforeTheMainMenu() {
		Play.launch();
		assertEquals(MainCanvas.menu.Logo1, Menu.status);
		boolean logo2 = false;
		for (int i = 0; i < 200 && Menu.status != MainCanvas.menu.MainMenu; i++) {
			Play.frame();
			logo2 |= Menu.status == MainCanvas.menu.Logo2;
		}
		assertTrue(logo2);
		assertEquals(MainCanvas.menu.MainMenu, Menu.status);
	}

	@Test
	public void helpScrollsByKeysAndDragWithinItsTextAndGoesBack() {
		Menu menu = menu();
		for (int i = 0; i < 2; i++) {
			// Two presses of right and then fire open Help.
			Play.key("right");
		}
		Play.key("fire");
		assertEquals(MainCanvas.menu.Help, Menu.status);
		DragText help = menu.helpT;
		// Digit names become KEYCODE_0 + digit in Play.key. Here 8 scrolls down by stringRate and
		// 2 scrolls up.
		Play.key("8");
		assertEquals(SetValues.stringRate, help.offset);
		for (int i = 0; i < 400; i++) {
			Play.key("8");
		}
		int end = help.offset;
		assertTrue(end > 0);
		// Scrolling stops when the last line reaches the bottom of the box, at the total text
		// height less the box height.
		assertEquals(help.lines.length * help.font.getHeight() - help.h, end);
		// Dragging down by 100 px scrolls back by 100.
		Play.touch(100, 200, 100, 300);
		assertEquals(end - 100, help.offset);
		for (int i = 0; i < 400; i++) {
			Play.key("2");
		}
		// Scrolling up stops at 0.
		assertEquals(0, help.offset);
		Play.key("back");
		assertEquals(MainCanvas.menu.MainMenu, Menu.status);
	}

	@Test
	public void aboutOpensFromItsIconShowsAllItsTextWithinTheBoxAndItsBackKeyReturns() {
		Menu menu = menu();
		// The upper-left icon opens About, which shows its text in the same DragText as Help.
		tap(icon(menu, false, false));
		assertEquals(MainCanvas.menu.About, Menu.status);
		DragText about = menu.helpT;
		for (String line : about.lines) {
			assertTrue(line, about.font.stringWidth(line) <= about.w);
		}
		// Once whitespace is ignored, the wrapped lines add up to exactly aboutStr, so wrapping
		// loses no text.
		assertEquals(new SetLanguage().aboutStr.replaceAll("\\s", ""), String.join("", about.lines).replaceAll("\\s", ""));
		// A tap near the bottom-left corner leaves About.
		Play.touch(10, Set.height - 10, 10, Set.height - 10);
		assertEquals(MainCanvas.menu.MainMenu, Menu.status);
	}

	@Test
	public void soundAndMusicTogglesAreSavedAndSurviveARestart() {
		Menu menu = menu();
		// The upper-right icon sets sound to 0, and the lower-right icon does the same for music.
		tap(icon(menu, true, false));
		assertEquals(0, menu.soundSet);
		tap(icon(menu, true, true));
		assertEquals(0, menu.musicSet);
		// with sound off, a click plays nothing
		shadowOf(menu.sp).clearPlayed();
		menu.playSoundClick();
		assertFalse(shadowOf(menu.sp).wasResourcePlayed(R.raw.click));
		// The restart starts the launcher again, and the settings are read back from storage.
		Play.restart();
		assertEquals(0, MainCanvas.menu.soundSet);
		assertEquals(0, MainCanvas.menu.musicSet);
	}

	@Test
	public void backOnTheMainMenuAsksBeforeExiting() {
		menu();
		Play.key("back");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		// No closes the dialog and keeps the game running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.frame();
		assertFalse(Play.game.get().isFinishing());
		assertFalse(dialog.isShowing());
		Play.key("back");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The game is kept here because Play.frame drops Play.game once it is finishing.
		GameMID game = GameMID.gm;
		Play.frame();
		assertTrue(game.isFinishing());
	}

	@Test
	public void theVolumeKeysChangeTheMusicStream() {
		menu();
		AudioManager audio = GameMID.gm.audio;
		// Starting from volume 5, each key moves the music stream one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		Play.key("volumeup");
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Play.key("volumedown");
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
