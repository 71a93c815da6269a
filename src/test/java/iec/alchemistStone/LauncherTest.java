/*
 * Runs LauncherActivity and GameMID under Robolectric and checks the ads, the banners and the
 * purchase. The ad network and the store are switched by static calls, InterstitialAd.serveAds and
 * GoogleIAB_V3.answerPaid, and their answers are timed by moving the main looper's clock by
 * ANSWER_MS and SHOWN_MS. The launcher's path to the game is read from the next started intent.
 */
package iec.alchemistStone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Jobs 1, 3 and 13: the launcher and its ads, the banner area, the purchase. */
@RunWith(GameRunner.class)
public class LauncherTest {

	@After
	public void noAdsNoPurchase() {
		// Both switches are static and would carry over into the next test, so they are reset
		// after every test.
		InterstitialAd.serveAds(false);
		GoogleIAB_V3.answerPaid(false);
	}

	private static ActivityController<LauncherActivity> launch() {
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(LauncherActivity.class).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the time pass in which the ad network answers. */
	private static void answer() {
		// Moves the main looper's clock on as well as running its due tasks, so answers that were
		// scheduled for later arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.ANSWER_MS));
	}

	private static void assertStartsGame(LauncherActivity launcher) {
		// getNextStartedActivity removes the intent it returns, so each start can be asserted only
		// once.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(GameMID.class.getName(), next.getComponent().getClassName());
	}

	private static void payInPreferences() {
		// commit writes the value at once, before the launcher reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("fullversion", Context.MODE_PRIVATE).edit()
				.putBoolean("full", true).commit();
	}

	@Test
	public void withNoAdTheLauncherStartsTheGameAndFinishes() {
		LauncherActivity launcher = launch().get();
		answer();
		assertStartsGame(launcher);
		// The second wait lets the launcher run its own finish after starting the game.
		answer();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void withNoNetworkTheGameStartsAtOnceAndTheLauncherFinishesOnReturn() throws Exception {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.clearAllNetworks();
		// With no active network, the launcher does not wait for the ad network.
		network.setActiveNetworkInfo(null);
		ActivityController<LauncherActivity> controller = launch();
		LauncherActivity launcher = controller.get();
		// the launcher's own thread starts the game
		for (int i = 0; i < 100 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
		}
		assertStartsGame(launcher);
		// Stopping the launcher and starting it again stands for the game covering it and then
		// returning.
		controller.pause().stop();
		controller.restart().start().resume();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void aServedOpeningAdIsShownClosingItStartsTheGameAndTheClosingAdShowsOnReturn() {
		InterstitialAd.serveAds(true);
		ActivityController<LauncherActivity> controller = launch();
		LauncherActivity launcher = controller.get();
		answer();
		// While the opening ad is shown, the game is not started.
		assertNull(shadowOf(launcher).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.SHOWN_MS));
		// Once SHOWN_MS has passed, the ad closes and the game starts.
		assertStartsGame(launcher);
		// the game covers the launcher while the closing ad loads: it is kept, not shown
		controller.pause().stop();
		answer();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.SHOWN_MS));
		assertTrue(launcher.interstitial.isLoaded());
		assertFalse(launcher.isFinishing());
		// back from the game it shows, and its closing ends the launcher
		controller.restart().start().resume();
		// On resume the kept ad is shown, so it is no longer counted as loaded.
		assertFalse(launcher.interstitial.isLoaded());
		assertFalse(launcher.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.SHOWN_MS));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backDuringTheOpeningAdStartsTheGame() {
		InterstitialAd.serveAds(true);
		LauncherActivity launcher = launch().get();
		answer();
		// Only a key-down event is sent, and it is enough to start the game.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStartsGame(launcher);
	}

	@Test
	public void aPaidInstallStartsTheGameWithNoAdAndNoBanner() {
		InterstitialAd.serveAds(true);
		payInPreferences();
		LauncherActivity launcher = launch().get();
		// A paid install starts the game straight away, without waiting for ANSWER_MS.
		assertStartsGame(launcher);
		assertTrue(launcher.isFinishing());
		GameMID game = Robolectric.buildActivity(GameMID.class).setup().get();
		// With the full version, neither banner view is attached to the layout.
		assertNull(game.adview.getParent());
		assertNull(game.localIECBanner.getParent());
	}

	@Test
	public void aFreeInstallShowsTheBannersOverTheGame() {
		GameMID game = Robolectric.buildActivity(GameMID.class).setup().get();
		assertEquals(game.layoutAll, game.adview.getParent());
		assertEquals(game.layoutAll, game.localIECBanner.getParent());
		// Hiding the ads takes the local banner out of the layout with GONE.
		game.setAdsHidden(true);
		assertEquals(android.view.View.GONE, game.localIECBanner.getVisibility());
		game.setAdsHidden(false);
		assertEquals(android.view.View.VISIBLE, game.adview.getVisibility());
	}

	@Test
	public void thePurchaseStaysLockedUntilTheStoreAnswersPaid() {
		GameMID game = Robolectric.buildActivity(GameMID.class).setup().get();
		game.chargeMoney();
		// Idling runs the store's queued answer on the main looper.
		idle();
		assertFalse(GameMID.isBuy);
		GoogleIAB_V3.answerPaid(true);
		game.chargeMoney();
		idle();
		assertTrue(GameMID.isBuy);
		// The purchase is also saved in record 1 of the isbuy store as 1, and a new launcher then
		// starts the game at once and finishes.
		assertEquals(1, new IECRecordStore().readIntArray(SetValues.Rms_isbuyName, 1, 1)[0]);
		LauncherActivity launcher = launch().get();
		assertStartsGame(launcher);
		assertTrue(launcher.isFinishing());
	}
}
