// Stand-in for the parameters handed to a job dispatcher JobService (the app reads none of them).
package com.firebase.jobdispatcher;

public interface JobParameters {
}
