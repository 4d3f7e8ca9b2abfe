/*
 * Unchecked exception holding a numeric code and message for parse failures; the cause-only
 * constructor leaves code 0 and msg null.
 */
package com.cydedex.cloudsdk.http.exception;

public class ParseException extends RuntimeException {

    private int    code;
    private String msg;

    public ParseException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ParseException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
