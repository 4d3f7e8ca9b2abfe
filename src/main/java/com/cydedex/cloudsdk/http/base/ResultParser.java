/*
 * Accepts a response whose code is zero or above; a negative code throws a ParseException carrying
 * that code and message.
 */
package com.cydedex.cloudsdk.http.base;

import com.cydedex.cloudsdk.http.exception.ParseException;

public class ResultParser {

    public static boolean parseResult(OperResponse result) throws ParseException {
        //respose的code小于0说明请求响应异常
        if (result.code<0){
            throw new ParseException(result.code,result.msg);
        }else {
            return true;
        }

    }

}
