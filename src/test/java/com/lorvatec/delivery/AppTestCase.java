/*
 * Base for the Robolectric tests: before each test it starts a DeliveryServer built from
 * DeliveryServer.SEED and puts its address in the delivery.server system property, and after each
 * test it stops the server and clears the property. Tests drive screens with type and click,
 * follow started intents with next, and use waitUntil to let the main looper and OkGo's background
 * requests settle; row and visibleTexts read what lists and windows show. Subclasses read the
 * server's state and log to check what a screen sent.
 */
package com.lorvatec.delivery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvatec.delivery.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.DeliveryServer;

/**
 * Starts the server stand-in for each test and points the app's requests at it; helpers for
 * driving the screens.
 */
public abstract class AppTestCase {

    /**
     * A new instance per test built from the same seed, so a change one test makes, such as a new
     * password, does not reach the next.
     */
    protected DeliveryServer server;

    @Before
    public void startServer() throws Exception {
        server = new DeliveryServer(DeliveryServer.SEED);
        // The URL below uses the port read back with port(), not a fixed one.
        server.start(0);
        System.setProperty("delivery.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("delivery.server");
    }

    /**
     * Runs the main looper (its clock moving on) until the condition holds, then until no request
     * is running and every answer has been handled.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, since idleFor only moves Robolectric's clock while
        // network answers arrive on real threads.
        long end = System.currentTimeMillis() + 15000;
        boolean held = false;
        while (System.currentTimeMillis() < end) {
            // Until the condition has held, each pass moves the looper's clock on by 100 ms so
            // posted delays and timers fire; afterwards it only runs what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held ? 0 : 100));
            // Once true the condition is not checked again, so a value that later changes back
            // still counts as reached.
            held = held || condition.getAsBoolean();
            // After the dispatcher empties, the looper is idled once more so callbacks of the
            // finished requests run; a callback can start a new request, which is why the count is
            // checked a second time before returning.
            if (held && OkGo.client().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.client().dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                // A short real sleep gives OkHttp's threads time to work instead of spinning the
                // loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Looks only at the latest toast, so if the same text is already the latest one the wait ends
     * at once.
     */
    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Builds and shows the activity the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed once; the new activity is built from that intent so it receives the extras
        // sent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Sets the text directly: text watchers run, but no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idling after the click runs whatever the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen as a seed staff and returns the home it opens. */
    protected static <T extends Activity> T logIn(String user, String password, Class<T> home) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_user_num, user);
        type(login, R.id.ed_user_pw, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_sign_agree)).setChecked(true);
        // The agreement box is ticked before the click, as a user would do it.
        click(login.getWindow().getDecorView(), R.id.btn_login);
        // Waits for the login answer to start the next screen; peek leaves the intent for next to
        // take.
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, home);
    }

    /** The row view at position of a laid-out list. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        // Forces a full measure and layout at 480 by 100000 pixels, tall enough that rows not yet
        // attached get view holders; a position that still has none fails with a message listing
        // the list's state.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + list.getChildCount() + " lm " + list.getLayoutManager() + " h " + list.getHeight() + " frozen " + list.isLayoutFrozen() + " att " + list.isAttachedToWindow(), holder);
        return holder.itemView;
    }

    /** Waits for a list to show count rows. */
    protected static void waitForRows(android.support.v7.widget.RecyclerView list, int count) {
        // Counts adapter items, not laid-out rows, so callers use row afterwards to get a view.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The texts of the visible TextViews under root, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false for a hidden view or one under a hidden ancestor, so a hidden group
        // drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.isEmpty()) {
                // An empty TextView falls back to its hint in brackets, e.g. hint 密码 gives "[密码]";
                // with no hint it adds nothing.
                text = ((TextView) view).getHint() == null ? "" : "[" + ((TextView) view).getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order after their parent, so texts come out depth
            // first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
