/*
 * Starts the app through the test harness, lets it settle for three seconds of real time, and
 * prints the top activity's name and its visible texts. When Robolectric's native graphics mode is
 * on, it also lays the window out at 1080×1920 and saves it as a PNG. Any failure while doing that
 * is printed instead of failing the run.
 */
package com.ixrofen.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: mvn -q test -Dtest=RunApp (not matched by surefire's default includes). */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity main = AppHarness.start();
        AppHarness.idle(3000);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        System.out.println(AppHarness.texts(root));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            try {
                // The decor view is measured and laid out at a fixed phone size before drawing, so
                // the picture does not depend on the test window's size.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File dir = new File("target/screenshots");
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, "run-app.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: target/screenshots/run-app.png");
            } catch (Throwable e) {
                System.out.println("no screenshot: " + e);
            }
        }
    }
}
