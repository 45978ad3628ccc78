/*
 * Exercises Act_JanuaryNumber under Robolectric against a MockWebServer. Each test queues canned
 * replies, drives the form through TestSupport.submit, and then checks the recorded request, the
 * result row and the latest toast. setUp has to build the activity before TestSupport.startServer,
 * which takes it as an argument. tearDown destroys the activity before stopping the server.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class JanuaryNumberTest {
    private ActivityController<Act_JanuaryNumber> controller;
    private Act_JanuaryNumber activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so injection and the
        // presenter are in place before any click.
        controller = Robolectric.buildActivity(Act_JanuaryNumber.class).setup();
        activity = controller.get();
        server = TestSupport.startServer(activity);
    }

    @After
    public void tearDown() throws Exception {
        // Destroying first means onDestroy runs while the server is still up.
        controller.destroy();
        server.shutdown();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private RecordedRequest submit(MockResponse... responses) throws Exception {
        // Returns the form request that TestSupport.submit recorded; the responses are queued in
        // the order given.
        return TestSupport.submit(activity, server, responses);
    }

    @Test
    public void pickedDateAndGenderGetTheNumber() throws Exception {
        // Man is chosen before submitting, so the request has to carry sex=man.
        view(R.id.radio_man).performClick();
        // The reply's qua_number of 7 is the value the result row is expected to show.
        RecordedRequest request = submit(new MockResponse().setBody("{\"status\":true,\"qua_number\":7}"));

        assertEquals("/januaryNumber", request.getPath());
        // The body is URL-encoded, so it is decoded before searching it for the slashed date
        // 1369/2/8.
        String form = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("date_shamsi=1369/2/8") && form.contains("sex=man"));
        assertEquals("1369/2/8", ((TextView) view(R.id.tvBirthday)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.llResult).getVisibility());
        assertEquals("7", ((TextView) view(R.id.tvResult)).getText().toString());
    }

    @Test
    public void falseStatusHidesTheRowAndShowsTheMessage() throws Exception {
        // A first successful submit makes the row visible, so the later GONE proves that the false
        // status hid it.
        submit(new MockResponse().setBody("{\"status\":true,\"qua_number\":7}"));
        RecordedRequest request = submit(new MockResponse().setBody("{\"status\":false,\"message\":\"bad date\"}"));

        // This test clicks no radio, yet the second request must carry sex=woman.
        assertTrue(request.getBody().readUtf8().contains("sex=woman"));
        assertEquals(View.GONE, view(R.id.llResult).getVisibility());
        // The server's message text becomes the toast.
        assertEquals("bad date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDatePickedSendsNothing() {
        // With nothing picked, submit must stop before reaching the network.
        view(R.id.tv_submit).performClick();

        assertEquals("اطلاعات لازم را وارد نمایید", ShadowToast.getTextOfLatestToast());
        // No request at all reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void serverErrorAndNetworkFailureEachToastTheirMessage() throws Exception {
        // A 500 reply is a server failure and shows its own string resource.
        submit(new MockResponse().setResponseCode(500));
        assertEquals(activity.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());

        // Dropping the connection at the start makes the request fail, which must show the generic
        // network error instead.
        submit(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(activity.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unauthorizedSignsOut() throws Exception {
        // Stores a session under the keys the app reads, using commit so it is written before
        // submit runs.
        SharedPreferences preferences = activity.getSharedPreferences(ClsSharedPreference.PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(ClsSharedPreference.KEY_UUID, "u-1")
                .putString(ClsSharedPreference.KEY_API_TOKEN, "t-1").commit();
        // The 401 answers the form; the 201 with status true answers the logout request that
        // follows.
        submit(new MockResponse().setResponseCode(401),
                new MockResponse().setResponseCode(201).setBody("{\"status\":true}"));

        // The next recorded request, taken with a five-second wait, must be the logout.
        RecordedRequest logout = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/logout", logout.getPath());
        String form = logout.getBody().readUtf8();
        // The logout form carries the stored uuid and token, plus status=0.
        assertTrue(form, form.contains("uuid=u-1") && form.contains("api_token=t-1") && form.contains("status=0"));
        // Both session values read empty afterwards.
        assertEquals("", new ClsSharedPreference(activity).get_uuid());
        assertEquals("", new ClsSharedPreference(activity).get_api_token());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // CLEAR_TASK must be set, so Splash starts in a cleared task.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The signed-out screen itself must be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectedLogoutIsNotSentAgain() throws Exception {
        // Three 401s are queued: one for the form, one for the logout, and a spare that a repeated
        // logout would consume.
        submit(new MockResponse().setResponseCode(401), new MockResponse().setResponseCode(401),
                new MockResponse().setResponseCode(401));
        assertEquals("/logout", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        TestSupport.settle();

        // Exactly two requests arrive, the form and one logout; a 401 on the logout must not start
        // another one.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void backClosesTheScreen() {
        view(R.id.iv_back).performClick();

        // The back icon only finishes the screen, with no request.
        assertTrue(activity.isFinishing());
    }
}
