/*
 * Job service started by the dispatcher. onStartJob logs and returns false whether or not the
 * AndroidLauncher instance exists, which tells the dispatcher that no work is still running.
 * onStopJob returns false, so a stopped job is not retried.
 */
package com.velsavik.unitmob.starcrush.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class MobJobService extends JobService {

    private static final String TAG = "MobJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        CommonLog.d(TAG, "Performing long running task in scheduled job");
        if (AndroidLauncher.getInstance() == null) {
            return false;
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
