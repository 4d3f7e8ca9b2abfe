/*
 * Persists configuration beans in shared preferences. Each setter turns its bean into JSON with
 * JsonUtils and stores the string through SPHelper under a SPConstant key. Each getter reads that
 * string back and parses it into the bean type. Parse failures are swallowed, so the recommend and
 * version getters can return null. getRecommendTimes never returns null, because it saves a fresh
 * default whenever nothing usable can be read.
 */
package com.cydedex.cloudsdk.data.sp;

import android.content.Context;
import android.text.TextUtils;

import com.cydedex.cloudsdk.data.RecommendTimes;
import com.cydedex.cloudsdk.http.exception.ParseException;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;
import com.cydedex.cloudsdk.operation.bean.VersionBean;
import com.cydedex.cloudsdk.utils.JsonUtils;

public class SPManager {

    /**
     * set recommend config
     *
     * @param context
     * @param recommend
     */
    public static void setRecommendConfig(Context context, RecommendBean recommend) {
        SPHelper.putString(context, SPConstant.SP_CONFIG_RECOMMEND,
                JsonUtils.toJson(recommend));
    }

    /**
     * get recommend config
     *
     * @param context
     */
    public static RecommendBean getRecommendConfig(Context context) {
        // A missing key comes back as an empty string, which is SPHelper's default, rather than as
        // null.
        String value = SPHelper.getString(context, SPConstant.SP_CONFIG_RECOMMEND);
        RecommendBean recommend = null;
        try {
            // A ParseException leaves recommend null, so callers must handle a null config; the
            // version getter below behaves the same way.
            recommend = JsonUtils.parserJsonStringToObject(value, RecommendBean.class);
        } catch (ParseException e) {
        }
        return recommend;
    }

    /**
     * set version config
     *
     * @param context
     * @param configVersionBean
     */
    public static void setVersionConfig(Context context, VersionBean configVersionBean) {
        SPHelper.putString(context, SPConstant.SP_CONFIG_VERSION,
                JsonUtils.toJson(configVersionBean));
    }

    /**
     * get version config
     *
     * @param context
     */
    public static VersionBean getVersionConfig(Context context) {

        String value = SPHelper.getString(context, SPConstant.SP_CONFIG_VERSION);
        VersionBean configVersionBean = null;
        try {
            configVersionBean = JsonUtils.parserJsonStringToObject(value, VersionBean.class);
        } catch (ParseException e) {
        }
        return configVersionBean;
    }

    public static void setRecommendsTimes(Context context,RecommendTimes recommendTimes) {
        SPHelper.putString(context, SPConstant.SP_RECOMMEND_TIMES,
                JsonUtils.toJson(recommendTimes));
    }

    public static RecommendTimes getRecommendTimes(Context context) {
        String value = SPHelper.getString(context, SPConstant.SP_RECOMMEND_TIMES);
        RecommendTimes recommendTimes = null;
        // With no stored value, a default is created and saved at once, so the key exists for
        // later reads.
        if (TextUtils.isEmpty(value)) {
            recommendTimes = new RecommendTimes();
            setRecommendsTimes(context,recommendTimes);
        }
        try {
            // Parsing still runs on the value that was read. Its result replaces the instance
            // above, and if it throws, that instance is kept.
            recommendTimes = JsonUtils.parserJsonStringToObject(value, RecommendTimes.class);
        } catch (ParseException e) {
        }
        // This branch is reached when a stored value failed to parse or parsed to null. Saving the
        // default overwrites the unreadable value, so the next call finds a valid one.
        if (recommendTimes == null) {
            recommendTimes = new RecommendTimes();
            setRecommendsTimes(context,recommendTimes);
        }
        return recommendTimes;
    }

    private SPManager() {
    }
}
