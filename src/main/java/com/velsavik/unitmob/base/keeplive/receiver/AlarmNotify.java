/*
 * Static registry of IReceiver callbacks. rigister appends one, and notifyReciver calls each in
 * registration order. Both hold the class lock, so the list cannot change during a notification
 * pass. Duplicates are kept and are notified once per entry.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import java.util.ArrayList;
import java.util.List;

public class AlarmNotify {
    private static List<IReceiver> receivers = new ArrayList<>();


    protected static void rigister(IReceiver iReceiver) {
        synchronized (AlarmNotify.class) {
            receivers.add(iReceiver);
        }

    }

    public static void notifyReciver() {
        synchronized (AlarmNotify.class) {
            for (IReceiver iReceiver : receivers) {
                iReceiver.onReciver();
            }
        }

    }

    public static void init() {
    }


}
