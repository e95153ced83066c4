/*
 * Starts the app against UnitStandIn, connects to it and renders the main window into a PNG file,
 * then prints the file's absolute path. NATIVE graphics mode makes the draw produce real pixels
 * instead of an empty bitmap.
 */
package com.renvetro.audio.kacbr1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: runs the app under Robolectric with the unit's stand-in, connects to it and
 * writes a picture of the main window to target/main-window.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        MainControl mainControl = AppHarness.startConnected(unit);
        View window = mainControl.getWindow().getDecorView();
        // The bitmap is the size of the window's decor view, so the whole window fits, including
        // its decor.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory in which the test runs.
        File file = new File("target/main-window.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main window: " + file);
        unit.stop();
    }
}
