/*
 * Shows a full-screen interstitial before the game starts and, after the game returns, a second
 * one before the launcher closes. One static adStatus drives the flow. onCreate restores it from
 * the laucheract preferences, tryToShowAdMobFullAd picks the start load or the end load, and the
 * adListener callbacks and five-second timeouts move it on. onResume then shows a preloaded ad or
 * finishes. isHide, set in onPause and cleared at the end of onResume, tells the callbacks whether
 * the launcher is covered; a saved full-version flag skips the ad loads.
 */
package iec.alchemistStone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import iec.candymachine.free.R;

public class LauncherActivity extends Activity {
	public static final String sPrefName = "wordart_ad";
	InterstitialAd interstitial;

	/**
	 * START values belong to the ad shown before the game and END values to the one shown after
	 * it; FAIL ends the launcher.
	 */
	final static int AD_STATUS_INIT = 0;
	final static int AD_STATUS_LOADING_START = 1;
	final static int AD_STATUS_SHOWING_START = 2;
	final static int AD_STATUS_LOADING_END = 3;
	final static int AD_STATUS_READY_END = 4;
	final static int AD_STATUS_SHOWING_END = 5;
	final static int AD_STATUS_FAIL=6;
	/**
	 * Static, so the value outlives a single instance within the process; onStop and onDestroy
	 * write it under mstatus.
	 */
	private static int adStatus = AD_STATUS_INIT;
	String[] AdmobContries = new String[] { // admob 允许投广告的国家列表
	"CN", "HK", "JP", "KR", "MO", "US", "UK", "RU", "TH", "ES", "MX", "CA",
			"TW" };

	/**
	 * One listener serves both the start ad and the end ad by branching on adStatus.
	 */
	AdListener adListener = new AdListener() {

		public void onAdLoaded() {
			System.out.println("AdListener onAdLoaded adStatus<" + adStatus
					+ ">");
			if (adStatus == AD_STATUS_LOADING_START) {
				adStatus = AD_STATUS_SHOWING_START;
				interstitial.show();
			} else {
				// An end ad that loads while another activity covers the launcher is only marked
				// READY_END, and onResume shows it later.
				if (!isHide) {
					adStatus = AD_STATUS_SHOWING_END;
					interstitial.show();
				} else {
					adStatus = AD_STATUS_READY_END;
				}
			}
		}

		public void onAdFailedToLoad(int errorCode) {
			System.out.println("AdListener onAdFailedToLoad adStatus<"
					+ adStatus + ">");
			// A failed start ad goes straight to the game and queues an end-ad load; any other
			// failure closes the launcher.
			if (adStatus == AD_STATUS_LOADING_START) {
				cancelAndGoMainActivity();
			} else {
				failAD();
			}
		}

		public void onAdClosed() {
			System.out.println("AdListener onAdFailedToLoad adStatus<"
					+ adStatus + ">");
			// Closing the start ad opens the game and preloads the end ad; closing any other ad
			// finishes the launcher through failAD.
			if (adStatus == AD_STATUS_SHOWING_START) {
				System.out.println("onAdClosed adStatus<" + adStatus + ">");
				loadEndAD();
				startActivity(new Intent(LauncherActivity.this, GameMID.class));
			} else {
				failAD();
			}
		}
	};
	/**
	 * True from onPause until the end of the next onResume, that is, while another activity covers
	 * this one.
	 */
	boolean isHide=false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any saved status other than FAIL or INIT is treated as a start ad already handled, so
		// only the end ad is loaded.
		int savedStatus = getSharedPreferences("laucheract", MODE_PRIVATE).getInt(
				"mstatus", AD_STATUS_INIT);
		if (savedStatus == AD_STATUS_FAIL || savedStatus == AD_STATUS_INIT) {
			adStatus = AD_STATUS_INIT;
		}else {
			adStatus = AD_STATUS_LOADING_END;
		}

		boolean isFullAppVersion = getSharedPreferences("fullversion",
				MODE_PRIVATE).getBoolean("full", false);
		if (!isFullAppVersion) {
			tryToShowAdMobFullAd();
		} else {
			cancelAndGoMainActivity();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	public void tryToShowAdMobFullAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitial.setAdListener(adListener);

		// Without a network, or in any other status, no ad request is made here.
		if (isNetworkAvailable(this) && (adStatus == AD_STATUS_LOADING_END || adStatus == AD_STATUS_LOADING_START || adStatus == AD_STATUS_INIT)) {
			if (adStatus == AD_STATUS_LOADING_END) {
				loadEndAD();
				// 5秒内广告没出结果，跳去开始界面
				new Handler(getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						// Runs 5000 ms later; if no callback has moved the status off LOADING_END
						// by then, the launcher finishes.
						if (adStatus == AD_STATUS_LOADING_END) {
							System.out.println("tryToShowAdMobFullAd timeout loadEndAD() adStatus<"
									+ adStatus + ">");
							failAD();
						}
					}
				}, 5000);
			} else {
				loadStartAD();
				// 5秒内广告没出结果，跳去开始界面
				new Handler(getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						if (adStatus == AD_STATUS_LOADING_START) {
							System.out
									.println("tryToShowAdMobFullAd timeout loadStartAD() adStatus<"
											+ adStatus + ">");
							// After a start-ad timeout the status becomes LOADING_END, so a late
							// onAdLoaded takes the end-ad path.
							adStatus = AD_STATUS_LOADING_END;
							jumpToNextActivity();
						}
					}
				}, 5000);
				
			}
			// A black screen with a centered spinner covers the wait.
			LinearLayout ll=new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);
			ll.setBackgroundColor(Color.BLACK);
			ProgressBar pb=new ProgressBar(this);
			ll.addView(pb,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			setContentView(ll);
		} else {
			System.out.println("tryToShowAdMobFullAd networkError adStatus<"
					+ adStatus + ">");
			if (adStatus == AD_STATUS_LOADING_START) {
				finish();
			} else {
				// A worker thread opens the game at once. It then polls every 300 ms until the
				// launcher finishes or a network appears, and after that queues the end ad.
				new Thread(new Runnable() {

					public void run() {
						jumpToNextActivity();
						System.out.println("GameMID-----------------------5");

						while (true) {
							if (isFinishing()) {
								break;
							}
							if (isNetworkAvailable(LauncherActivity.this)) {
								loadEndAD();
								break;
							}
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		}
	}

	void jumpToNextActivity() {
		System.out.println("jumpToNextActivity adStatus<" + adStatus + ">");
		// No new GameMID is started while another activity already covers the launcher.
		if(!this.isHide){
		startActivity(new Intent(this, GameMID.class));
		}
	}

	void loadStartAD() {
		System.out.println("loadStartAD adStatus<" + adStatus + ">");
		adStatus = AD_STATUS_LOADING_START;
		loadAD();
	}

	void loadEndAD() {
		System.out.println("loadEndAD adStatus<" + adStatus + ">");
		adStatus = AD_STATUS_LOADING_END;
		loadAD();
	}

	/**
	 * Posting to the main looper lets loadEndAD be called from the network-polling thread.
	 */
	void loadAD() {
		new Handler(getMainLooper()).post(new Runnable() {
			public void run() {
				System.out.println("loadAD interstitial<" + interstitial + ">");
				// If interstitial was never created, the full setup runs instead of a bare load.
				if (interstitial == null) {
					tryToShowAdMobFullAd();
				} else {
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	/**
	 * Opens the game, then finishes the launcher on the full version or preloads the end ad
	 * otherwise.
	 */
	void cancelAndGoMainActivity() {
		System.out.println("cancelAndGoMainActivity adStatus<" + adStatus + ">");
		jumpToNextActivity();
		boolean isFullAppVersion = getSharedPreferences("fullversion",
				MODE_PRIVATE).getBoolean("full", false);
		if (isFullAppVersion) {
			
			failAD();
		} else {
			
			
			loadEndAD();
		}

	}
	
	void failAD(){
		System.out.println("failAD adStatus<" + adStatus + ">");
		adStatus = AD_STATUS_FAIL;
		finish();
	}
	@Override
	protected void onPause() {
		this.isHide=true;
		System.out.println("LauncherActivity onPause adStatus<" + adStatus + ">");
		super.onPause();
	}

	public void finish() {
		super.finish();
		System.out.println("LauncherActivity finish adStatus<" + adStatus + ">");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		System.out.println("LauncherActivity onResume adStatus<" + adStatus + "> "+ interstitial );
		// Back from the game: a preloaded end ad is shown, one still loading gets another five
		// seconds, and otherwise the launcher closes.
		if (adStatus == AD_STATUS_LOADING_END || adStatus == AD_STATUS_READY_END) {
			boolean isFullAppVersion = getSharedPreferences("fullversion",
					MODE_PRIVATE).getBoolean("full", false);
			if(isFullAppVersion){
				failAD();
			}
			else if (interstitial.isLoaded()) {
				// Showing from here leaves the status at READY_END or LOADING_END, so onAdClosed
				// takes its failAD branch and the launcher closes after the ad.
				interstitial.show();
			} 
			else if(adStatus == AD_STATUS_LOADING_END){
				
				// 5秒内广告没出结果，跳去开始界面
				new Handler(getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						if (adStatus == AD_STATUS_LOADING_END) {
							System.out.println("tryToShowAdMobFullAd timeout loadEndAD() adStatus<"
									+ adStatus + ">");
							failAD();
						}
					}
				}, 5000);
			}
			else{
				failAD();
			}
			
			
		}
		else if (adStatus==AD_STATUS_FAIL || adStatus==AD_STATUS_LOADING_END || (adStatus==AD_STATUS_INIT && isHide)){
			// A failed state, or no network since the launch, finishes the launcher on return.
			failAD();
		}
		// Cleared last so the checks above still see whether the launcher was hidden.
		isHide = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pressed during the start ad skips to the game and is consumed by returning true;
		// other keys keep the default handling.
		boolean b = true;
		if ((adStatus == AD_STATUS_LOADING_START || adStatus == AD_STATUS_SHOWING_START)
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			adStatus = AD_STATUS_LOADING_END;
			jumpToNextActivity();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	

	/**
	 * 判断是否有网络连接
	 */

	public static boolean isNetworkAvailable(Context context) {

		// Becomes true if any reported network is CONNECTED, and stays false when the service or
		// the list is null.
		boolean b = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {

			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {

				for (int i = 0; i < info.length; i++) {

					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						b = true;
						break;
					}
				}
			}
		}
		return b;
	}

	protected void onDestroy() {
		System.out.println("LauncherActivity onDestroy");
		// Resetting here means a later launch, after the activity is destroyed, loads the start ad
		// again.
		adStatus = AD_STATUS_INIT;
		getSharedPreferences("laucheract", MODE_PRIVATE).edit()
				.putInt("mstatus", adStatus).commit();
		super.onDestroy();
		
	}

	@Override
	protected void onStop() {
		// Saved on every stop, so a later onCreate still sees the last status if onDestroy never
		// runs.
		getSharedPreferences("laucheract", MODE_PRIVATE).edit()
				.putInt("mstatus", adStatus).commit();
		super.onStop();
	}
}
