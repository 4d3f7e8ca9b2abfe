/*
 * Builds one Retrofit CloudApi client against the configured cloud URL and runs BaseOper requests
 * through it. Each dealHttpResponse variant first checks connectivity. It then maps the
 * operation's observable through httpResultFunction and converts any error with
 * ResultErrorFunction. The call runs on the io scheduler, and the result or error reaches the
 * operation's consumers on the Android main thread.
 */
package com.cydedex.cloudsdk.http.base;

import android.content.Context;

import com.cydedex.cloudsdk.CCConfig;
import com.cydedex.cloudsdk.CloudApi;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.cydedex.cloudsdk.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private CloudApi cloudApi;
    /**
     * The value is in seconds and is used for the connect, read and write timeouts alike.
     */
    private long DEFAULT_TIMEOUT =120;
    public volatile static HttpManager instance;
    private NetworkUtils netWorkUtils;



    private HttpManager(){
        // The client is built once here from CCConfig's cloudUrl, so that URL must be set before
        // the first getInstance call; changing it later has no effect on this client.
        cloudApi=  createHttpApi(CCConfig.getInstance().cloudUrl);
    }

    /**
     * Field initializers run before the constructor body, so this interceptor already exists when
     * the constructor builds the client, even though it is declared after it.
     */
    private  HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            CommonLog.d("zzl","okHttp:" + message);
        }
    });

    /**
     * This method is public, so a caller can build a separate CloudApi for another base URL.
     * Retrofit throws if a base URL with a path does not end in a slash.
     */
    public CloudApi createHttpApi(String baseUrl){
        OkHttpClient httpClient=new OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //设置请求日志拦截器
                .addInterceptor(loggingInterceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .callFactory(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())//设置json转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用RXjava
                .build();

       return retrofit.create(CloudApi.class);
    }

    /**
     * Creates the manager on the first call and returns that same instance on later calls.
     */
    public static HttpManager getInstance(){

        if (instance==null){
            instance=new HttpManager();
        }
        return instance;
    }

    public  Disposable dealHttpResponse(BaseOper oper, Context context){
        // When offline, no request is made, the listener is not told, and null is returned, so
        // callers must null-check before disposing.
        if (!NetworkUtils.isNetworkConnected(context)) return null;
        // onErrorResumeNext sits after map, so a ParseException thrown by httpResultFunction is
        // converted by ExceptionEngine just like a network error before it reaches the error
        // consumer.
        return oper.getObservable(cloudApi)
                    .map(oper.httpResultFunction)
                    .onErrorResumeNext(new ResultErrorFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(oper.getResultSubscriber(), oper.getErrorSubscriber());
    }

    /**
     * Uses the caller's CloudApi instead of the shared one and shows a toast when offline. It
     * returns no Disposable, so the caller cannot cancel the request.
     */
    public void dealHttpResponse(Context context, CloudApi cloudApi, BaseOper oper){
        if (!NetworkUtils.isNetworkConnected(context)){
            ToastUtils.getToast().showToast(context,"net error");
            return;
        }

        oper.getObservable(cloudApi)
                    .map(oper.httpResultFunction)
                    .onErrorResumeNext(new ResultErrorFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(oper.getResultSubscriber(), oper.getErrorSubscriber());
    }

    /**
     * Same as the first variant but with the caller's CloudApi. Results are still observed on the
     * main thread, and null is returned when offline.
     */
    public  Disposable dealHttpResponseBackgroud(Context context, CloudApi cloudApi, BaseOper oper){
        if (!NetworkUtils.isNetworkConnected(context)) return null;
        return oper.getObservable(cloudApi)
                .map(oper.httpResultFunction)
                .onErrorResumeNext(new ResultErrorFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oper.getResultSubscriber(), oper.getErrorSubscriber());
    }
}
