package com.dorlalio.danwanqu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * The start command of the README: the stand-in backend comes up on a free loopback port, the
 * manifest's launcher activity starts under Robolectric pointed at it, and the screen's texts are
 * printed. With -Drobolectric.graphicsMode=NATIVE (native graphics) its picture is written to
 * target/start.png as well.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        waitUntil("the first screen", () -> !visibleTexts(activity).isEmpty());
        System.out.println("stand-in backend: " + ParkTestApplication.server().baseUrl());
        System.out.println("screen: " + launcher.getName());
        for (String text : visibleTexts(activity)) System.out.println("  " + text);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("picture: none (legacy graphics; -Drobolectric.graphicsMode=NATIVE draws it)");
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String picture = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + picture);
    }
}
