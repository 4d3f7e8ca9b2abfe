// Stand-in for Audience Network's ad type: a plain simulated ad network, no real ads.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
