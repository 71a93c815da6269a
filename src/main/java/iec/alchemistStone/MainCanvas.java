/*
 * Runs the game's frame loop and top-level screen switch. A thread started in the constructor
 * calls logics and repaint about every 50 ms, and status routes drawing, key and touch input to
 * the shared Menu, the GameInterface or the loading screen. During Loading and Loaded, loading
 * does one step of resource work per frame, chosen by toFromto, and draws a progress bar before
 * entering the main menu or the game. showNotify and hideNotify pause and restore the game state
 * and music. Drawing is scaled by GameMID.scale, with scaley used vertically when it is not 1.
 */
package iec.alchemistStone;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas implements Runnable {
	final int MainMenu = 0;
	final int Newgame = 1;// 新游戏
	final int StageMode = 10;// 选择关卡

	final int Loading = 12;// 读取中
	final int Loaded = 13;// 读取完毕

	final int frequency = 50;// 毫秒
	long start;
	long end;
	/**
	 * Static, so all instances share it; each constructor reassigns it.
	 */
	static Menu menu;
	boolean ScreenRotate = false;
	/**
	 * Current screen: MainMenu, Newgame, Loading or Loaded; StageMode is also handled in the input
	 * and logic code.
	 */
	int status;
	GameInterface gameface;
	/**
	 * Load target read by loading: StageMode returns to the menu, 2 loads alchemist2, and Newgame
	 * or 3 loads gameface.
	 */
	int toFromto = 0;
	/**
	 * Step counter while Loading, running 0 to 10 and reaching 11 on the switch to Loaded; it also
	 * sets the progress bar length.
	 */
	int loadNo = 0;
	/**
	 * Frames spent in Loaded; the target screen is entered after the sixth.
	 */
	int loadedNo = 0;

	/**
	 * Drag-tracking values, reset to false and -1 on every handled release.
	 */
	boolean away = false;
	int startX = -1;
	int startY = -1;

	Image loadingBackImg;
	Image loadingWordImg;
	Image loadingImg;
	Image loading1;

	/**
	 * menu must exist before Menu.status is set and before the thread's first logics call reaches
	 * menu.Logic.
	 */
	protected MainCanvas(Activity act) {
		super(act);

		this.setFullScreenMode(true);// 全屏
		menu = new Menu(this);
		loadRes();

		status = MainMenu;
		Menu.status = menu.Logo1;
		if (GameMID.scaley != 1) {
			setMyscale(GameMID.scale, GameMID.scaley);
		} else {
			setMyscale(GameMID.scale, GameMID.scale);
		}

		Thread t = new Thread(this);
		t.start();
	}

	void myPaint(Graphics g) {

		// The canvas is scaled on each paint, so all drawing uses unscaled Set.width by Set.height
		// coordinates.
		if (GameMID.scaley != 1) {
			g.getCanvas().scale(GameMID.scale, GameMID.scaley);// android只有这么缩放
		} else {
			g.getCanvas().scale(GameMID.scale, GameMID.scale);// android只有这么缩放
		}
		// 抗锯齿并过滤位图
		g.getCanvas().setDrawFilter(
				new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG));
		g.getCanvas().save();
		g.setClip(0, 0, Set.width, Set.height);

		g.setColor(255, 255, 255);
		// The white fill clears the previous frame before the current screen draws.
		g.fillRect(0, 0, Set.width, Set.height);
		switch (status) {

		case MainMenu:
			menu.drawBack(g);
			menu.drawOther(g);
			menu.drawSoftkey(g);
			break;
		case Newgame:
			gameface.drawInterface(g);
			break;
		case Loaded:
		case Loading:

			loading(g);
			// loading1 is centered horizontally above the progress bar and word image, shifted by
			// SetValues.loadbody1YOff.
			int loadx = (Set.width - loading1.getWidth()) / 2;
			int loady = (Set.height * 2 / 5)
					- (loadingWordImg.getHeight() + loading1.getHeight())
					+ SetValues.loadbody1YOff;
			g.setClip(loadx, loady, loading1.getWidth(), loading1.getHeight());
			g.drawImage(loading1, loadx, loady, 0);
			break;
		}
	}

	public void run() {
		while (true) {
			start = System.currentTimeMillis();
			logics(0);
			repaint();

			end = System.currentTimeMillis();
			try {
				// Sleeps only the rest of the 50 ms frame: a 12 ms frame sleeps 38 ms, and a frame
				// longer than 50 ms does not sleep.
				if ((end - start) < frequency) {
					Thread.sleep(frequency - (end - start));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	void drawBack(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);

	}

	void drawSoftkey(Graphics g) {

	}

	void drawOther(Graphics g) {
		switch (status) {
		case MainMenu:
			break;
		case Newgame:
			break;
		}
	}

	/**
	 * Called from each paint while loading, so every frame does one load step for the current
	 * loadNo, advances the counters, then draws the bar with the updated loadNo.
	 */
	public void loading(Graphics g) {// 读取中
		int loadallNo = 10;
		if (toFromto == StageMode) {// 回主页读
			// Step 0 drops the game interface and its music player; later steps load menu
			// resources by index.
			if (loadNo == 0) {
				gameface.musicPlayer = null;
				gameface = null;
			} else {
				menu.bm.loadRes(loadNo);
			}
		} else {// 读游戏界面
			// Step 0 frees menu resources; later steps load alchemist2 or the main game interface
			// and drop the other.
			if (loadNo == 0) {// 菜单的资源去掉
				menu.setNullRes(4);
				menu.setNullRes(9);
				menu.bm.setNullRes();
			} else if (toFromto == 2) {
				if (gameface.alchemist != null) {
					gameface.alchemist = null;
				}
				gameface.alchemist2.loadRes(loadNo);
			} else if (toFromto == Newgame || toFromto == 3) {
				if (gameface.alchemist2 != null) {
					gameface.alchemist2 = null;
				}
				gameface.loadRes(loadNo);
			}
		}
		if (status == Loading) {
			loadNo++;
			// Load steps 0 to 10 run in Loading, eleven frames in all, and Loaded then holds the
			// screen for six more frames.
			if (loadNo > loadallNo) {
				status = Loaded;
			}
		} else {
			loadedNo++;
			if (loadedNo > 5) {
				if (toFromto == StageMode) {
					status = MainMenu;
					Menu.status = menu.gameBarrier;
				} else {
					status = Newgame;
					// The music level is musicSet*25, so musicSet 4 gives 100; 0 leaves the player
					// untouched.
					if (menu.musicSet != 0) {
						gameface.musicPlayer
								.setLevel(menu.musicSet * 25);
					}
				}
				// Both counters reset so the next load starts again from step 0.
				loadedNo = 0;
				loadNo = 0;
			}
		}

		if (loadingBackImg != null) {
			g.drawImage(loadingBackImg, 0, 0, 0);// 背景
			g.drawImage(loadingWordImg,
					(Set.width - loadingWordImg.getWidth()) >> 1,
					Set.height * 2 / 5, 0);

			int starX = Set.width / 5 + SetValues.loadbodyXOff;
			int starY = Set.height * 2 / 5 - 5
					- (loadingWordImg.getHeight() + loadingImg.getHeight());
			int wid = Set.width * 3 / 5;
			// The integer math runs in this order: a width of 480 gives wid 288, and 288/10 = 28.
			// At loadNo 5 that is 140, so with a loadbodyW of 14 the bar has c = 10 segments.
			int c = wid / loadallNo * loadNo / SetValues.loadbodyW;

			// 进度条：头、中段、尾
			for (int i = 0; i < c; i++) {
				// The first segment clips loadHeadW pixels and shows the image's left edge as the
				// head.
				if (i == 0) {
					g.setClip(starX, starY, SetValues.loadHeadW,
							loadingImg.getHeight());

					g.drawImage(loadingImg, starX, starY, 0);
					starX += SetValues.loadHeadW;
				} else if (i == c - 1) {
					// The last segment keeps a loadHeadW window but shifts the image left by one
					// head and one body width, showing the part after the first body slice as the
					// tail; it does not advance starX.
					g.setClip(starX, starY, SetValues.loadHeadW,
							loadingImg.getHeight());
					g.drawImage(loadingImg, starX - SetValues.loadHeadW
							- SetValues.loadbodyW, starY, 0);
				} else {
					// Middle segments show the loadbodyW slice just after the head by shifting the
					// image left by loadHeadW.
					g.setClip(starX, starY, SetValues.loadbodyW,
							loadingImg.getHeight());

					g.drawImage(loadingImg, starX - SetValues.loadHeadW, starY,
							0);
					starX += SetValues.loadbodyW;
				}
			}
		} else {
			// When the background image is missing, this frame draws no bar and reloads the images
			// instead.
			loadRes();
		}
	}

	public static void setClipFullScreen(Graphics g) {// 设置全屏的裁剪位
		g.setClip(0, 0, Set.width, Set.height);
	}

	/**
	 * Only Newgame and MainMenu advance here; StageMode and Loaded do nothing, and loading work
	 * runs in loading during paint.
	 */
	void logics(int cont) {
		if (status == Newgame) {
			gameface.logicInterface();
		} else if (status == StageMode) {

		} else if (status == Loaded) {

		}

		else if (status == MainMenu) {
			menu.Logic(cont);
		}
	}

	protected void keyPressed(int key) {
		switch (status) {
		case MainMenu:
			menu.menuKey(key);
			break;
		case Newgame:
		case StageMode:
			// StageMode keys also go to gameface, so gameface must exist in that status.
			gameface.keyInterface(key);
			break;
		case Loading:
			break;
		}
	}

	protected void pointerDragged(int x, int y) {
		// Touch input is ignored while ScreenRotate is true.
		if (!ScreenRotate) {
			switch (status) {
			case MainMenu:
				menu.pointerDragged(x, y);
				break;
			case Newgame:
				gameface.pointerDragged(x, y);
				break;
			case Loading:
				break;
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		if (!ScreenRotate) {
			switch (status) {
			case MainMenu:
				menu.pointerPressed(x, y);
				break;
			case Newgame:
				gameface.pointerPressed(x, y);
				break;
			case Loading:
				break;
			}
		}
	}

	protected void pointerReleased(int x, int y) {
		if (!ScreenRotate) {
			switch (status) {
			case MainMenu:
				menu.pointerReleased(x, y);
				break;
			case Newgame:
				gameface.pointerReleased(x, y);
				break;
			case Loading:
				break;
			}
			away = false;
			startX = -1;
			startY = -1;
		}
	}

	// 恢复暂停前的状态和音乐
	protected void showNotify() {
		System.out.println("showNotify.png");
		// A stopped game gets its recorded state back. Music restarts only if that state is
		// canStart, isStart or wining, so a game recorded as isStop stays silent.
		if (status == Newgame) {
			if (gameface != null) {
				if (gameface.gameState == gameface.isStop) {
					gameface.gameState = gameface.recordState;
					if (gameface.gameState == gameface.canStart
							|| gameface.gameState == gameface.isStart
							|| gameface.gameState == gameface.wining) {
						if (menu.musicSet != 0) {
							gameface.musicPlayer.setLevel(menu.musicSet
									* 25);
						}
					}
				} else if (gameface.gameState == gameface.isMode_2
						&& gameface.alchemist2 != null
						&& gameface.alchemist2.isStop) {
					// In a paused mode-2 round the music level is restored but alchemist2.isStop
					// stays set; any other state also just gets its music back.
					if (menu.musicSet != 0) {
						gameface.musicPlayer.setLevel(menu.musicSet
								* 25);
					}
				} else {// 开始音乐
					if (menu.musicSet != 0) {
						gameface.musicPlayer.setLevel(menu.musicSet
								* 25);
					}
				}
			}
		} else if ((status == Loaded || status == Loading) && gameface != null) {
			// 开始音乐
			if (menu.musicSet != 0) {
				gameface.musicPlayer.setLevel(menu.musicSet
						* 25);
			}
			// Restores the state hideNotify saved, which is isStart during loading.
			gameface.gameState = gameface.recordState;
		}
	}

	// 挂起游戏并停音乐
	protected void hideNotify() {
		System.out.println("hideNotify.png");
		if (status == Newgame) {
			if (gameface != null) {
				if (gameface.gameState == gameface.gaming
						|| gameface.gameState == gameface.canStart
						|| gameface.gameState == gameface.isStart
						|| gameface.gameState == gameface.wining) {
					// gaming, isStart, canStart and wining are saved and replaced by isStop. gaming is
					// saved as isStop, so showNotify leaves the game paused.
					gameface.recordState = gameface.gameState;
					if (gameface.gameState == gameface.gaming) {
						gameface.recordState = gameface.isStop;
					}
					gameface.gameState = gameface.isStop;
					menu.setGameMenuStatus(7);
					gameface.gamestopTime = System.currentTimeMillis();
				} else if (gameface.gameState == gameface.isMode_2
						&& gameface.alchemist2 != null
						&& !gameface.alchemist2.isTimeOut
						&& !gameface.alchemist2.isGameEnd
						&& !gameface.alchemist2.isStop) {// 出魔钻中
					// A running mode-2 round is paused through alchemist2.isStop rather than
					// gameState.
					gameface.alchemist2.isStop = true;
					menu.setGameMenuStatus(7);
				}

				// 停音乐
				if (menu.musicSet != 0) {
					// Music is muted by setting level 0, and only when music is enabled.
					gameface.musicPlayer.setLevel(0);
				}
			}
		} else if ((status == Loaded || status == Loading) && menu.musicSet != 0
				&& gameface != null) {
			gameface.musicPlayer.setLevel(0);
			// Only when music is on, loading is marked paused with isStart to restore in
			// showNotify.
			gameface.recordState = gameface.isStart;
			gameface.gameState = gameface.isStop;

		}
	}

	void loadRes() {
		// Each image loads only while still null, so repeat calls from loading do no work once all
		// four exist.
		if (loading1 == null) {
			loading1 = Func.crtImg("/loading1.png");
		}
		if (loadingBackImg == null) {
			loadingBackImg = Func.crtImg("loadingback.png");
		}
		if (loadingImg == null) {
			loadingImg = Func.crtImg("loading.png");
		}
		if (loadingWordImg == null) {
			loadingWordImg = Func.crtImg("loadingword.png");
		}
	}

	/**
	 * Draws the frame, then flushGraphics pushes it to the screen.
	 */
	public void paint(Graphics g) {
		myPaint(g);
		flushGraphics();
	}

}
