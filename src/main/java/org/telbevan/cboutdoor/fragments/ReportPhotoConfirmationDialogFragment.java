/*
 * Asks the user to confirm reporting a photo and, when Report is pressed, passes the photo's id
 * back through the listener. Only the id travels in the arguments, so the dialog can be recreated
 * without holding the Photo. Cancel just closes the dialog.
 */
package org.telbevan.cboutdoor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import outdoor.Photo;

/**
 * Dialog fragment for confirming if a user would like to report a photo.
 */
public class ReportPhotoConfirmationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static ReportPhotoConfirmationDialogFragment newInstance(Photo photo) {
        Bundle args = new Bundle();
        args.putLong("photo_id", photo.getId());
        ReportPhotoConfirmationDialogFragment fragment = new ReportPhotoConfirmationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not kept in the arguments or saved state. After recreation it is null until set again, and a
     * confirmation then does nothing.
     */
    private AcceptTermsDialogFragmentListener acceptTermsDialogFragmentListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog can't be dismissed by back or an outside tap, so it ends only through one of
        // its buttons.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Report Photo?")
                .setMessage("A report will be filed, and this photo will be removed. Would you like to report this photo as containing inappropriate content?")
                .setNegativeButton("Cancel", this)
                .setPositiveButton("Report", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the positive button acts. The negative button falls through the switch, and the
            // dialog closes without calling the listener.
            case AlertDialog.BUTTON_POSITIVE:
                if (acceptTermsDialogFragmentListener != null) {
                    acceptTermsDialogFragmentListener.onAccept(getArguments().getLong("photo_id"));
                }
                break;
        }
    }

    public void setAcceptTermsDialogFragmentListener(AcceptTermsDialogFragmentListener acceptTermsDialogFragmentListener) {
        this.acceptTermsDialogFragmentListener = acceptTermsDialogFragmentListener;
    }

    public interface AcceptTermsDialogFragmentListener {

        /**
         * Called when the user confirms reporting the photo.
         */
        void onAccept(long photoId);
    }
}
