/*
 * Holds one push notice decoded from JSON, where type selects how NoticeManager handles it. Being
 * Serializable lets it travel as an intent extra to the web view screen, and parseData returns
 * null when the text can't be parsed, which sendNoticeMsg then ignores.
 */
package com.velsavik.unitmob.starcrush.notification;

import com.cydedex.cloudsdk.http.exception.ParseException;
import com.cydedex.cloudsdk.utils.JsonUtils;

import java.io.Serializable;

public class NoticeDataModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int NOTICE_TYPE_INNER_ACT = 0;
    public static final int NOTICE_TYPE_OUTER_ACT = 1;
    public static final int NOTICE_TYPE_UPDATE_VERSON = 2;

    public int type;
    public String title;
    public String content;
    public int newversion;

    public String url;
    public String img;
    public String icon;
    public String other;
    /**
     * Zero counts as unset: notifyAction replaces it with 102.
     */
    public int id;//发通知的id

    public static NoticeDataModel parseData(String jsonStr){
        try {
            return JsonUtils.parserJsonStringToObject(jsonStr, NoticeDataModel.class);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
