// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): loading the
// art set that Image.mResDPI names from the assets, random numbers and sleeping.
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Func {
	/** Set by MIDlet.onCreate: the context whose assets hold the art. */
	public static Context context;

	private static final Random random = new Random();

	/** Loads name (a leading '/' is dropped) at its own pixel size from the current art set. */
	public static Image crtImg(String name) {
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		try (InputStream in = context.getAssets().open(folder() + "/" + name)) {
			return new Image(BitmapFactory.decodeStream(in, null, options));
		} catch (IOException e) {
			throw new IllegalStateException("no image " + name, e);
		}
	}

	private static String folder() {
		switch (Image.mResDPI) {
		case L_DPI:
			return "ldpi";
		case M_DPI:
			return "mdpi";
		case H_DPI:
			return "hdpi";
		default:
			return "hdpi540";
		}
	}

	/** A random number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static void slp(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
