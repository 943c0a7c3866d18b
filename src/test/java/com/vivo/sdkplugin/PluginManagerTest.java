/*
 * Drives PluginManager's private handleData through reflection with an OrderInfo holding state 1
 * and amount 0, then checks that the application started an activity with FLAG_ACTIVITY_NEW_TASK.
 * First the LoginManager singleton is reset and bound to this test's application. The main looper
 * is then idled so that any launch posted there runs before the check.
 */
package com.vivo.sdkplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Anti-addiction: when the server's play time is used up the game hands over to the vivo app. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    @Test
    public void noTimeLeftLaunchesTheVivoAppInANewTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an earlier test may have left the sign-in manager bound to its own Application
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Writing null into the static field lets the next getInstance build a fresh manager.
        instance.set(null, null);
        LoginManager.getInstance().init(app, new VivoConfigInfo());
        // A resumed activity exists while the manager handles the data.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager manager = PluginManager.getInstance();
        manager.init(app, "client-1", true);

        OrderInfo info = new OrderInfo();
        info.setState(1);
        info.setAmount(0);
        // The lookup matches the declared parameter type LoadedData exactly, so the OrderInfo is
        // passed in as that type.
        Method handleData = PluginManager.class.getDeclaredMethod("handleData", LoadedData.class);
        handleData.setAccessible(true);
        handleData.invoke(manager, info);
        shadowOf(Looper.getMainLooper()).idle();

        // Launches from the application context are recorded on the application's shadow, not on
        // the activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a context that is not an
        // activity, so the flag must be present.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
