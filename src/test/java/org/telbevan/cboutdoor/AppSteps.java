package org.telbevan.cboutdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import com.facebook.internal.FacebookDialogBase;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.*;
import org.telbevan.cboutdoor.activities.MainActivity;

import outdoor.DaoSession;

/** What a user does in the tests: start the app, open drawer entries, tap rows, follow to the next screen, wait. */
public final class AppSteps {
    /** Starts the app and lets the import finish: the drawer gains the server's menu items after its 11 fixed entries. */
    public static MainActivity start() {
        MainActivity main = launch();
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        waitFor(() -> drawer.getAdapter().getItemCount() > 11);
        return main;
    }

    /**
     * Starts the app, without waiting for its import, on a device that has an ANDROID_ID (the photo and tour calls send it)
     * and, as a device has, one external storage holding the public Pictures directory, where FileProvider shares files
     * from (FileProvider keeps the storage path it first saw for the whole run).
     */
    public static MainActivity launch() {
        Path storage = Paths.get("target", "external-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // ButterKnife turns taps off after each tap until its posted re-enable runs; a test that ends on a tap leaves
        // that post in the main looper that Robolectric clears, which would ignore every tap of the next tests.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        FacebookDialogRecorder.shown = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the end of the import as the screen shows it: the drawer holds this many entries. */
    public static void awaitImport(MainActivity main, int drawerEntries) {
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        waitFor(() -> drawer.getAdapter().getItemCount() == drawerEntries);
    }

    public static DaoSession dao() {
        return ((CBOutdoorApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Taps the drawer entry with this title and returns the fragment it shows. */
    public static Fragment openDrawer(MainActivity main, String title) {
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        row(drawer, texts(drawer, R.id.text_view).indexOf(title)).performClick();
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** The list that this screen (activity or fragment) shows. */
    public static RecyclerView list(Object screen) {
        return screen instanceof Fragment ? ((Fragment) screen).getView().findViewById(R.id.recycler_view)
                : ((Activity) screen).findViewById(R.id.recycler_view);
    }

    /** The row at this position, scrolled into view, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with this id, or null when the view has none such. */
    public static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        return textView == null ? null : textView.getText().toString();
    }

    /** The text of the view with this id in every row of the list. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The screen that the last tap started, checked for its class and started as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets background work (downloads, image loads) run, moving the clock on for Picasso's delayed batches. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            pause();
        }
    }

    /** Lets background work run, as settle does, until done; fails after 15 seconds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            pause();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** 50 ms for the background threads, then the main looper with its clock moved on as far. */
    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Records what the app hands to the Facebook share dialog, then lets the dialog go on. */
    @Implements(FacebookDialogBase.class)
    public static class FacebookDialogRecorder {
        public static Object shown;
        @RealObject FacebookDialogBase<Object, Object> dialog;

        @Implementation
        protected void show(Object content) {
            shown = content;
            reflector(DialogReflector.class, dialog).show(content);
        }

        @ForType(FacebookDialogBase.class)
        interface DialogReflector {
            @Direct void show(Object content);
        }
    }
}
