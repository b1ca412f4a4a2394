package com.evvodor.lb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.evvodor.lb.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the stand-in server up, the app started from its launcher and
 * followed to the first screen it opens, and that screen (with a dialog it shows) drawn to
 * target/start-screen.png. Not one of the tests: run it with {@code mvn test -Dtest=StartApp}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Printed so the server can be reached by hand while this runs.
        System.out.println("stand-in server at " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Taken straight after setup without waiting, so the launcher must start its next screen
        // during setup. Otherwise intent is null here.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The class is read from the intent because the first screen depends on what is stored.
        Activity first = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The condition always holds, so this is a single 50 ms turn of the looper. Posted layout
        // work and dialog shows run before the drawing.
        waitFor("the first screen to settle", () -> true);

        View screen = first.getWindow().getDecorView();
        // Sized by the laid-out window of the qualifiers: 360 dp at xhdpi's 2x is 720 px wide.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog is a window of its own: dim the screen and draw it centred on top.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View window = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog keep its own size, up to the screen's.
            window.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // Centred: a 600 px wide dialog on a 720 px screen is moved 60 px right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Relative to the working directory. The target directory must already exist or the stream
        // fails to open.
        File file = new File("target", "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + first.getClass().getSimpleName() + ", saved to " + file.getAbsolutePath());
    }
}
