// Stand-in for AppLovin's video playback listener: a plain simulated ad network, no real ads.
package com.applovin.sdk;

/** Only named as a parameter type; the adapters pass none, so it declares no callbacks. */
public interface AppLovinAdVideoPlaybackListener {
}
