// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): an image is an
// Android Bitmap, and mResDPI names the art set that Func.crtImg loads from.
package javax.microedition.lcdui;

import android.graphics.Bitmap;

public class Image {
	public enum RES_TYPE {
		L_DPI, M_DPI, H_DPI, H_DPI_540
	}

	public static RES_TYPE mResDPI = RES_TYPE.H_DPI;

	private final Bitmap bitmap;

	Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getRealBitmap() {
		return bitmap;
	}

	/** Copies the region x, y, w, h of src; transform 0 (none) is the only one the game uses. */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h));
	}
}
