/*
 * Base for one API operation. Subclasses build the multipart parameters, choose the Retrofit call
 * from CloudApi, and turn an OperResponse into a result of type T. HttpManager maps the
 * operation's observable through httpResultFunction, which rejects negative codes via
 * ResultParser, logs the response as JSON, and passes it to applyResponse. Results and errors then
 * reach the listener through the two consumers.
 */
package com.cydedex.cloudsdk.http.base;

import android.content.Context;

import com.cydedex.cloudsdk.CloudApi;
import com.cydedex.cloudsdk.http.exception.ParseException;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseOper<T> {

    protected RequestListener requestListener;
    protected Context mContext;
    public BaseOper(Context context ,RequestListener listener) {
        this.requestListener = listener;
        this.mContext=context;
    }

    /**
     * A negative code throws here, before logging or applyResponse, and the exception travels down
     * the stream's error path.
     */
    public HttpResultFunction httpResultFunction = new HttpResultFunction<T>() {
        @Override
        public T apply(OperResponse operResponse) throws Exception {
            ResultParser.parseResult(operResponse);
            CommonLog.d(JsonUtils.toJson(operResponse));
            return applyResponse(operResponse);
        }
    };

    public Consumer<T> getResultSubscriber() {

        return new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                // Without a listener the value is dropped; the error consumer below does the same.
                if (requestListener != null) requestListener.onSuccess(t);
            }
        };
    }

    public Consumer<Throwable> getErrorSubscriber() {

        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (requestListener != null) {
                    requestListener.onError(throwable);
                }
            }
        };
    }

    /**
     * Copies setParam's result into a fresh map, so a null or empty result yields an empty,
     * mutable map rather than null.
     */
    protected Map<String, RequestBody> getParam() {
        Map<String, RequestBody> map = new HashMap<>();
        Map<String, RequestBody> params = setParam();
        if (params != null && !params.isEmpty()) {
            map.putAll(params);
        }
        return map;
    }

    public abstract Map<String, RequestBody> setParam();

    public abstract T applyResponse(OperResponse t) throws ParseException;

    public abstract Observable getObservable(CloudApi cloudApi);

    protected RequestBody getRequestBody(MediaType mediaType, String value) {
        return RequestBody.create(mediaType, value);
    }

    protected RequestBody getRequestBody(MediaType mediaType, File file) {
        return RequestBody.create(mediaType, file);
    }
}
