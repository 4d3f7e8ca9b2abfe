/*
 * Entry point for fetching cloud config. initCCCloud stores the project name and URL in CCConfig.
 * Either getCloudConfig overload then checks that this setup ran and hands a key and listener to
 * OperationManager. The int overload first maps a CCConfig type constant to its key string. The
 * manager is a lazily created singleton held in a nested class.
 */
package com.cydedex.cloudsdk;

import android.content.Context;

import com.cydedex.cloudsdk.http.base.RequestListener;
import com.cydedex.cloudsdk.http.exception.ApiException;
import com.cydedex.cloudsdk.operation.OperationManager;

import org.jetbrains.annotations.NotNull;

public class CCManager {
    private CCConfig ccConfig;

    public static CCManager getInstance() {
        return Holder.ccManager;
    }

    public static void initCCCloud(@NotNull String spaceName,@NotNull String url) {
        CCConfig.builder(spaceName, url);
    }


    /**
     * Throws ApiException with code 5 when initCCCloud has not been called, and nothing is
     * requested in that case.
     */
    public void getCloudConfig(Context context, @CCConfig.ConfigType int type, RequestListener subscriber) throws ApiException {
        if (!CCConfig.isConfigInit())
            throw new ApiException(5, "you must init first,spaceName can not be null");
        String key = getConfigKey(type);
        OperationManager.getCloudConfig(context, key, subscriber);
    }

    public void getCloudConfig(Context context, String key, RequestListener subscriber) throws ApiException {
        if (!CCConfig.isConfigInit())
            throw new ApiException(5, "you must init first,spaceName can not be null");
        OperationManager.getCloudConfig(context, key, subscriber);
    }

    /**
     * VERSION, FESTIVAL, RECOMMEND and AD map to their keys. Any other value, CONFIG_TYPE_OTHER
     * included, yields an empty string.
     */
    private String getConfigKey(@CCConfig.ConfigType int type) {
        switch (type) {
            case CCConfig.CONFIG_TYPE_VERSION:
                return CCConfig.CONFIG_KEY_VERSION;
            case CCConfig.CONFIG_TYPE_FESTIVAL:
                return CCConfig.CONFIG_KEY_FESTIVAL;
            case CCConfig.CONFIG_TYPE_RECOMMEND:
                return CCConfig.CONFIG_KEY_RECOMMEND;
            case CCConfig.CONFIG_TYPE_AD:
                return CCConfig.CONFIG_KEY_AD;
        }
        return "";
    }

    static  class  Holder{
        public static CCManager ccManager = new CCManager();
    }
}
