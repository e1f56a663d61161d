package org.telbevan.cboutdoor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.OutdoorServer;

/**
 * The start: Robolectric is this app's Android host here. It starts the stand-in server, then the
 * app as Android does from the manifest (the application class, then the launcher activity), lets
 * the import finish, prints what the screen shows and writes a screenshot (target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        OutdoorServer server = OutdoorServer.start(URI.create(Constants.BASE_SERVER_STRING).getPort());
        System.out.println("Stand-in server at " + server.baseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            RecyclerView drawer = activity.findViewById(R.id.left_drawer);
            int staticEntries = drawer.getAdapter().getItemCount();
            // The import runs on a worker thread; the drawer gains the server's menu items when it ends.
            for (int i = 0; i < 300 && drawer.getAdapter().getItemCount() == staticEntries; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            // Picasso sizes its images at the next draw and batches their delivery on Android's
            // clock, which Robolectric moves on only when told to.
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());

            System.out.println("Title: " + activity.getTitle());
            System.out.println("Drawer: " + String.join(" | ", rows(drawer)));
            System.out.println("Home:");
            for (String row : rows(activity.findViewById(R.id.recycler_view)))
                System.out.println("  " + row);

            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            server.stop();
        }
    }

    /** The texts of each row of a list, each row's texts joined. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(holder, position);
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            rows.add(String.join(" / ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
    }
}
