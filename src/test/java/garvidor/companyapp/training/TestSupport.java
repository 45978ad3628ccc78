/*
 * Helpers for Robolectric screen tests that talk to a MockWebServer instead of the real server.
 * startServer binds the mock at the port of the app's base_url. pickDate and submit drive the
 * birthday dialog and the submit button. settle and waitFor let replies from the network thread
 * reach the screen by sleeping briefly and then running the main looper's queued tasks. Each
 * helper expects a started activity whose layout has tvBirthday, tv_submit and loading.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the screen tests share: the server at the app's address setting, the picker, the wait. */
public final class TestSupport {

    public static MockWebServer startServer(Activity activity) throws Exception {
        MockWebServer server = new MockWebServer();
        // Only the port is taken from base_url, so the app's requests reach this mock only if that
        // address names the local machine; start throws if the port is already taken.
        server.start(HttpUrl.get(activity.getString(R.string.base_url)).port());
        return server;
    }

    /** Opens the birthday picker, turns its year, month and day pickers and presses the positive button. */
    public static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.tvBirthday).performClick();
        // The click must show the dialog synchronously, since only the most recently shown
        // AlertDialog is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // Depth-first order makes pickers 0, 1 and 2 the year, month and day only while the dialog
        // lays them out that way; fewer than three pickers throws IndexOutOfBoundsException.
        collect(dialog.getWindow().getDecorView(), pickers);
        // setValue does not call OnValueChangeListener, so nothing else in the dialog reacts to
        // these changes.
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(2).setValue(day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's handler and anything it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recursion stops at the first NumberPicker on each branch and does not look inside it.
     */
    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker)
            pickers.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), pickers);
    }

    /**
     * Picks 1369/2/8 and submits with the given replies queued; the screen waits while the request
     * runs. Returns the request once its result has reached the screen.
     */
    public static RecordedRequest submit(Activity activity, MockWebServer server, MockResponse... responses)
            throws Exception {
        for (MockResponse response : responses)
            server.enqueue(response);
        pickDate(activity, 1369, 2, 8);
        View submit = activity.findViewById(R.id.tv_submit);
        submit.performClick();
        // Checked right after the click with no looper run, so the screen must switch to its
        // waiting state inside the click handler itself.
        assertEquals(View.INVISIBLE, submit.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // Replies go out in queue order. After five seconds this returns null rather than
        // throwing, and waitFor then decides the test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        return request;
    }

    /** Runs the main looper for half a second, so that replies on their way reach the screen. */
    public static void settle() throws InterruptedException {
        // Always 20 × 25 ms = 500 ms, whether or not anything arrives.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the request's result has reached the screen. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 × 25 ms = 5 s. The condition is tested before each sleep, so a result that
        // is already shown returns at once.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
