/* Stand-in for Google Mobile Ads (not served here): no ad service, every load answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String id) { }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public boolean isLoaded() { return false; }

    public void show() { }
}
