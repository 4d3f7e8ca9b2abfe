/*
 * Fetches one config entry. getCloudConfig builds a CloudOperation for configKey and hands it to
 * HttpManager along with an API created for CCConfig's cloudUrl. The listener goes to the
 * operation through its constructor.
 */
package com.cydedex.cloudsdk.operation;

import android.content.Context;

import com.cydedex.cloudsdk.CCConfig;
import com.cydedex.cloudsdk.http.base.HttpManager;
import com.cydedex.cloudsdk.http.base.RequestListener;

public class OperationManager {


    /**
     * 获取配置
     * @param context
     * @param configKey
     * @param listener
     */
    public static void getCloudConfig(Context context , String configKey , RequestListener listener){
        CloudOperation configOper = new CloudOperation(context,listener);
        configOper.setParam(configKey);
        HttpManager.getInstance().dealHttpResponse(context, HttpManager.getInstance().createHttpApi(CCConfig.getInstance().cloudUrl), configOper);
    }
}
