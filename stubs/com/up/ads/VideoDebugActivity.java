// Stand-in for the UpAds SDK's video debug screen: a plain screen telling whether the simulated rewarded video is loaded.
package com.up.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public final class VideoDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UPRewardVideoAd video = UPRewardVideoAd.getInstance(null);
        TextView text = new TextView(this);
        text.setText(video != null && video.isReady() ? "rewarded video: loaded" : "rewarded video: not loaded");
        setContentView(text);
    }
}
