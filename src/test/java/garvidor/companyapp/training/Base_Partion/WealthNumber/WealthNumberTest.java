/*
 * Exercises Act_WealthNumber under Robolectric against a MockWebServer. Each submit first clicks
 * the man radio and then hands the activity, server and replies to TestSupport.submit. The tests
 * check the wealthNumber request, the result row, the 204 toast, the guard against a missing
 * gender and the 401 sign-out.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WealthNumberTest {
    private ActivityController<Act_WealthNumber> controller;
    private Act_WealthNumber activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The activity has to exist before the server starts, because TestSupport.startServer
        // takes it as an argument.
        controller = Robolectric.buildActivity(Act_WealthNumber.class).setup();
        activity = controller.get();
        server = TestSupport.startServer(activity);
    }

    @After
    public void tearDown() throws Exception {
        // The activity is destroyed while the server is still running.
        controller.destroy();
        server.shutdown();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private RecordedRequest submit(MockResponse... responses) throws Exception {
        // Clicking man first means every request made through this helper carries sex=man.
        view(R.id.radio_man).performClick();
        return TestSupport.submit(activity, server, responses);
    }

    @Test
    public void pickedDateAndGenderGetTheNumber() throws Exception {
        // A wealth_number of 6 is expected to show as the text 6 in the result row.
        RecordedRequest request = submit(new MockResponse().setBody("{\"status\":true,\"wealth_number\":6}"));

        assertEquals("/wealthNumber", request.getPath());
        // The URL-encoded body is decoded so that the slashed date can be matched.
        String form = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("date_shamsi=1369/2/8") && form.contains("sex=man"));
        assertEquals("1369/2/8", ((TextView) view(R.id.tvBirthday)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.llResult).getVisibility());
        assertEquals("6", ((TextView) view(R.id.tvResult)).getText().toString());
    }

    @Test
    public void noContentToastsThatThereIsNoNumber() throws Exception {
        // A 204 carries no body; the screen must answer with its no-number toast and a hidden row.
        submit(new MockResponse().setResponseCode(204));

        assertEquals("عددی برای این تاریخ وجود ندارد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.llResult).getVisibility());
    }

    @Test
    public void formWithoutGenderSendsNothing() {
        // A date without a gender is half a form, so submit must toast and send nothing.
        TestSupport.pickDate(activity, 1369, 2, 8);
        view(R.id.tv_submit).performClick();

        assertEquals("اطلاعات لازم را وارد نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unauthorizedSignsOut() throws Exception {
        // The 401 answers the form, and the 201 answers the logout request that follows.
        submit(new MockResponse().setResponseCode(401), new MockResponse().setResponseCode(201));

        // The next recorded request after the form must be the logout.
        RecordedRequest logout = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/logout", logout.getPath());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // Splash must start with CLEAR_TASK set.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void rejectedLogoutIsNotSentAgain() throws Exception {
        // The third 401 would be consumed only by a second logout.
        submit(new MockResponse().setResponseCode(401), new MockResponse().setResponseCode(401),
                new MockResponse().setResponseCode(401));
        assertEquals("/logout", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        TestSupport.settle();

        // Two requests only: the form and a single logout.
        assertEquals(2, server.getRequestCount());
    }
}
