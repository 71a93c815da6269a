/*
 * Runs the game's front-end screens as a state machine on the static status field: a tiled logo
 * reveal, the main menu with its four side icons, scrolling About and Help text, an exit prompt,
 * and a level-select screen handed to BarrierMenu. Logic advances the timed screens, drawBack and
 * drawOther paint whichever screen status names, and menuKey plus the pointer methods turn keys
 * and touches into status changes. Images are loaded and released in numbered groups through
 * loadRes and setNullRes, and every icon is cut from one vertical strip bitmap. Sound and music
 * flags and a purchase flag are kept in a record store; the constructor reads them and each toggle
 * or purchase writes them back.
 */
package iec.alchemistStone;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;

import iec.candymachine.free.R;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu {
	
	/**
	 * Font size used for the About and Help DragText.
	 */
	public static int fontSizeHA=40;
	static Font f=SetValues.f;
	
	//主菜单背景
	Image mainback;

	/**
	 * Static, so every Menu shares one screen state; it holds one of the screen constants below,
	 * and drawing, logic and input all switch on it.
	 */
	static int status;


	boolean helpbackshow=false;
	

	Image menuImg;// 主菜单初始图片;
	Image exitImg;
	Image titleImg;// 菜单公用图片

	/**
	 * Width of the whole icon strip, set in loadRes(10); menuiconH is the strip height divided by
	 * 11, so the strip holds 11 stacked cells.
	 */
	static int menuiconW;
	int menuiconH;
	Bitmap menuIconImg;
	//游戏等待播放游戏背景图片
	Bitmap pausedImg;
	Image nextImg;
	Image backImg;
	Image reStartImg;

	/**
	 * Newgame to Exit double as menuId values 1 to 5, which the left and right keys cycle through.
	 */
	final int MainMenu = 0;// 主菜单
	final int Newgame = 1;// 开始游戏
	final int Music = 2;// 声音设置
	final int Help = 3;// 游戏帮助
	final int About = 4;// 关于
	final int Exit = 5;// 退出游戏

	final int gameBarrier = 7;// 关卡选择界面


	/**
	 * These values sit above every menu id, so they never clash with a menuId.
	 */
	final int Loading=20;
	final int Logo1=21;
	final int Logo2=22;

	Image logo1;
	Image logo2;

	final int LogoCol=SetValues.LogoCol;
	final int LogoRow=SetValues.LogoRow;
	
	/**
	 * One random threshold per logo tile; a tile stays covered in white while its threshold is
	 * above top, so the logo uncovers tile by tile as top rises.
	 */
	int[][] LogoArray=new int[LogoRow][LogoCol];
	

	int arrowStep;


	
	int menuId = 1;			// 选择代号
	/**
	 * Logic eases this offset back to zero by menuRate per call.
	 */
	int menuOff = 0; 		// 偏移量:
	int menuRate = SetValues.menuRate; // 偏移速率

	final int menuStrY=SetValues.menuStrY;
	
	
	boolean isExit = false;



	DragText helpT; // 帮助文本
	int stringRate = SetValues.stringRate; // 文本的几素模式

	/**
	 * The About and Help text box takes these values; on a 480x800 screen it starts at (40,100)
	 * and is 400 wide and 600 high.
	 */
	int kuang_x = Set.width / 12;
	int kuang_y = (Set.height >> 3);
	int kuang_w = Set.width * 5 / 6;
	int kuang_h = (Set.height * 3 / 4);

	int gameMenuStatus=1;
	
	IECRecordStore rms;

	int musicSet = 1;
	int soundSet = 1;
	BarrierMenu bm;
	/**
	 * top is the logo reveal counter and show says whether it is counting up or down.
	 */
	boolean show=true;
	int top=1;
	long loadingstart=0;
	MainCanvas MC;
	public SoundPool sp ;
	int clickSP;
	
	/**
	 * loadRes(10) must run before any icon is drawn, because it fills menuiconW and menuiconH.
	 * Settings are read before anything plays, and status starts at MainMenu rather than at a logo
	 * screen.
	 */
	Menu(MainCanvas mc) {
		MC=mc;
		for(int i=LogoCol-1;i>=0;i--){
			for(int j=LogoRow-1;j>=0;j--){
				LogoArray[j][i]= Func.getRandom(0,15);
			}
		}
		
		loadRes(1);
		System.out.println("加载到图片了吗------------.png");
		
		loadRes(4);
		loadRes(9);
		loadRes(10);

		sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		// clickSP is the sample id that playSoundPool later plays.
		clickSP = sp.load(GameMID.gm, R.raw.click, 1);
		
		readMusicRms();
		readBuyRms();
		status = MainMenu;
	}


	// 大背景
	void drawBack(Graphics g) {

		// Widens the clip to the full screen, so the background covers everything regardless of
		// any clip left by an earlier draw.
		g.setClip(0,0,Set.width,Set.height);
		// Only MainMenu and Exit use mainback; the other screens paint their own backgrounds.
		switch (status) {
		case MainMenu:
		case Exit:
			
			g.drawImage(mainback, 0, 0, 0);
			break;

		}
	}

	// 软件button -----------------------------------------------------------------
	
	static final int SOFT_L=-6;
	/**
	 * Soft key codes are negative and distinct from the arrow and fire codes, -1 to -5, at the
	 * bottom of the class.
	 */
	static final int SOFT_R=-7;
	static final int SOFT_C=-8;
	static final int SOFT_BACK=-11;

	
	
	
	
	void drawSoftkey(Graphics g) {
	}

	/**
	 * sx 0 is the left corner and anything else the right corner. operate picks the icon cell and
	 * shifts x; with menuiconW 90 the left corner draws at x 35 for operate 0 and at x -25 for
	 * operate 1.
	 */
	void drawSoftkey(Graphics g, int sx, int operate) {
		final int ScreenOffset = 5;
		if(sx==0){// 左软
			
			if (operate == 0) {				
				drawMenuIcon(g, ScreenOffset + menuiconW /3, Set.height - ScreenOffset - menuiconH, 0);
			}else if(operate==1){
				drawMenuIcon(g, ScreenOffset - menuiconW /3, Set.height - ScreenOffset - menuiconH, 1);
			}else {
				drawMenuIcon(g, ScreenOffset + menuiconW /3, Set.height - ScreenOffset - menuiconH, 0);
			}

		}else {// 右软

			if (operate == 0) {				
				drawMenuIcon(g, Set.width - ScreenOffset - menuiconW + menuiconW /3, Set.height - ScreenOffset - menuiconH, 0);
			}else if(operate==1){
				drawMenuIcon(g, Set.width - ScreenOffset - menuiconW - menuiconW /3, Set.height - ScreenOffset - menuiconH, 1);
			}else if(operate==3){
				drawMenuIcon(g, Set.width - ScreenOffset - menuiconW + menuiconW /6, Set.height - ScreenOffset - menuiconH, 3);
			}else {
				drawMenuIcon(g, Set.width - ScreenOffset - menuiconW + menuiconW /3, Set.height - ScreenOffset - menuiconH, 0);
			}
		}
	}

	// 软件button -----------------------------------------------------------------

	// 时间线零散图片 -----------------------------------------------------------------
	void drawOther(Graphics g) {
		
		switch (status) {
		case MainMenu:
		case Exit:

			if (menuImg != null) {				
				int menuImgW = menuImg.getWidth();
				int menuImgH = menuImg.getHeight();

				int menuX =(Set.width - menuImgW) >> 1;
				int menuY = menuStrY;
				
				g.getCanvas().drawBitmap(menuImg.getRealBitmap(), menuX, menuY, Graphics.tpa);
				
				// offX centres each icon in the gap beside the menu image: with a width of 480,
				// menuImgW 300 and menuiconW 60, menuX is 90, offX is 15 and the left icon sits at
				// x 15. offY is half of three icon heights minus the image height, so with 60 and
				// 140 it is 20.
				int offX = (menuX - menuiconW) >> 1;
				int offY = ((menuiconH << 1) + menuiconH - menuImgH) >> 1;
				int downOff=0;
				// When the game has been bought, all four icons move down by menuY/15;
				// pointerPressed shifts the touch to match.
				if(GameMID.isBuy){
					downOff=menuY/15;
				}else{
					downOff=0;
				}
				// Cell 10 is the About icon and cell 9 is the Help icon.
				drawMenuIcon(g, menuX - offX - menuiconW, menuY - offY+downOff, 10);
				drawMenuIcon(g, menuX - offX - menuiconW, menuY +downOff+ (menuImg.getHeight()-menuiconH) / 2, 9);
				
				// soundSet+5 gives 5 or 6 and musicSet+7 gives 7 or 8. drawMenuIcon swaps these
				// pairs, so a flag of 1 shows cell 5 or 7.
				drawMenuIcon(g, menuImg.getWidth() + menuX + offX, menuY+downOff - offY, soundSet+5);
				drawMenuIcon(g, menuImg.getWidth() + menuX + offX, menuY+downOff + (menuImg.getHeight()-menuiconH) / 2, musicSet+7);
				// Drops any About or Help text while the main menu shows; menuKey builds it again
				// on entry.
				helpT=null;
				
			}

			break;
			
		case About:
		case Help:
			// This case needs helpT and titleImg to be set, which the fire path does through
			// loadRes(2) and a new DragText; title cell 2 is About and cell 1 is Help.
			g.drawImage(GameMID.sc.loadingBackImg, 0, 0, 0);			
			helpT.paint(g);
			if(status==About){
				drawTitle(g, 0, titleImg.getHeight()/25 , Set.width,
						Set.height >> 3, 2);
				
			}else{
				drawTitle(g, 0, titleImg.getHeight()/25 , Set.width,
						Set.height >> 3, 1);
			}
			// Cell 1 in the left corner is the back button that the liftKey touch area answers to.
			drawSoftkey(g, 0,1);
			break;

		case gameBarrier: // 关卡选择界面
			GameMID.gm.setAdsHidden(true);
			bm.drawBarrier(g);
			break;

		case Logo1:

			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			int posX=(Set.width-logo1.getWidth())/2;
			int posY=(Set.height-logo1.getHeight())/2;
			g.drawImage(logo1, posX, posY,0);
			// Each tile is one pixel wider and taller than width/LogoCol, so integer rounding
			// leaves no gaps; with a width of 300 and 7 columns, the tiles start at 0, 42, 85 and
			// so on, and each is 43 wide.
			for(int i=LogoCol-1;i>=0;i--){
				for(int j=LogoRow-1;j>=0;j--){
					if(LogoArray[j][i]>top){
						g.fillRect(logo1.getWidth()*i/LogoCol+posX, logo1.getHeight()*j/LogoRow+posY, logo1.getWidth()/LogoCol+1, logo1.getHeight()/LogoRow+1);	
					}
				}
			}
			break;
		case Logo2:

			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			// posX and posY reuse the locals declared in the Logo1 case, since both cases share
			// the switch scope.
			posX=(Set.width-logo2.getWidth())/2;
			posY=(Set.height-logo2.getHeight())/2;
			g.drawImage(logo2, posX, posY,0);
			for(int i=LogoCol-1;i>=0;i--){
				for(int j=LogoRow-1;j>=0;j--){
					if(LogoArray[j][i]>top){
						g.fillRect(logo2.getWidth()*i/LogoCol+posX, logo2.getHeight()*j/LogoRow+posY, logo2.getWidth()/LogoCol+1, logo2.getHeight()/LogoRow+1);	
					}
				}
			}
			break;
		}

	}

	/**
	 * Cells 5/6 and 7/8 are swapped before drawing. Android clipRect takes right and bottom edges,
	 * so the clip is exactly one cell, and the bitmap is raised by i cells so that cell i lands at
	 * y; save and restore keep the clip from leaking into later draws.
	 */
	public void drawMenuIcon(Graphics g, int x, int y, int i) {
	
		if(i==5){
			i=6;
		}else if(i==6){
			i=5;
		}else if(i==7){
			i=8;
		}else if(i==8){
			i=7;
		}
		g.getCanvas().save();
		g.getCanvas().clipRect(x, y, x+menuiconW, y+menuiconH);
		g.getCanvas().drawBitmap(menuIconImg, x, y - (menuiconH * i), Graphics.tpa);
		g.getCanvas().restore();
		
	}
	
	public void drawGameMenu(Graphics g){
		// Draws cell 2, the pause icon, near the bottom-left corner, moved by the SetValues
		// offsets.
		drawMenuIcon(g, 5-menuiconW/3+SetValues.iconPauseXOff, Set.height-menuiconH-5+SetValues.iconPauseYOff, 2);
	}

	public void setGameMenuStatus(int status){
	}
	
	
	
	/**
	 * titleImg stacks five titles of equal height, and title selects one by the same
	 * clip-and-shift method as drawMenuIcon.
	 */
	public void drawTitle(Graphics g, int x, int y, int w, int h, int title) {// title:表示要的那个标题;
				
		int titleW = titleImg.getWidth();
		int titleH = titleImg.getHeight() / 5;
		int titleX = x + ((w - titleW) >> 1);
		int titleY = y + ((h - titleH) >> 1);
		
		g.setClip(titleX, titleY, titleW, titleH);
		g.drawImage(titleImg, titleX, titleY - titleH * title, 0);
		
		MainCanvas.setClipFullScreen(g);
	}


	void Logic(int key) {
		switch (status) {
		case MainMenu:

			// Clamping keeps the offset from overshooting: menuOff 7 with rate 3 goes 4, 1, 0.
			if (menuOff > 0) {// 偏移效果;
				menuOff -= menuRate;
				if (menuOff < 0)
					menuOff = 0;
			} else if (menuOff < 0) {
				menuOff += menuRate;
				if (menuOff > 0)
					menuOff = 0;
			}

			break;

		case Newgame:
			break;

		case About: // 游戏关于
		case Help: // 游戏帮助
			break;

		case gameBarrier: // 关卡界面
			bm.logicBarrier();
			break;
		// Loading lasts one Logic call before the main menu appears.
		case Loading:
			status=MainMenu;
			break;
		case Logo1:
		case Logo2:
			showLogo();
			break;
			
		}
	}
	
	
	/**
	 * top starts at 1 and climbs by one per call to 15, then pauses 1200 ms and counts back down.
	 * When it reaches 0, status moves from Logo1 to Logo2 and then from Logo2 to Loading, and the
	 * next call turns counting up again.
	 */
	void showLogo(){
		if(top==15){
			Func.slp(1200);
			show=false;
		}else if(top==0){
			show=true;
		}
		if(show){
			top++;
		}else{
			top--;
		}
		if(top==0){
			switch(status){
			case Logo1:
				status=Logo2;
				break;
			case Logo2:
				loadingstart=System.currentTimeMillis();
				status=Loading;
				break;
			}
		}
	}

	
	
	
	
	
	
	
	void menuKey(int keyCode) {

		// 菜单选择;
		switch (status) {

		case MainMenu:
			switch (keyCode) {
			case SOFT_R: // 右软键
				
				switch (status) {
				case About:
				case Help:

					status = MainMenu;
					
					break;
				case Exit: // 退出游戏
					status = MainMenu;
					break;
				}

				break;

			case SOFT_L: // 左软键
				if (status == Exit) {
					GameMID.gm.notifyDestroyed();
				}
				break;
			// 52 and 54 are the character codes of keypad 4 and 6, and 53 is 5.
			case KEY_LEFT:
			case 52:
				
				// The selection wraps within 1 to 5: stepping left from 1 gives 5.
				menuId--;
				if (menuId == 0)
					menuId = 5;
				break;

			case KEY_RIGHT:
			case 54:
				
				menuId++;
				if (menuId == 6)
					menuId = 1;
				break;

			case KEY_FIRE:
			case 53:

				// titleImg is needed by the About and Help screens; loadRes(2) loads it once and
				// keeps it after that.
				loadRes(2);
				loadRes(3);
				
				
				if (menuId == Newgame) {

					// BarrierMenu is created on first use and reused after that, so the level
					// screen keeps its state between visits.
					if (bm == null) {
						bm = new BarrierMenu();
					}
					status = gameBarrier;

				} else if (menuId == Music) {

				} else if (menuId == About) {// about
					SetLanguage s=new SetLanguage();
					
					// The text box is the kuang box inset by half the corner size and adjusted by
					// the SetValues text offsets; Help uses the same geometry.
					helpT = new DragText(s.aboutStr, kuang_x + (SetValues.kuang_jiao_wh
							>> 1) - SetValues.textWOff / 2, kuang_y + (SetValues.kuang_jiao_wh
							>> 1) + SetValues.textYOff, kuang_w
							- SetValues.kuang_jiao_wh + SetValues.textWOff,
							kuang_h - SetValues.kuang_jiao_wh + SetValues.textHOff,
							Font.getFont(fontSizeHA));
					status = About;
				} else if (menuId == Help) {// help
					SetLanguage s=new SetLanguage();
					helpT = new DragText(s.helpStr, kuang_x + (SetValues.kuang_jiao_wh
							>> 1) - SetValues.textWOff / 2, kuang_y + (SetValues.kuang_jiao_wh
							>> 1) + SetValues.textYOff, kuang_w
							- SetValues.kuang_jiao_wh + SetValues.textWOff,
							kuang_h - SetValues.kuang_jiao_wh + SetValues.textHOff,
							Font.getFont(fontSizeHA));
					status = Help;
				} else if (menuId == Exit) {// exit
					
					isExit = true;
					status = Exit;
				}

				break;

			}
			break;

		case About: // 游戏关于
		case Help: // 游戏帮助

			switch (keyCode) {
			case SOFT_L: // 左软键
				// When the game was paused to open Help, going back returns to the level screen
				// and resets the game status to Newgame instead of the main menu.
				if(GameMID.sc.gameface!=null&&GameMID.sc.gameface.stopToSettingOrHelp){
					GameMID.sc.gameface.stopToSettingOrHelp=false;
					status = gameBarrier;
					GameMID.sc.status=GameMID.sc.Newgame;
				}else{
					status = MainMenu;
				}
				// Clearing the text frees it; the next entry builds a new DragText.
				helpT=null;
				break;
			// 50 and 56 are keypad 2 and 8; each press scrolls by stringRate, with up passing a
			// negative amount.
			case KEY_UP:	
			case 50:
				helpT.drag(-stringRate);
				break;

			case KEY_DOWN:
			case 56:
				helpT.drag(stringRate);
				break;
			}
			break;

		case Exit: // 退出游戏
			switch (keyCode) {
			// In the exit prompt, the left key returns to the menu and the right key ends the app.
			case SOFT_L: // 左软键
				status = MainMenu;
				isExit = false;
				break;
			case SOFT_R: // 右软键
				GameMID.gm.notifyDestroyed();
				break;
			}
			break;

		case gameBarrier: // 关卡界面
			bm.keyBarrier(keyCode);
			break;

		}

	}
	
	/**
	 * The touch box is the bottom-left corner, the size of backImg plus a 5-pixel strip above it;
	 * rightKey uses the same box in the bottom-right corner.
	 */
	public boolean liftKey(int x,int y){
		return isRect(x, y, 0, Set.height-backImg.getHeight()-5,backImg.getWidth(),backImg.getHeight()+5);
	}
	public boolean rightKey(int x,int y){
		return isRect(x, y, Set.width-backImg.getWidth(),Set.height-backImg.getHeight()-5,backImg.getWidth(),backImg.getHeight()+5);
	}
	
	public void pointerDragged(int x,int y){
		switch(status){
			case About: // 游戏关于
			case Help: // 游戏帮助
				// Scrolls by the movement since the last event and then stores the new y: with
				// startY 500 and y 470, the text drags by 30.
				helpT.drag(GameMID.sc.startY-y);
				GameMID.sc.startY=y;
				break;
			case gameBarrier:
				bm.pointerDragged(x, y);
				break;
		}
	}
	
	public void pointerPressed(int x,int y){
		switch(status){
		case MainMenu:
			int menuImgWidth=menuImg.getWidth();
			int menuImgHeight=menuImg.getHeight();

			int menuX =(Set.width - menuImgWidth) >> 1;
			int menuY = menuStrY;
			
			// A press on the menu image itself acts on release; here only the four side icons are
			// tested, using the geometry of drawOther.
			if(!isRect(x, y, menuX, menuY, menuImgWidth, menuImgHeight)){
				int offX = (menuX - menuiconW) >> 1;
				int offY = ((menuiconH << 1) + menuiconH - menuImgHeight) >> 1;
				// A bought game draws the icons menuY/15 lower (see drawOther), so the touch is taken
				// back as far.
				if(GameMID.isBuy){
					y-=menuY/15;
				}
				//about 按钮
				if(isRect1(x, y, menuX - offX - menuiconW, menuY - offY, menuX- offX, (menuY - offY+menuiconH))){
					playSoundPool(clickSP);
					menuId = About;
					menuKey(KEY_FIRE);
					break;
				}				
				if(isRect1(x, y, menuX - offX - menuiconW, menuY +(menuImg.getHeight()-menuiconH) / 2, menuX- offX, 
						( (menuImg.getHeight()-menuiconH) / 2+menuY+menuiconH) )){//help
					playSoundPool(clickSP);
					menuId = Help;
					menuKey(KEY_FIRE);
					break;
				}				
				
				if(isRect1(x, y, menuImg.getWidth() + menuX + offX, menuY - offY, menuImg.getWidth() + menuX + offX+menuiconW, 
						(menuY - offY+menuiconH))){
					playSoundPool(clickSP);
					// Each toggle flips the flag and at once saves both flags together.
					if (soundSet == 0) {
						soundSet = 1;
					} else {
						soundSet = 0;
					}
					saveMusicRms(soundSet,musicSet);
					break;
				}
				if(isRect1(x, y, menuImg.getWidth() + menuX + offX, menuY +(menuImg.getHeight()-menuiconH) / 2, menuImg.getWidth() + menuX + offX+menuiconW, 
						( (menuImg.getHeight()-menuiconH) / 2+menuY+menuiconH) )){
					playSoundPool(clickSP);
					if (musicSet == 0) {
						musicSet = 1;
					} else {
						musicSet = 0;
					}
					saveMusicRms(soundSet,musicSet);
				}				
			}

			break;
		case About: // 游戏关于
		case Help: // 游戏帮助
		case Exit:
			// The bottom corners act as the soft keys; any other press records startY so that
			// dragging can scroll, but the exit prompt has no text to scroll.
			if(liftKey(x, y)){
				playSoundClick();
				menuKey(SOFT_L);
			}else if(rightKey(x, y)){
				playSoundClick();
				menuKey(SOFT_R);
			}else{
				if(status!=Exit){
					GameMID.sc.startY=y;
				}
			}
			break;
			
			
		case gameBarrier:
			bm.pointerPressed(x, y);
			break;
			
		}
	}
	
	public void pointerReleased(int x,int y){
		switch(status){
		case MainMenu:
			int menuImgWidth=menuImg.getWidth();
			int menuImgHeight=menuImg.getHeight();

			int menuX =(Set.width - menuImgWidth) >> 1;
			int menuY = menuStrY;
			
			// Releasing on the menu image opens level select, the same as choosing Newgame with
			// the fire key.
			if(isRect(x, y, menuX, menuY, menuImgWidth, menuImgHeight)){
				playSoundPool(clickSP);
				
				loadRes(2);
				loadRes(3);
				if (bm == null) {
					bm = new BarrierMenu();
				}
				status = gameBarrier;
				
			}

			break;

		case gameBarrier:
			bm.pointerReleased(x, y);
			break;
			
		}
	}
	

	// 加载资源
	void loadRes(int num) {
		
		// Groups 3 and 4 load nothing. Group 2 loads only while titleImg is null, so calling it
		// repeatedly keeps the first image.
		switch (num) {
		case 1:
			logo1=Func.crtImg("logo1.png");
			logo2=Func.crtImg("logo2.png");
			break;

		case 2:
			if (titleImg == null) {
				titleImg = Func.crtImg("title.png");
			}
			
			break;
		case 3:
			break;

		case 4:
			
			break;
		case 9: // 大背景
			mainback = Func.crtImg("mainback.png");
			menuImg = Func.crtImg("menustr.png");
			exitImg = Func.crtImg("exit.png");
			break;
		case 10://icon图片
			menuIconImg = Func.crtImg("iconsmall.png").getRealBitmap();
			// The icon cell size comes from the strip: 11 equal rows, each the full strip width.
			menuiconH = menuIconImg.getHeight() / 11;
			menuiconW = menuIconImg.getWidth();
			
			pausedImg=Func.crtImg("paused.png").getRealBitmap();
			nextImg=Func.crtImg("next.png");
			backImg=Func.crtImg("back.png");
			reStartImg=Func.crtImg("restart.png");
			break;
		}
	}
	
	void setNullRes(int num) {
		System.out.println("清空menu的res"+num);
		// Group 10 has no case here, so icons and the pause and navigation images stay loaded.
		switch (num) {
			case 1:
				logo1=null;
				logo2=null;
				break;
			case 2:
				
				break;
				
			case 3:
				break;
				
			case 4:
				
				break;
				
			case 9: // 大背景
				mainback=null;
				menuImg=null;
				exitImg=null;
				break;
		}
	}
	
	public void playSoundClick(){
		playSoundPool(clickSP);
	}
	
	public void playSoundPool(int id) {
		playSoundPool(id,1);
	}
	/**
	 * Plays only while soundSet is 1, through the pool held by MainCanvas.menu. repeat is passed
	 * as the priority, and the loop is 0, so the sample plays once.
	 */
	public void playSoundPool(int id,int repeat) {
		if(soundSet==1){			
			MainCanvas.menu.sp.play(id,  
	                 1,// 左音量 
	                 1,// 右音量 
	                 repeat,// 优先级 
	                 0,// 循环次数------当为-1的时候可以实现无缝连接 
	                 1// 回放速度 ，范围是0.5-2.0(播放速度) 
	                 );
		}
	}

	/**
	 * An existing record supplies the sound and music flags from its first row; otherwise the
	 * current defaults, both 1, are written. k records which branch was reached for the error log,
	 * and rms is cleared in every case.
	 */
	private void readMusicRms() {	
		rms=new IECRecordStore();
		int k=0;
		try {
			if (rms.hasRecord(SetValues.Rms_MusicName)) {
				k=1;
				int[][] record = rms.readIntArrays(SetValues.Rms_MusicName, 2);
				soundSet = record[0][0];
				musicSet = record[0][1];
				
				System.out.println("音乐有数据:" +soundSet+":"+musicSet);
			}else{
				k=2;
				int data[] = { soundSet, musicSet };				
				rms.saveIntArry(SetValues.Rms_MusicName, 1, data);
				System.out.println("没有音乐数据:.png");
			}
		} catch (Exception e) {
			System.out.println("出错了...音乐保存不了"+k);
		}finally{
			rms=null;
		}

	}
	
	/**
	 * The parameters shadow the fields; the caller passes the values to store, and a failed write
	 * is ignored.
	 */
	public void saveMusicRms(int soundSet,int musicSet) {
		if(rms==null){
			rms=new IECRecordStore();
		}
		try {
			int data[] = { soundSet, musicSet };				
			rms.saveIntArry(SetValues.Rms_MusicName, 1, data);
		} catch (Exception e) {
		}finally{
			rms=null;
		}
	}
	
	/**
	 * A stored value of 1 means bought and any other value means not bought; a missing record is
	 * created holding a single 0.
	 */
	private void readBuyRms() {	
		rms=new IECRecordStore();
		try {
			if (rms.hasRecord(SetValues.Rms_isbuyName)) {
				int[][] record = rms.readIntArrays(SetValues.Rms_isbuyName, 1);
				if(record[0][0]==1){
					GameMID.isBuy=true;
					System.out.println("玩家购买了该游戏");
				}else{
					GameMID.isBuy=false;
					System.out.println("玩家没有购买该游戏:");
				}				
			}else{
				GameMID.isBuy=false;
				int data[] = new int[1];				
				rms.saveIntArry(SetValues.Rms_isbuyName, 1, data);
				System.out.println("玩家第一次玩.还是试玩阶段");
			}
		} catch (Exception e) {
		}finally{
			rms=null;
		}

	}
	
	public void saveBuyRms() {
		// The in-memory flag is set before the write, so the game counts as bought for this
		// session even if saving fails.
		GameMID.isBuy=true;
		if(rms==null){
			rms=new IECRecordStore();
		}
		try {
			int data[] = { 1 };				
			rms.saveIntArry(SetValues.Rms_isbuyName, 1, data);
			System.out.println("玩家购买了呢..保存-记录为1");
		} catch (Exception e) {
		}finally{
			rms=null;
		}
	}
	
	
	/**
	 * The left and top edges are excluded and the right and bottom edges included: with rx 10 and
	 * rw 20, px 11 to 30 hits and px 10 misses.
	 */
	public static boolean isRect(int px,int py,int rx,int ry,int rw,int rh){	
		return !(px<=rx||py<=ry||px>rx+rw||py>ry+rh);
	}
	public static boolean isRect1(int px,int py,int rx,int ry,int rx2,int ry2){	
		return !(px<=rx||py<=ry||px>rx2||py>ry2);
	}
	
	
	// 用户输入的键
	static final int KEY_UP = -1;

	static final int KEY_DOWN = -2;

	static final int KEY_LEFT = -3;

	static final int KEY_RIGHT = -4;

	static final int KEY_FIRE = -5;
	
}
