// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): a font is an
// Android Paint with a text size in pixels of the game's logical screen.
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int size) {
		paint.setTextSize(size);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(size);
	}

	public static Font getFont(int size) {
		return new Font(size);
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int getHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
