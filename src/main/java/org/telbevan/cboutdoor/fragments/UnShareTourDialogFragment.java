package org.telbevan.cboutdoor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.async_tasks.UnshareTourAsyncTask;

import outdoor.DaoSession;
import outdoor.SharedTour;

/**
 * Progress dialog fragment for taking a shared tour back from the community. The tour is reloaded by id, the
 * task starts only on the first onActivityCreated, and the retained instance keeps receiving the
 * task's callback across rotation.
 */
public class UnShareTourDialogFragment extends DialogFragment implements UnshareTourAsyncTask.SubmitSharedTourListener {

    public static UnShareTourDialogFragment newInstance(SharedTour sharedTour) {
        Bundle args = new Bundle();
        args.putLong("shared_tour_id", sharedTour.getId());
        UnShareTourDialogFragment fragment = new UnShareTourDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private UnShareTourDialogFragmentListener unShareTourDialogFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped after recreation, because the task started on the first pass is still running.
        if (savedInstanceState == null) {
            DaoSession daoSession = ((CBOutdoorApplication)getActivity().getApplication()).getDaoSession();
            SharedTour sharedTour = daoSession.getSharedTourDao().load(getArguments().getLong("shared_tour_id"));
            new UnshareTourAsyncTask(sharedTour, daoSession, this, getActivity()).execute();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Unsharing Tour");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Keeps the retained fragment alive when its dialog view is destroyed on rotation.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setUnShareTourDialogFragmentListener(UnShareTourDialogFragmentListener unShareTourDialogFragmentListener) {
        this.unShareTourDialogFragmentListener = unShareTourDialogFragmentListener;
    }

    /**
     * Called by the task from its worker thread.
     */
    @Override
    public void onComplete(boolean success) {
        dismissAllowingStateLoss();
        if (unShareTourDialogFragmentListener != null) {
            unShareTourDialogFragmentListener.onUnshareComplete(success);
        }
    }

    public interface UnShareTourDialogFragmentListener {

        /**
         * The unshare tour call has finished.
         */
        void onUnshareComplete(boolean success);
    }
}
