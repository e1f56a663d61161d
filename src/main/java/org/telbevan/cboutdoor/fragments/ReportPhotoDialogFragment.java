/*
 * Shows a non-cancelable, indeterminate progress dialog while ReportPhotoAsyncTask reports one
 * photo, loaded by id from the DAO session. The fragment retains its instance, so the running task
 * keeps a live listener across rotation. The task starts only on the first onActivityCreated. When
 * the task calls onComplete, the dialog is dismissed and the result goes on to the listener, if
 * one is set.
 */
package org.telbevan.cboutdoor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.async_tasks.ReportPhotoAsyncTask;

import outdoor.DaoSession;
import outdoor.Photo;

/**
 * Progress dialog fragment for reporting a photo.
 */
public class ReportPhotoDialogFragment extends DialogFragment implements ReportPhotoAsyncTask.ReportPhotoListener {

    public static ReportPhotoDialogFragment newInstance(Photo photo) {
        Bundle args = new Bundle();
        args.putLong("photo_id", photo.getId());
        ReportPhotoDialogFragment fragment = new ReportPhotoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ReportPhotoListener reportPhotoListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the same instance and its listener receive onComplete after a configuration
        // change.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation savedInstanceState is non-null and the task is already running, so it
        // is not started a second time.
        if (savedInstanceState == null) {
            DaoSession daoSession = ((CBOutdoorApplication)getActivity().getApplication()).getDaoSession();
            Photo photo = daoSession.getPhotoDao().load(getArguments().getLong("photo_id"));
            new ReportPhotoAsyncTask(photo, daoSession, this, getActivity()).execute();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Reporting Photo");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // On a retained fragment the dialog is torn down with the view on rotation. Clearing its
        // dismiss message keeps that teardown from dismissing the fragment itself.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setReportPhotoListener(ReportPhotoListener reportPhotoListener) {
        this.reportPhotoListener = reportPhotoListener;
    }

    @Override
    public void onComplete(boolean result) {
        // Dismissing with state loss allowed lets the result arrive while the activity is stopped
        // without throwing.
        dismissAllowingStateLoss();
        if (reportPhotoListener != null) {
            reportPhotoListener.onReportComplete(result);
        }
    }

    public interface ReportPhotoListener {

        /**
         * The report photo call has finished.
         */
        void onReportComplete(boolean result);
    }
}
