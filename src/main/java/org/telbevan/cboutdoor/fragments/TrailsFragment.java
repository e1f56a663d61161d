/*
 * Shows every stored trail in a vertical list with dividers. onCreateView inflates the layout and
 * keeps the RecyclerView. onActivityCreated, which runs once the activity exists, sets the title,
 * adds the divider and fills the list with all trails from the DAO. The fragment is also the
 * adapter's click listener, so trailClick opens the detail screen for the tapped trail.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.TrailDetailActivity;
import org.telbevan.cboutdoor.adapters.TrailsAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;

import outdoor.Trail;

/**
 * The list of trails; a tap opens the trail's detail screen.
 */
public class TrailsFragment extends BaseFragment implements TrailsAdapter.TrailClickListener {
    private RecyclerView recyclerView;

    public static TrailsFragment newInstance() {
        return new TrailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trails, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("Trails");

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // loadAll reads every trail once, with no sort applied, so the list does not refresh if
        // trails change later.
        recyclerView.setAdapter(new TrailsAdapter(getApplication().getDaoSession().getTrailDao().loadAll(), this));
    }

    @Override
    public void trailClick(Trail trail) {
        getActivity().startActivity(TrailDetailActivity.getIntent(getActivity(), trail));
    }
}
