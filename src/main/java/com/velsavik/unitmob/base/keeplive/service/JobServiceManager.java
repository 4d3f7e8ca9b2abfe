/*
 * Process-wide registry that hands out job ids per service class and starts those services. The
 * first time createJobService sees a class it assigns the next id (1, then 2, and so on) and then
 * starts the service, but only below API 26. getJobServiceId reads the map and returns 0 for any
 * class without an id.
 */
package com.velsavik.unitmob.base.keeplive.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cydedex.cloudsdk.utils.CommonLog;

import java.util.HashMap;
import java.util.Map;

public class JobServiceManager {

    private int nextJobId = 1;
    private Map<Class, Integer> mJobMaps;

    private JobServiceManager() {
        mJobMaps = new HashMap<Class, Integer>(3);
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance lazily
     * and only once.
     */
    private static class Holder {
        private static final JobServiceManager sInstance = new JobServiceManager();
    }

    public final static JobServiceManager getInstance() {
        return Holder.sInstance;
    }


    public void createJobService(Class cls, Context context) {
        CommonLog.d("KeepAlive", "**********************JobServiceManager:createJobService");
        synchronized (this) {
            try {
                // On API 26 and up nothing is assigned or started, so getJobServiceId keeps
                // returning 0.
                if (context != null && Build.VERSION.SDK_INT < 26) {
                    // 首次拉起时分配Job id
                    if (!mJobMaps.containsKey(cls)) {
                        mJobMaps.put(cls, nextJobId);
                        nextJobId++;
                    }
                    // 拉起Job
                    context.startService(new Intent(context, cls));
                    CommonLog.d("KeepAlive", "**********************JobServiceManager:createJobService===startService");
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Example: after a first createJobService(JobSchedulerService.class) below API 26, this
     * returns 1.
     */
    public int getJobServiceId(Class cls) {
        if (mJobMaps.containsKey(cls)) {
            return mJobMaps.get(cls);
        }
        return 0;
    }
}
