/*
 * Follows the app's start-up chain under Robolectric, building each activity from the intent the
 * one before started, then runs the main looper before reading and drawing the last one's views.
 */
package com.solnodex.prosperity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would: the manifest's launcher activity, then each activity that it
 * starts in turn, with the shop's stand-in and GreenMail running. Prints the title and texts of the
 * screen then in front and writes a picture of it to target/screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // Each setup() runs create, start, resume and visible, and any startActivity made then is
        // queued; getNextStartedActivity takes one queued intent, so the loop stops once an
        // activity starts nothing more.
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }
        // Runs messages posted or delayed up to one second ahead, so the screen settles before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = front.getWindow().getDecorView();
        System.out.println("Screen in front: " + front.getClass().getSimpleName() + ", title \"" + front.getTitle() + "\"");
        printTexts(screen);
        // Uses the decor view's laid-out size; a view that was never measured has zero size, which
        // createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so texts in hidden containers are skipped; Buttons and
        // EditTexts are TextViews too, and an empty one prints its hint in brackets, or [null]
        // without one.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
