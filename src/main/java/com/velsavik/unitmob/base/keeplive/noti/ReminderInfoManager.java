/*
 * Eagerly created singleton with a private constructor; getInstance always returns that one
 * instance, which holds no state or behaviour.
 */
package com.velsavik.unitmob.base.keeplive.noti;

public class ReminderInfoManager {
    private static ReminderInfoManager mInstance = new ReminderInfoManager();

    private static final String TAG = "ReminderTest";

    public static ReminderInfoManager getInstance() {
        return mInstance;
    }

    private ReminderInfoManager() {

    }

}
