/*
 * Callbacks an operation reports through: a success value, a failed response, or a thrown error.
 */
package com.cydedex.cloudsdk.http.base;

public interface RequestListener<T> {

    void onSuccess( T t);

    void onFailure(OperResponse errResponse);

    void onError(Throwable e);
}
