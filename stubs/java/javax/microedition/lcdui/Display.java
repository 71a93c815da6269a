// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): the display
// of a MIDlet. On Android the activity's window is the display, so it only names its MIDlet.
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {
	public static Display getDisplay(MIDlet m) {
		return new Display();
	}
}
