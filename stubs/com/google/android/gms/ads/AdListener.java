/* Stand-in for Google Mobile Ads (not served here): no ad service, every load answers "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdClosed() { }

    public void onAdFailedToLoad(LoadAdError error) { }
}
