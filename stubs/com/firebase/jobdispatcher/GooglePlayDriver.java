// Stand-in for the job dispatcher's Play services driver: only holds the context it was made with.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
