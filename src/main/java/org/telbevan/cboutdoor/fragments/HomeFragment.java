package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.HomeAdapter;
import org.telbevan.cboutdoor.events.ImportFinishedEvent;

import outdoor.HomeBanner;

/**
 * The home screen: the stored banner and the app's sections, refreshed when an import finishes.
 */
public class HomeFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private HomeAdapter homeAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("Home");

        // A null banner (nothing imported yet) makes the adapter use its built-in one.
        homeAdapter = new HomeAdapter(getActivity(), storedHomeBanner());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The import posts from its worker thread; the list is rebuilt on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImportFinishedEvent event) {
        homeAdapter.setHomeBanner(storedHomeBanner());
        homeAdapter.notifyDataSetChanged();
    }

    private HomeBanner storedHomeBanner() {
        return getApplication().getDaoSession().getHomeBannerDao().queryBuilder().limit(1).unique();
    }
}
