// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.midlet), written for
// this project: a MIDlet is an Android Activity that reports its screen and life cycle to the game.
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import javax.microedition.lcdui.Func;

public abstract class MIDlet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Func.context = getApplicationContext();
		sizeEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		pauseApp();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Called once the screen size is known, before the game builds its canvas. */
	protected abstract void sizeEvent();

	public int getWidth() {
		return metrics().widthPixels;
	}

	public int getHeight() {
		return metrics().heightPixels;
	}

	public void notifyDestroyed() {
		finish();
	}

	private DisplayMetrics metrics() {
		return getResources().getDisplayMetrics();
	}
}
