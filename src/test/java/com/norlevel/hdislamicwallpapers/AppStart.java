/*
 * Launches the activity the manifest marks as launcher and waits until the recent photos grid
 * shows an image in its last cell. It then draws the decor view into a bitmap and writes it out as
 * PNG. The screen size comes from the Config qualifiers, and the server is stopped at the end
 * whatever happens.
 */
package com.norlevel.hdislamicwallpapers;

import static app.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.TestSupport;

/**
 * The README's start: the app as its users start it, in its host Robolectric, against the Flickr
 * stand-in on 127.0.0.1. Saves a picture of the screen as target/screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Flickr stand-in: " + TestSupport.flickr().restUrl());
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // Resolving the launch intent through the package manager starts the same activity a
            // user's tap on the icon would.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            RecyclerView grid = activity.findViewById(R.id.photosHomeFragmentRecyclerView);
            // Waits for the last visible cell to get its drawable, so the picture shows a loaded
            // photo there.
            waitUntil(() -> grid.getChildCount() > 0
                    && ((ImageView) grid.getChildAt(grid.getChildCount() - 1)).getDrawable() != null);

            View screen = activity.getWindow().getDecorView();
            // The decor view is laid out for 360x640 dp at xhdpi, two pixels per dp, so the bitmap
            // is 720x1280 pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode, set on the class, makes draw render real pixels into the
            // bitmap.
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory, and the target folder must already
            // exist for the stream to open.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // The quality of 100 is ignored for PNG, which is lossless.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Recent photos shown: " + grid.getAdapter().getItemCount() + "; screen saved as target/screen.png");
        } finally {
            // Stopping in finally frees the server's port even when the wait times out.
            TestSupport.flickr().stop();
        }
    }
}
