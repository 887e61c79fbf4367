// Stand-in for the Xiaomi ad mediation SDK's reward: what the config asked for.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final int count;
    public final String name;

    public MMAdReward(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
