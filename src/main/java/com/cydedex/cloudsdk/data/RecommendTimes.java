package com.cydedex.cloudsdk.data;

import android.content.Context;

import com.cydedex.cloudsdk.data.sp.SPManager;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How often the recommend screen was shown on one day. SPManager stores it as JSON under
 * SP_RECOMMEND_TIMES. A count saved on an earlier day counts as zero today.
 */
public class RecommendTimes {

    //记录次数的日期, 例如 "20190315".
    public String day;
    //当天已展示的次数.
    public int times;

    /**
     * True once today's count has reached the cached config's recommendMaxTimes. A missing config
     * or a limit that is not a number counts as a limit of 0, so nothing more is shown.
     */
    public boolean isRecommedDayTimeOver(Context context) {
        RecommendBean recommendBean = SPManager.getRecommendConfig(context);
        int maxTimes = 0;
        if (recommendBean != null) {
            try {
                maxTimes = Integer.parseInt(recommendBean.recommendMaxTimes.trim());
            } catch (Exception e) {
                maxTimes = 0;
            }
        }
        return getTodayTimes() >= maxTimes;
    }

    /**
     * Counts one more showing for today, starting again from zero on a new day, and saves the
     * result.
     */
    public void updateTimes(Context context) {
        String today = getToday();
        if (!today.equals(day)) {
            day = today;
            times = 0;
        }
        times++;
        SPManager.setRecommendsTimes(context, this);
    }

    private int getTodayTimes() {
        return getToday().equals(day) ? times : 0;
    }

    private static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
