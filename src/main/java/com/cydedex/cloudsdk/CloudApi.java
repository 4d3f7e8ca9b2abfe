/*
 * Retrofit definition of the config request: one JSON POST whose body the caller builds, returning
 * an RxJava Observable of the wrapped config response.
 */
package com.cydedex.cloudsdk;

import com.cydedex.cloudsdk.http.base.OperResponse;
import com.cydedex.cloudsdk.operation.bean.ConfigResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CloudApi {

    /**
     * 获取配置
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"}) //需要添加头
    @POST("/game/getConfigVal")
    Observable<OperResponse<ConfigResponseBean>> getConfig(
            @Body RequestBody info);
}
