package iec.alchemistStone;

import javax.microedition.lcdui.Font;

public class SetValues {
	static Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			1);

	static boolean scoreVersion = true;
	static int stringRate = 8;
	// Text y offset
	static int textYOff = 20;
	static int textWOff = 0;
	static int textHOff = 0;
	static int LogoCol = 19;
	static int LogoRow = 15;
	/**
	 * These are MIDP record store names, which must be 1 to 32 characters; renaming one means data
	 * saved under the old name is no longer found.
	 */
	static String Rms_name = "alchemistone_able101";
	static String Rms_MusicName = "alchemistone_music";
	static String Rms_isbuyName = "candyMachine_isbuy";
	static int loadHeadW = 15;
	static int loadbodyW = 15;
	static int loadbody1YOff = 20;
	static int loadbodyXOff = -8;
	static int menuStrY = 650;
	static int elementW = 58;
	static int elementH = 58;
	static int elementBottleOffY = 2;
	static int kuang_offestx = 8;// selection box x offset
	static int kuang_offesty = 6;// selection box y offset
	static int kuang_jiao_wh = 80;// selection box corner size
	static int musicSetW = 64;
	static int barrierY = 150;
	static int barrierNumOffset = 20;
	// System tips line spacing
	static int barrierStringRate = 24;
	static int barrierOffestParamStone = 10;
	/**
	 * Kept as byte, so values must stay within -128..127.
	 */
	static byte barrierLevel_horizontal_no = 3;
	static byte barrierLevel_vertical_no = 4;
	/**
	 * With elementW 58, a row of horizontal_n 7 candies spans 35 to 35 + 7*58 = 441.
	 */
	static int startX = 35;// x offset of the first candy
	/**
	 * With elementH 58, a column of vertical_n 10 candies spans 133 to 133 + 10*58 = 713.
	 */
	static int startY = 133;// y offset of the first candy
	static int stopMenuH = 45;// The pause menu height
	static int winLevelY = 134; // win screen level number y offset
	static int winElementX = 146;// win screen elements x offset
	static int winElementY = 198;// win screen elements y offset
	static int winTimeX = 130;
	static int winTimeY = 242;
	static int winTotalX = 130;
	static int winTotalY = 282;
	static int winHeightX = 210;
	static int winHeightY = 323;
	static int winStoneX = 147;
	static int winStoneY = 379;
	static int winRigthX = 200;
	static int winRigthY = 520;
	static int winLeftX = -60;
	static int horizontal_n = 7;// number of candies per row
	static int vertical_n = 10;// number of candies per column
	static int diameter = 330;
	static int arrow2W = 16;// width of arrows
	static int arrow2H = 17; // height of the arrow
	static int arrowOffest = 5;
	static int arrowLROffestY = 14;
	static int mode2elementBottleOffY = 55;
	static int selectbackgroundImgW = 368;
	static int selectbackgroundImgH = 75;
	static int timeModeOneYOff = 35;
	static int timeModeTwoYOff = 25;
	static int iconPauseYOff = 0;
	static int iconPauseXOff = -5;
	static int menuRate = 16;
	static int alchemistOffestspeed = 10;
	static int speedA = 100;
	static int Vparameter = 400;
	static boolean lowerVersion = false;
	static boolean midMusic = true;
	static int FrameRate = 10;
}
