package com.game.bridge2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program in its host: Robolectric builds the manifest's launcher activity and
 * creates it, printing each step. The activity's lifecycle bodies are native and not in this
 * project, so the run ends at onCreate with UnsatisfiedLinkError. Run it with README's start
 * command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("start: launcher activity " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        System.out.println("start: class set-up done");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch);
        System.out.println("start: constructed " + controller.get());
        try {
            controller.create();
            throw new AssertionError("onCreate returned, but its body is native and absent");
        } catch (UnsatisfiedLinkError e) {
            String method = e.getMessage();
            System.out.println("start: stopped at native " + method
                    + ": its body lives in the game's native library, which this project does not hold");
            assertTrue(method, method.contains(name + ".onCreate("));
        }
    }
}
