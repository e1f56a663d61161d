package org.telbevan.cboutdoor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import outdoor.SharedTour;

/**
 * A Dialog Fragment where the user must accept the terms to submit a Shared Tour
 */
public class AcceptTermsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private AcceptTermsDialogFragmentListener acceptTermsDialogFragmentListener;


    /**
     * Creates a new AcceptTermsDialogFragment
     * @param sharedTour the SharedTour to accept the Community terms for
     * @return the new AcceptTermsDialogFragment
     */
    public static AcceptTermsDialogFragment newInstance(SharedTour sharedTour) {
        Bundle args = new Bundle();
        // Only the id is kept, so the tour is looked up again by whoever receives onAccept.
        args.putLong("shared_tour_id", sharedTour.getId());

        AcceptTermsDialogFragment fragment = new AcceptTermsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the user has to answer.
        setCancelable(false);

        return new AlertDialog.Builder(getActivity())
                        .setTitle("Terms and Conditions")
                        .setMessage("By submitting your tours you are agreeing for them to be published in the community " +
                                "section of this app where other users can like and share tours through social media.")
                        .setNegativeButton("Disagree", this)
                        .setPositiveButton("Agree", this)
                        .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Disagree only dismisses; the listener must be set before the dialog is shown.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            acceptTermsDialogFragmentListener.onAccept(getArguments().getLong("shared_tour_id"));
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
        void onAccept(long sharedTourId);
    }
}
