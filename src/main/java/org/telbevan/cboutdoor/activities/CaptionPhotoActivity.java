/*
 * Captures a photo with the camera app into a new file in the public pictures directory, previews
 * it, and collects a caption and a name before storing it as a Photo record. A fresh start
 * launches the camera at once, and a cancelled or failed capture closes the screen. Save stores
 * the record and closes the screen. Submit first shows a terms dialog; accepting it stores the
 * record and opens a share dialog, and a successful share closes the screen. The file path
 * survives recreation, and restored dialogs are found by tag and given this activity as their
 * listener.
 */
package org.telbevan.cboutdoor.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.fragments.AcceptPhotoTermsDialogFragment;
import org.telbevan.cboutdoor.fragments.SharePhotoDialogFragment;

import outdoor.Photo;

public class CaptionPhotoActivity extends BaseActionBarActivity implements AcceptPhotoTermsDialogFragment.AcceptTermsDialogFragmentListener, SharePhotoDialogFragment.SharePhotoDialogFragmentListener {

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.caption)
    EditText caption;

    @BindView(R.id.who)
    EditText who;

    /**
     * The request code that onActivityResult checks to recognise the camera's reply.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Null until createImageFile runs. It is then kept in saved state and used for the preview and
     * the stored record.
     */
    private String mCurrentPhotoPath;
    /**
     * The row savePhoto stored, so a save or submit after a failed share adds no second row.
     */
    private Photo savedPhoto;

    @OnClick(R.id.submit)
    void onSubmit() {
        if (checkFields()) {
            AcceptPhotoTermsDialogFragment dialog = AcceptPhotoTermsDialogFragment.newInstance(null);
            dialog.setAcceptTermsDialogFragmentListener(this);
            dialog.show(getSupportFragmentManager(), "AcceptPhotoTermsDialogFragment");
        }
    }

    @OnClick(R.id.save)
    void onSave() {
        if (checkFields()) {
            savePhoto();
            finish();
        }
    }

    /**
     * The first call inserts a row holding only the file path, not the image data, with likes
     * starting at zero; a later call, after a failed share, stores the fields in that same row.
     */
    private Photo savePhoto() {
        Photo p = savedPhoto != null ? savedPhoto : new Photo();
        p.setCaption(caption.getText().toString());
        p.setWho(who.getText().toString());
        p.setIsMine(true);
        p.setCreationDate(new Date());
        p.setImageFilePath(mCurrentPhotoPath);
        p.setTotalLikes(0);
        getOutdoorApplication().getDaoSession().insertOrReplace(p);
        savedPhoto = p;
        return p;
    }

    static public Intent getIntent(Context context) {
        return new Intent(context, CaptionPhotoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_caption);
        ButterKnife.bind(this);

        setupActionBar();

        setTitle("Photos");

        // A dialog restored after recreation is found by the tag it was shown with and pointed at
        // this new activity instance.
        AcceptPhotoTermsDialogFragment dialog = (AcceptPhotoTermsDialogFragment)getSupportFragmentManager().
                findFragmentByTag("AcceptPhotoTermsDialogFragment");
        if (dialog != null) {
            dialog.setAcceptTermsDialogFragmentListener(this);
        }

        SharePhotoDialogFragment sharePhotoDialogFragment = (SharePhotoDialogFragment)getSupportFragmentManager().
                findFragmentByTag("SharePhotoDialogFragment");
        if (sharePhotoDialogFragment != null) {
            sharePhotoDialogFragment.setSharePhotoDialogFragmentListener(this);
        }

        // Only a fresh start launches the camera. On recreation the preview is rebuilt only when a
        // path was saved, so a rotation does not start a second capture.
        if (savedInstanceState == null) {
            dispatchTakePictureIntent();
        }
        else {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
            if (mCurrentPhotoPath != null) {
                setupView();
            }
        }

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Photo Capture", null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is left out when null, and the matching getString then yields null, which skips
        // setupView.
        if (mCurrentPhotoPath != null) {
            outState.putString("current_photo_path", mCurrentPhotoPath);
        }
    }

    private void setupView() {
        File f = new File(mCurrentPhotoPath);
        Picasso.with(this).load(f).fit().centerCrop().into(imageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_caption, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cancel) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean checkFields() {
        // Both fields must be non-empty. Whitespace counts as content.
        if (who.getText().toString().length() == 0 || caption.getText().toString().length() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("Required Fields")
                    .setMessage("Please provide a caption and name before continuing.")
                    .setPositiveButton("Ok", null)
                    .show();
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void onAccept(Long photoId) {
        // Ask the user to share the photo
        Photo p = savePhoto();
        if (p != null) {
            SharePhotoDialogFragment dialog = SharePhotoDialogFragment.newInstance(p, true);
            dialog.setSharePhotoDialogFragmentListener(this);
            dialog.show(getSupportFragmentManager(), "SharePhotoDialogFragment");
        }
    }

    @Override
    public void onShareComplete(final boolean successful) {
        final Context context = getApplicationContext();
        // Posting through runOnUiThread makes the toast and finish run on the UI thread, whichever
        // thread delivers the result. The event is logged for both outcomes, and a failure leaves
        // the screen open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constants.AppFirebaseAnalytics.logEvent("PhotoShared", null);
                Toast.makeText(context, successful ? "Success" : "Failed", Toast.LENGTH_SHORT).show();
                if (successful) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled capture, closes the screen, so leaving the camera
        // without a picture ends the flow.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            galleryAddPic();
            setupView();
        }
        else {
            finish();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The file name is "JPEG_", a timestamp in yyyyMMdd_HHmmss format, an underscore, a unique
        // part added by createTempFile, and then ".jpg".
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is recorded here, before the camera starts, so it can be saved if the activity
        // is recreated while the camera app is open.
        mCurrentPhotoPath = Uri.fromFile(image).getPath();
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing is launched and the screen stays
        // without a photo.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Without a file the camera has nowhere to write, so the screen closes, as after a
                // failed capture.
                finish();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                // EXTRA_OUTPUT tells the camera app to write the full image into this file.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void galleryAddPic() {
        try {
            // insertImage adds the file to the media store with "image" as both title and
            // description. A missing file only prints a stack trace, and the preview still runs
            // afterwards.
            MediaStore.Images.Media.insertImage(getContentResolver(), mCurrentPhotoPath, "image", "image");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
