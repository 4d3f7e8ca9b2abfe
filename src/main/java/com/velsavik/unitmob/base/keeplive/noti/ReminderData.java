/*
 * Serializable holder for a single alarm id, which stays 0 until it is assigned.
 */
package com.velsavik.unitmob.base.keeplive.noti;

import java.io.Serializable;

/**
 * 该类用来存储闹钟的信息
 */
public class ReminderData implements Serializable {

    public long id; //闹钟的id

    static final long serialVersionUID = 42L;

}
