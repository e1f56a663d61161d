/*
 * Shows locally stored photos in a vertical list with three views chosen from the path menu.
 * Newest sorts by creation date, newest first; ByLikes sorts by total likes, highest first; Mine
 * shows the user's own photos, newest first. Each switch goes through setViewType, which rebuilds
 * the menu so the active icon is highlighted and re-queries the list; the chosen view is saved in
 * the instance state and restored. A like is applied locally first and then sent with
 * LikePhotoAsyncTask. Reporting runs a confirmation dialog and then a report dialog. Sharing runs
 * a terms dialog before the share dialog unless the photo is already shared. onResume attaches
 * this fragment to open dialogs by tag and onPause detaches it.
 */
package org.telbevan.cboutdoor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.CaptionPhotoActivity;
import org.telbevan.cboutdoor.activities.PhotoDetailActivity;
import org.telbevan.cboutdoor.adapters.PhotosAdapter;
import org.telbevan.cboutdoor.adapters.decoration.PhotoSpacingDecoration;
import org.telbevan.cboutdoor.async_tasks.LikePhotoAsyncTask;
import org.telbevan.cboutdoor.path_menu.PathMenu;

import outdoor.Photo;
import outdoor.PhotoDao;

public class PhotosFragment extends BaseFragment
        implements PhotosAdapter.PhotoActionListener,
        ReportPhotoConfirmationDialogFragment.AcceptTermsDialogFragmentListener,
        ReportPhotoDialogFragment.ReportPhotoListener,
        AcceptPhotoTermsDialogFragment.AcceptTermsDialogFragmentListener,
        SharePhotoDialogFragment.SharePhotoDialogFragmentListener
        {
    /**
     * The constant's name is stored under "view_type" and read back with valueOf, so renaming a
     * constant would make valueOf fail on state saved under the old name.
     */
    private enum ViewType {
        Newest,
        ByLikes,
        Mine
    }
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.path_menu) PathMenu pathMenu;
    private PhotosAdapter photosAdapter;
    /**
     * Newest is the view shown when there is no saved state.
     */
    private ViewType viewType = ViewType.Newest;

    public PhotosFragment() {
        // Required empty public constructor
    }

    public static PhotosFragment newInstance() {
        return new PhotosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than with the view, so one instance lasts through
        // view recreation and is reattached in onActivityCreated.
        photosAdapter = new PhotosAdapter(this);
        // This is required for onCreateOptionsMenu to be called, which adds the camera item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("view_type", viewType.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        ButterKnife.bind(this, view);
        // This must run after binding, because setupPathMenu uses pathMenu.
        setupPathMenu();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("Photos");
        // The first query uses the current viewType. When restoring, setViewType then re-queries
        // with the saved one: a saved "ByLikes" first loads Newest and then reorders by likes.
        updatePhotos();
        recyclerView.addItemDecoration(new PhotoSpacingDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(photosAdapter);
        if (savedInstanceState != null) {
            setViewType(ViewType.valueOf(savedInstanceState.getString("view_type")));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_camera, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the camera item is handled here; any other item goes to the superclass.
        if (id == R.id.camera) {
            startActivity(CaptionPhotoActivity.getIntent(getActivity()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupPathMenu() {
        // The menu is cleared first, so repeated calls do not stack duplicate items. Each item
        // takes its active drawable only when it matches the current viewType, which moves the
        // highlight after a switch.
        pathMenu.removeAllMenuItems();
        pathMenu.addMenuItem(viewType == ViewType.Newest ? R.drawable.awesome_menu_icon_new_active : R.drawable.awesome_menu_icon_new, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewType(ViewType.Newest);
            }
        });
        pathMenu.addMenuItem(viewType == ViewType.ByLikes ? R.drawable.awesome_menu_icon_like_active : R.drawable.awesome_menu_icon_like, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewType(ViewType.ByLikes);
            }
        });
        pathMenu.addMenuItem(viewType == ViewType.Mine ? R.drawable.awesome_menu_icon_user_active : R.drawable.awesome_menu_icon_user, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewType(ViewType.Mine);
            }
        });
    }

    private void setViewType(ViewType viewType) {
        // The field is assigned first because setupPathMenu and updatePhotos both read it.
        this.viewType = viewType;
        setupPathMenu();
        updatePhotos();
    }

    /**
     * All three views hide photos whose IsFlagged is set; Mine also requires IsMine to be true.
     */
    private void updatePhotos() {
        // Newest and Mine sort by CreationDate descending and ByLikes by TotalLikes descending.
        // The result replaces the adapter's list in one call.
        switch (viewType) {
            case Newest:
                photosAdapter.setPhotos(getApplication().getDaoSession().getPhotoDao().queryBuilder()
                    .where(PhotoDao.Properties.IsFlagged.isNull())
                    .orderDesc(PhotoDao.Properties.CreationDate)
                    .list()
                );
                break;
            case ByLikes:
                photosAdapter.setPhotos(getApplication().getDaoSession().getPhotoDao().queryBuilder()
                    .where(PhotoDao.Properties.IsFlagged.isNull())
                    .orderDesc(PhotoDao.Properties.TotalLikes)
                    .list()
                );
                break;
            case Mine:
                photosAdapter.setPhotos(getApplication().getDaoSession().getPhotoDao().queryBuilder()
                    .where(PhotoDao.Properties.IsFlagged.isNull())
                    .where(PhotoDao.Properties.IsMine.eq(true))
                    .orderDesc(PhotoDao.Properties.CreationDate)
                    .list()
                );
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tags match those passed to show in onReport, onAccept and onShare. Reattaching here
        // lets dialogs left open across a pause or recreation report back to this instance.
        ReportPhotoConfirmationDialogFragment reportPhotoConfirmationDialogFragment = (ReportPhotoConfirmationDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ReportPhotoConfirmationDialogFragment");
        if (reportPhotoConfirmationDialogFragment != null) {
            reportPhotoConfirmationDialogFragment.setAcceptTermsDialogFragmentListener(this);
        }
        ReportPhotoDialogFragment reportPhotoDialogFragment = (ReportPhotoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ReportPhotoDialogFragment");
        if (reportPhotoDialogFragment != null) {
            reportPhotoDialogFragment.setReportPhotoListener(this);
        }
        AcceptPhotoTermsDialogFragment acceptPhotoTermsDialogFragment = (AcceptPhotoTermsDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AcceptPhotoTermsDialogFragment");
        if (acceptPhotoTermsDialogFragment != null) {
            acceptPhotoTermsDialogFragment.setAcceptTermsDialogFragmentListener(this);
        }
        SharePhotoDialogFragment sharePhotoDialogFragment = (SharePhotoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SharePhotoDialogFragment");
        if (sharePhotoDialogFragment != null) {
            sharePhotoDialogFragment.setSharePhotoDialogFragmentListener(this);
        }
        // The list is re-queried on resume, so rows changed in the database while this fragment
        // was paused are shown.
        updatePhotos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are cleared on pause, so a dialog that finishes while the fragment is not
        // resumed has no listener pointing at it.
        ReportPhotoConfirmationDialogFragment reportPhotoConfirmationDialogFragment = (ReportPhotoConfirmationDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ReportPhotoConfirmationDialogFragment");
        if (reportPhotoConfirmationDialogFragment != null) {
            reportPhotoConfirmationDialogFragment.setAcceptTermsDialogFragmentListener(null);
        }
        ReportPhotoDialogFragment reportPhotoDialogFragment = (ReportPhotoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ReportPhotoDialogFragment");
        if (reportPhotoDialogFragment != null) {
            reportPhotoDialogFragment.setReportPhotoListener(null);
        }
        AcceptPhotoTermsDialogFragment acceptPhotoTermsDialogFragment = (AcceptPhotoTermsDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AcceptPhotoTermsDialogFragment");
        if (acceptPhotoTermsDialogFragment != null) {
            acceptPhotoTermsDialogFragment.setAcceptTermsDialogFragmentListener(null);
        }
        SharePhotoDialogFragment sharePhotoDialogFragment = (SharePhotoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SharePhotoDialogFragment");
        if (sharePhotoDialogFragment != null) {
            sharePhotoDialogFragment.setSharePhotoDialogFragmentListener(null);
        }
    }

    @Override
    public void onPhotoClick(Photo photo) {
        getActivity().startActivity(PhotoDetailActivity.getIntent(getActivity(), photo));
    }

            @Override
            public void onToggleLike(Photo photo) {
                // The count is adjusted after the flag flips, using the new state: newly liked
                // adds 1 and unliked subtracts 1. For example, 4 likes and not liked becomes liked
                // with 5. The change is saved locally and shown before the async task sends the
                // new state.
                photo.setIsLiked(!photo.getIsLikedOrDefault());
                photo.setTotalLikes(photo.getTotalLikes() + (photo.getIsLikedOrDefault() ? 1 : -1));
                getApplication().getDaoSession().update(photo);
                recyclerView.getAdapter().notifyDataSetChanged();
                (new LikePhotoAsyncTask(photo, photo.getIsLikedOrDefault(), this.getActivity())).execute();
            }

            @Override
            public void onReport(Photo photo) {
                // A report starts with a confirmation dialog, and its onAccept(long) opens the
                // report dialog itself.
                ReportPhotoConfirmationDialogFragment reportPhotoConfirmationDialogFragment = ReportPhotoConfirmationDialogFragment.newInstance(photo);
                reportPhotoConfirmationDialogFragment.setAcceptTermsDialogFragmentListener(this);
                reportPhotoConfirmationDialogFragment.show(getActivity().getSupportFragmentManager(), "ReportPhotoConfirmationDialogFragment");
            }

            @Override
            public void onAccept(long photoId) {
                // This overload, with a primitive long, serves the report confirmation dialog,
                // while onAccept(Long) below serves the photo terms dialog. If the photo is no
                // longer in the database, nothing opens.
                Photo photo = getApplication().getDaoSession().getPhotoDao().load(photoId);
                if (photo != null) {
                    ReportPhotoDialogFragment reportPhotoDialogFragment = ReportPhotoDialogFragment.newInstance(photo);
                    reportPhotoDialogFragment.setReportPhotoListener(this);
                    reportPhotoDialogFragment.show(getActivity().getSupportFragmentManager(), "ReportPhotoDialogFragment");
                }
            }

            @Override
            public void onReportComplete(final boolean successful) {
                // A toast gives the outcome, and the list is re-queried in both cases; both steps
                // touch the UI, so they are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), successful ? "Reported" : "Please Try Again", Toast.LENGTH_SHORT).show();
                        updatePhotos();
                    }
                });
            }

            @Override
            public void onShare(Photo photo) {
                // An already shared photo opens the share dialog directly with false. Otherwise
                // the terms dialog comes first, and onAccept(Long) opens the share dialog with
                // true.
                if (photo.getIsSharedOrDefault()) {
                    SharePhotoDialogFragment sharePhotoDialogFragment = SharePhotoDialogFragment.newInstance(photo, false);
                    sharePhotoDialogFragment.setSharePhotoDialogFragmentListener(this);
                    sharePhotoDialogFragment.show(getActivity().getSupportFragmentManager(), "SharePhotoDialogFragment");
                } else {
                    AcceptPhotoTermsDialogFragment acceptPhotoTermsDialogFragment = AcceptPhotoTermsDialogFragment.newInstance(photo);
                    acceptPhotoTermsDialogFragment.setAcceptTermsDialogFragmentListener(this);
                    acceptPhotoTermsDialogFragment.show(getActivity().getSupportFragmentManager(), "AcceptPhotoTermsDialogFragment");
                }
            }

            @Override
            public void onAccept(Long photoId) {
                // The terms dialog passes only the id, so the photo is reloaded; a photo that has
                // since been removed opens no share dialog.
                Photo photo = getApplication().getDaoSession().getPhotoDao().load(photoId);
                if (photo != null) {
                    SharePhotoDialogFragment sharePhotoDialogFragment = SharePhotoDialogFragment.newInstance(photo, true);
                    sharePhotoDialogFragment.setSharePhotoDialogFragmentListener(this);
                    sharePhotoDialogFragment.show(getActivity().getSupportFragmentManager(), "SharePhotoDialogFragment");
                }
            }

            @Override
            public void onShareComplete(final boolean successful) {
                // The application context is captured before posting, and the toast in the
                // runnable uses it.
                final Context context = getActivity().getApplicationContext();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event is logged for both outcomes, but the list is re-queried only
                        // when sharing succeeded.
                        Constants.AppFirebaseAnalytics.logEvent("PhotoShared", null);
                        Toast.makeText(context, successful? "Success" : "Failed", Toast.LENGTH_SHORT).show();
                        if (successful) {
                            PhotosFragment.this.updatePhotos();
                        }
                    }
                });
            }
}
