package gg.allabex.app.util.internal;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import gg.allabex.app.main.location.LocationJob;

/**
 * Tells android-job which Job runs for a scheduled tag. The background location update is the
 * only job; any other tag gets null, which android-job treats as an unknown job.
 */
public class MyJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (LocationJob.TAG.equals(tag)) {
            return new LocationJob();
        }
        return null;
    }
}
