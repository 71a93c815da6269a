// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): J2ME drawing
// calls carried out on an android.graphics.Canvas. Anchors are top-left (0), as every caller passes.
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Graphics {
	/** The paint that the game passes to Canvas.drawBitmap. */
	public static Paint tpa = new Paint(Paint.FILTER_BITMAP_FLAG);
	/** The font of drawString. */
	public static Font curFont = Font.getFont(24);

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int clipSave = -1;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(0xFF000000);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		setColor((r << 16) | (g << 8) | b);
	}

	/** Replaces the clip of the last setClip, keeping the scale set on the canvas before it. */
	public void setClip(int x, int y, int w, int h) {
		if (clipSave >= 0) {
			canvas.restoreToCount(clipSave);
		}
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getRealBitmap(), x, y, tpa);
	}

	public void drawString(String s, int x, int y, int anchor) {
		Paint text = new Paint(curFont.paint);
		text.setColor(paint.getColor());
		canvas.drawText(s, x, y - text.ascent(), text);
	}
}
