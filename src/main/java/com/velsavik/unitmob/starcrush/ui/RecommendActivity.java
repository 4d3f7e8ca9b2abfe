/*
 * Full-screen promotion of another game, opened by AndroidLauncher when the cloud config asks for
 * it. The image comes from the stored RecommendBean: an http or https URL in recommendBig is
 * loaded from the network with Glide, and anything else falls back to the bundled recommend_1
 * drawable. Tapping the image reports a click and opens recommendUrl through
 * StarApplication.shareAppShop when that URL is non-empty. Tapping either the image or the close
 * button finishes the activity.
 */
package com.velsavik.unitmob.starcrush.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.base.BaseActivity;
import com.cydedex.cloudsdk.data.sp.SPManager;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;

public class RecommendActivity extends BaseActivity {

    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    private ImageView recommendImgV;
    private RecommendBean recommendBean;

    @Override
    protected void initBundleData() {
        Game.init();
    }

    @Override
    protected void initView() {
        recommendImgV = (ImageView) findViewById(R.id.recommend_imgv);
        findViewById(R.id.recommend_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recommendBean = SPManager.getRecommendConfig(StarApplication.getApp());
        // TextUtils.isEmpty covers both null and "". The "http" prefix matches both http and
        // https, so only those schemes reach Glide's network load.
        if (!TextUtils.isEmpty(recommendBean.recommendBig) && recommendBean.recommendBig.startsWith("http")) {
            CommonLog.d("recommend---load net res:" + recommendBean.recommendBig);
            Glide.with(getApplicationContext()).load(recommendBean.recommendBig).into(recommendImgV);
        } else {
            CommonLog.d("recommend---load local res:" + R.drawable.recommend_1 + recommendBean.recommendBig);
            // The bundled drawable is shown whenever recommendBig is empty or is not an http
            // address.
            Glide.with(getApplicationContext()).load(R.drawable.recommend_1).into(recommendImgV);
        }
        recommendImgV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a URL, a tap only reports nothing and closes the screen; the analytics
                // report and store launch need a non-empty recommendUrl.
                if (recommendBean != null && !TextUtils.isEmpty(recommendBean.recommendUrl)) {
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "newGame_download");
                    StarApplication.getApp().shareAppShop(RecommendActivity.this, recommendBean.recommendUrl);
                }
                finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_recommend;
    }

    @Override
    protected void initEvents() {

    }
}
