package iec.alchemistStone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the program as Android would and plays a list of words, given as -Dplay="...":
 * size WxH, wait SECONDS, tap X Y, drag X1 Y1 X2 Y2, key NAME, yes, no, pause, resume, restart,
 * shot FILE. Run by the README's start command; the tests use its host part too.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	static ActivityController<LauncherActivity> launcher;
	static ActivityController<GameMID> game;
	static Dialog dialog;
	static long lastFrame;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		boolean started = false;
		for (String word : System.getProperty("play", "wait 6; shot menu.png").split(";")) {
			String[] w = word.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("play: " + word.trim());
			if (w[0].equals("size")) {
				String[] wh = w[1].split("x");
				RuntimeEnvironment.setQualifiers("w" + wh[0] + "dp-h" + wh[1] + "dp-mdpi");
				continue;
			}
			if (!started) {
				started = true;
				launch();
			}
			switch (w[0]) {
			case "wait":
				run((long) (Double.parseDouble(w[1]) * 1000));
				break;
			case "tap":
				touch(n(w[1]), n(w[2]), n(w[1]), n(w[2]));
				break;
			case "drag":
				touch(n(w[1]), n(w[2]), n(w[3]), n(w[4]));
				break;
			case "key":
				key(w[1]);
				break;
			case "yes":
			case "no":
				((AlertDialog) dialog).getButton(w[0].equals("yes") ? DialogInterface.BUTTON_POSITIVE
						: DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "pause":
				game.pause().stop();
				break;
			case "resume":
				game.restart().start().resume();
				break;
			case "restart":
				restart();
				break;
			case "shot":
				try (FileOutputStream out = new FileOutputStream(w[1])) {
					draw().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("play: saved " + w[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown word: " + word);
			}
			frame();
		}
	}

	private static int n(String s) {
		return Integer.parseInt(s);
	}

	/**
	 * Starts the launcher as in a new process and runs it until it has started the game (once the
	 * ad network has answered): the loop thread of an earlier start in this JVM is ended (it stops,
	 * quietly, at its next frame, as a canvas in status Newgame with no game fails), and the media
	 * player knows the raw sounds, as on a phone.
	 */
	static void launch() {
		if (GameMID.sc != null) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				for (StackTraceElement e : t.getStackTrace()) {
					if (e.getClassName().equals(MainCanvas.class.getName()) && e.getMethodName().equals("run")) {
						t.setUncaughtExceptionHandler((thread, error) -> { });
					}
				}
			}
			GameMID.sc.gameface = null;
			GameMID.sc.status = GameMID.sc.Newgame;
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		game = null;
		launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		lastFrame = System.currentTimeMillis();
		do {
			frame();
		} while (game == null && launcher != null);
	}

	/**
	 * The game ends, the launcher it returns to ends as its own code decides, and the launcher
	 * starts again; saved progress and settings stay.
	 */
	static void restart() {
		if (game != null) {
			game.get().finish();
		}
		while (game != null || launcher != null) {
			frame();
		}
		launch();
	}

	/** Lets the game run for ms of real time, a frame at a time. */
	static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/**
	 * One frame of the host: real time for the game's loop thread, the main looper idled and its
	 * clock moved on as far, the activities followed, and the screen drawn as a display would.
	 */
	static void frame() {
		try {
			Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - lastFrame)));
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - lastFrame));
		lastFrame = now;
		follow();
		if (game != null) {
			draw();
		}
	}

	private static void follow() {
		if (launcher != null) {
			Intent next = shadowOf(launcher.get()).getNextStartedActivity();
			if (next != null) {
				launcher.pause().stop();
				game = Robolectric.buildActivity(GameMID.class, next).setup();
			}
			if (launcher.get().isFinishing()) {
				launcher.destroy();
				launcher = null;
			}
		}
		if (game != null && game.get().isFinishing()) {
			game.pause().stop().destroy();
			game = null;
			System.out.println("play: the game has ended");
			if (launcher != null) {
				launcher.restart().start().resume();
			}
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != dialog && latest != null && latest.isShowing()) {
			dialog = latest;
			System.out.println("play: dialog \"" + shadowOf(latest).getTitle() + "\": "
					+ shadowOf((AlertDialog) latest).getMessage());
		}
	}

	private static Bitmap screen;

	/** Draws the game's window, as the display does each frame. */
	static Bitmap draw() {
		View root = game.get().getWindow().getDecorView();
		if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
			screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
					Bitmap.Config.ARGB_8888);
		}
		root.draw(new Canvas(screen));
		return screen;
	}

	/** A finger put down at x1, y1, moved to x2, y2 and lifted, in screen pixels. */
	static void touch(int x1, int y1, int x2, int y2) {
		long t = SystemClock.uptimeMillis();
		game.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 5; i++) {
			frame();
			game.get().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
		}
		game.get().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
	}

	static void key(String name) {
		int code;
		switch (name) {
		case "back": code = KeyEvent.KEYCODE_BACK; break;
		case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
		case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
		case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
		case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
		case "fire": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
		case "volumeup": code = KeyEvent.KEYCODE_VOLUME_UP; break;
		case "volumedown": code = KeyEvent.KEYCODE_VOLUME_DOWN; break;
		default: code = KeyEvent.KEYCODE_0 + Integer.parseInt(name);
		}
		android.app.Activity target = game != null ? game.get() : launcher.get();
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}
}
