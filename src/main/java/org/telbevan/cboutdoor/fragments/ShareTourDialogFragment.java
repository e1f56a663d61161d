package org.telbevan.cboutdoor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.async_tasks.SubmitSharedTourAsyncTask;

import outdoor.DaoSession;
import outdoor.SharedTour;

/**
 * Progress dialog fragment for sharing a tour with the community. The tour is reloaded by id, the
 * task starts only on the first onActivityCreated, and the retained instance keeps receiving the
 * task's callback across rotation.
 */
public class ShareTourDialogFragment extends DialogFragment implements SubmitSharedTourAsyncTask.SubmitSharedTourListener {

    public static ShareTourDialogFragment newInstance(SharedTour sharedTour) {
        Bundle args = new Bundle();
        args.putLong("shared_tour_id", sharedTour.getId());
        ShareTourDialogFragment fragment = new ShareTourDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ShareTourDialogFragmentListener shareTourDialogFragmentListener;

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
            new SubmitSharedTourAsyncTask(sharedTour, daoSession, this, getActivity()).execute();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Sharing Tour");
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

    public void setShareTourDialogFragmentListener(ShareTourDialogFragmentListener shareTourDialogFragmentListener) {
        this.shareTourDialogFragmentListener = shareTourDialogFragmentListener;
    }

    /**
     * Called by the task from its worker thread.
     */
    @Override
    public void onComplete(boolean success) {
        dismissAllowingStateLoss();
        if (shareTourDialogFragmentListener != null) {
            shareTourDialogFragmentListener.onShareComplete(success);
        }
    }

    public interface ShareTourDialogFragmentListener {

        /**
         * The share tour call has finished.
         */
        void onShareComplete(boolean success);
    }
}
