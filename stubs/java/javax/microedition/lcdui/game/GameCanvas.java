// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui.game): the game
// screen is an Android View that hands its Canvas to paint, and touches (in logical coordinates)
// and keys (as J2ME key codes) to the game.
package javax.microedition.lcdui.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import javax.microedition.lcdui.Graphics;

public abstract class GameCanvas extends View {
	private final Activity activity;
	private float scaleX = 1, scaleY = 1;

	protected GameCanvas(Activity act) {
		super(act);
		activity = act;
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setFullScreenMode(boolean full) {
		if (full) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** Touch positions are divided by these before they reach the pointer methods. */
	public void setMyscale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void repaint() {
		postInvalidate();
	}

	/**
	 * J2ME's GameCanvas copies its off-screen buffer to the screen here, but this stub has no
	 * buffer because paint draws straight onto the view's Canvas in onDraw, so the call does
	 * nothing.
	 */
	public void flushGraphics() {
	}

	public abstract void paint(Graphics g);

	@Override
	protected void onDraw(Canvas canvas) {
		paint(new Graphics(canvas));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) (event.getX() / scaleX);
		int y = (int) (event.getY() / scaleY);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			key = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			key = -2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			key = -3;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			key = -4;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			key = -5;
			break;
		default:
			if (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) {
				return super.onKeyDown(keyCode, event);
			}
			key = '0' + keyCode - KeyEvent.KEYCODE_0;
		}
		keyPressed(key);
		return true;
	}

	protected void keyPressed(int key) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
