package com.cydedex.cloudsdk.http.exception;

/**
 * Converts whatever the request chain fails with into an ApiException, the one error type that
 * reaches RequestListener.onError.
 */
public class ExceptionEngine {

    /**
     * Code for every failure that is not a ParseException: network, HTTP status or conversion
     * errors.
     */
    private static final int UNKNOWN = 1000;

    /**
     * A ParseException keeps its code and message. Any other throwable becomes UNKNOWN with its
     * own message.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ParseException) {
            ParseException parseException = (ParseException) e;
            return new ApiException(parseException.getCode(), parseException.getMsg());
        }
        return new ApiException(UNKNOWN, e.getMessage());
    }

    private ExceptionEngine() {
    }
}
