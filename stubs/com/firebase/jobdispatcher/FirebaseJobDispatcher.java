// Stand-in for the job dispatcher: builds jobs and, on schedule, only logs them (nothing is run later).
package com.firebase.jobdispatcher;

import android.util.Log;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void schedule(Job job) {
        Log.i("FirebaseJobDispatcher", "schedule " + job.tag + " -> "
                + (job.service == null ? null : job.service.getName()));
    }
}
