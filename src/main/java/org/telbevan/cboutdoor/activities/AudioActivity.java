/*
 * Plays an audio item through a VideoView with media controls while an image for the item is
 * shown. The item is loaded from the database by the id in the launching intent. The playing state
 * and position are saved on recreation and restored in onCreate. The controls appear once the
 * player is prepared and are hidden on pause.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;

import outdoor.MediaItem;

public class AudioActivity extends BaseActionBarActivity implements MediaPlayer.OnPreparedListener {

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Starts as true so that a fresh launch begins playback. Only a restored saved state can turn
     * it off.
     */
    private boolean isPlaying = true;
    private MediaController mediaController;

    public static Intent getIntent(Context context, MediaItem mediaItem) {
        Intent intent = new Intent(context, AudioActivity.class);
        intent.putExtra("media_item_id", mediaItem.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ButterKnife.bind(this);
        setupActionBar();

        long mediaItemId = getIntent().getLongExtra("media_item_id", -1);
        // The id defaults to -1 when the extra is absent.
        MediaItem mediaItem = getOutdoorApplication().getDaoSession().getMediaItemDao().load(mediaItemId);
        setTitle(mediaItem.getTitle());

        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(Constants.BASE_SERVER_STRING + mediaItem.getFileURL()));
        videoView.setOnPreparedListener(this);

        // On recreation the player seeks to the saved offset before onCreate decides whether to
        // start again.
        if (savedInstanceState != null) {
            isPlaying = savedInstanceState.getBoolean("is_playing");
            videoView.seekTo(savedInstanceState.getInt("position"));
        }
        if (isPlaying) {
            videoView.stopPlayback();
            videoView.start();
        }

        Picasso.with(this)
                .load(Constants.BASE_SERVER_STRING + mediaItem.getAudioImageURL())
                .fit().centerCrop()
                .into(imageView);

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Play Audio", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaController.hide();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", videoView.getCurrentPosition());
        // This reads the player's live state, not the isPlaying field, so a user pause is carried
        // into the restored screen.
        outState.putBoolean("is_playing", videoView.isPlaying());
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (mediaController != null) {
            // show(0) keeps the controls visible until they are hidden, as onPause does.
            mediaController.show(0);
        }
    }

}
