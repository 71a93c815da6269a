/*
 * A code-guessing puzzle mode: a random secret of n distinct elements is hidden in slots laid out
 * on a circle, and the player places elements from a scrolling bottom bar into those slots by keys
 * or by touch. loadRes must run through step 9 before drawing or ticking, because that step
 * creates the secret (data) and the per-slot verdicts (selectdata). logic() drives a timer and
 * four phases: a placed element flies into its slot (isRadianStep), a one-second pause after a win
 * (Win), the elements converge on the centre (isRadianStep2), and a fusion animation (isFusion)
 * that ends in isGameEnd and saves progress. draw2() renders whichever phase the shared flags
 * select, and the key and pointer handlers only start placements while no phase animation is
 * running.
 */
package iec.alchemistStone;

import android.util.Log;

import java.util.Vector;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Alchemist2 {
	Image backElement1, backgroundImg, arrowImg, chooseImg, moveImg, fusionEffectImg0, lighningEffectImg;
	Image elementFrameImg;// 选择时的圈
	Image[] elementImg, newStoneImg;
	/**
	 * radianX/radianY hold the current drawn centre of the element in each slot while it animates,
	 * and radianXY holds the fixed slot centres as flattened pairs, x at 2i and y at 2i+1.
	 */
	int[] radianX, radianY,radianXY;
	Image[] cricleImg;
	int chooseW = 45, chooseH = 37, 
		elementFrameW = 69, elementFrameH = 75, 
		startX, startY, diameter, 
		totalTime = 1000, selectCricle = 0,
		selectUPDOWN = 1, fusionStep = 0, radianStep = 0, radianMultiple = 15,
		radianMultiple2 = 10, fusionMultiple = 12, selectId=0,selectElement=0,elementShowW,
		elementShowH,elementShowNum=5,offestParam=0,n,sum;
	/**
	 * data is the secret: for each slot, an index into elementImg. selectdata holds each slot's
	 * verdict frame: 0 means not judged, and 1, 2 or 3 are the results of isDataRight.
	 */
	int[]data,selectdata;
	/**
	 * selectElementX/Y are the bar's top-left corner as of the last drawSelectElements call, and
	 * the touch handlers hit-test against them. moveX/moveY are the centre of the element image
	 * being dragged.
	 */
	int selectElementX, selectElementY,moveX,moveY;
	int offestspeed = SetValues.alchemistOffestspeed;
	boolean isRadianStep = false, Win = false, isRadianStep2 = false, isFusion = false,
			isGameEnd = false, isTimeOut = false, isTimeStop = false, isStop = false;
	int OperateTimes = 0;// 操作次数
	int timeStep = 0, times = 0, arrowStep = 0;
	GameInterface gi;

	/**
	 * Level settings come from gi.bm.barrierSet: row 1 gives the slot count n, row 2 gives the
	 * time limit in seconds, row 3 lists the usable element ids, and row 4 lists the ids of the
	 * resulting stone.
	 */
	public Alchemist2(GameInterface gi) {
		this.gi = gi;
		n=gi.bm.barrierSet[1][0];
		sum=gi.bm.barrierSet[3].length;
		Log.d("xiaofu","--------------sum--------"+sum);
		totalTime=gi.bm.barrierSet[2][0];
		diameter=SetValues.diameter;
		
		loadBackElement();

		elementImg = new Image[sum];
		
		Image element=Func.crtImg("elements.png");
		int x,y;
		for (int i = 0; i < elementImg.length; i++) {
			// elements.png is a sheet with five icons per row, and id k sits at column (k-1)%5 and
			// row (k-1)/5. For example, id 7 gives column 1, row 1.
			x=(gi.bm.barrierSet[3][i]-1) %5;
			y=(gi.bm.barrierSet[3][i]-1) /5;
			elementImg[i]=Image.createImage(element,Alchemist.elementW*x,Alchemist.elementH*y,Alchemist.elementW,Alchemist.elementH,0);

			
		}
		
		// An id of 100 in row 4 means the level shows unlocked.png instead of a stone cut from the
		// element sheet.
		if(gi.bm.barrierSet[4][0]!=100){
			newStoneImg=new Image[gi.bm.barrierSet[4].length];
			for (int i = 0; i < newStoneImg.length; i++) {
				x=(gi.bm.barrierSet[4][i]-1) %5;
				y=(gi.bm.barrierSet[4][i]-1) /5;
				newStoneImg[i]=Image.createImage(element,Alchemist.elementW*x,Alchemist.elementH*y,Alchemist.elementW,Alchemist.elementH,0);				
			}}else{
				newStoneImg=new Image[1];
				newStoneImg[0]=Func.crtImg("unlocked.png");
			}
		

		radianX = new int[n];
		radianY = new int[n];
		cricleImg = new Image[n];
		startX = (Set.width >> 1) - (diameter >> 1);
		startY = (Set.height >> 1) - (diameter >> 1);
		// Slots are spread around a circle of radius diameter/2 centred on the screen.
		radianXY=averageCircle(startX+(diameter>>1),startY+(diameter>>1),diameter>>1,n);
	}

	/**
	 * Called once per loading step, from 1 to 9, so that resources load in stages. Step 8 sizes a
	 * bar cell as one fifth of the bar width, and step 9 needs n and sum from the constructor.
	 */
	public void loadRes(int level) {
		switch (level) {
		case 1:
			gi.loadmustImg();
			break;
		case 2:
			backgroundImg = Func.crtImg("gamebackground20.png");

			break;
		case 3:
			elementFrameImg = Func.crtImg("elementframe.png");
			elementFrameW = elementFrameImg.getWidth();
			elementFrameH = elementFrameImg.getHeight() >> 2;
			arrowImg = Func.crtImg("arrow20.png");
		
			break;
		case 4:
			chooseImg = Func.crtImg("choose20.png");

			chooseW = chooseImg.getWidth();
			chooseH = chooseImg.getHeight() >> 1;
			break;
		case 5:
			fusionEffectImg0 = Func.crtImg("fusioneffectimg20.png");
			break;
		case 6:
			lighningEffectImg = Func.crtImg("lighningeffect20.png");
			break;
		case 7:
			// 导入游戏文字
			if (gi.gamewordImg==null) {
				gi.gamewordImg = Func.crtImg("gameword.png");
			}
			break;
		case 8:
			elementShowW=SetValues.selectbackgroundImgW/elementShowNum;
			elementShowH=SetValues.selectbackgroundImgH;
			break;
		case 9:
			data =randomNforSum(n,sum);
				for(int i = 0;i<data.length;i++)
				System.out.println("随机到的数据是:"+data[i]);
			selectdata=new int[n];
			break;
		}
	}

	/**
	 * Draws a new secret and empties every slot, but keeps the bar scroll position and the
	 * selected slot.
	 */
	void reStart() {
		data=randomNforSum(n,elementImg.length);
		for (int i = 0; i < cricleImg.length; i++){
			cricleImg[i] = null;
			selectdata[i]=0;
			radianX[i]=0;
			radianY[i]=0;
		}
		timeStep = 0;
		times = 0;
		arrowStep = 0;
		fusionStep = 0;
		isFusion = false;
		isRadianStep2 = false;
		isRadianStep = false;
		Win = false;
		isTimeOut = false;
		isTimeStop = false;
		isStop = false;
		isGameEnd = false;
		OperateTimes = 0;
	}

	/**
	 * backElement1 is reloaded here on every frame, because the fusion branch below drops it.
	 */
	void draw2(Graphics g) {
		g.drawImage(backgroundImg, 0, 0, 0);
		loadBackElement();
		int y = (Set.height - backElement1.getHeight()) >> 1, h = backElement1.getHeight(), x = (Set.width - backElement1
				.getWidth()) >> 1;
		gi.drawTime(g, 0, SetValues.timeModeTwoYOff, Set.width, y, totalTime,
				times);
		g.drawImage(backElement1, x, y, 0);
		// 合成效果
		if (isFusion&&fusionStep<=5) {
			int ew; 
			int eh; 
			ew = fusionEffectImg0.getWidth();
			eh = fusionEffectImg0.getHeight() / 6;
			g.setClip((Set.width - ew) >> 1, y
					+ ((backElement1.getHeight() - eh) >> 1), ew, eh);
			g.drawImage(fusionEffectImg0, (Set.width - ew) >> 1, y
					+ ((backElement1.getHeight() - eh) >> 1) - (((fusionStep) % 6) * eh),
					0);
			backElement1=null;
		}
		// 成功点石成金
		if (isGameEnd) {
			if (gi.bm.barrierSet[4][0] == 100)
				g.drawImage(newStoneImg[0], (Set.width - newStoneImg[0].getWidth()) >> 1, y
						+ ((backElement1.getHeight()-newStoneImg[0].getHeight())>>1), 0);
			else {
				g.drawImage(lighningEffectImg,
						(Set.width - lighningEffectImg.getWidth()) >> 1, y
								+ ((backElement1.getHeight()-lighningEffectImg.getHeight())>>1), 0);
			}
			MainCanvas.setClipFullScreen(g);
		}
		// 画血球及血球上的元素
		for (int i = 0; i < radianX.length; i++){
			if(!isFusion&&!isGameEnd){
				drawCricle(g, radianXY[i * 2], radianXY[i * 2 + 1], selectdata[i]);//画背景血球
			
				// 画圆圈
				if (selectCricle == i&&fusionStep==0) {
					if (selectUPDOWN == 0) {
						drawArrow(g, 0, 0, 0, 0, radianXY[i * 2], radianXY[i * 2 + 1]
								- (elementFrameH >> 2), radianXY[i * 2],
								radianXY[i * 2 + 1] + (elementFrameH >> 2), arrowStep);
					} else {
						drawArrow(g, 0, 0, 0, 0, radianXY[i * 2], radianXY[i * 2 + 1]
								- (elementFrameH >> 2), radianXY[i * 2],
								radianXY[i * 2 + 1] + (elementFrameH >> 2), 0);
					}
				}
			}
		}
		// A slot's element is drawn centred on radianX/radianY, so it appears wherever its flight
		// animation currently places it.
		for(int i=0;i<radianX.length;i++){
			if(cricleImg[i]!=null&&!isFusion&&!isGameEnd)
				g.drawImage(cricleImg[i], radianX[i] -(cricleImg[i].getWidth()/2), radianY[i] -
						(cricleImg[i].getHeight()/2), 0);
		}
		// 画底部选择栏
		if (!isGameEnd && !Win && !isRadianStep2&&!isFusion) {
			drawSelectElements(g, y + h);
		}
		// 游戏结束
		if (isGameEnd) {
			gi.drawGameWord(g, startY , 2);
			MainCanvas.menu.drawSoftkey(g, 1, 0);
			MainCanvas.menu.drawSoftkey(g, 0, 1);
		}
		// 胜利
		if (Win) {
			gi.drawGameWord(g, 0, 0);
		}
		// 时间溢出
		if (isTimeOut) {
			gi.drawGameWord(g, 0, 1);
			MainCanvas.menu.drawSoftkey(g, 1, 3);
			MainCanvas.menu.drawSoftkey(g, 0, 1);
		}
		if (!isTimeOut && !isGameEnd) {
			MainCanvas.menu.drawGameMenu(g);
		}
		// 画移动图片
		if(moveImg!=null){
			g.drawImage(moveImg, moveX-(moveImg.getWidth()>>1), moveY-(moveImg.getHeight()>>1), 0);
		}
	}

	/**
	 * Centres the bar horizontally, and vertically in the space between y and the screen bottom.
	 * It then stores the bar position for touch handling.
	 */
	private void drawSelectElements(Graphics g, int y) {
		int x=(Set.width-SetValues.selectbackgroundImgW)>>1;
		y+=(Set.height-y-SetValues.selectbackgroundImgH)>>1;
		selectElementX=x;
		selectElementY=y;
		
		// 选择框
		if (selectUPDOWN == 1)
			drawArrow(g, x, Set.height-elementImg[0].getHeight()+SetValues.arrowLROffestY,
					x+SetValues.selectbackgroundImgW, Set.height-elementImg[0].getHeight()+SetValues.arrowLROffestY, 0, 0, 0, 0,
					arrowStep);
		else
			drawArrow(g, x,  Set.height-elementImg[0].getHeight()+SetValues.arrowLROffestY,
					x+SetValues.selectbackgroundImgW, Set.height-elementImg[0].getHeight()+SetValues.arrowLROffestY, 0, 0, 0, 0,
					0);
		// chooseImg has two rows: the top row is the normal highlight, and the bottom row, shifted
		// up by chooseH, is shown while a placement flight runs.
		g.setClip(selectId*elementShowW+x - (chooseW - elementShowW >> 1), y - ((chooseH - elementShowH) >> 1)+SetValues.mode2elementBottleOffY, chooseW,
				chooseH);
		if (isRadianStep)
			g.drawImage(chooseImg, selectId*elementShowW+x - ((chooseW - elementShowW) >> 1), y - ((chooseH - elementShowH) >> 1) - chooseH+SetValues.mode2elementBottleOffY, 0);
		else
			g.drawImage(chooseImg, selectId*elementShowW+x - ((chooseW - elementShowW) >> 1), y - ((chooseH - elementShowH) >> 1)+SetValues.mode2elementBottleOffY,0);
		// 图片
		g.setClip(x, SetValues.mode2elementBottleOffY+y,SetValues.selectbackgroundImgW, SetValues.selectbackgroundImgH);
		// Draws elementShowNum+1 cells, starting from the element that belongs in cell 0
		// (selectElement-selectId), with the index wrapped once. For example, with 8 elements,
		// selectElement 1 and selectId 3, cell 0 shows element 6. offestParam slides the whole
		// strip during a scroll.
		for (int i = 0; i < elementShowNum+1; i++) {
			int select=selectElement-selectId + i;
			if(select>elementImg.length-1)
				select=select-(elementImg.length);
			else if(select<0)
				select+=elementImg.length;
			g.drawImage(elementImg[select], elementShowW * i + x
					+ ((elementShowW-elementImg[select].getWidth())>>1)-offestParam, ((elementShowH-elementImg[select].getHeight())>>1) + y+SetValues.mode2elementBottleOffY,
					0);
			
		}
		// An extra cell left of the bar is drawn so that a rightward slide has something to
		// reveal.
		int select=selectElement-selectId - 1;
		if(select>elementImg.length-1)
			select=select-(elementImg.length);
		else if(select<0)
			select+=elementImg.length;
		g.drawImage(elementImg[select], x - elementShowW + ((elementShowW-elementImg[select].getWidth())>>1)-offestParam, ((elementShowH-elementImg[select].getHeight())>>1) + y+SetValues.mode2elementBottleOffY,
		 0);

		MainCanvas.setClipFullScreen(g);
	// Eases the scroll offset back to zero by offestspeed per frame, clamping so it never
	// overshoots past zero.
	if(offestParam>0){offestParam-=offestspeed;if(offestParam<0)offestParam=0;}else if(offestParam<0){offestParam+=offestspeed;if(offestParam>0)offestParam=0;}
	}

	/**
	 * elementFrameImg stacks four frames vertically, and n picks one of them. It is passed the
	 * slot's selectdata value, so the frame shows that slot's verdict.
	 */
	public void drawCricle(Graphics g, int radianX, int radianY, int n) {
		int x = radianX - (elementFrameW >> 1), y = radianY - (elementFrameH >> 1);
		g.setClip(x, y, elementFrameW, elementFrameH);
		g.drawImage(elementFrameImg, x, y - (elementFrameH * n), 0);
		MainCanvas.setClipFullScreen(g);
	}

	/**
	 * Any coordinate pair whose checked value is 0 skips that arrow. The left and right arrows
	 * move outward by arrowStep, and the up and down arrows are clipped to a rotated h×w box. They
	 * are offset within arrowImg so that a different part of the sprite shows.
	 */
	void drawArrow(Graphics g, int lx, int ly, int rx, int ry, int ux, int uy,
			int dx, int dy, int arrowStep) {
		int w =  SetValues.arrow2W, h =  SetValues.arrow2H;
		if (lx != 0) {
			int x = lx - w;
			g.setClip(x - arrowStep, ly - (h >> 1), w, h);
			g.drawImage(arrowImg, x - arrowStep, ly - (h >> 1), 0);
		}
		if (rx != 0) {
			g.setClip(rx + arrowStep, ry - (h >> 1), w, h);
			g.drawImage(arrowImg, rx - w + arrowStep, ry - (h >> 1), 0);
		}
		if (uy != 0) {
			int y = uy - h;
			g.setClip(ux - (h >> 1), y - arrowStep, h, w);

			g.drawImage(arrowImg, ux - (h >> 1)-w*2-h, y - arrowStep,
					0);
		}
		if (dy != 0) {
			g.setClip(dx - (h >> 1), SetValues.arrowOffest + dy - arrowStep, h,
					w);
			g.drawImage(arrowImg, dx - (h >> 1)-w*2, SetValues.arrowOffest + dy - arrowStep, 0);
		}
		MainCanvas.setClipFullScreen(g);
	}

	/**
	 * Runs once per frame. After secondTimes frames one second is counted, and reaching totalTime
	 * sets isTimeOut. arrowStep cycles from 0 to 4 to animate the arrows.
	 */
	void logic() {
		if (!isStop) {
			if (!isTimeStop) {
				timeStep++;
				if (timeStep % GameMID.sc.gameface.secondTimes == 0) {
					times++;
					timeStep = 0;
					if (times >= totalTime)
						isTimeOut = true;

				}
			}

			arrowStep++;
			if (arrowStep > 4)
				arrowStep = 0;
			if (isFusion) {
				fusionStep++;
				// After fusionMultiple frames the game ends and progress is saved. The stone ids
				// are written into this level's record in totalLevel, and the second id is written
				// as 0 when there is only one.
				if (fusionStep >= fusionMultiple) {
					isGameEnd = true;
					Vector v = new Vector();
					v.addElement(new Integer(gi.level));
					
					if (gi.bm.barrierSet[4].length == 1){
						int data[]=(int[]) gi.bm.totalLevel.elementAt(gi.level - 1);
						data[0]=gi.bm.barrierSet[4][0];//第1元素id
						data[1]=0;//第2元素
						v.addElement(data);}
					else {
						int data[]=(int[]) gi.bm.totalLevel.elementAt(gi.level - 1);
						data[0]=gi.bm.barrierSet[4][0];//第1元素id
						data[1]=gi.bm.barrierSet[4][1];//第2元素id
						v.addElement(data);
					}
					// The next level is unlocked only when this is the furthest reached level and
					// not the last one. The unlock appends a new record {4,0}, which is also
					// assigned to the field data.
					if (gi.level >= gi.bm.level && gi.level <gi.bm.allLevelNo) {
						gi.bm.level++;
						v.addElement(new Integer(gi.level + 1));
						this.data = new int[2];
 						data[0]=4;//该关的数据
 						data[1]=0;
 						v.addElement(data);
 						gi.bm.totalLevel.addElement(data);
						// Finds the menu grid cell of the next level. With level_horizontal_no 5
						// and a next level of 7, this gives row 1, column 1, and the label is
						// zero-padded to "07".
						int i = (gi.level + 1 - 1) / gi.bm.level_horizontal_no, j = (gi.level + 1 - 1)
								% gi.bm.level_horizontal_no;
						if (gi.level + 1 < 10)
							gi.bm.menuLevel[i][j] = "0" + (gi.level + 1);
						else
							gi.bm.menuLevel[i][j] = (gi.level + 1) + "";
					}
					gi.bm.setRms(v);
					isFusion = false;
				}
			}
			if (isRadianStep2) {
				for (int i = 0; i < radianX.length; i++) {
					// Each step covers 1/(radianMultiple2-radianStep) of the remaining distance,
					// so the last step has divisor 1 and lands exactly on the centre.
					radianX[i] += ((startX+(diameter>>1) - radianX[i]) / (radianMultiple2 - radianStep));
					radianY[i] += ((startY+(diameter>>1) - radianY[i]) / (radianMultiple2 - radianStep));
				}

				radianStep++;
				if (radianStep >= radianMultiple2) {
					isRadianStep2 = false;
					isFusion = true;
					fusionStep = 0;
					radianStep = 0;
				}

			}

			// After a win, waits secondTimes frames, which is about one second, before the
			// elements converge.
			if (Win) {
				radianStep++;
				if (radianStep > GameMID.sc.gameface.secondTimes) {
					isRadianStep2 = true;
					Win = false;
					radianStep = 0;
					
					
				}
			}
			if (isRadianStep) {
				radianStep++;
				// The completion check runs before the move step. Once radianStep passes
				// radianMultiple, the element snaps to its slot centre, is judged, and plays a
				// sound for the verdict, and the timer stops if every slot reads 3.
				if (radianStep >= radianMultiple+1) {
				
					radianX[selectCricle] = radianXY[selectCricle * 2];
					radianY[selectCricle] = radianXY[selectCricle * 2 + 1];
					selectdata[selectCricle] = isDataRight(selectCricle, compareImg(cricleImg[selectCricle]));
					if(selectdata[selectCricle]==1)gi.playSoundPool(gi.mode2_wrongSP);
					else if(selectdata[selectCricle]==2)gi.playSoundPool(gi.mode2_positionSP);
					else gi.playSoundPool(gi.mode2_bothSP);
					boolean isWin=true;
					for(int i=0;i<selectdata.length;i++)
						if(selectdata[i]!=3)isWin=false;
					Win=isWin;
					if(Win) gi.playSoundPool(gi.mode2_finishSP);
					isTimeStop=Win;
					isRadianStep = false;
					radianStep = 0;
				}
					// Uses the same easing as the convergence. For example, starting at 200 with a
					// target of 100 at radianStep 1, the element moves (100-200)/14 = -7 to 193.
					if (isRadianStep
							&& radianMultiple - radianStep > 0) {
						radianX[selectCricle] += ((radianXY[selectCricle * 2] - radianX[selectCricle]) / (radianMultiple
								- radianStep));
						radianY[selectCricle] += ((radianXY[selectCricle
								* 2 + 1] - radianY[selectCricle]) / (radianMultiple - radianStep));
					}
				}

		}

	}
	
	/**
	 * Scales a radius-100 layout to radius radio with integer arithmetic. For example, an offset
	 * of -86 at radio 80 becomes -86*80/100 = -68.
	 */
	public int[] averageCircle( int x , int y , int radio, int averageNum ){
		int[] ave = getIntCircleParam( x , y , averageNum );
		int lenght = ave.length / 2 ;
		for(int i = 0 ; i < lenght ; i++ ){
			ave[i * 2] = (ave[i * 2] - x) * radio / 100 + x ;
			ave[i * 2 +1] = (ave[i * 2 + 1] - y) * radio / 100 + y ;
		}
		return ave ;
	}
	// 以(x,y)为圆心、半径100均分averageNum个点的坐标
	private int[] getIntCircleParam( int x , int y , int averageNum ){
		// Hard-coded layouts exist only for 1 to 6 points; for any other count the array stays
		// zero-filled.
		int[] c = new int[averageNum * 2] ;
		switch(averageNum){
		case 1:{
			c[0] = x ;
			c[1] = y ;
			break ;
		}
		case 2:{
			c[0] = x - 100 ;
			c[1] = y  ;
			c[2] = x + 100 ;
			c[3] = y ;
			break ;
		}
		case 3:{
			c[0] = x - 86 ;
			c[1] = y - 50  ;
			c[2] = x + 86 ;
			c[3] = y - 50 ;
			c[4] = x ;
			c[5] = y + 100 ;
			break ;
		}
		case 4:{
			c[0] = x - 70 ;
			c[1] = y - 70  ;
			c[2] = x + 70 ;
			c[3] = y - 70 ;
			c[4] = x - 70 ;
			c[5] = y + 70 ;
			c[6] = x + 70 ;
			c[7] = y + 70 ;
			break ;
		}
		case 5:{
			c[0] = x - 85 ;
			c[1] = y - 40  ;
			c[2] = x ;
			c[3] = y - 100 ;
			c[4] = x + 85 ;
			c[5] = y - 40 ;
			c[6] = x + 55 ;
			c[7] = y + 80 ;
			c[8] = x - 55 ;
			c[9] = y + 80 ;
			break ;
		}
		case 6:{
			c[0] = x - 50 ;
			c[1] = y - 85  ;
			c[2] = x + 50 ;
			c[3] = y - 85 ;
			c[4] = x + 100 ;
			c[5] = y ;
			c[6] = x + 50 ;
			c[7] = y + 85 ;
			c[8] = x - 50 ;
			c[9] = y + 85 ;
			c[10] = x - 100 ;
			c[11] = y ;
			break ;
		}
		}
		return c ;
	}
	/**
	 * Returns n distinct indices below sum, or null when n >= sum. datas marks the indices already
	 * taken with the draw number, which is at least 1, so a rejected draw is simply retried. For
	 * n=3 and sum=5, the loop returns after its third draw.
	 */
	public static int[] randomNforSum(int n,int sum){
		if(n<sum){
			int [] selectImgs=new int[n];
			int []datas=new int[sum];
			for(int i=0;i<datas.length;i++)
				datas[i]=0;
			for(int i=1;i<datas.length;i++){
				int j=Func.getRandom(0, sum-1);
				while(datas[j]!=0){
					j=Func.getRandom(0, sum-1);
				}
				selectImgs[i-1]=j;
				if(i>=selectImgs.length)return selectImgs;else datas[j]=i;
			}
			return selectImgs;
		}
		else return null;
		}
	/**
	 * Returns 3 when selectData is in the right slot, 2 when it belongs in another slot, and 1
	 * when it is not in the secret at all. For example, with data {4,0,2}, placing 2 in slot 1
	 * gives 2, and placing 3 gives 1.
	 */
	int isDataRight(int selectPosition,int selectData){//用于检测选择的数据或位置是否正确
		if(data[selectPosition]!=selectData){
			for(int i=0;i<data.length;i++){
				if(data[i]==selectData){
					return 2;
				}
			}
			return 1;
		}
		return 3;
	}
	/**
	 * While the game has timed out, ended or is paused, only the soft keys act. SOFT_R resumes,
	 * advances a level or restarts, and SOFT_L goes back.
	 */
	void keyPressed(int KeyCode) {
		if (isTimeOut || isGameEnd || isStop) {

			switch (KeyCode) {

			case Set.SOFT_R:
				if (isStop) {isStop = false;break;}
				if (isGameEnd) {
					// On the last level, advancing falls back to the SOFT_L action, which leaves
					// the mode.
					if (gi.alchemist == null) {
						if (gi.level == gi.bm.allLevelNo)
							keyPressed(Set.SOFT_L);
						else {
							gi.level++;
							gi.bm.barrierSet = gi.bm.barrierSet(gi.level);
							Alchemist.typeNum = (byte) gi.bm.barrierSet[3].length;
							GameMID.sc.toFromto = gi.bm.barrierSet[0][0];
							GameMID.sc.status = GameMID.sc.Loading;
							gi.reStart("next");
							System.out.println("加载呀................png");
							gi.levelStr=String.valueOf(gi.level);
						}
					}
				} else if (isTimeOut) {
					reStart();
				}
				break;
			case Set.SOFT_L:
				gi.back();
				break;
			default:
				break;
			}
		} else {
			// Input is ignored while any flight, convergence or fusion runs, so the slot arrays do
			// not change mid-animation. Codes 50, 52, 53, 54 and 56 are the keypad digits 2, 4, 5,
			// 6 and 8.
			if (!isRadianStep && !isRadianStep2&&!isFusion) {
				switch (KeyCode) {
				case Set.SOFT_L: {
					if (MainCanvas.menu.gameMenuStatus == 4) {
						MainCanvas.menu.setGameMenuStatus(8);
						break;
					} else if (MainCanvas.menu.gameMenuStatus == 5)
						MainCanvas.menu.setGameMenuStatus(6);
					else {
						isStop = true;
						MainCanvas.menu.setGameMenuStatus(7);
						gi.musicPlayer.setLevel(0);
					}
				}
					break;
				case Set.KEY_FIRE:
				case 53:
					if(selectUPDOWN==1){
						// Starts the flight from the bar cell under the highlight; logic then
						// carries the element to the selected slot and judges it.
						cricleImg[selectCricle]= elementImg[selectElement];
						radianX[selectCricle]=selectElementX +selectId * elementShowW+ ((elementShowW-elementImg[selectElement].getWidth())>>1) ;
						radianY[selectCricle]=selectElementY +  ((elementShowH-elementImg[selectElement].getHeight())>>1);
						isRadianStep=true;
						selectdata[selectCricle]=0;
						OperateTimes++;}
					break;
				case Set.KEY_RIGHT:
				case 54:
					if(selectUPDOWN==1){
						selectElement++;
						if(selectElement>elementImg.length-1)selectElement=0;
						// The highlight moves until the last visible cell; after that, selectId
						// stays put and offestParam starts a one-cell slide instead.
						if (selectId <elementShowNum - 1)
							selectId++;
						else offestParam=-elementShowW;
					}
					else{
						selectCricle++;
						if (selectCricle > cricleImg.length - 1)
							selectCricle = 0;
					}
					break;
				case Set.KEY_LEFT:
				case 52:
					if(selectUPDOWN==1){
						selectElement--;
						if(selectElement<0)selectElement=elementImg.length-1;
						if (selectId > 0)
							selectId--;
						else offestParam=elementShowW;
					}
					else{
						selectCricle--;
						if (selectCricle < 0)
							selectCricle = cricleImg.length - 1;
					}
					break;
				case Set.KEY_DOWN:
				case 56:
					selectCricle++;
					if (selectCricle > cricleImg.length - 1)
						selectCricle = 0;
					break;
				case Set.KEY_UP:
				case 50:
					selectCricle--;
					if (selectCricle < 0) {
						selectCricle = cricleImg.length - 1;
					}
					break;
				}
			}
		}
	}
	void loadBackElement(){
		if(backElement1==null){backElement1=Func.crtImg("/backelement21.png");}
	}
	/**
	 * The drag only counts once the finger is more than 10 pixels above the bar. If no element was
	 * lifted from a slot, the current bar element becomes the dragged image.
	 */
	public void pointerDragged(int x, int y) {
		if (GameMID.sc.startX != -1 ) {
			if(y<=selectElementY-10){
			GameMID.sc.away=true;
			if (moveImg == null) {
				
				moveImg = elementImg[selectElement];
				
			}
			moveX=x;
			moveY=y;
			}
		}

	}

	/**
	 * The bottom-left menu icon acts as SOFT_L. In end states, the right soft key acts as SOFT_R.
	 * Otherwise a press either lifts a slot's element or works the bar.
	 */
	public void pointerPressed(int x, int y) {
		if( Menu.isRect(x,y, 0, Set.height
				- MainCanvas.menu.menuiconH - 5, Menu.menuiconW / 3 + 5,MainCanvas.menu.menuiconH + 5)){MainCanvas.menu.playSoundClick();keyPressed(Set.SOFT_L);}
	else if ((isTimeOut || isGameEnd) && MainCanvas.menu.rightKey(x, y)) {
			MainCanvas.menu.playSoundClick();keyPressed(Set.SOFT_R);
		}
		else if (!isTimeOut&& !isGameEnd) {
			loadBackElement();
			int h=backElement1.getHeight(), y2=(Set.height - h) >> 1;
			if(y<y2+h){
			// Pressing a filled slot lifts its element out, clears its verdict, and records the
			// start point that pointerReleased relies on.
			for(int i=0;i<radianX.length;i++)
				if(Menu.isRect(x,y,radianXY[i*2]-(elementFrameW  >> 1) ,radianXY[i*2+1] - (elementFrameH >> 1),elementFrameW , elementFrameH)&&cricleImg[i]!=null){
					selectCricle=i;
					moveX=radianXY[i*2];
					moveY=radianXY[i*2+1];
					moveImg=cricleImg[i];
					
					GameMID.sc.startX=x;
					GameMID.sc.startY=y;
					selectdata[i]=0;
					
					cricleImg[i]=null;
					GameMID.sc.away=true;
				}
			}else{
				h=SetValues.selectbackgroundImgW;
				if(x<selectElementX){keyPressed(Set.KEY_LEFT);}
				else if(x>selectElementX+h){keyPressed(Set.KEY_RIGHT);}
				else if(y>selectElementY){
					GameMID.sc.startX=x;
					GameMID.sc.startY=y;
					// Turns the tapped cell into an element index, relative to the current
					// highlight. For example, with selectElement 2 and selectId 1, tapping cell 3
					// gives selectElement 4 and selectId 3.
					int select=(x-selectElementX)/elementShowW;
					selectElement+=(select-selectId);
					if (selectElement>elementImg.length - 1)
						selectElement -= elementImg.length;
					else if (selectElement<0)
						selectElement += elementImg.length;
					selectId=select;
				}
					
			}
		}
	}

	/**
	 * A drag drops its element into the slot under the release point. Without a drag, a horizontal
	 * swipe on the bar scrolls it.
	 */
	public void pointerReleased(int x, int y) {
		if (GameMID.sc.startX != -1) {
			if(GameMID.sc.away){
				for(int i=0;i<radianX.length;i++){
					if(Menu.isRect(x,y,radianXY[i*2]-(elementFrameW  >> 1) ,radianXY[i*2+1] - (elementFrameH >> 1),elementFrameW , elementFrameH)){
						// A startY above the bar means the element was lifted from slot
						// selectCricle, and releasing it on that same slot puts it back after the
						// loop.
						if(GameMID.sc.startY<selectElementY-10&&selectCricle==i&& moveImg!=null){
							break;
						}
						else if(GameMID.sc.startY<selectElementY-10&&cricleImg[i]!=null){
							cricleImg[selectCricle]=cricleImg[i];
							selectdata[selectCricle]=isDataRight(selectCricle, compareImg(cricleImg[i]));
						}
						selectCricle=i;
						cricleImg[selectCricle]=moveImg;
						isRadianStep=true;
						selectdata[selectCricle]=0;
						OperateTimes++;
						// Setting radianStep to radianMultiple makes the next logic tick snap and
						// judge the element without a flight.
						radianStep = radianMultiple;
						moveImg=null;
						return;
					}
				}
				// A lifted element released outside every slot returns to its origin slot. One
				// dragged from the bar is discarded.
				if(GameMID.sc.startY<selectElementY-10&&moveImg!=null){
					cricleImg[selectCricle]=moveImg;
					selectdata[selectCricle]=isDataRight(selectCricle, compareImg(cricleImg[selectCricle]));
				}
					moveImg=null;
					return;
				}
			else if(GameMID.sc.startX-x>(elementShowW>>1)){
				int n=((GameMID.sc.startX-x)/(elementFrameW))+1;
				selectElement+=n;
				while(selectElement>elementImg.length-1)
					selectElement-=elementImg.length;
				offestParam=-elementShowW*n;
			}
			else if(x-GameMID.sc.startX>(elementShowW>>1)){
				int n=((x-GameMID.sc.startX)/(elementFrameW))+1;
				selectElement-=n;
				while(selectElement<0)
					selectElement+=elementImg.length;
				offestParam=elementShowW*n;
			}
			
			
		}
	}
	/* 比较图片是为多少*/
	public int compareImg(Image img){
		// Finds a slot image's index by comparing it with the bar images, returning -1 when none
		// matches. Because no secret entry is -1, isDataRight then gives 1.
		for(int i=0;i<elementImg.length;i++){
			if(img.equals(elementImg[i]))return i;
		}
		return -1;
	}
}
