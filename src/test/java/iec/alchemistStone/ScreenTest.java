/*
 * Launches the game at three screen sizes and checks the logical size in Set, GameMID's scale and
 * the art set Image.mResDPI names; 1080x1920 becomes 540x960 at scale 2, and a tap there, given in
 * screen pixels, must reach the menu in game coordinates.
 */
package iec.alchemistStone;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Job 2: GameMID.sizeEvent fits the game to the screen, and touches come back in its coordinates. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {

	/**
	 * The large-screen test leaves scale and scaley at 2 in these static fields, so each test
	 * resets them before it launches.
	 */
	@Before
	public void freshProcess() {
		// a phone starts each run with the statics' first values
		GameMID.scale = 1;
		GameMID.scaley = 1;
	}

	private static void launch(int w, int h) {
		// At mdpi one dp is one pixel, so w1080dp-h1920dp gives a 1080x1920-pixel screen.
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-mdpi");
		Play.launch();
	}

	@Test
	public void aSmallScreenGetsTheSmallArtUnscaled() {
		launch(240, 320);
		assertEquals(240, Set.width);
		assertEquals(320, Set.height);
		assertEquals(1f, GameMID.scale, 0);
		assertEquals(Image.RES_TYPE.L_DPI, Image.mResDPI);
		assertEquals(29, SetValues.elementW);
	}

	@Test
	public void a480x800ScreenGetsTheHighArtUnscaled() {
		launch(480, 800);
		assertEquals(480, Set.width);
		assertEquals(800, Set.height);
		assertEquals(1f, GameMID.scale, 0);
		assertEquals(Image.RES_TYPE.H_DPI, Image.mResDPI);
	}

	@Test
	public void aLargeScreenIsScaledFrom540x960AndATapComesBackInGameCoordinates() {
		launch(1080, 1920);
		assertEquals(540, Set.width);
		assertEquals(960, Set.height);
		assertEquals(2f, GameMID.scale, 0);
		assertEquals(2f, GameMID.scaley, 0);
		assertEquals(Image.RES_TYPE.H_DPI_540, Image.mResDPI);
		Menu.status = MainCanvas.menu.MainMenu;
		Menu menu = MainCanvas.menu;
		// the middle of the menu image, in screen pixels
		int x = (Set.width >> 1) * 2, y = (SetValues.menuStrY + menu.menuImg.getHeight() / 2) * 2;
		Play.touch(x, y, x, y);
		assertEquals(MainCanvas.menu.gameBarrier, Menu.status);
	}
}
