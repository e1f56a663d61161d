/*
 * Shows favorite points of interest and trails in a grid whose header rows span the full width. An
 * empty view replaces the grid when the adapter has no items. The adapter is built from the
 * DaoSession, and the grid layout asks it which positions are headers. Taps come back through the
 * listener methods, which open the matching detail activity. onResume asks the adapter to redraw
 * each time the fragment comes back.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.TrailDetailActivity;
import org.telbevan.cboutdoor.adapters.FavoritesAdapter;
import org.telbevan.cboutdoor.adapters.decoration.GridInsetDecoration;

import outdoor.PointOfInterest;
import outdoor.Trail;

/**
 * A Fragment where all the user's favorites are shown, displayed in different types of Point of
 * Interests and Trails. If there are no user favorites, an empty view is presented
 */
public class FavoritesFragment extends BaseFragment implements FavoritesAdapter.FavoriteActionListener {
    /**
     * Both views are bound in onCreateView, and onActivityCreated gives them opposite
     * visibilities.
     */
    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.empty_view)ViewGroup emptyView;


    /**
     * Creates a new FavoritesFragment
     * @return the new FavoritesFragment
     */
    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("Favorites");

        final FavoritesAdapter favoritesAdapter = new FavoritesAdapter(getActivity(), getApplication().getDaoSession(), this);

        // The span count comes from a resource, so it can differ by screen configuration.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_count), RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes every span and fills its own row, while any other cell takes one.
                // With a span count of 3, three favorites share each row under a header.
                return favoritesAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.addItemDecoration(new GridInsetDecoration(getActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(favoritesAdapter);


        // Visibility is chosen only here, from the starting item count. onResume refreshes the
        // adapter but leaves both visibilities as they are.
        recyclerView.setVisibility(favoritesAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(favoritesAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // notifyDataSetChanged redraws every row from the adapter, which was created once in
        // onActivityCreated.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPointOfInterestClick(PointOfInterest pointOfInterest) {
        getActivity().startActivity(PointOfInterestDetailActivity.getIntent(getActivity(), pointOfInterest));
    }

    @Override
    public void onTrailClick(Trail trail) {
        getActivity().startActivity(TrailDetailActivity.getIntent(getActivity(), trail));
    }
}
