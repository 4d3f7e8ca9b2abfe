/*
 * Names the messaging topic that NoticeManager subscribes each install to at startup.
 */
package com.velsavik.unitmob.starcrush.notification;

public class NoticeConst {
    public static final String NOTICE_TOPIC_ALL = "all";
}
