// Stand-in for AdMob's RewardItem (play-services-ads, not served by the registries here):
// the reward of a watched rewarded video.
package com.google.android.gms.ads.reward;

public class RewardItem {

    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
