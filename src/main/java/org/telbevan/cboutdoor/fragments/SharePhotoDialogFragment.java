/*
 * Shares or unshares one photo behind a non-cancelable progress dialog. The should_share argument
 * picks the task and the dialog title. The photo is reloaded by id, the matching task is started
 * only on the first onActivityCreated, and the retained instance keeps receiving the task's
 * callback across rotation. onComplete dismisses the dialog and reports the result to the
 * listener.
 */
package org.telbevan.cboutdoor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.async_tasks.SubmitPhotoAsyncTask;
import org.telbevan.cboutdoor.async_tasks.UnsharePhotoAsyncTask;

import outdoor.DaoSession;
import outdoor.Photo;

/**
 * Progress dialog fragment for sharing or unsharing a photo.
 */
public class SharePhotoDialogFragment extends DialogFragment implements SubmitPhotoAsyncTask.SubmitSharedPhotoListener, UnsharePhotoAsyncTask.SubmitSharedPhotoListener {

    /**
     * true submits the photo and false unshares it. The flag is read both when starting the task
     * and when titling the dialog.
     */
    public static SharePhotoDialogFragment newInstance(Photo photo, boolean shouldShare) {
        Bundle args = new Bundle();
        args.putLong("photo_id", photo.getId());
        args.putBoolean("should_share", shouldShare);
        SharePhotoDialogFragment fragment = new SharePhotoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the task finishes, because onComplete calls it without a null check.
     */
    private SharePhotoDialogFragmentListener sharePhotoDialogFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this listener and the task's reference to this fragment
        // valid across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped after recreation, because the task started on the first pass is still running.
        if (savedInstanceState == null) {
            DaoSession daoSession = ((CBOutdoorApplication)getActivity().getApplication()).getDaoSession();
            Photo photo = daoSession.getPhotoDao().load(getArguments().getLong("photo_id"));
            if (getArguments().getBoolean("should_share")) {
                new SubmitPhotoAsyncTask(photo, daoSession, this, getActivity()).execute();
            }
            else {
                new UnsharePhotoAsyncTask(photo, daoSession, this, getActivity()).execute();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getArguments().getBoolean("should_share") ? "Sharing Photo" : "Unsharing Photo");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Clears the dismiss message so that the retained fragment survives its dialog view being
        // destroyed on rotation.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setSharePhotoDialogFragmentListener(SharePhotoDialogFragmentListener sharePhotoDialogFragmentListener) {
        this.sharePhotoDialogFragmentListener = sharePhotoDialogFragmentListener;
    }

    @Override
    public void onComplete(boolean result) {
        // Dismisses with state loss allowed, since completion can arrive after the activity has
        // saved its state.
        dismissAllowingStateLoss();
        sharePhotoDialogFragmentListener.onShareComplete(result);
    }

    public interface SharePhotoDialogFragmentListener {

        /**
         * The share photo call has finished.
         */
        void onShareComplete(boolean result);
    }
}
