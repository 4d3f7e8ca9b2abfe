/*
 * Callback that AlarmNotify.notifyReciver invokes on each alarm-type service start.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

public interface IReceiver {

    public void onReciver();
}
