/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.reward;

/** The reward a rewarded ad grants once watched. */
public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();
}
