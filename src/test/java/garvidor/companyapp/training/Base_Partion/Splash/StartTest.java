/*
 * Checks the app's entry path under Robolectric. The running application must be Global, the
 * package's launch intent must open Splash, and each Splash button must start the matching number
 * screen. Each screen's title must come from its own string resource. The screens are built from
 * the very intents Splash started, so the tested targets are the ones actually launched.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.JanuaryNumber.Act_JanuaryNumber;
import garvidor.companyapp.training.Base_Partion.WealthNumber.Act_WealthNumber;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAtSplashWhichOpensBothScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Global);
        // The launch intent is resolved from the manifest's launcher entry, so this fails if
        // Splash stops being the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        splash.findViewById(R.id.btn_januaryNumber).performClick();
        // getNextStartedActivity takes the newest started intent off Robolectric's queue, so each
        // button's intent is read before the next click.
        Intent january = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_JanuaryNumber.class.getName(), january.getComponent().getClassName());
        Act_JanuaryNumber januaryScreen = Robolectric.buildActivity(Act_JanuaryNumber.class, january).setup().get();
        assertEquals(app.getString(R.string.januaryNumber),
                ((TextView) januaryScreen.findViewById(R.id.tv_title)).getText().toString());

        splash.findViewById(R.id.btn_wealthNumber).performClick();
        Intent wealth = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_WealthNumber.class.getName(), wealth.getComponent().getClassName());
        // Building the screen runs its onCreate, including injection through Global.
        Act_WealthNumber wealthScreen = Robolectric.buildActivity(Act_WealthNumber.class, wealth).setup().get();
        assertEquals(app.getString(R.string.wealthNumber),
                ((TextView) wealthScreen.findViewById(R.id.tv_title)).getText().toString());
    }
}
