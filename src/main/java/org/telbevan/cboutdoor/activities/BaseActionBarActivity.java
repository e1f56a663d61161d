package org.telbevan.cboutdoor.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.R;

/**
 * Base of every screen: the layout's toolbar (bound by ButterKnife.bind in the subclass) is the
 * action bar, and the context goes through ViewPump so the default font applies.
 */
public class BaseActionBarActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Must run after ButterKnife.bind, which sets the toolbar. Home-as-up shows the drawer toggle
     * on the main screen and the back arrow on the others.
     */
    protected void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns to the screen this one was opened from.
        finish();
        return true;
    }

    public CBOutdoorApplication getOutdoorApplication() {
        return (CBOutdoorApplication) getApplication();
    }
}
