// Stand-in for AdMob's reward item: a plain simulated ad network, no real ads.
package com.google.android.gms.ads.reward;

/** The callers read nothing from it. */
public interface RewardItem {
}
