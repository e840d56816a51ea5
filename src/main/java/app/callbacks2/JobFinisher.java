/*
 * Runnable that tells the scheduler service a job is done: run passes the stored parameters to the
 * service's jobFinished with false as the reschedule flag, so the job ends without asking to be
 * run again.
 */
package app.callbacks2;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinisher implements Runnable {
    public final JobParameters parameters;
    public final JobInfoSchedulerService service;

    public JobFinisher(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.service = jobInfoSchedulerService;
        this.parameters = jobParameters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JobInfoSchedulerService jobInfoSchedulerService = this.service;
        JobParameters jobParameters = this.parameters;
        jobInfoSchedulerService.jobFinished(jobParameters, false);
    }
}
