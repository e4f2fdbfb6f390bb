/*
 * Runs the app from its launcher and reports what the first real screen shows. The launcher
 * activity's first started intent names the next screen, which is built by reflection from that
 * class name and given the same intent. Its view tree is then printed depth first and drawn at 480
 * by 800 into a PNG file. print is static, keeps no state and only writes to standard output.
 */
package com.cyvitia.gx.rider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend replacement, starts the app at its launcher in
 * Robolectric, lets it run, prints what the screen shows and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        Intent intent = nextIntent(screen);
        // asSubclass throws ClassCastException if the named class is not an Activity, and
        // Class.forName throws if it cannot be found.
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> true);
        View root = next.getWindow().getDecorView();
        System.out.println("Screen: " + next.getClass().getSimpleName());
        print(root);
        // Exact 480x800 specs and layout are needed before drawing, since a view with no size
        // draws nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /**
     * Stops at any view that is not VISIBLE, along with all its children. It prints non-empty
     * TextView text indented by two spaces and visits the children of each group in order, so
     * button labels, being TextViews, are printed too.
     */
    public static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
