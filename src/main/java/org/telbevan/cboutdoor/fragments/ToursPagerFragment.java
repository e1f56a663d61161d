/*
 * Builds a three-page ViewPager of tours. onCreateView only inflates the layout and finds the
 * pager. onActivityCreated then sets the title and attaches a FragmentPagerAdapter, which creates
 * each page's fragment by position and takes the page count and tab titles from PAGE_TITLES. The
 * featured page, defined here, lists tours from the local database by display order and opens a
 * tour's detail screen on tap.
 */
package org.telbevan.cboutdoor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.TourDetailActivity;
import org.telbevan.cboutdoor.adapters.ToursAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;

import outdoor.Tour;
import outdoor.TourDao;

/**
 * The tours screen: pages for the featured tours, the community tours and the user's own tours.
 */
public class ToursPagerFragment extends BaseFragment {
    /**
     * Sets both the page count and the tab titles. Its order must match the switch in getItem:
     * position 0 is featured, 1 is community and 2 is the user's tours.
     */
    private static final String[] PAGE_TITLES = {"Featured", "Community", "My Tours"};

    private ViewPager viewPager;

    public static ToursPagerFragment newInstance() {
        return new ToursPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tours_pager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("Tours");

        // The pages are children of this fragment, so they go and come back with it.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position above 1 falls to the default and gives the user's tours, so with
                // three titles, position 2 is My Tours.
                switch (position) {
                    case 0:
                        return FeaturedToursFragment.newInstance();
                    case 1:
                        return CommunityToursFragment.newInstance();
                    default:
                        return MyToursFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes PAGE_TITLES directly; the pager asks only for positions below getCount,
                // so the index stays in range.
                return PAGE_TITLES[position];
            }
        });
    }

    /**
     * The featured tours from the server in display order; a tap opens the tour's detail screen.
     */
    public static class FeaturedToursFragment extends BaseFragment implements ToursAdapter.TourActionListener {
        private RecyclerView recyclerView;

        public static FeaturedToursFragment newInstance() {
            return new FeaturedToursFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page's whole view is a RecyclerView built in code, with no layout resource.
            recyclerView = new RecyclerView(getActivity());
            return recyclerView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // Queries the tour table once, in ascending DisplayOrder, when the activity is
            // created. Tours stored later appear only when the page is rebuilt.
            recyclerView.setAdapter(new ToursAdapter(getApplication().getDaoSession().getTourDao().queryBuilder()
                    .orderAsc(TourDao.Properties.DisplayOrder)
                    .list(), this));
        }

        @Override
        public void onTourClick(Tour tour) {
            // TourDetailActivity.getIntent builds the launch Intent from the tapped tour.
            getActivity().startActivity(TourDetailActivity.getIntent(getActivity(), tour));
        }
    }
}
