// Stand-in for AppLovin's SDK settings: a plain simulated ad network, no real ads; the simulated SDK has nothing to set.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
}
