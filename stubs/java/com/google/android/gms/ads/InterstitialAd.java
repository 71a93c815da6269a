// Stand-in for Google's ad SDK (not served here). There is no ad network: loadAd reports no fill on
// the main looper a second later, as a network answers, unless a test has called serveAds(true);
// then it reports a loaded ad, and show() reports its closing two seconds later, as when a person
// closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	/** How long a person looks at a shown ad before closing it. */
	public static final long SHOWN_MS = 2000;
	/** How long the network takes to answer a request. */
	public static final long ANSWER_MS = 1000;
	private static boolean serving;

	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** For tests only: whether the (absent) network serves ads. */
	public static void serveAds(boolean serve) {
		serving = serve;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loaded only once the answer has come, as isLoaded is on a real network. */
	public void loadAd(AdRequest request) {
		loaded = false;
		answer(new AdListener() {
			public void onAdLoaded() {
				loaded = true;
				listener.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	/** Reports on the main looper, ANSWER_MS later, what the (absent) network answers a request. */
	static void answer(final AdListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (serving) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		}, ANSWER_MS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					listener.onAdClosed();
				}
			}, SHOWN_MS);
		}
	}
}
