/*
 * Shows the launch screen, whose two buttons each start one of the number screens; it keeps no
 * state of its own.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.JanuaryNumber.Act_JanuaryNumber;
import garvidor.companyapp.training.Base_Partion.WealthNumber.Act_WealthNumber;
import garvidor.companyapp.training.R;

/**
 * The launcher, also opened after sign-out: a button for each screen.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Each click starts a new activity on top of this one, so back returns here; the lambda's
        // this is the activity, used as the Intent's context.
        findViewById(R.id.btn_januaryNumber).setOnClickListener(
                view -> startActivity(new Intent(this, Act_JanuaryNumber.class)));
        findViewById(R.id.btn_wealthNumber).setOnClickListener(
                view -> startActivity(new Intent(this, Act_WealthNumber.class)));
    }
}
