package com.teltevo.lover.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.util.NavMenuUtil;
import com.teltevo.lover.test.util.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs each test in a fresh app, as the app itself starts it (LoverApplication, from the
 * manifest).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    protected static void awaitTasks() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(20, TimeUnit.SECONDS));
        idleMainLooper();
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view as a person would and returns the activity it started, if any. */
    protected static Intent click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertBackClosesAnOpenDrawerFirst(AppCompatActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The app's singletons keep the context of their first call: each test starts with none. */
    @After
    public void resetSingletons() throws Exception {
        awaitTasks();
        for (Class<?> type : new Class<?>[]{DBProxy.class, AdsManager.class, SharedPreferenceUtil.class,
                NavMenuUtil.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
