/*
 * Replaces any error in a request stream with the exception ExceptionEngine.handleException
 * returns, re-emitted as an error observable for the error subscriber.
 */
package com.cydedex.cloudsdk.http.base;

import com.cydedex.cloudsdk.http.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable e) throws Exception {

         return Observable.error(ExceptionEngine.handleException(e));
    }
}
