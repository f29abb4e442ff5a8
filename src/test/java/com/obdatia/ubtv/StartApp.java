/*
 * Renders HomeActivity on a 411 by 891 dp screen in native graphics mode and waits for the home
 * list to load from the local YoutubeApiServer. It then prints the action bar title, the drawer
 * items and the visible rows, and saves the drawn window as a PNG. The waits match
 * HomeActivityTest: first the fragment, then its private videos list, then a further idle for the
 * delayed row update.
 */
package com.obdatia.ubtv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.obdatia.ubtv.Activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (not in the default test run): HomeActivity under Robolectric against the API
 * stand-in. Prints what the screen shows and writes it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server must be running before the activity sends its first requests.
        TestSupport.server();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // findFragmentByTag returns null until the transaction that adds the fragment has run on
        // the looper.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("home") != null);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(home, "videos").isEmpty());
        // Three more seconds let the delayed adapter update and layout run before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_video_youtube_ku);

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
        // getChildCount counts only the rows laid out on screen, not every adapter item.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.title)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.date_release)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are painted only because the class asks for NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target folder does not exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
