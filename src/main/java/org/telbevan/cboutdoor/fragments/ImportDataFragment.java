/*
 * Starts the data import and then starts a background sync for each tour marked dirty. The
 * retained instance keeps importDataAsyncTask across configuration changes. Because of that, the
 * null check in onActivityCreated stops a second import and sync after rotation. Each dirty tour
 * goes to one of three tasks, chosen by its shared flag and server id.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;

import java.util.List;

import org.telbevan.cboutdoor.async_tasks.ImportDataAsyncTask;
import org.telbevan.cboutdoor.async_tasks.SubmitSharedTourAsyncTask;
import org.telbevan.cboutdoor.async_tasks.UnshareTourAsyncTask;
import org.telbevan.cboutdoor.async_tasks.UpdateTourAsyncTask;

import outdoor.SharedTour;
import outdoor.SharedTourDao;

/**
 * A Fragment responsible for loading and importing the setup data needed to run the app. It also
 * syncs any locally changed shared tours with the server
 */
public class ImportDataFragment extends BaseFragment {
    private ImportDataAsyncTask importDataAsyncTask;


    /**
     * Creates a new ImportDataFragment
     * @return the new ImportDataFragment
     */
    public static ImportDataFragment newInstance() {
        return new ImportDataFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (importDataAsyncTask == null) {
            importData();
        }
    }

    private void importData() {
        importDataAsyncTask = new ImportDataAsyncTask(getActivity(), getApplication().getDaoSession());
        importDataAsyncTask.execute();

        // The dirty-tour query runs as soon as execute returns, without waiting for the import to
        // finish.
        List<SharedTour> sharedTours = getApplication().getDaoSession()
                .getSharedTourDao()
                .queryBuilder()
                .where(SharedTourDao.Properties.IsDirty.eq(true))
                .list();

        for (SharedTour sharedTour : sharedTours) {
            // Shared with a server id means update, and shared without one means first submission.
            // A tour that is not shared is un-shared: a tour unshared offline is dirty and
            // unshared, so it goes to UnshareTourAsyncTask.
            if (sharedTour.getIsSharedOrDefault()) {
                if (sharedTour.getServerId() != null) {
                    new UpdateTourAsyncTask(sharedTour, getApplication().getDaoSession(), getActivity()).execute();
                }else {
                    new SubmitSharedTourAsyncTask(sharedTour, getApplication().getDaoSession(), null, getActivity()).execute();
                }
            }else {
                new UnshareTourAsyncTask(sharedTour, getApplication().getDaoSession(), null, getActivity()).execute();
            }
        }
    }
}
