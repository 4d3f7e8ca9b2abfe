// Stand-in for the Firebase Cloud Messaging topic client: every topic subscription succeeds.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
        return new Task<Void>(null);
    }
}
