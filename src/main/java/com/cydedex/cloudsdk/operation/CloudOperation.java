/*
 * Builds the cloud config request and parses its reply. getObservable sends the ConfigRequestBean
 * from setRequestParam to CloudApi.getConfig as a JSON request body. That bean holds configKey and
 * the namespace from CCConfig. applyResponse then turns the returned ConfigResponseBean into the
 * result type T. configKey, set by a constructor or by setParam(String), must be in place before
 * the request is built, because it fills the request and also selects how the response is parsed.
 */
package com.cydedex.cloudsdk.operation;

import android.content.Context;

import com.cydedex.cloudsdk.CCConfig;
import com.cydedex.cloudsdk.CloudApi;
import com.cydedex.cloudsdk.http.base.BaseOper;
import com.cydedex.cloudsdk.http.base.OperResponse;
import com.cydedex.cloudsdk.http.base.RequestListener;
import com.cydedex.cloudsdk.http.exception.ParseException;
import com.cydedex.cloudsdk.operation.bean.ConfigRequestBean;
import com.cydedex.cloudsdk.operation.bean.ConfigResponseBean;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;
import com.cydedex.cloudsdk.operation.bean.VersionBean;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.JsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CloudOperation<T> extends BaseOper {

    protected String configKey = "";

    public CloudOperation(Context context, RequestListener listener) {
        super(context, listener);
    }

    public CloudOperation(Context context, String configKey, RequestListener listener) {
        super(context, listener);
        this.configKey = configKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable getObservable(CloudApi cloudApi) {
        return cloudApi.getConfig(getParamBody());
    }

    @SuppressWarnings("ConstantConditions")
    public RequestBody getParamBody() {
        return getRequestBody(null, JsonUtils.toJson(setRequestParam()));
    }

    @SuppressWarnings("ConstantConditions")
    public ConfigRequestBean setRequestParam() {
        ConfigRequestBean requestBean = new ConfigRequestBean();
        requestBean.configKey = configKey;
        requestBean.nameSpace = CCConfig.getInstance().spaceName;
        return requestBean;
    }

    @Override
    public Map<String, RequestBody> setParam() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("configKey", getRequestBody(null, configKey));
        params.put("nameSpace", getRequestBody(null, CCConfig.getInstance().spaceName));
        return params;
    }

    /**
     * Chainable setter that returns this; OperationManager relies on it because the constructor it
     * uses takes no key.
     */
    public CloudOperation setParam(String configKey) {
        this.configKey = configKey;
        return this;
    }

    @Override
    public T applyResponse(OperResponse response) throws ParseException {
        // A missing payload is reported as ParseException with code 4 instead of being passed on
        // as a null result.
        if (response.data == null) {
            throw new ParseException(4, "data is null");
        }

        CommonLog.d("data:" + JsonUtils.toJson(response.data));
        // The cast throws ClassCastException if data is not a ConfigResponseBean.
        ConfigResponseBean responseBean = (ConfigResponseBean) response.data;
        //版本更新
        if (CCConfig.CONFIG_KEY_VERSION.equals(configKey)) {
            VersionBean versionBean = JsonUtils.parserJsonStringToObject(responseBean.versionConfig, VersionBean.class);
            return (T) versionBean;
        } else if (CCConfig.CONFIG_KEY_RECOMMEND.equals(configKey)) {
            RecommendBean recommendBean = JsonUtils.parserJsonStringToObject(responseBean.recommendsConfig, RecommendBean.class);
            return (T) recommendBean;
        }

        return (T) responseBean;
    }
}
