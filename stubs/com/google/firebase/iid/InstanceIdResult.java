// Stand-in for the Firebase Instance ID result: carries this install's push token.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "InstanceIdResult{token=" + token + "}";
    }
}
