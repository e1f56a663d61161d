/*
 * Plays a stored media item's YouTube video. getIntent passes only the item's database id, and
 * onCreate loads the item by that id, uses its title for the screen and hands its video id to a
 * YoutubeFragment.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.fragments.YoutubeFragment;

import outdoor.MediaItem;

public class YoutubeActivity extends BaseActionBarActivity {

    public static Intent getIntent(Context context, MediaItem mediaItem) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("media_item_id", mediaItem.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);

        setupActionBar();

        // Callers must build the intent with getIntent so the id extra is present and names a
        // stored row; the title and the video id are both read straight from the loaded item.
        MediaItem mediaItem = getOutdoorApplication().getDaoSession().getMediaItemDao().load(getIntent().getLongExtra("media_item_id", -1L));
        setTitle(mediaItem.getTitle());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, YoutubeFragment.newInstance(mediaItem.getYoutubeVideoID()))
                    .commit();
        }

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "View YouTube", null);
    }
}
