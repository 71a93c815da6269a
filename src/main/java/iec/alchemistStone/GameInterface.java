/*
 * Runs one level of the puzzle game: it holds the screen state machine, per-frame logic, drawing,
 * input routing and end-of-level scoring. The constructor picks the mode from bm.barrierSet[0][0].
 * Mode 2 hands drawing, logic and input to Alchemist2 through isMode_2, and the other modes build
 * an Alchemist board with element bottles laid out by setBarrier. Each frame, logicInterface moves
 * gameState through isStart, canStart, gaming, wining and isWin (or timeOut), and drawInterface
 * renders the current state. setElementNo fills the bottles and starts the win sequence once every
 * bottle reaches its target. winLogic then scores the level, saves the record through bm.setRms
 * and unlocks the next level, which doWinProcess loads.
 */
package iec.alchemistStone;

import android.media.AudioManager;
import android.media.SoundPool;

import iec.candymachine.free.R;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.MusicPlayer;

public class GameInterface {

	/**
	 * bm supplies the level table barrierSet, the record store and the unlocked-level list;
	 * alchemist is the board for modes 1 and 3, and alchemist2 is only created for mode 2.
	 */
	BarrierMenu bm;
	Alchemist alchemist;
	Alchemist2 alchemist2;

	Image backGround;
	//变量标准时间
	int standardTimes = 150;
	// 加分减分
	int addOrDeleteNum = 0;
	// 转换不同时减点数
	boolean isChang = false;
	// 油瓶与元素转换个数
	int[] elementNo, elementChangNo;
	// 油瓶x,y坐标
	int[] elementBottleX, elementBottleY;
	// 瓶子图片
	Image[] elementBottleImg;
	// 油瓶盖子
	boolean[] elementBottleUp;
	/**
	 * True once a bottle has reached its target; further additions to it are ignored and its
	 * "full" image row is drawn.
	 */
	boolean[] elementBottlefull;
	// 油瓶总量　　　变量
	int[] ecthElementTotalScore = { 30, 30, 30, 30, 30 };
	
	// 再开始的时候需要花多少倒数时间
	 int secondTimes = 20;
	/**
	 * level is the 1-based number of the level being played; levelStr holds the digits drawn on
	 * the banner and the result panel.
	 */
	byte level;
	String levelStr = "1";
	/**
	 * Values of gameState; isMode_2 means Alchemist2 owns the level and none of the other states
	 * are used.
	 */
	final byte isStart = 1, canStart = 2, isStop = 3, wining = 4, isWin = 5, timeOut = 6, gaming = 0,isMode_2=7;
	byte gameState = isStart;
	/**
	 * startTime is a frame counter reused by the intro, win and result phases; startStep is the
	 * pixel offset used to scroll the level banner or game word.
	 */
	int startStep = 0, startTime = 0;
	byte recordState;

	Image gamewordImg;
	Image stoneImg;
	/**
	 * Size of one row of stone.png, replaced by the real image size in loadRes(7).
	 */
	int stoneW = 69, stoneH = 45;
	/**
	 * Row of stone.png shown on the result panel (0 to 2), chosen by countScore; winLogic stores
	 * it plus one in the level record.
	 */
	int stoneNo = 0;

	/**
	 * gameStartTime is the wall-clock start of play, moved forward by each pause length on resume;
	 * gamestopTime is when the pause began; gameTime is elapsed play in milliseconds.
	 */
	long gameStartTime,gamestopTime, gameTime;
	// 分数数字宽高
	int scoreW = 10, scoreH = 10;
	Image scoreNoImg;
	/**
	 * On the result screen scoreLogic drains elementScore and timeScore into allScroeStr, so these
	 * strings are what is shown rather than the true values.
	 */
	int elementScore = 0, timeScore = 0;
	/**
	 * heightScore is the best-score text on the result panel; null means this clear has no earlier
	 * record, which hides the best score and the stone.
	 */
	String elementScoreStr = "0", timeScoreStr = "0", allScroeStr = "0",
			heightScore = "0";
	// 没有关卡了
	boolean noBarrier = false;
	/**
	 * 1 while a tutorial demonstration runs (mode 1 level 1, mode 3 level 7); in that case
	 * setElementNo neither scales losses nor caps bottles nor declares a win.
	 */
	int demonstrate = 0;
	/**
	 * Set by SOFT_R on the result screen; logicInterface runs doWinProcess on the next frame so
	 * the level change happens inside the logic step.
	 */
	boolean winProcess=false;
	/**
	 * Set by tapping the result screen; scoreLogic then adds all remaining points at once instead
	 * of counting them up.
	 */
	boolean iskuaisudaoshu=false;
	/**
	 * Set when the pause menu opens the settings or help screens.
	 */
	boolean stopToSettingOrHelp = false;
	
	// 总的铺上要花多少时间
	int startTotalTime=secondTimes*3+secondTimes/2;
	/**
	 * Alchemist.typeNum is set to the number of element types before the board is built; mode 2
	 * skips the board and enters isMode_2 at once.
	 */
	public GameInterface(BarrierMenu bm, byte level) {
		this.bm = bm;
		this.level = level;
		levelStr = String.valueOf(level);
		if (bm.barrierSet[0][0] == 2) {
			alchemist2 = new Alchemist2(this);
			gameState=isMode_2;
		} else {
			Alchemist.typeNum = (byte) bm.barrierSet[3].length;
			initAlchemist();
		}
	}

	/**
	 * "start" replays the same level and clears the bottle arrays, which already exist from an
	 * earlier setBarrier("next"); "next" builds or resets the board and leaves the arrays to
	 * setBarrier("next"), which reallocates them. Every caller follows this with setBarrier of the
	 * same condition.
	 */
	void reStart(String condition) {
		gameState = isStart;
		if (condition.equals("start")) {
			for (int i = 0; i < elementNo.length; i++) {
				elementNo[i] = 0;
				elementChangNo[i] = 0;
				elementBottleUp[i] = false;
				elementBottlefull[i] = false;
			}
			System.out.println("restart......................png");
			alchemist.reStart();
		} else if (condition.equals("next")) {
			if (alchemist == null) {
				initAlchemist();
			} else {
				alchemist.reStart();
			}
		}
		// Scores and intro counters restart so the banner scrolls in again from the top.
		elementScore = 0;
		elementScoreStr = "0";
		timeScoreStr = "0";
		allScroeStr = "0";
		gameTime = 0;
		startStep = 0;
		startTime = 0;
	}

	int startX, startY, border_w, border_h;

	Image elemetUpImg;
	// 倒计时图片
	Image timeItemImg;
	MusicPlayer musicPlayer;
	int fireSP,getstoneSP,thunderSP,raddomSP,mode2_finishSP,mode2_wrongSP,mode2_bothSP,mode2_positionSP;
	/**
	 * The music player is created once and loops; the SoundPool is shared through MainCanvas.menu
	 * and plays at most 4 streams at a time.
	 */
	public void loadmustImg() {
		if (musicPlayer == null) {
			musicPlayer = new MusicPlayer(GameMID.gm, R.raw.alchemistmid);
			musicPlayer.setLooping(true);
		}
		if (MainCanvas.menu.sp==null) {
			// Every call reloads the eight sounds and stores the new ids.
			MainCanvas.menu.sp=new SoundPool(4,AudioManager.STREAM_MUSIC,100);
		}
		fireSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.fire,1);
		getstoneSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.getstone,1);
		thunderSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.thunder,1);
		raddomSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.random,1);
		mode2_finishSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.mode2_finish,1);
		mode2_wrongSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.mode2_wrong,1);
		mode2_bothSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.mode2_both_correct,1);
		mode2_positionSP=MainCanvas.menu.sp.load(GameMID.gm, R.raw.mode2_position_wrong,1);

		if (timeItemImg == null)
			timeItemImg = Func.crtImg("timeitem.png");
	}

	/**
	 * The board rectangle comes from SetValues: for example elementW 40 and horizontal_n 8 give
	 * border_w 320. The static element size is set on Alchemist before the board is constructed.
	 */
	void initAlchemist() {
		startX = SetValues.startX;
		startY = SetValues.startY;
		border_w = SetValues.elementW * SetValues.horizontal_n;
		border_h = SetValues.elementH * SetValues.vertical_n;
		Alchemist.elementW = SetValues.elementW;
		Alchemist.elementH = SetValues.elementH;
		gameState = isStart;
		alchemist = new Alchemist(this, startX, startY, border_w, border_h,
				level);
	}

	/**
	 * Always reapplies barrierSet[1] to the board; only "next" reads the time limit, limits,
	 * element images and bottle layout, so a "start" replay keeps the current bottles. The
	 * tutorial timing is chosen last in both cases.
	 */
	void setBarrier(String condition) {
		alchemist.setBarrier(bm.barrierSet[1]);
		if (condition.equals("next")) {
			// 时间
			standardTimes = bm.barrierSet[2][0];
			// 最多元素
			alchemist.canDeleteScore = bm.barrierSet[2][1];
			isChang = bm.barrierSet[2][2] == 1;
			alchemist.setBarrierElementImg(bm.barrierSet[3]);
				// Mode 1 always has five bottles; barrierSet[4] holds either one target shared by
				// all of them or five separate targets.
				if (bm.barrierSet[0][0] == 1) {
					if (bm.barrierSet[4].length == 1) {
						for (int i = 0; i < ecthElementTotalScore.length; i++) {
							ecthElementTotalScore[i] = bm.barrierSet[4][0];
						}
					} else {
						for (int i = 0; i < ecthElementTotalScore.length; i++) {
							ecthElementTotalScore[i] = bm.barrierSet[4][i];
						}
					}
					elementBottleX = new int[5];
				elementBottleY = new int[5];
				elementNo = new int[5];
				elementChangNo = new int[5];
				elementBottleUp = new boolean[5];
				elementBottlefull = new boolean[5];
				elementBottleImg = new Image[5];
				int w, x, y;
				Image tempImg;
					tempImg = Func.crtImg("elementbottle.png");
					// elementbottle.png has five bottle columns side by side and three rows; w is
					// one column.
					w = tempImg.getWidth() / 5;
					// x centres the whole strip, and bottle i sits at x + i*w in the same order as
					// in the image.
					x = (Set.width - tempImg.getWidth()) >> 1;
					// Places the bottles below the board and centres one bottle row in the space
					// left: for example height 800, startY 100, border_h 480 and a 60 px row give
					// 100+480+offset+((220-60)>>1) = 660+offset.
					y = startY + border_h + SetValues.elementBottleOffY
							+ (((Set.height - startY - border_h) - tempImg
									.getHeight() / 3) >> 1);
					for (int i = 0; i < elementBottleX.length; i++) {
						elementBottleImg[i] = Image.createImage(tempImg, i * w,
								0, w, tempImg.getHeight(), 0);
						elementBottleX[i] = i * w + x;
					elementBottleY[i] = y;
				}
			} else if (bm.barrierSet[0][0] == 3) {
				addOrDeleteNum = bm.barrierSet[2][3];
				if (level >= 25 && level <= 29) {
					alchemist.canChangTimes = bm.barrierSet[2][4];
				}
				int length = bm.barrierSet[4].length >> 1;
				elementBottleX = new int[length];
				elementBottleY = new int[length];
				elementNo = new int[length];
				elementChangNo = new int[length];
				elementBottleUp = new boolean[length];
				elementBottlefull = new boolean[length];
				ecthElementTotalScore = new int[length];
				elementBottleImg = new Image[length];
				int w, ww, x, y;
				Image tempImg;
				{
					tempImg = Func.crtImg("elementbottle.png");
					w = tempImg.getWidth() / 5;
					// Splits the width between the startX margins into equal slots and centres
					// each bottle in its slot: width 480, startX 20 and 2 bottles give ww 220, so
					// a 60 px bottle 0 sits at 20+80 = 100.
					ww = (Set.width - startX * 2) / length;
					{
						x = startX;
						y = startY + border_h + SetValues.elementBottleOffY
								+ (((Set.height - startY - border_h) - tempImg
										.getHeight() / 3) >> 1);
						for (int i = 0; i < elementBottleX.length; i++) {
							// Crops column (type-1) of the strip, so each bottle shows the picture
							// of the element type it collects.
							elementBottleImg[i] = Image.createImage(tempImg,
									(bm.barrierSet[4][i] - 1) * w, 0, w,
									tempImg.getHeight(), 0);
							elementBottleX[i] = i * ww + x + ((ww - w) >> 1);
							elementBottleY[i] = y;
							ecthElementTotalScore[i] = bm.barrierSet[4][length
									+ i];
						}
					}
				}
			}
		}
		// Tutorial levels stretch the intro to fit one 25-frame step (10+5+10) per demonstrated
		// element: with 5 types in mode 1 that is 125 frames instead of 70. Any other level uses
		// just secondTimes frames.
		if (bm.barrierSet[0][0] == 1 && level == 1) {
			Elements.stepNum = 10;
			Elements.stepStopNum = 5;
			Elements.stepNumBottle = 10;
			int time = bm.barrierSet[3].length
					* (Elements.stepNum + Elements.stepStopNum + Elements.stepNumBottle);
			if (time > startTotalTime) {
				startTotalTime = time;
			}
			demonstrate = 1;
		} else if (bm.barrierSet[0][0] == 3 && level == 7) {
			Elements.stepNum = 10;
			Elements.stepStopNum = 5;
			Elements.stepNumBottle = 10;
			int time = (Elements.stepNum + Elements.stepStopNum + Elements.stepNumBottle)
					* bm.barrierSet[5].length;
			if (time > startTotalTime) {
				startTotalTime = time+35;
			}
			demonstrate = 1;
		} else {
			demonstrate = 0;
			startTotalTime = secondTimes;
		}
	}

	/**
	 * Mode 2 reuses the same pause screen while alchemist2.isStop is set, and draws its own board
	 * otherwise.
	 */
	void drawInterface(Graphics g) {
		switch (gameState) {
		case isWin:
		case isStart:
		case gaming:
		case wining://完成
		case canStart:
		case timeOut:
			drawGame(g);
			break;
		case isStop:
			drawStop(g);
			break;
		case isMode_2:
			GameMID.gm.setAdsHidden(true);
			if (alchemist2 != null) {
				if (alchemist2.isStop) {
					drawStop(g);
				} else {
					alchemist2.draw2(g);
				}
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Layers are drawn in order: background, time bar, bottles, board, in-game menu, then the
	 * banner and overlays on top. On the first frame the background is only loaded, not drawn.
	 */
	private void drawGame(Graphics g) {
		GameMID.gm.setAdsHidden(true);
		if (backGround != null) {
			g.drawImage(backGround, 0, 0, 0);
		} else {
			backGround = Func.crtImg("gamebackground.png");
		}
		// The time bar fills the strip above the board, whose height is startY.
		int x = 0, y = SetValues.timeModeOneYOff, w = Set.width, h = startY;
		drawTime(g, x, y, w, h, standardTimes, (int) (gameTime / 1000));
		drawElementBottle(g);
		if (alchemist != null) {
			alchemist.drawElement(g);
		}
		MainCanvas.setClipFullScreen(g);
		if (gameState == gaming) {
			MainCanvas.menu.drawGameMenu(g);
		}
		g.setClip(0, 0, Set.width, Set.height);
		if ((gameState == isStart || gameState == canStart)
				&& LevelWordImg != null) {
			// levelno.png holds ten digit cells; the label plus two digits is centred, and the
			// banner rises as startStep grows.
			int startLevelNo_temp = levelNoImg.getWidth() / 10, startLevel_h = levelNoImg
					.getHeight(), startLevel_x = ((Set.width
					- LevelWordImg.getWidth() - startLevelNo_temp * 2) >> 1), levelOffy = Set.height * 2 / 5
					- startStep;
			g.drawImage(LevelWordImg, startLevel_x, levelOffy, 0);
			// A one-digit level leaves a gap of one digit cell after the label, while two digits
			// start 3 px after it.
			if (levelStr.length() == 1) {
				drawScoreByWidth(g, LevelWordImg.getWidth() + startLevel_x
						+ startLevelNo_temp, levelOffy - 2, 0, levelStr,
						startLevelNo_temp, startLevel_h, levelNoImg);
			} else {
				drawScoreByWidth(g, LevelWordImg.getWidth() + startLevel_x + 3,
						levelOffy - 2, 0, levelStr, startLevelNo_temp,
						startLevel_h, levelNoImg);
			}
		}

		if (gameState == timeOut) {
			drawGameWord(g, -startStep, 1);
			MainCanvas.menu.drawSoftkey(g, 1, 3);
			MainCanvas.menu.drawSoftkey(g, 0, 1);
		}
		// The completion word appears only after the bottles have blinked for secondTimes frames
		// of the win phase.
		if (gameState == wining && startTime > secondTimes) {
			drawGameWord(g, startStep, 0);
		}
		if (gameState == isWin) {
			GameMID.gm.setAdsHidden(false);
			int showW = totalBackGroundImg.getWidth();
			int showH = totalBackGroundImg.getHeight();
			x = ((Set.width - showW) >> 1);
			y = ((Set.height - showH) >> 1);
			g.drawImage(totalBackGroundImg, x, y, 0);
			{
				int levelY = SetValues.winLevelY;
				int levelW = totalLevelNoImg.getWidth() / 10;
				int levelH = totalLevelNoImg.getHeight();
				int levelWidth = levelW * 2;
				int characterOffX = levelWidth/4;
				// The label and two digit cells are centred in the panel: (showW - wordW -
				// 2*digitW) >> 1 from the panel's left edge.
				int levelX = x+(showW - totalLevelWordImg.getWidth() - levelWidth>>1);
				g.drawImage(totalLevelWordImg, levelX , y
						+ levelY, 0);
				if (levelStr.length() == 1) {
					levelX = totalLevelWordImg.getWidth() + levelX+characterOffX;
				} else {
					levelX = totalLevelWordImg.getWidth() + levelX + 2;
				}
				// Centres the digits vertically on the label image.
				int levelNoY = y+levelY-((levelH - totalLevelWordImg.getHeight()) >> 1);
				drawScoreByWidth(g,levelX , levelNoY,
						0, levelStr, levelW, levelH, totalLevelNoImg);
			}
			drawScore(g, x + SetValues.winElementX, y + SetValues.winElementY, elementScoreStr);
			drawScore(g, x + SetValues.winTimeX, y + SetValues.winTimeY, timeScoreStr);
			drawScoreByWidth(g, x + SetValues.winTotalX, y + SetValues.winTotalY, 0,
					allScroeStr, scoreW, scoreH, scoreNoImg);
			MainCanvas.menu.drawMenuIcon(g, x + SetValues.winLeftX, y + SetValues.winRigthY, 3);
			MainCanvas.menu.drawMenuIcon(g, x + SetValues.winRigthX, y + SetValues.winRigthY, 4);
			if (heightScore != null) {
				drawScoreByWidth(g, x + SetValues.winHeightX, y + SetValues.winHeightY, 0,
						heightScore, scoreW, scoreH, scoreNoImg);
				// The stone is shown once the time score has counted down below 100; the clip
				// keeps one 69x45 row, and the image is shifted up by stoneNo rows.
				if (timeScore < 100 && stoneNo >= 0 && stoneNo <= 2) {
					int stonex = SetValues.winStoneX;
					int stoney = SetValues.winStoneY;
					g.setClip(x + stonex, y + stoney, stoneW, stoneH);
					g.drawImage(stoneImg, x + stonex, y + stoney - stoneNo
							* stoneH, 0);
				}
			}
		}
		// The message box is padded 5 px around the centred text.
		if (noBarrier) {
			g.setColor(0xffffff);
			g.fillRoundRect(((Set.width - Graphics.curFont.stringWidth("没有的关卡了,请期待..")) >> 1) - 5,
					(Set.height >> 1) - 5,
					Graphics.curFont.stringWidth("没有的关卡了,请期待..") + 10,
					Graphics.curFont.getHeight() + 10, 5, 5);
			g.setColor(0xff0000);
			g.drawString("没有的关卡了,请期待..",
					(Set.width - Graphics.curFont.stringWidth("没有的关卡了,请期待.."))>>1,
					Set.height >> 1, 0);
			MainCanvas.menu.drawSoftkey(g, 1, 1);
		}
	}

	Image levelNoImg;
	Image totalBackGroundImg, totalLevelWordImg, totalLevelNoImg;
	Image LevelWordImg;

	/**
	 * timeitem.png has two rows: the top row shows remaining time and the bottom row shows time
	 * used. Example: width 201, limit 150 and 75 s used give ImgW = 200 - 100 = 100. startime is
	 * the divisor, so it must not be 0.
	 */
	void drawTime(Graphics g, int x, int y, int w, int h, int startime,
			int temptime) {
		int offsetW=1;
		int ImgX = ((((w - timeItemImg.getWidth())+x) >> 1));
		int ImgY = y + ((h - (timeItemImg.getHeight() >> 1)) >> 1);
		int ImgW = (timeItemImg.getWidth()-offsetW) - ((timeItemImg.getWidth()-offsetW) * temptime / startime);
		// After a timeout the elapsed time passes the limit, so the width would go negative.
		if (ImgW < 0) {
			ImgW = 0;
		}
		int imgh = timeItemImg.getHeight() >> 1;
		g.setClip(ImgX, ImgY, ImgW, imgh);
		g.drawImage(timeItemImg, ImgX, ImgY, 0);
		{
			// The rest of the bar shows the lower row of the image, drawn one half-height higher.
			g.setClip(ImgX + ImgW, ImgY, timeItemImg.getWidth() - ImgW, imgh);
			g.drawImage(timeItemImg, ImgX, ImgY - imgh, 0);
			MainCanvas.setClipFullScreen(g);
		}
		MainCanvas.setClipFullScreen(g);
	}

	/**
	 * Returns until setBarrier has built the bottle images.
	 */
	private void drawElementBottle(Graphics g) {
		if (elementBottleImg == null || elementBottleImg[0] == null) {
			return;
		}
		int offset = 0;
		for (int i = 0; i < elementBottleImg.length; i++) {
			if (elementBottleImg[i] != null) {
				// oh is the empty part of the bottle: with h 60, target 30 and 10 shown, oh = 60 -
				// 600/30 = 40, so the top 40 px show the empty row (row 1) and the bottom 20 px
				// show the filled row (row 0).
				int w = elementBottleImg[i].getWidth(), h = elementBottleImg[i]
						.getHeight() / 3, oh = h - offset
						- (elementChangNo[i] * (h - offset))
						/ ecthElementTotalScore[i];
				g.setClip(elementBottleX[i], elementBottleY[i], w, oh);
				g.drawImage(elementBottleImg[i], elementBottleX[i],
						elementBottleY[i] - h, 0);
				g
						.setClip(elementBottleX[i], elementBottleY[i] + oh, w, h
								- oh);
				g.drawImage(elementBottleImg[i], elementBottleX[i],
						elementBottleY[i], 0);
				// The full row and the highlight are drawn only outside the win phase.
				if (gameState != wining) {
					if (elementBottlefull[i]) {
						g.setClip(elementBottleX[i], elementBottleY[i], w, h);
						g.drawImage(elementBottleImg[i], elementBottleX[i],
								elementBottleY[i] - h * 2, 0);
					}
					MainCanvas.setClipFullScreen(g);
					if (elementBottleUp[i]) {
						g.drawImage(
								elemetUpImg,
								elementBottleX[i]
										- ((elemetUpImg.getWidth() - w) >> 1),
								elementBottleY[i]
										- ((elemetUpImg.getHeight() - h) >> 1),
								0);
					}
				}
				// During the first 2*secondTimes win frames every bottle blinks: (startTime/2)%2
				// is 0 on frames 0 and 1, 4 and 5, and so on.
				if (gameState == wining && startTime < secondTimes * 2) {
					MainCanvas.setClipFullScreen(g);
					if (((startTime / 2) % 2) == 0) {
						g.drawImage(
								elemetUpImg,
								elementBottleX[i]
										- ((elemetUpImg.getWidth() - w) >> 1),
								elementBottleY[i]
										- ((elemetUpImg.getHeight() - h) >> 1),
								0);
					}
				}
				MainCanvas.setClipFullScreen(g);
			}
		}
	}

	/**
	 * @param g
	 * @param offy
	 *            纵向偏移
	 * @param type
	 *            gameword.png 中的第几行
	 */
	public void drawGameWord(Graphics g, int offy, int type) {
    	// The first call only loads gameword.png and draws nothing that frame. The image has three
    	// rows; types 0 and 1 scroll up by offy from 2/5 of the screen height, and any other type
    	// uses offy as an absolute y.
    	if (gamewordImg==null) {
    		gamewordImg = Func.crtImg("gameword.png");
		}else {
		int startGameWord_x = ((Set.width - (gamewordImg.getWidth())) >> 1), startGameWord_y = (Set.height * 2 / 5);
    		g.setClip(startGameWord_x, startGameWord_y - offy,
					gamewordImg.getWidth(), gamewordImg.getHeight() / 3);
			if (type == 0) {
				g.drawImage(gamewordImg, startGameWord_x, startGameWord_y
						- offy, 0);
			} else if (type == 1) {
				g.drawImage(gamewordImg, startGameWord_x, startGameWord_y
						- gamewordImg.getHeight() / 3
						- (offy), 0);
			} else {
				g.setClip(startGameWord_x, offy,
						gamewordImg.getWidth(), gamewordImg.getHeight() / 3);
				g.drawImage(gamewordImg, startGameWord_x, offy
						- (gamewordImg.getHeight()*2 / 3), 0);
			}
		}
		MainCanvas.setClipFullScreen(g);
	}

	// 停止界面!
	public void drawStop(Graphics g) {
		GameMID.gm.setAdsHidden(true);
		int w = MainCanvas.menu.pausedImg.getWidth(), x = ((Set.width - w) >> 1), y = (Set.height >> 2), h = (Set.height >> 1) / 3;
		int hight = MainCanvas.menu.pausedImg.getHeight() / 3;
		g.drawImage(GameMID.sc.loadingBackImg, 0, 0, 0);
		MainCanvas.menu.drawTitle(g, 0, 0, Set.width, y, 0);
		y = y + ((h - hight) >> 1);
		for (int i = 0; i < 3; i++) {
			g.getCanvas().save();
			g.getCanvas().clipRect(x, y,
					x + MainCanvas.menu.pausedImg.getWidth(), y + hight);
			g.getCanvas().drawBitmap(MainCanvas.menu.pausedImg, x,
					((y - (i * hight))), Graphics.tpa);
			g.getCanvas().restore();
			y += h;
		}
		{
			h = Set.width >> 2;
			x = (h >> 1) + ((h - Menu.menuiconW) >> 1);
			MainCanvas.menu.drawMenuIcon(g, x, y, 10);
			MainCanvas.menu.drawMenuIcon(g, x + h, y, 5+MainCanvas.menu.soundSet);
			MainCanvas.menu.drawMenuIcon(g, x + 2 * h, y, 7+MainCanvas.menu.musicSet);
			MainCanvas.menu.drawSoftkey(g, 0, 1);
		}
	}

	/**
	 * Each call moves one chunk from elementScore, and then from timeScore, into the total: the
	 * chunk is 10^(digits-1) of the shown value. For example "2350" moves 1000, leaving 1350, and
	 * shows 1350 minus a random 0 to 99. Once both are drained, heightScore takes the total if it
	 * was null.
	 */
	public void scoreLogic() {
		int num = 0, num1 = 0;
		Random r = new Random();
		// The skip adds what is left in one step and zeroes both scores, and the next call ends
		// the skip.
		if (iskuaisudaoshu) {
			if (elementScore <= 0 && timeScore <= 0) {
				iskuaisudaoshu = false;
				return;
			}
			int allScore = Integer.parseInt(allScroeStr);
			allScroeStr = String.valueOf(elementScore + allScore + timeScore);
			timeScore=0;
			elementScore=0;
			elementScoreStr = String.valueOf(num1);
			timeScoreStr = String.valueOf(num1);
		}else if (elementScore > 0) {
			num = get10(elementScoreStr.length());
			elementScore -= num;
			if (num >= 10) {
				num1 = elementScore - r.nextInt(num / 10);
			} else {
				num1 = elementScore;
			}
			if (num1 < 0) {
				num1 = 0;
			}
			elementScoreStr = String.valueOf(num1);
		} else if (timeScore > 0) {
			num = get10(timeScoreStr.length());
			timeScore -= num;
			if (num >= 10) {
				num1 = timeScore - r.nextInt(num / 10);
			} else {
				num1 = timeScore;
			}
			if (num1 < 0) {
				num1 = 0;
			}
			timeScoreStr = String.valueOf(num1);
		}else {
			if (heightScore == null) {
				heightScore = allScroeStr;
			}
			return;
		}
		// num is still 0 after a skip, so the total is not added twice.
		int allScore = Integer.parseInt(allScroeStr);
		allScroeStr = String.valueOf(allScore + num);
	}

	/**
	 * Returns 10^(length-1): 4 gives 1000, and 1 or less gives 1.
	 */
	private int get10(int length) {
		int temp = 1;
		for (int i = 1; i < length; i++) {
			temp = temp * 10;
		}
		return temp;
	}

	/**
	 * 画分数
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param score
	 */
	public void drawScore(Graphics g, int x, int y, String score) {
		// scoreno.png holds ten digit cells. Each digit clips one cell at x+i*scoreW and shifts
		// the strip left by its value in cells: '7' shifts by 7*scoreW.
		if (scoreNoImg == null) {
			scoreNoImg = Func.crtImg("scoreno.png");
			scoreW = scoreNoImg.getWidth() / 10;
			scoreH = scoreNoImg.getHeight();
		}
		for (int i = 0; i < score.length(); i++) {
			char c = score.charAt(i);
			if (c == '+') {
				g.drawImage(scoreNoImg, x, y, 0);
				continue;
			}
			g.setClip(scoreW * i + x, y, scoreW, scoreH);
			g.drawImage(scoreNoImg, scoreW * i + x - (c - 48) * scoreW, y, 0);

		}
		MainCanvas.setClipFullScreen(g);
	}

	public void drawScoreByWidth(Graphics g, int x, int y, int width,
			String score, int scoreW, int scoreH, Image scoreImg) {
		int index;
		char c;
		// A width of 0 places the digits one cell apart; otherwise the given width is shared
		// equally among the characters. Only the digits 0 to 9 map to cells.
		if (width == 0) {
			width = scoreW;
		} else {
			width = width / (score.length());
		}
		for (int i = 0; i < score.length(); i++) {
			c = score.charAt(i);
			index = c - 48;
			g.setClip(width * i + x, y, scoreW, scoreH);
			g.drawImage(scoreImg, width * i + x - index * scoreW, y, 0);
		}
		MainCanvas.setClipFullScreen(g);
	}

	/**
	 * Frozen while the no-level message shows. A pending level change runs first, and then the
	 * state step for the current mode.
	 */
	void logicInterface() {
		if (!noBarrier) {
		if (winProcess) {
			doWinProcess();
		}
		if (gameState == isMode_2) {
			if (alchemist2 != null) {
				alchemist2.logic();
			}
		}else {
			switch (gameState) {
			case wining:
			case gaming:
				gameTimeLogic();
				alchemist.logicElement();
				if (gameState == wining) {
					winLogic();
				}
				break;
			case isWin:
				if (startTime > secondTimes) {
					scoreLogic();
				} else {
					startTime++;
				}
				break;
			// The intro lets the board animate; once alchemist.speedS[0][0] reaches 0, isStart
			// becomes canStart and the banner timer starts from zero.
			case isStart:
			case canStart:
				if (gameState == canStart) {
					startLogic();
				}
				alchemist.logicElement();
				if (alchemist.speedS[0][0] == 0) {
					if (gameState == isStart) {
						gameState = canStart;
						startTime = 0;
						startStep = 0;
					}
				}
				break;
			default:
				break;
			}
			// Eases the shown bottle fill one unit per frame toward the real count in every state,
			// which drives the fill animation in drawElementBottle.
			for (int i = 0; i < elementNo.length; i++) {
				if (elementChangNo[i] < elementNo[i]) {
					elementChangNo[i]++;
				} else if (elementChangNo[i] > elementNo[i]) {
					elementChangNo[i]--;
				}
			}
		}
		}
	}

	/**
	 * Uses the wall clock, so a slow frame rate does not stretch the limit. With 150 s, timeOut
	 * starts at 151000 ms, when 150-151 < 0.
	 */
	void gameTimeLogic() {
		if (gameState == gaming) {
			gameTime = System.currentTimeMillis() - gameStartTime;
			if (standardTimes - (gameTime / 1000) < 0) {
				gameState = timeOut;
			}
		}
	}

	// 开始的逻辑
	void startLogic() {
		startTime++;
		if (startTime > startTotalTime) {
			startStep += (Set.height * 2 / (secondTimes + 5));
		}
		if (startStep > Set.height * 2 / 5) {
			gameStartTime = System.currentTimeMillis();
			startTime = 0;
			startStep = 0;
			for (int i = 0; i < elementNo.length; i++) {
				elementNo[i] = 0;
				elementChangNo[i] = 0;
				elementBottleUp[i] = false;
				elementBottlefull[i] = false;
			}
			demonstrate = 0;
			alchemist.setCanTipsTime();
			Elements.setParam();
			gameState = gaming;
		}
	}

	// 赢了的逻辑
	void winLogic() {
		startTime++;
		if (startTime > secondTimes*2) {
			if (alchemist.ElementV != null &&alchemist.ElementV.size() == 0) {
				startStep += 10;
			}
		}
		int y = (Set.height * 2 / 5)+30;
		if (startStep >= y) {
			if (gameState == wining) {
				gameState = isWin;
				startTime = 0;
				countScore();
				System.out.println("胜利了 显示分数了.......png");
				Vector v = new Vector();
				if (bm.rms == null) {
					bm.rms = new IECRecordStore();
				}
				int[] data = bm.rms.readIntArray(SetValues.Rms_name, level,2);

				// A new best overwrites this level's entry in bm.totalLevel; a stored score of 0
				// means this is the first clear, so heightScore becomes null.
				if (elementScore + timeScore > data[1]) {
					v.addElement(new Integer(level));
					if (data[1] == 0) {
						heightScore = null;
					} else {
						heightScore = String.valueOf(elementScore + timeScore);
					}
					data = (int[]) bm.totalLevel.elementAt(level - 1);
					data[0] = stoneNo + 1;
					data[1] = elementScore + timeScore;
					v.addElement(data);
				} else {
					heightScore = String.valueOf(data[1]);
				}
				// Clearing the highest unlocked level unlocks the next one, up to bm.allLevelNo.
				// Its new record starts as {0,0} when level%6 is 5, and as {4,0} otherwise.
				if (level >= bm.level) {
					if (level % 6 == 5) {

						data = new int[2];
						if (level < bm.allLevelNo) {
							bm.level++;
							v.addElement(new Integer(level + 1));
							v.addElement(data);
							bm.totalLevel.addElement(data);
							// Menu cell of the unlocked level: with 6 per row, level 7 unlocks
							// level 8 at row 7/6 = 1, column 7%6 = 1, labelled "08".
							int i = (((level + 1) - 1) / bm.level_horizontal_no);
							int j = (((level + 1) - 1) % bm.level_horizontal_no);
							if (level + 1 < 10) {
								bm.menuLevel[i][j] = "0" + (level + 1);
							} else {
								bm.menuLevel[i][j] = (level + 1) + "";
							}
						}
					} else {
						if (level < bm.allLevelNo) {
							int[] data2 = new int[2];
							data2[0] = 4;
							bm.level++;
							v.addElement(new Integer(level + 1));
							v.addElement(data2);
							bm.totalLevel.addElement(data2);
							int i = (((level + 1) - 1) / bm.level_horizontal_no);
							int j = (((level + 1) - 1) % bm.level_horizontal_no);
							if (level + 1 < 10) {
								bm.menuLevel[i][j] = "0" + (level + 1);
							} else {
								bm.menuLevel[i][j] = (level + 1) + "";
							}
						}
					}
				}
				bm.setRms(v);
			}
		}
	}

	/**
	 * @param stoneNo
	 *            因素
	 * @param No
	 *            增加的多少
	 */
	void setElementNo(int stoneNo, int No) {
		if (No < 0 && demonstrate == 0) {
			No = No * addOrDeleteNum / 100;
		}
		int fiterType = fiterType(stoneNo - 1);
		if (fiterType != -1) {
			if (!elementBottlefull[fiterType]) {
				elementNo[fiterType] += No;
			}
			if (elementNo[fiterType] < 0) {
				elementNo[fiterType] = 0;
			}
			// Outside demonstrations the count is capped at the target, and the level enters the
			// win phase only when every bottle is at its target.
			if (elementNo[fiterType] >= ecthElementTotalScore[fiterType]
					&& demonstrate == 0) {
				elementNo[fiterType] = ecthElementTotalScore[fiterType];
				// The 2000-point bonus is added once, when the count first reaches the target
				// while the displayed fill is still below it.
				if (!elementBottlefull[fiterType] && elementChangNo[fiterType] < ecthElementTotalScore[fiterType]) {
					elementBottlefull[fiterType] = true;
					elementScore+=2000;						
					elementScoreStr = String.valueOf(elementScore);
				}
				boolean win = true;
				for (int i = 0; i < elementNo.length; i++) {
					if (elementNo[i] < ecthElementTotalScore[i]) {
						win = false;
					}
				}
				if (win) {
					gameState = wining;
				}
				return;
			}
		}
	}

	/**
	 * While a random delete is running (randomDeleteStartTime nonzero), points are also counted
	 * into alchemist.randomDeleteScore.
	 */
	void setScore(int score) {
		if (alchemist.randomDeleteStartTime!=0) {
			alchemist.randomDeleteScore+=score;
		}
		elementScore += score;
		elementScoreStr = String.valueOf(elementScore);
	}

	void countScore() {
		int baseScore = 0;
		// 30000 plus 40 per second left: a 150 s limit finished in 100 s gives 30000 + 50*40 =
		// 32000.
		timeScore = 30 * 1000 + (standardTimes - (int) (gameTime / 1000)) * 40;
		if (timeScore < 0) {
			timeScore = 0;
		}
		timeScoreStr = String.valueOf(timeScore);
		allScroeStr = "0";
		System.out.println("得到的分数是:" + timeScore + ":" + elementScore);
		int totalScore = 0;
		if (bm.barrierSet[0][0] == 1) {
			// Mode 1 example: limit 150, barrierSet[2][1] 600 and 12 entries in barrierSet[1] give
			// 39500 + 20000 + 15000 = 74500 as the base. Five targets of 30 give 3000, scaled by
			// 10 to 30000, so stone 0 needs 119500.
			baseScore = (standardTimes * 40 + 20000) * 3 / 4 + 20000;
			baseScore += ((1200 - bm.barrierSet[2][1]) / 50) * 1250 + 5000;
			baseScore += (8 - (bm.barrierSet[1].length / 3)) * 2500 + 5000;
			// A single target in barrierSet[4] stands for all five bottles, hence the factor 5.
			if (bm.barrierSet[4].length == 1) {
				totalScore += bm.barrierSet[4][0] * 20 * 5;
			} else {
				for (int i = 0; i < bm.barrierSet[4].length; i++) {
					totalScore += bm.barrierSet[4][i] * 20;
				}
			}
		} else if (bm.barrierSet[0][0] == 3) {
			// In mode 3 the targets are the second half of barrierSet[4], and fewer bottles or
			// element types raise the base.
			int l = bm.barrierSet[4].length / 2;
			baseScore = (standardTimes * 40 + 20000) * 3 / 4 + ((5 - l) * 25)
					* 200;
			baseScore += (7 - bm.barrierSet[3].length) * 1000;
			baseScore += ((1200 - bm.barrierSet[2][1]) / 50) * 1250 + 5000;
			baseScore += (8 - (bm.barrierSet[1].length / 3)) * 2500 + 5000;
			for (int i = 0; i < l; i++) {
				totalScore += bm.barrierSet[4][i + l] * 20;
			}
		}
		totalScore *= 10;
		System.out.println("胜利应得分:" + totalScore + ":" + baseScore + " 实质得分"
				+ (elementScore + timeScore));
		// stoneNo picks a row of stone.png: 0 at 1.5*totalScore + baseScore or above, 1 at
		// totalScore + baseScore or above, otherwise 2.
		if ((elementScore + timeScore) >= (totalScore * 3 / 2 + baseScore)) {
			System.out.println("漂亮石头:" + (totalScore * 3 / 2 + baseScore));
			stoneNo = 0;
		} else if ((elementScore + timeScore) < (totalScore * 3 / 2 + baseScore)
				&& (elementScore + timeScore >= (totalScore + baseScore))) {
			System.out.println("普通石头:" + (totalScore + baseScore));
			stoneNo = 1;
		} else if ((elementScore + timeScore) < (totalScore + baseScore)
				&& (elementScore + timeScore >= (totalScore / 2 + baseScore))) {
			System.out.println("垃圾石头:" + (totalScore / 2 + baseScore));
			stoneNo = 2;
		} else {
			stoneNo = 2;
		}
	}

	/**
	 * Unlike setElementNo, i is 0-based here; elements without a bottle are ignored.
	 */
	void setBottleUp(int i, boolean up) {
		int fiterType = fiterType(i);
		if (fiterType != -1) {
			elementBottleUp[fiterType] = up;
		}
	}

	/**
	 * Mutes the music and has the screen controller load the StageMode screen.
	 */
	void back() {
		musicPlayer.setLevel(0);
		GameMID.sc.toFromto = GameMID.sc.StageMode;
		GameMID.sc.status = GameMID.sc.Loading;
	}

	/**
	 * Any key first dismisses the no-level message. Keys are handled only while the controller is
	 * in Newgame, and soft keys act only during play, on the result screen or on a timeout.
	 */
	void keyInterface(int key) {
		if (noBarrier) {
			noBarrier = false;
			return;
		}
		if (GameMID.sc.status == GameMID.sc.Newgame) {
			if (gameState == isMode_2) {
		if (alchemist2.isStop) {
			keyStop(key);
		} else {
			alchemist2.keyPressed(key);
		}
		return;
		}else
			if (gameState == isStop) {
				keyStop(key);
				return;
			}
			if (gameState == gaming || gameState == isWin || gameState == timeOut)
				switch (key) {
				// On the result screen this restores the music volume (musicSet*25) and schedules
				// the next level; on a timeout it replays the level.
				case Set.SOFT_R:
					if (gameState == isWin) {
						if (MainCanvas.menu.musicSet != 0) {
							musicPlayer.setLevel(MainCanvas.menu.musicSet*25);
						}
						winProcess=true;
					} else if (gameState == timeOut) {
						reStart("start");
						setBarrier("start");
					}
					break;
				case Set.SOFT_L:
					if (gameState == isWin || gameState == timeOut) {
						back();
					} else {
						// Game menu status 4 becomes 8 and 5 becomes 6; any other status pauses
						// the game, records the pause time so keyStop can shift the clock, and
						// mutes the music.
						if (MainCanvas.menu.gameMenuStatus == 4) {
							MainCanvas.menu.setGameMenuStatus(8);
						}else
						if (MainCanvas.menu.gameMenuStatus == 5) {
							MainCanvas.menu.setGameMenuStatus(6);
						}else{
						gameState = isStop;
						MainCanvas.menu.setGameMenuStatus(7);
						gamestopTime=System.currentTimeMillis();
						musicPlayer.setLevel(0);
						}
					}
					break;
				default:
					break;
				}
			// Keys reach the board only if the soft-key handling above left the game running.
			if (gameState == gaming) {
				alchemist.keyPressed(key);
			}
		}
	}
	
	/**
	 * A non-buying player at the unlockNUM level gets the purchase prompt and stays on the result
	 * screen. Otherwise the next level loads; when none exists, level and barrierSet go back to
	 * the current ones and the message is shown. A mode 2 level switches to the loading screen
	 * with toFromto 2.
	 */
	public void doWinProcess(){
    	winProcess=false;
    	if (!GameMID.isBuy) {
    		if (GameMID.unlockNUM==(level)) {
    			GameMID.gm.chargeMoney();
    			return;
    		}
    	}
    	level++;//新的一关
    	levelStr = String.valueOf(level);
    	bm.barrierSet=bm.barrierSet(level);
    	if (bm.barrierSet==null) {
    		//没有关卡了
    		System.out.println("没有关卡了----------------------.png");
			noBarrier = true;
			level--;
			bm.barrierSet=bm.barrierSet(level);
			levelStr = String.valueOf(level);
			winProcess=false;
		} else {
			Alchemist.typeNum = (byte) bm.barrierSet[3].length;
			if (bm.barrierSet[0][0] == 2) {
				GameMID.sc.toFromto=2;
				alchemist2=new Alchemist2(this);
				gameState = isMode_2;
				GameMID.sc.status = GameMID.sc.Loading;
				System.out.println("loading..............png");
				winProcess=false;
			}else {
				reStart("next");
				setBarrier("next");
				winProcess=false;
			}
		}
    }

	/**
	 * @param keyCode
	 *            游戏按键事件
	 */
	public void keyStop(int keyCode) {
		switch (keyCode) {
		case Set.KEY_UP:
		case 50:
			selectStopMenu--;
			if (selectStopMenu < 0) {
				selectStopMenu = 4;
			}
			break;
		case Set.KEY_DOWN:
		case 56:
			selectStopMenu++;
			if (selectStopMenu > 4) {
				selectStopMenu = 0;
			}
			break;
		case Set.SOFT_L:
			selectStopMenu = 0;
			// SOFT_L resumes by running selection 0 through the KEY_FIRE branch.
			keyStop(Set.KEY_FIRE);
			break;
		case Set.KEY_FIRE:
		case 53:
			switch (selectStopMenu) {
			case 0:
				if (MainCanvas.menu.musicSet != 0) {
					musicPlayer.setLevel(MainCanvas.menu.musicSet*25);
				}
				if(alchemist2!=null&&alchemist2.isStop){
					alchemist2.isStop=false;
				}else {
				alchemist.setCanTipsTime();
				gameState = gaming;
				gameStartTime+=System.currentTimeMillis()-gamestopTime;
				}
				break;
			case 1:
				if (MainCanvas.menu.musicSet != 0) {
					musicPlayer.setLevel(MainCanvas.menu.musicSet*25);
				}
				if(alchemist2!=null&&alchemist2.isStop){
					alchemist2.reStart();
				}else {
				alchemist.setCanTipsTime();
				reStart("start");
				setBarrier("start");
				}
				break;
			case 2:
				stopToSettingOrHelp = true;
				MainCanvas.menu.loadRes(4);
				GameMID.sc.status = GameMID.sc.MainMenu;
				Menu.status = MainCanvas.menu.Music;
				break;
			case 3: // 帮助
				stopToSettingOrHelp = true;
				SetLanguage s = new SetLanguage();
				MainCanvas.menu.helpT = new DragText(s.helpStr,
						MainCanvas.menu.kuang_x + (SetValues.kuang_jiao_wh >> 1) - SetValues.textWOff/2,
						MainCanvas.menu.kuang_y + (SetValues.kuang_jiao_wh >> 1) +SetValues.textYOff
								, MainCanvas.menu.kuang_w			- (SetValues.kuang_jiao_wh)+SetValues.textWOff,
						MainCanvas.menu.kuang_h +SetValues.textHOff	- (SetValues.kuang_jiao_wh),
						Font.getFont(Menu.fontSizeHA));
				GameMID.sc.status = GameMID.sc.MainMenu;
				Menu.status = MainCanvas.menu.Help;
				break;
			case 4:
				back();
				break;
			}
			break;
		}
	}
	/**
	 * Pause menu selection, 0 to 4.
	 */
	int selectStopMenu = 0;

	/**
	 * Drags reach the board only during play and only inside the board rectangle, whose right and
	 * bottom edges are excluded.
	 */
	public void pointerDragged(int x, int y) {
		if (gameState == isMode_2) {
			if(!alchemist2.isStop){
				alchemist2.pointerDragged(x, y);
			}
		}else
		if (gameState == gaming) {
			if (x >= startX && x < startX + border_w && y >= startY
					&& y < startY + border_h) {
				alchemist.pointerDragged(x, y);
			}
		}
	}

	/**
	 * Taps are routed by state. On the result screen the left and right hit boxes act like the
	 * soft keys, and any other tap while points are still counting up skips the count.
	 */
	public void pointerPressed(int x, int y) {
		if (gameState == isMode_2) {
			if (alchemist2.isStop) {
				pointStop(x, y);
			}else
			alchemist2.pointerPressed(x, y);
		}else
		if (gameState == isStop) {
			pointStop(x, y);
		} else if (gameState == timeOut) {
			if (MainCanvas.menu.liftKey(x, y)) {
				MainCanvas.menu.playSoundClick();
				keyInterface(Set.SOFT_L);
			} else if (MainCanvas.menu.rightKey(x, y)) {
				MainCanvas.menu.playSoundClick();
				keyInterface(Set.SOFT_R);
			}
		} else if (gameState == isWin) {
			int rightx = ((Set.width - totalBackGroundImg.getWidth()) >> 1)
					+ SetValues.winRigthX;
			int righty = ((Set.height - totalBackGroundImg.getHeight()) >> 1)
					+ SetValues.winRigthY;
			int leftx = ((Set.width - totalBackGroundImg.getWidth()) >> 1)
					+ SetValues.winLeftX;
			int lefty = righty;
			int lrW = Menu.menuiconW;
			int lrH = MainCanvas.menu.menuiconH;
			// The box at winLeftX sends SOFT_L and the one at winRigthX sends SOFT_R, matching icons
			// 3 and 4 drawn in drawGame. Each box is twice the icon size, shifted half an icon up and
			// left.
			if (Menu.isRect(x, y, leftx-(lrW>>1), lefty-(lrH>>1), lrW*2, lrH*2)) {
				MainCanvas.menu.playSoundClick();
				keyInterface(Set.SOFT_L);
			} else if (Menu.isRect(x, y, rightx-(lrW>>1), righty-(lrH>>1), lrW*2, lrH*2)) {
				MainCanvas.menu.playSoundClick();
				keyInterface(Set.SOFT_R);
			}else if (elementScore!=0||timeScore!=0) {
				iskuaisudaoshu=true;
			}
		} else if (gameState == gaming) {
			if (MainCanvas.menu.liftKey(x, y)) {
				MainCanvas.menu.playSoundClick();
				keyInterface(Set.SOFT_L);
			} else if (x >= startX && x < startX + border_w && y >= startY
					&& y < startY + border_h) {
				alchemist.pointerPressed(x, y);
			}
		}
	}

	/**
	 * Release bounds include the board's right and bottom edges, unlike press and drag.
	 */
	public void pointerReleased(int x, int y) {
		if (gameState == isMode_2) {
			if (!alchemist2.isStop) {
				alchemist2.pointerReleased(x, y);
			}
		}else
		if (gameState == gaming)
			if (x >= startX && x <= startX + border_w && y >= startY
					&& y <= startY + border_h) {
				alchemist.pointerReleased(x, y);
			}
	}
	/**
	 * 暂停界面的触屏处理
	 * @param x
	 * @param y
	 */
	public void pointStop(int x, int y) {
		if (MainCanvas.menu.liftKey(x, y)) {
			MainCanvas.menu.playSoundClick();
			keyStop(Set.SOFT_L);
			return;
		}
		int xx,w = MainCanvas.menu.pausedImg.getWidth();
		int	yy = (Set.height >> 2);
		int	h = (Set.height >> 1) / 3;
		xx = ((Set.width - w) >> 1);
		int hight = MainCanvas.menu.pausedImg.getHeight()/3;
		yy = yy + ((h - hight) >> 1);
		for (int i = 0; i < 3; i++) {
			if (Menu.isRect1(x, y, xx, yy, xx+w, yy+hight)) {
				MainCanvas.menu.playSoundClick();
				if (i==2) {
					selectStopMenu = 4;
				}else {
				selectStopMenu = i;
				}
				keyStop(Set.KEY_FIRE);
				return;
			}
			yy += h;
		}
		{
			h = Set.width >> 2;
			xx = (h >> 1) + ((h - Menu.menuiconW/3) >> 1);
			if (Menu.isRect(x, y, xx, yy, Menu.menuiconW/4, MainCanvas.menu.menuiconH)) {
				MainCanvas.menu.helpbackshow = true;
				MainCanvas.menu.playSoundClick();
				selectStopMenu = 3;
				keyStop(Set.KEY_FIRE);
			} else if (Menu.isRect(x, y, xx+h, yy, Menu.menuiconW/4, MainCanvas.menu.menuiconH)) {
				System.out.println("点击了音效.png");
				MainCanvas.menu.playSoundClick();
				if (MainCanvas.menu.soundSet==1) {
					MainCanvas.menu.soundSet = 0;
				}else {
					MainCanvas.menu.soundSet =1;
				}
				MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
			} else if (Menu.isRect(x, y, xx+2*h, yy, Menu.menuiconW/4, MainCanvas.menu.menuiconH)) {
				System.out.println("点击了音乐.png");
				MainCanvas.menu.playSoundClick();
				if (MainCanvas.menu.musicSet==1) {
					MainCanvas.menu.musicSet = 0;
				}else {
					MainCanvas.menu.musicSet =1;
				}
				MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
			}
		}
	}
    
    /**
     * 
     * @param type
     * @return  元素x位置, 没有对应瓶子时为-1
     */
    public int getBottleX(int type){
    	int fiterType = fiterType(type-1);
    	if (fiterType!=-1) {
			return elementBottleX[fiterType];
		}
    	return -1;
    }
    /**
     * 
     * @param type
     * @return  元素y位置, 没有对应瓶子时为-1
     */
    public int getBottleY(int type){
    	int fiterType = fiterType(type-1);
    	if (fiterType!=-1) {
			return elementBottleY[fiterType];
		}
    	return -1;
    }
    /**
     * 模式元素true 普通元素 false
     * @param type
     * @return
     */
    public boolean isModeElement(int type){
		for (int i = 0; i < bm.barrierSet[4].length/2; i++) {
			if (type==bm.barrierSet[4][i]) {
				return true;
			}
		}
		return false;
    }
    //过滤模式元素
    public int fiterType(int type){
		int stoneType=bm.barrierSet[3][type];
		if (bm.barrierSet[0][0]==3) {
			if (isModeElement(stoneType)) {
				for (int i = 0; i < bm.barrierSet[4].length; i++) {
					if (stoneType==bm.barrierSet[4][i]) {
						return i;
					}
				}
				return stoneType;
			}else {
		return -1;
		}
	}else {
		return stoneType-1;
	}
    }
    /**
     * In mode 3 maps an element value to its 1-based position in barrierSet[3] (7 in {2,5,7} gives
     * 3); otherwise, or when it is not found, the value comes back unchanged.
     */
    public int changData(int stoneNo){
        if (bm.barrierSet[0][0]==3) {
        	for (int i = 0; i < bm.barrierSet[3].length; i++) {
    			if (stoneNo==bm.barrierSet[3][i]) {
    				return i+1;
    			}
    		}
		}
        return stoneNo;
    }
	/**
	 * One numbered loading step per call. Steps 3, 4 and 10 need alchemist to exist, and step 10
	 * lays out the bottles with setBarrier("next").
	 */
	public void loadRes(int num){
		switch (num) {
		case 1:
			loadmustImg();
			break;
		case 2:
			backGround = Func.crtImg("gamebackground.png");
			break;
		case 3:
			alchemist.loadRes(1);
			break;
		case 4:
			alchemist.loadRes(2);
			break;
		case 5:
			totalBackGroundImg=Func.crtImg("totalbackground.png");
			break;
		case 6:
			totalLevelWordImg = Func.crtImg("total_level.png");
			totalLevelNoImg = Func.crtImg("total_levelno.png");
			break;
		case 7:
			stoneImg = Func.crtImg("stone.png");
			stoneW = stoneImg.getWidth();
			stoneH = stoneImg.getHeight() / 3;
			scoreNoImg = Func.crtImg("scoreno.png");
			scoreW = scoreNoImg.getWidth() / 10;
			scoreH = scoreNoImg.getHeight();
			break;
		case 8:
			gamewordImg = Func.crtImg("gameword.png");
			break;
		case 9:
			LevelWordImg = Func.crtImg("level.png");
			levelNoImg = Func.crtImg("levelno.png");
			elemetUpImg = Func.crtImg("elementup.png");
			break;
		case 10:
			setBarrier("next");
			break;
		default:
			break;
		}
	}
	/**
	 * id is one of the sound ids stored by loadmustImg, played through the shared menu SoundPool.
	 */
	public void playSoundPool(int id){
		MainCanvas.menu.playSoundPool(id);
	}
}
