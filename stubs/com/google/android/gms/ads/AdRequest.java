/* Stand-in for Google Mobile Ads (not served here): no ad service, every load answers "no fill". */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static class Builder {
        public Builder setGender(int gender) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
