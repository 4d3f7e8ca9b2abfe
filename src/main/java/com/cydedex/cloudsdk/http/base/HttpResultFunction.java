/*
 * Names the RxJava mapping from an OperResponse to an operation's typed result.
 */
package com.cydedex.cloudsdk.http.base;

import io.reactivex.functions.Function;

public abstract class HttpResultFunction<T> implements Function<OperResponse, T> {
}
