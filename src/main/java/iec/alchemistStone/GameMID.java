/*
 * Hosts the game: it builds a screen of the game canvas plus bottom banner ads, picks layout
 * constants from the screen height, routes Back and volume keys, and runs in-app purchases.
 * onCreate must set gm and hr before init(), because init() and the static helpers go through gm.
 * init() reads the saved purchase flag first, and that flag decides whether ads are requested and
 * attached. The shared statics (gm, sc, isBuy, scale, scaley) are read by other game classes. The
 * billing helper is created on the first purchase attempt, and its results return through
 * onActivityResult and end in charge().
 */
package iec.alchemistStone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import iec.adcrosssell.AdCrossSell;
import iec.candymachine.free.R;
import iec.utils.ULog;
import iec.utils.Utils;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet {

    Display d;
    /**
     * The one game canvas, shared statically so key handling and other classes reach the same
     * screen state.
     */
    static MainCanvas sc;

    /**
     * Created in onCreate, so it is bound to the thread that created the screen; chargeMoney
     * passes it to the billing helper.
     */
    static Handler hr;
    /**
     * Set at the start of onCreate; charge() and the AdCrossSell calls in init() use it, so they
     * only work after onCreate has run.
     */
    static GameMID gm;
    static String versionName;
    static int unlockNUM = 7;

    //压缩的比例
    static float scale = 1;
    /**
     * Only the last sizeEvent branch changes it, and only when the width is not 720; every other
     * case leaves the earlier value.
     */
    static float scaley = 1;
    /**
     * Reference screen heights; sizeEvent compares the real height against the midpoint of each
     * neighbouring pair, e.g. (320 + 400) >> 1 = 360.
     */
    static int h1 = 320;
    static int h2 = 400;
    static int h3 = 480;
    static int h4 = 800;
    //QHD和720p  分别为 854和960
    static int h5 = 854;
    static int h6 = 960;
    static int h7 = 1280;

    //是否付费过
    public static boolean isBuy = false;

    /**
     * Stays null until chargeMoney first runs; onActivityResult checks for null before forwarding
     * to it.
     */
    GoogleIAB_V3 giad;

    AudioManager audio;
    
    AdView adview;
    /**
     * Set only by the ad listener; while it is false, setAdsHidden(false) also shows the house
     * banner.
     */
    boolean isAdViewLoaded = false;
    
    /**
     * layout holds only the canvas; layoutAll stacks layout and, for users who have not paid, the
     * house banner and ad view with the same bottom-centred params, so the ad view, added later,
     * draws over the banner.
     */
    RelativeLayout layout,layoutAll;
    
    ImageView localIECBanner;
    AdCrossSell ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Assigned before init() because init() builds AdCrossSell objects from gm.
    	gm = this;
        hr = new Handler();
        d = Display.getDisplay(this);
        sc = new MainCanvas(this);
        versionName = getVersionName(gm);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        init();
    	
    }
    
    public void init(){
    	// Reads the same preference file and key that charge() writes; it must run before the ad
    	// request decision below.
    	isBuy = getSharedPreferences("fullversion", Context.MODE_PRIVATE).getBoolean("full", false);
		AdCrossSell.initIECAdPlatform(this);
		AdCrossSell.initPhoneDatas(this);
//		一开始就显示通知栏
    	new AdCrossSell(this).showNotification();
    	new AdCrossSell(gm).showFullScreen(false);
    	// Kept in a field so the more-apps data load below runs on this instance.
    	ad = new AdCrossSell(gm);
    	ad.showNotification();
//		加载图片数据
		ad.loadIECMoreAppsDatas();
    	
//    	初始化布局
        layout = new RelativeLayout(this);
        layoutAll = new RelativeLayout(this);
        layout.addView(sc);
        
//      初始化adview
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.admob_banner_id));

        // Marks the ad as loaded and gives it a grey backdrop; banner visibility is not recomputed
        // here and only changes on the next setAdsHidden state change.
        adview.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        		isAdViewLoaded = true;
        		adview.setBackgroundColor(Color.GRAY);
        		super.onAdLoaded();
        	}
        });
        // Only users who have not paid request a banner ad.
        if (!isBuy) {
        	AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
		}
        
        
        // One params object is used for both the house banner and the ad view, so both sit at the
        // bottom centre.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// The banner is created only on the first init() call and reused if init() runs again.
		if(null == localIECBanner ){
			localIECBanner = new ImageView(this);
		}
		localIECBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
		localIECBanner.setImageResource(R.drawable.iec_banner);
		// Tapping the house banner opens a store listing through a plain ACTION_VIEW intent.
		localIECBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=iec.funtextportrait.photocollage"));
				startActivity(installIntent);
			}
		});
		
        layoutAll.addView(layout);
        // For paid users the ad and banner views are created but never attached. setAdsHidden()
        // still sets their visibility, so they must not be null.
        if (!isBuy) {
        	layoutAll.addView(localIECBanner,params);
        	layoutAll.addView(adview, params);
		}
        
        
        setContentView(layoutAll);
        // isHide starts false, so this call matches the current state and the guard returns at
        // once; the views keep their default visibility.
        setAdsHidden(false);
    }
    
    boolean isHide = false;
    /**
     * Acts only when the requested state differs from the stored one. Paid users and hide requests
     * set both views to GONE. A show request makes the ad view visible, and makes the house banner
     * visible only while no ad has loaded; after a load the banner keeps its current visibility.
     */
    public void setAdsHidden(boolean isHide){
    	if(this.isHide != isHide){
    		this.isHide = isHide;
    		if (isBuy) {
    			adview.setVisibility(View.GONE);
    			localIECBanner.setVisibility(View.GONE);
    		}else{
    			if (isHide) {
    				adview.setVisibility(View.GONE);
    				localIECBanner.setVisibility(View.GONE);
    			}else{
    				if (!isAdViewLoaded) {
    					localIECBanner.setVisibility(View.VISIBLE);
    				}
    				adview.setVisibility(View.VISIBLE);
    			}
    		}
    		
    	}
    }
    
    @Override
    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Gives the billing helper the first chance at the result; the base class gets it when the
     * helper returns false or has not been created.
     */
    @Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   			if (giad != null) {
   				if (!giad.onActivityResult(requestCode, resultCode, data)) {
   					super.onActivityResult(requestCode, resultCode, data);
   				}
   			}else{
   				super.onActivityResult(requestCode, resultCode, data);
   			}
   	}
    
    @Override
    protected void pauseApp() {
        // Forwards the pause to the canvas.
        sc.hideNotify();
    }

    @Override
    protected void startApp() {
        // Forwards the resume to the canvas.
        sc.showNotify();
    }

    @Override
    protected void sizeEvent() {
        // The device width is stored first; most branches below overwrite it with a fixed logical
        // width.
        Set.width = getWidth();
        System.out.println("getWidth() " + getWidth());
        System.out.println("getHeight() " + getHeight());
        int h = getHeight();
        // The height falls into the bucket of the nearest reference height. The cut points are
        // 360, 440, 640, 827, 907 and 1120, e.g. (800 + 854) >> 1 = 827. Branches that do not
        // assign scale keep whatever value it already has.
        if (h < ((h1 + h2) >> 1)) {
        	Log.d("GameMID","----------------------h < (h1 + h2) >> 1");
            Image.mResDPI = Image.RES_TYPE.L_DPI;
            Set.height = h1;
            set240x320();
        } else if (h < ((h2 + h3) >> 1)) {
        	Log.d("GameMID","----------------------h < (h2 + h3) >> 1");
            Set.height = h2;
            scale = 0.5f;
            Image.mResDPI = Image.RES_TYPE.H_DPI;
            Set.width = 480;
            Set.height = 800;
        } else if (h < ((h3 + h4) >> 1)) {
        	Log.d("GameMID","----------------------h < (h3 + h4) >> 1");
            Set.height = h3;
            Image.mResDPI = Image.RES_TYPE.M_DPI;
            set320x480();
        } else if (h < ((h4 + h5) >> 1)) {
        	Log.d("GameMID","----------------------h < (h4 + h5) >> 1");
            Set.height = h4;
            Image.mResDPI = Image.RES_TYPE.H_DPI;
        } else if (h < ((h5 + h6) >> 1)) {
        	Log.d("GameMID","----------------------h < (h5 + h6) >> 1");
            Set.height = h5;
            scale = 480f / 540f;
            set540x960();
        } else if (h < ((h6 + h7) >> 1)) {
        	Log.d("GameMID","----------------------h < (h6 + h7) >> 1");
            Set.height = h6;
            scale = 960f / 960f;
            set540x960();
        }  else {
        	Log.d("GameMID","----------------------else");
            Set.height = h;
            System.out.println("这里加载了什么？"+Set.width+": "+Set.height);
            if(Set.width == 720){
        		scale = 720f / 540f;
        	}else{
        		scale = Set.width / 540f; //缩放

        		//y轴压缩比例
        		scaley = Set.height / 960f;
        	}
            
            
            
            set540x960();
        }
        System.out.println("开始:屏幕的宽高:"+Set.width+":"+Set.height+" 压缩的比例是："+scale+"压缩的y比例是："+scaley);

    }

    /**
     * Preset for the smallest bucket; it is the only preset that assigns vertical_n.
     */
    private void set240x320() {
    	Log.d("GameMID","----------------------set240x320()");
        SetValues.loadbodyW = 8;//掌印宽
        SetValues.loadHeadW = 12;

        SetValues.loadbody1YOff = 0; //进度条Y轴的偏移

        //字体缩放值
        Menu.fontSizeHA=20;

        SetValues.menuStrY = 240;    //标题

        SetValues.kuang_offestx=4;   // 选中背景框x偏移
        SetValues.kuang_offesty=3;   // 背景框y偏移
        SetValues.kuang_jiao_wh=40;  // 背景框4脚相对图片边框的边框距

        SetValues.elementW=29;
        SetValues.elementH=29;              //元素图标高宽
        SetValues.elementBottleOffY=3;      //选中背景与炼金瓶背景的y轴偏移

        SetValues.startX=19;                //本关卡开始游戏的初始游戏的X
        SetValues.startY=25;				//本关卡开始游戏的初始游戏的Y


        SetValues.barrierLevel_horizontal_no=3;//水平方向每行关卡所显示的等级数
        SetValues.barrierLevel_vertical_no=3;  //垂直方向每行关卡所显示的等级数
        SetValues.barrierY=45;    //起始Y


        //winXX 胜利后各项文本坐标
        SetValues.winLevelY=60;
        SetValues.winElementX=65;
        SetValues.winElementY=100; //本关获取的元素数量
        SetValues.winTimeX=63;
        SetValues.winTimeY=116;    //本次游戏使用时间（具体）
        SetValues.winTotalX=63;
        SetValues.winTotalY=132;   //不包括无尽期的总使用时间
        SetValues.winHeightX=96;
        SetValues.winHeightY=146;  //最高存炼金石高度
        SetValues.winStoneX=72;
        SetValues.winStoneY=179;   //本关所获炼金石数量

        SetValues.winRigthX=87;
        SetValues.winRigthY=220;    //右键退出
        SetValues.winLeftX=-18;

        SetValues.barrierOffestParamStone=3;//过关：游戏所获得的炼金石图标Y轴偏移
        SetValues.barrierNumOffset=15;      //过关：获得炼金石总量的数字相对炼金石图标的偏移

        SetValues.timeModeOneYOff=-3;//所有模式模式的各个系统显示字体Y轴偏移
        SetValues.timeModeTwoYOff=-5;

        SetValues.mode2elementBottleOffY=9;//模式2中的新界面的与元素背景的Y轴偏移

        SetValues.selectbackgroundImgW=184;
        SetValues.selectbackgroundImgH=30;

        SetValues.iconPauseYOff=7;         //游戏中操作按钮Y轴偏移
        SetValues.iconPauseXOff=-7;         //游戏中操作按钮X轴偏移

        SetValues.vertical_n=9;
        SetValues.diameter=140;


    }

    /**
     * Preset for the 480-height bucket; the DPI is set by the caller, not here.
     */
    private void set320x480() {
    	Log.d("GameMID","----------------------set320x480()");
        SetValues.loadbodyW = 13;
        SetValues.loadHeadW = 16;

        SetValues. loadbody1YOff = 5; //进度条Y轴的偏移

        //字体缩放值
        Menu.fontSizeHA=24;


        SetValues.menuStrY=370; //标题线坐标

        SetValues.kuang_offestx=6; // 选中背景框x偏移
        SetValues.kuang_offesty=4; // 背景框y偏移
        SetValues.kuang_jiao_wh=62; // 背景框4脚相对图片边框的边框距

        SetValues.elementW=40;
        SetValues.elementH=40;              //元素图标高宽
        SetValues.elementBottleOffY=7;      //选中背景与炼金瓶背景的y轴偏移

        SetValues.startX=18;                //本关卡开始游戏的初始游戏的X
        SetValues.startY=26;				//本关卡开始游戏的初始游戏的Y


        SetValues.barrierLevel_horizontal_no=3;//水平方向每行关卡所显示的等级数
        SetValues.barrierLevel_vertical_no=3;  //垂直方向每行关卡所显示的等级数
        SetValues.barrierY=125;    //起始Y
        SetValues.barrierNumOffset=12;//过关，得到的金石数目相对金石图标的偏移
        SetValues.barrierOffestParamStone=4;//过关：游戏所获得的炼金石图标Y轴偏移

        //winXX 胜利后各项文本坐标
        SetValues.winLevelY = 78;
        SetValues.winElementX=80;
        SetValues.winElementY=107;
        SetValues.winTimeX=70;
        SetValues.winTimeY=131; //本次游戏使用时间（具体）
        SetValues.winTotalX=72;
        SetValues.winTotalY=155;//不包括无尽期的总使用时间


        SetValues.winHeightX=118;
        SetValues.winHeightY=177;//最高炼金石高度
        SetValues.winStoneX=79;
        SetValues.winStoneY=211;//本关所获炼金石数量

        SetValues.winRigthX=135;
        SetValues.winRigthY=300;    //右键退出
        SetValues.winLeftX=-50;
        SetValues.timeModeOneYOff=0;//所有模式模式的各个系统显示字体Y轴偏移
        SetValues.timeModeTwoYOff=-20;


        SetValues.selectbackgroundImgW=245;
        SetValues.selectbackgroundImgH=45;

        SetValues.mode2elementBottleOffY=35;//模式2中的新界面的与元素背景的Y轴偏移
        SetValues.iconPauseYOff=7;          //游戏中操作按钮Y轴偏移
        SetValues.iconPauseXOff=-7;         //游戏中操作按钮X轴偏移

        SetValues.diameter=250;

    }

    /**
     * Unlike the other presets, this one also forces the logical size to 540x960 and the 540 DPI
     * type, whatever the caller stored. Fields it does not assign, such as
     * barrierLevel_horizontal_no and iconPauseYOff, keep the values they already hold.
     */
    private void set540x960() {
    	Log.d("GameMID","----------------------set540x960()");
    	//    	这里把分辨率压缩到标准图形大小
    	Set.width = 540;
    	Set.height = 960;
    	Image.mResDPI = Image.RES_TYPE.H_DPI_540;
        SetValues.menuStrY = 780;
        //加载界面的第二进度条的偏移
        SetValues.loadbody1YOff = 20;
        //第二进度条的X轴偏移
        SetValues.loadbodyXOff=-15;
        //第一和第二进度条的宽
        SetValues.loadHeadW=15;
        SetValues.loadbodyW=15;
        //关卡模式时间系统的偏移
        SetValues.timeModeOneYOff=10;//所有模式模式的各个系统显示字体Y轴偏移
        SetValues.timeModeTwoYOff=0;
        //这种是Text方向的偏移
        SetValues.textYOff=20;
        SetValues.textWOff=100;
        SetValues.textHOff=20;
        //关卡模式垂直方向每行关卡所显示的等级数

        SetValues.barrierLevel_vertical_no=4;
        SetValues.barrierY=220;    //起始Y
        //金石数目相对金石图标的偏移
        SetValues.barrierNumOffset=25;
        //选择框4脚相对图片边框的边框距
        SetValues.kuang_jiao_wh=150;
        //选中背景与炼金瓶背景的y轴偏移
        SetValues.elementBottleOffY=20;
        //初始化方格的左上角的坐标
        SetValues.startX=39;                //本关卡开始游戏的初始游戏的X
        SetValues.startY=160;
        //初始化方格的宽高
        SetValues.elementW=65;
        SetValues.elementH=65;              //元素图标高宽
        SetValues.diameter=350;
        //关卡模式的字体
        Menu.fontSizeHA=40;

        //各种胜利的界面
        SetValues.winLevelY = 134;
        SetValues.winElementX=148;
        SetValues.winElementY=199;
        SetValues.winTimeX=128;
        SetValues.winTimeY=242; //本次游戏使用时间（具体）
        SetValues.winTotalX=128;
        SetValues.winTotalY=284;//不包括无尽期的总使用时间


        SetValues.winHeightX=208;
        SetValues.winHeightY=324;//最高炼金石高度
        SetValues.winStoneX=145;
        SetValues.winStoneY=382;//本关所获炼金石数量

        SetValues.winRigthX=180;
        SetValues.winRigthY=546;    //右键退出
        SetValues.winLeftX=-100;

        SetValues.mode2elementBottleOffY=60;//模式2中的新界面的与元素背景的Y轴偏移
        SetValues.iconPauseXOff=-10;//游戏中操作按钮X轴偏移

        SetValues.selectbackgroundImgW=414;//选择界面每个数字的选中的高宽
        SetValues.selectbackgroundImgH=90;


    }
    
    /**
     * Always returns true, so every key is consumed, including unlisted ones; Back therefore never
     * closes the screen by itself, and leaving goes through the dialog below.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	System.out.println("event:"+keyCode);
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			//游戏界面
            if (sc.status == sc.Newgame) {
                if (sc.gameface.gameState == sc.gameface.gaming) {
                    sc.gameface.keyInterface(Set.SOFT_L);
                } else if (sc.gameface.gameState == sc.gameface.isStop) {
                    sc.gameface.back();
                }
                else if (sc.gameface.gameState == sc.gameface.isMode_2) {       
                    if(sc.gameface.alchemist2.isStop){
                        sc.gameface.back();
                    }  else{
                        sc.gameface.keyInterface(Set.SOFT_L);
                    }
                }
                break;
            }
            //菜单界面
            if(sc.status==sc.MainMenu && Menu.status==MainCanvas.menu.gameBarrier){
                MainCanvas.menu.bm.keyBarrier(Set.SOFT_L);
                gm.setAdsHidden(false);
                break;
            }
			   if(Menu.status==MainCanvas.menu.Help||Menu.status==MainCanvas.menu.About)
	            {
	        		GameInterface gameface = sc.gameface;
	        		// If help was opened from the pause screen, Back is handled as a menu key. Otherwise
	        		// Back returns to the main menu.
	        		if(gameface!=null&&gameface.stopToSettingOrHelp){
	        			MainCanvas.menu.playSoundClick();
	                    MainCanvas.menu.menuKey(Set.SOFT_L);
	        			
	        		}else{
	        			
	        		Menu.status=MainCanvas.menu.MainMenu;
	        		
	        		}
	        		gm.setAdsHidden(false);

		    }else{
		    	// Any other screen asks before exiting. The dialog cannot be cancelled, so the
		    	// user must choose; Yes finishes the screen and No only closes the dialog.
		    	new AlertDialog.Builder(this)
		    	   .setIcon(R.drawable.icon)
		    	   .setTitle(getString(iec.libs.utils.R.string.app_name) + " v"+getVersionName(gm))
		    	   .setMessage("Do you want to exit?")
		    	   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    		@Override
		    		public void onClick(DialogInterface dialog, int which) {
		    			finish();
		    		}
		    	   })
		    	   .setNegativeButton("No", new DialogInterface.OnClickListener() {
		    	    @Override
		    	    public void onClick(DialogInterface dialog, int which) {

					}})
		    	   .setCancelable(false).show();
		    }
			break;
		// Volume keys are handled here because onKeyDown consumes them; they adjust the music
		// stream and show the system volume UI.
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;

		default:
			break;
		}
    	
    	return true;
    }
    /**
     * Returns the empty string it starts with when the package lookup throws, so callers always
     * get a non-null string.
     */
    public static String getVersionName(Context context) {
   	 String versionName = "";
   	 try {
   		versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
   	 return versionName;
    }
    
    /**
     * Records the purchase in the menu's storage, in the static flag and in the preference that
     * init() reads at startup. Ads already attached stay up until setAdsHidden next changes state,
     * which then hides them because isBuy is true.
     */
    public static void charge() {
    	MainCanvas.menu.saveBuyRms();
        isBuy = true;
        gm.getSharedPreferences("fullversion", MODE_PRIVATE).edit().putBoolean("full", true).commit();
    }
    
    
    /**
     * The billing helper is built once, with the shared Handler and a callback whose success path
     * shows a toast and calls charge(); every call then asks it to connect again.
     */
    public void chargeMoney(){
    	ULog.debug("-------->chargeMoney");
    	Utils.whoCallMe();
    	if (null == giad) {
    		giad = new GoogleIAB_V3(this, hr, new IEC_Inapp_Result() {
				
				@Override
				public void onPurchaseSuccess(int index, int time) {
					Toast.makeText(gm, R.string.purchase_success, Toast.LENGTH_LONG).show();
					charge();
				}
				
				@Override
				public void onPurchaseFail(String message) {
					
				}
			});
		}
    	giad.askConnect();
    }

}
