/*
 * Shows the user's own tours from the local database session and lets the user create, open,
 * delete, share and unshare them. Rows come from getMyTours, and most changes pass through
 * refreshMyToursAdapter, which also switches between the list and the empty view. Sharing is a
 * chain of dialogs: AcceptTermsDialogFragment comes first, and its onAccept opens
 * ShareTourDialogFragment, while an already shared tour goes straight to
 * UnShareTourDialogFragment. The fragment registers itself as each dialog's listener when it shows
 * it, and again in onActivityCreated, so completion callbacks reach the current instance.
 */
package org.telbevan.cboutdoor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.SharedTourDetailActivity;
import org.telbevan.cboutdoor.adapters.MyToursAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;

import outdoor.SharedTour;
import outdoor.SharedTourDao;

public class MyToursFragment extends BaseFragment
    implements
        MyToursAdapter.SharedTourClickListener,
        MyToursAdapter.SharedTourActionListener,
        AcceptTermsDialogFragment.AcceptTermsDialogFragmentListener,
        ShareTourDialogFragment.ShareTourDialogFragmentListener,
        UnShareTourDialogFragment.UnShareTourDialogFragmentListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tour_name)
    public EditText tourName;
    @BindView(R.id.empty_view)
    ViewGroup emptyView;
    /**
     * An empty name does nothing. Otherwise a tour marked as mine is inserted and the list is
     * reloaded, so the new row appears in name order. The field is then cleared and the keyboard
     * hidden. For example, typing "Ridge" with tours "Alps" and "Tarn" already saved gives the
     * order Alps, Ridge, Tarn.
     */
    @OnClick(R.id.create_tour)
    void onCreateTour() {
        String name = tourName.getText().toString();
        if (name.length() > 0) {
            SharedTour sharedTour = new SharedTour();
            sharedTour.setIsMine(true);
            sharedTour.setName(name);
            // The insert must come before refreshMyToursAdapter, whose query reads from the
            // database.
            getApplication().getDaoSession().insert(sharedTour);
            refreshMyToursAdapter();
            tourName.setText(null);
            // The keyboard is closed through the text field's window token, because the field is
            // the view that held focus while typing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tourName.getWindowToken(), 0);
            Constants.AppFirebaseAnalytics.logEvent("CreatedTour", null);
        }
    }

    public MyToursFragment() {
        // Required empty public constructor
    }

    public static MyToursFragment newInstance() {
        return new MyToursFragment();
    }

    /**
     * Only rows whose IsMine equals true are returned, sorted by name in ascending order; a tour
     * with IsMine false or unset never appears here.
     */
    private List<SharedTour> getMyTours() {
        return getApplication().getDaoSession().getSharedTourDao().queryBuilder()
                .where(SharedTourDao.Properties.IsMine.eq(true))
                .orderAsc(SharedTourDao.Properties.Name)
                .list();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_tours, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches this fragment to any dialog still held by a fragment manager under the same
        // tags that onShareTourClick and onAccept pass to show. A dialog that outlived an earlier
        // instance of this fragment then reports back here. The terms dialog is looked up in
        // getFragmentManager because that is where it is shown.
        AcceptTermsDialogFragment acceptTermsDialogFragment = (AcceptTermsDialogFragment) getFragmentManager().findFragmentByTag("AcceptTermsShareDialog");
        if (acceptTermsDialogFragment != null) {
            acceptTermsDialogFragment.setAcceptTermsDialogFragmentListener(this);
        }
        ShareTourDialogFragment shareTourDialogFragment = (ShareTourDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ShareTourDialogFragment");
        if (shareTourDialogFragment != null) {
            shareTourDialogFragment.setShareTourDialogFragmentListener(this);
        }
        UnShareTourDialogFragment unShareTourDialogFragment = (UnShareTourDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("UnShareTourDialogFragment");
        if (unShareTourDialogFragment != null) {
            unShareTourDialogFragment.setUnShareTourDialogFragmentListener(this);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter must be set before refreshMyToursAdapter runs, because that method casts and
        // fills recyclerView.getAdapter().
        recyclerView.setAdapter(new MyToursAdapter(this, this));
        refreshMyToursAdapter();
    }

    /**
     * Replaces the adapter's whole list with a fresh query. Exactly one of the list and the empty
     * view is visible: no tours shows emptyView, and one or more shows the list.
     */
    private void refreshMyToursAdapter() {
        List<SharedTour> myTours = getMyTours();
        ((MyToursAdapter) recyclerView.getAdapter()).setMyTours(myTours);
        recyclerView.setVisibility(myTours.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(myTours.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTourClick(SharedTour tour) {
        getActivity().startActivity(SharedTourDetailActivity.getIntent(getActivity(), tour));
    }

    @Override
    public void onShareTourClick(SharedTour tour) {
        // A tour already shared gets the unshare dialog directly; any other tour must pass the
        // terms dialog before the share dialog is offered.
        if (tour.getIsSharedOrDefault()) {
            UnShareTourDialogFragment unShareTourDialogFragment = UnShareTourDialogFragment.newInstance(tour);
            unShareTourDialogFragment.setUnShareTourDialogFragmentListener(this);
            unShareTourDialogFragment.show(getActivity().getSupportFragmentManager(), "UnShareTourDialogFragment");
        } else {
            AcceptTermsDialogFragment acceptTermsDialogFragment = AcceptTermsDialogFragment.newInstance(tour);
            acceptTermsDialogFragment.setAcceptTermsDialogFragmentListener(this);
            acceptTermsDialogFragment.show(getFragmentManager(), "AcceptTermsShareDialog");
        }
    }

    @Override
    public void onDeleteTourClick(SharedTour tour) {
        // Deletes the row from the database, then removes the same object from the adapter's own
        // list and reports one removal instead of re-querying. Visibility follows the remaining
        // size. Deleting the second of three tours removes index 1 and leaves 2 rows visible;
        // deleting the only tour leaves 0 and shows emptyView.
        getApplication().getDaoSession().delete(tour);
        List<SharedTour> tours = ((MyToursAdapter) recyclerView.getAdapter()).getMyTours();
        int index = tours.indexOf(tour);
        tours.remove(index);
        recyclerView.getAdapter().notifyItemRemoved(index);
        recyclerView.setVisibility(tours.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(tours.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAccept(long tourId) {
        // The terms dialog hands back only an id, so the tour is reloaded; if it no longer exists
        // in the database, no share dialog opens.
        SharedTour tour = getApplication().getDaoSession().getSharedTourDao().load(tourId);
        if (tour != null) {
            ShareTourDialogFragment shareTourDialogFragment = ShareTourDialogFragment.newInstance(tour);
            shareTourDialogFragment.setShareTourDialogFragmentListener(this);
            shareTourDialogFragment.show(getActivity().getSupportFragmentManager(), "ShareTourDialogFragment");
        }
    }

    @Override
    public void onShareComplete(boolean success) {
        // refreshMyToursAdapter touches views, so it is posted to the UI thread whatever thread
        // delivers this callback. The analytics event is logged without checking the success flag.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constants.AppFirebaseAnalytics.logEvent("TourShared", null);
                refreshMyToursAdapter();
            }
        });
    }

    @Override
    public void onUnshareComplete(boolean success) {
        // Reloads the list whatever the success flag says, on the UI thread for the same reason as
        // onShareComplete.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshMyToursAdapter();
            }
        });
    }

}
