// Stand-in for AdMob's MobileAds (play-services-ads, not served by the registries here; ad services are not
// rebuilt): initialising does nothing, and the rewarded video ad is the stand-in's RewardedVideoAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
