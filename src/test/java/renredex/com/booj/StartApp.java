/*
 * Drives the app from its splash screen to its main screen inside Robolectric and records what
 * that screen shows. start() brings the server up through AppHost and builds MainActivity from the
 * Intent that AppHost.passSplash returns. It waits until the map holds markers, then writes a text
 * dump and a PNG of the window into target/start. stopServer sits in finally, so the server goes
 * down even when a step throws.
 */
package renredex.com.booj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.search.SearchHandler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: the stand-in server comes up, SplashActivity
 * runs, the terms of use are agreed and MainActivity opens and runs its first search. What the
 * screen shows is left in target/start/ (screen.txt, main.png). A start, not a test: it asserts
 * nothing and runs only when named (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        try {
            Intent next = AppHost.passSplash(null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // A one-element array, because the lambda may only capture effectively final locals;
            // the map callback fills slot 0 once the map is ready.
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            // The first search's results appear as markers, so an empty marker list means the
            // search has not landed yet.
            AppHost.idleUntil("the first search", () -> map[0] != null && !map[0].getMarkers().isEmpty());
            // Two more seconds of main-looper time, so work queued by then runs before the screen
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            File dir = new File("target/start");
            // Relative to the working directory; the result is ignored, so an existing directory
            // is fine.
            dir.mkdirs();
            View root = main.getWindow().getDecorView();
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.println("Activity: " + main.getClass().getName());
                out.println("Listings found: " + SearchHandler.getInstance().getSizeOfListings());
                out.println("Markers on the map: " + map[0].getMarkers().size());
                dumpTexts(root, out);
            }
            // createBitmap rejects a width or height of 0, so a root that was never laid out still
            // gets a 1x1 bitmap instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, "main.png"))) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            AppHost.stopServer();
        }
    }

    /**
     * Pre-order, depth-first walk. A view that is not VISIBLE ends the walk for its whole subtree,
     * and empty texts are skipped.
     */
    private static void dumpTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dumpTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
