package org.telbevan.cboutdoor.fragments;

import androidx.fragment.app.Fragment;

import org.telbevan.cboutdoor.CBOutdoorApplication;

/**
 * Base of the app's screens shown as fragments.
 */
public class BaseFragment extends Fragment {

    public CBOutdoorApplication getApplication() {
        return (CBOutdoorApplication) getActivity().getApplication();
    }

    /**
     * Sets the hosting activity's title, which its action bar shows.
     */
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }
}
