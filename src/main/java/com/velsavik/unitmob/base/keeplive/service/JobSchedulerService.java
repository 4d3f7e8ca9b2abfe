/*
 * Job service that schedules a persisted periodic job pointing at itself and asks KeepAliveService
 * to start each time the job runs. Scheduling happens in onCreate through init, using the job id
 * JobServiceManager assigned when it started this class. onStartJob returns false to mark the run
 * finished at once, and onStopJob returns false so an interrupted run is not retried.
 */
package com.velsavik.unitmob.base.keeplive.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.cydedex.cloudsdk.utils.CommonLog;

/**
 * Android 5.0+以上支持
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {


    /**
     * Starting it as a plain service triggers onCreate and therefore the scheduling in init.
     */
    public static void launch(Context context) {
        if (null != context) {
            Intent intent = new Intent(context, JobSchedulerService.class);
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonLog.d("KeepAlive", "**********************JobSchedulerService:onCreate");
        init();
    }

    public void init() {
        // Falls back to 0 when JobServiceManager has assigned no id for this class, for example
        // when it was started through launch rather than createJobService.
        int jobId = JobServiceManager.getInstance().getJobServiceId(JobSchedulerService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
        CommonLog.d("KeepAlive", "**********************JobSchedulerService:init===" + Build.VERSION.SDK_INT);
        // From API 24 the period is the platform minimum from getMinPeriodMillis; older versions
        // ask for 1000 * 60 = 60000 ms. setPersisted keeps the job across reboots.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setMinimumLatency(0)
                    .setPeriodic(JobInfo.getMinPeriodMillis())
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPersisted(true);
        } else {
            builder.setPeriodic(1000 * 60).setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPersisted(true);
        }

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Scheduling again with the same id replaces the pending job, so each onCreate resets the
        // schedule rather than adding another job.
        int code = jobScheduler.schedule(builder.build());
        if (code == JobScheduler.RESULT_SUCCESS) {
            CommonLog.d("KeepAlive", "**********************JobSchedulerService:init===code:1");
        } else {
            CommonLog.d("KeepAlive", "**********************JobSchedulerService:init===code:0");

        }

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        CommonLog.d("KeepAlive", "**********************JobSchedulerService:onStartJob");
        KeepAliveService.launch(getApplicationContext());
        // false means the work is done synchronously and no jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        CommonLog.d("KeepAlive", "**********************JobSchedulerService:onStopJob");
        return false;
    }


}
