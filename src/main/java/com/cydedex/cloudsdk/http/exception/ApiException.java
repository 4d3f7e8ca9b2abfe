package com.cydedex.cloudsdk.http.exception;

/**
 * Checked error handed to callers. CCManager throws it directly, and ExceptionEngine builds one
 * for every failure of the request chain.
 */
public class ApiException extends Exception {

    private int    code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
