// Stand-in for Google's ad SDK (not served here): a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {
	/** The error code of a request that the network had no ad for. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
