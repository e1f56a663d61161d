package org.telbevan.cboutdoor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import outdoor.Photo;

/**
 * A Dialog Fragment where the user must accept the terms to submit a photo. This has a different
 * message than the Shared Tours version
 */
public class AcceptPhotoTermsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private AcceptTermsDialogFragmentListener acceptTermsDialogFragmentListener;


    /**
     * Creates a new AcceptPhotoTermsDialogFragment
     * @param photo the Photo to accept the Community terms for
     * @return the new AcceptPhotoTermsDialogFragment
     */
    public static AcceptPhotoTermsDialogFragment newInstance(Photo photo) {
        // With a null photo no id is stored, and getLong() later returns 0.
        Bundle args = new Bundle();
        if (photo != null) {
            args.putLong("photo_id", photo.getId());
        }

        AcceptPhotoTermsDialogFragment fragment = new AcceptPhotoTermsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the user has to pick Agree or Disagree.
        setCancelable(false);

        return new AlertDialog.Builder(getActivity())
                        .setTitle("Terms and Conditions")
                        .setMessage("By submitting your photos, you are agreeing for them to be published in the " +
                                "photo stream of this app where other users can like and share them through " +
                                "social media. You are also agreeing to let Maplewood Gardens use your photo, " +
                                "with credit, other places in this app and in the plant guide on the " +
                                "Museum\u2019s website.")
                        .setNegativeButton("Disagree", this)
                        .setPositiveButton("Agree", this)
                        .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Disagree only closes the dialog. The listener must be set before the dialog is shown, or
        // Agree throws.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            acceptTermsDialogFragmentListener.onAccept(getArguments().getLong("photo_id"));
        }
    }

    /**
     * Sets the listener for this DialogFragment
     * @param acceptTermsDialogFragmentListener the AcceptTermsDialogFragmentListener
     */
    public void setAcceptTermsDialogFragmentListener(AcceptTermsDialogFragmentListener acceptTermsDialogFragmentListener) {
        this.acceptTermsDialogFragmentListener = acceptTermsDialogFragmentListener;
    }

    /**
     * A listener for the AcceptTermsDialogFragment
     */
    public interface AcceptTermsDialogFragmentListener {
        /**
         * Takes a boxed Long, but the value always comes from getLong(), so it is never null.
         */
        void onAccept(Long photoId);
    }
}
