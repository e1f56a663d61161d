/*
 * Lists the locally stored tours that have a server id, sorted by name, and opens the detail
 * screen for a tapped tour. The query runs once in onActivityCreated, so the list does not refresh
 * while the fragment stays alive. The adapter reports taps back through onTourClick.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.SharedTourDetailActivity;
import org.telbevan.cboutdoor.adapters.SharedToursAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;

import outdoor.SharedTour;
import outdoor.SharedTourDao;

/**
 * A Fragment that has a RecyclerView of all the shared Community Tours
 */
public class CommunityToursFragment extends BaseFragment implements SharedToursAdapter.SharedTourActionListener {
    /**
     * ButterKnife.bind fills this in onCreateView, and it is null before then.
     */
    @BindView(R.id.recycler_view)RecyclerView recyclerView;


    /**
     * Creates a new CommunityToursFragment
     * @return the new CommunityToursFragment
     */
    public static CommunityToursFragment newInstance() {
        return new CommunityToursFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_tours, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The non-null ServerId filter leaves out tours never uploaded and tours whose un-share
        // succeeded and cleared the id.
        List<SharedTour> sharedTours = getApplication().getDaoSession().getSharedTourDao().queryBuilder()
                .where(SharedTourDao.Properties.ServerId.isNotNull())
                .orderAsc(SharedTourDao.Properties.Name)
                .list();

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The adapter gets the list as queried and this fragment as its tap listener.
        SharedToursAdapter sharedToursAdapter = new SharedToursAdapter(sharedTours, this);
        recyclerView.setAdapter(sharedToursAdapter);
    }

    @Override
    public void onTourClick(SharedTour sharedTour) {
        getActivity().startActivity(SharedTourDetailActivity.getIntent(getActivity(), sharedTour));
    }
}
