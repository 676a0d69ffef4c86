/*
 * Finds the app's single launcher activity through the package manager, starts it under
 * Robolectric while the local DeliveryServer runs, and prints the texts its window shows. The
 * assertions then require it to be the login screen and the login button and privacy policy link
 * to be among those texts.
 */
package com.lorvatec.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: the manifest's launcher activity, opened against the server stand-in, printing
 * what its screen shows. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // Limiting the query to the app's own package keeps launchers of other installed packages
        // out of the count.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // No launcher, or more than one, fails here before the class lookup.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup drives create, start and resume, so the views are laid out and shown for
        // visibleTexts.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();

        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        // The property is set by AppTestCase.startServer, so the printout names the port this
        // run's server got.
        System.out.println("== " + launcher.getSimpleName() + " (server stand-in on " + System.getProperty("delivery.server") + ")");
        for (String text : texts) {
            System.out.println(text);
        }
        assertEquals("com.lorvatec.delivery.activity.LoginActivity", launcher.getName());
        assertTrue(texts.contains("登录"));
        assertTrue(texts.contains("《隐私政策》"));
    }
}
