/*
 * Shows one stored photo by id with its caption, author and like count, and lets the user like or
 * report it. onCreate loads the Photo through the DAO and fills the views. onLike changes the
 * local row and the views at once, then starts LikePhotoAsyncTask for the server. Reporting goes
 * through two dialogs in turn: a confirmation dialog that calls onAccept, then a report dialog
 * that calls onReportComplete. onResume and onPause attach and detach this activity as their
 * listener, so a dialog kept across recreation reports to the current instance.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.async_tasks.LikePhotoAsyncTask;
import org.telbevan.cboutdoor.fragments.ReportPhotoConfirmationDialogFragment;
import org.telbevan.cboutdoor.fragments.ReportPhotoDialogFragment;

import outdoor.Photo;

public class PhotoDetailActivity extends BaseActionBarActivity implements ReportPhotoConfirmationDialogFragment.AcceptTermsDialogFragmentListener, ReportPhotoDialogFragment.ReportPhotoListener {
	/**
	 * Loaded once in onCreate and changed in place by onLike, so the shown like state and the DAO
	 * row stay in step.
	 */
	private Photo photo;

	@BindView(R.id.image_view) ImageView imageView;
	@BindView(R.id.caption) TextView caption;
	@BindView(R.id.who) TextView who;
	@BindView(R.id.like_image) ImageView likeImage;
	@BindView(R.id.likes) TextView likes;

	/**
	 * The tag given to show() here is the one onResume and onPause look up to reattach the
	 * listener.
	 */
	@OnClick(R.id.flag_image)
	void onReport() {
		ReportPhotoConfirmationDialogFragment reportConfirmationDialogFragment = ReportPhotoConfirmationDialogFragment.newInstance(photo);
		reportConfirmationDialogFragment.setAcceptTermsDialogFragmentListener(this);
		reportConfirmationDialogFragment.show(getSupportFragmentManager(), "ReportPhotoConfirmationDialogFragment");
	}

	/**
	 * The flag is flipped first and the count is then moved by the new state. For example, an
	 * unliked photo with 5 likes becomes liked with 6, and a second tap brings it back to unliked
	 * with 5.
	 */
	@OnClick(R.id.like_image)
	void onLike() {
		// Liked status toggle
		photo.setIsLiked(!photo.getIsLikedOrDefault());
		// Update the likes
		photo.setTotalLikes(photo.getTotalLikes() + ((photo.getIsLikedOrDefault()) ? 1 : -1));
		// Save the photo
		getOutdoorApplication().getDaoSession().update(photo);
		// The row is saved before the server task starts, so the views update without waiting for
		// the server.
		likeImage.setImageResource(photo.getIsLikedOrDefault() ? R.drawable.icon_like_active : R.drawable.icon_like);
		likes.setText(photo.getTotalLikes() + "");

		// Fire off call to update server
		new LikePhotoAsyncTask(photo, photo.getIsLikedOrDefault(), this).execute();
	}

	/**
	 * Carries only the id, and onCreate reloads the full Photo from the DAO.
	 */
	public static Intent getIntent (Context context, Photo photo) {
		Intent intent = new Intent(context, PhotoDetailActivity.class);
		intent.putExtra("photo_id", photo.getId());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);

		ButterKnife.bind(this);

		setupActionBar();
		setTitle("Photos");

		// Get the photo.
		photo = getOutdoorApplication().getDaoSession().getPhotoDao().load(getIntent().getLongExtra("photo_id", -1));

		// A local file, when its path is set, is shown in place of the server thumbnail. The
		// thumbnail's relative url is prefixed with BASE_SERVER_STRING.
		if (photo.getImageFilePath() != null) {
			File imageFile = new File(photo.getImageFilePath());
			Picasso.with(imageView.getContext())
					.load(imageFile)
					.fit()
					.centerCrop()
					.into(imageView);
		}
		else {
			Picasso.with(imageView.getContext())
					.load(Constants.BASE_SERVER_STRING + photo.getThumbnailSmallUrl())
					.fit()
					.centerCrop()
					.into(imageView);
		}

		caption.setText(photo.getCaption());
		// The author is upper-cased and prefixed, so 'guest' shows as 'BY GUEST'.
		who.setText("BY " + photo.getWho().toUpperCase());

		likeImage.setImageResource(photo.getIsLikedOrDefault() ? R.drawable.icon_like_active : R.drawable.icon_like);
		likes.setText(photo.getTotalLikes() + "");

		Constants.AppFirebaseAnalytics.setCurrentScreen(this, "View Photo", null);
	}

	@Override
	public void onResume() {
		super.onResume();
		ReportPhotoConfirmationDialogFragment reportConfirmDialog = (ReportPhotoConfirmationDialogFragment) getSupportFragmentManager().findFragmentByTag("ReportPhotoConfirmationDialogFragment");
		if (reportConfirmDialog != null) {
			reportConfirmDialog.setAcceptTermsDialogFragmentListener(this);
		}

		ReportPhotoDialogFragment reportDialog = (ReportPhotoDialogFragment) getSupportFragmentManager().findFragmentByTag("ReportPhotoDialogFragment");
		if (reportDialog != null) {
			reportDialog.setReportPhotoListener(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ReportPhotoConfirmationDialogFragment reportConfirmDialog = (ReportPhotoConfirmationDialogFragment) getSupportFragmentManager().findFragmentByTag("ReportPhotoConfirmationDialogFragment");
		if (reportConfirmDialog != null) {
			reportConfirmDialog.setAcceptTermsDialogFragmentListener(null);
		}

		ReportPhotoDialogFragment reportDialog = (ReportPhotoDialogFragment) getSupportFragmentManager().findFragmentByTag("ReportPhotoDialogFragment");
		if (reportDialog != null) {
			reportDialog.setReportPhotoListener(null);
		}
	}

	/**
	 * Reloads the photo by the id the confirmation dialog passes back. If no row matches, no
	 * report dialog is shown.
	 */
	@Override
	public void onAccept (long photoId) {
		Photo photo = getOutdoorApplication().getDaoSession().getPhotoDao().load(photoId);
		if (photo != null) {
            ReportPhotoDialogFragment reportDialogFragment = ReportPhotoDialogFragment.newInstance(photo);
            reportDialogFragment.setReportPhotoListener(this);
            reportDialogFragment.show(getSupportFragmentManager(), "ReportPhotoDialogFragment");
        }
	}

	/**
	 * runOnUiThread lets this be called from any thread. The result toast uses the application
	 * context, and the screen closes whether or not the report succeeded.
	 */
	@Override
	public void onReportComplete (boolean reportSuccessful) {
		final Context context = getApplicationContext();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, reportSuccessful ? "Reported" : "Please Try Again", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
