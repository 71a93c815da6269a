package iec.alchemistStone;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text in a box that scrolls by dragging: broken at its '\n's, wrapped at spaces to the box's
 * width (a word wider than the box across lines), and clipped to the box.
 */
public class DragText {
	int x, y, w, h;
	Font font;
	String[] lines;
	// 滚动位置，像素
	int offset = 0;

	public DragText(String text, int x, int y, int w, int h, Font font) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.font = font;
		lines = wrap(text);
	}

	private String[] wrap(String text) {
		Vector v = new Vector();
		String[] paragraphs = text.split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			String line = "";
			String[] words = paragraphs[i].split(" ");
			for (int j = 0; j < words.length; j++) {
				String next = line.length() == 0 ? words[j] : line + " " + words[j];
				if (line.length() > 0 && font.stringWidth(next) > w) {
					v.addElement(line);
					next = words[j];
				}
				// a word wider than the box is broken at the characters that fit
				while (next.length() > 1 && font.stringWidth(next) > w) {
					int n = next.length() - 1;
					while (n > 1 && font.stringWidth(next.substring(0, n)) > w) {
						n--;
					}
					v.addElement(next.substring(0, n));
					next = next.substring(n);
				}
				line = next;
			}
			v.addElement(line);
		}
		String[] all = new String[v.size()];
		v.copyInto(all);
		return all;
	}

	/** Moves the scroll position by d pixels; a positive d shows later lines. */
	public void drag(int d) {
		offset += d;
		int max = lines.length * font.getHeight() - h;
		if (offset > max) {
			offset = max;
		}
		if (offset < 0) {
			offset = 0;
		}
	}

	public void paint(Graphics g) {
		g.setClip(x, y, w, h);
		Graphics.curFont = font;
		g.setColor(0x000000);
		int lineH = font.getHeight();
		for (int i = 0; i < lines.length; i++) {
			int ly = y + i * lineH - offset;
			if (ly + lineH > y && ly < y + h) {
				g.drawString(lines[i], x, ly, 0);
			}
		}
		MainCanvas.setClipFullScreen(g);
	}
}
