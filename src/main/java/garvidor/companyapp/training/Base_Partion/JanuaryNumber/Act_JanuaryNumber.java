/*
 * Lets the user pick a birth date in a Persian date picker and a gender, then sends both through
 * JanuaryNumberPresenter and shows the returned number or the server's message. The presenter
 * calls back through the TView and UnauthorizedView methods implemented here. A 401 reply leads to
 * SetLogOut, which sends a logout request, clears the stored session, restarts at Splash in a
 * cleared task and finishes. onCreate must inject retrofitInterface before it builds the
 * presenter, because the presenter keeps whatever reference it is given.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_JanuaryNumber extends AppCompatActivity implements TView<Ser_JanuaryNumber>, UnauthorizedView
{
    /**
     * Assigned directly by Act_JanuaryNumber_MembersInjector during onCreate, so it must stay
     * non-private and is null until then.
     */
    @Inject
    public RetrofitApiInterface retrofitInterface;
    public LinearLayout resultLayout;
    public TextView titleView;
    public TextView birthdayView;
    public TextView resultView;
    public RadioButton manRadio;
    public View loadingView;
    public View submitView;
    private Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * Holds every request subscription. onDestroy must dispose it so replies do not reach a
     * destroyed activity.
     */
    private JanuaryNumberPresenter januaryNumberPresenter;
    /**
     * Gregorian form of the picked date with unpadded parts, for example 1990-3-5. It is set only
     * by the picker listener.
     */
    private String date = "" ;
    /**
     * Persian form of the picked date joined with slashes. It stays empty until a date is picked,
     * and tv_submit will not send a request while it is empty.
     */
    private String date_shamsi = "";


    /**
     * Called by the presenter only for HTTP 200. A true status shows the result row, and a false
     * one hides it and shows the server's message. A null number or message is shown as the text
     * "null" because of the string concatenation.
     */
    @Override
    public void Response(Ser_JanuaryNumber body)
    {
        if (body.getStatus())
        {
            resultLayout.setVisibility(View.VISIBLE);
            resultView.setText(body.getQua_number()+"");
        }
        else
        {
            resultLayout.setVisibility(View.GONE);
            Toast.makeText(context, body.getMessage()+"", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Must run after setContentView. Each clickable view gets its own ButtonClickListener, and the
     * index chooses the action: 0 back, 1 birthday, 2 submit.
     */
    private void _bindViews() {
        titleView = findViewById(R.id.tv_title);
        birthdayView = findViewById(R.id.tvBirthday);
        resultView = findViewById(R.id.tvResult);
        resultLayout = findViewById(R.id.llResult);
        loadingView = findViewById(R.id.loading);
        submitView = findViewById(R.id.tv_submit);
        manRadio = findViewById(R.id.radio_man);

        findViewById(R.id.iv_back).setOnClickListener(new ButtonClickListener(this, 0));
        birthdayView.setOnClickListener(new ButtonClickListener(this, 1));
        submitView.setOnClickListener(new ButtonClickListener(this, 2));
    }



    /**
     * Reached for any code other than 200 and 401. A fixed message is shown and the body is not
     * read.
     */
    @Override
    public void onServerFailure(Ser_JanuaryNumber body_main) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The order matters: the layout comes before _bindViews, which needs the views, and injection
     * comes before the presenter is built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_january_number);
        context = Act_JanuaryNumber.this;
        _bindViews();

        sharedPreference = new ClsSharedPreference(context);

        titleView.setText(R.string.januaryNumber);

        ((Global) getApplication()).getGitHubComponent().inject_JanuaryNumber(this);

         // The activity is passed twice, once as the TView that receives submit results and once
         // as the UnauthorizedView that receives logout results.
         januaryNumberPresenter = new JanuaryNumberPresenter(retrofitInterface ,this , Act_JanuaryNumber.this);

    }

    /**
     * Disposes the presenter's subscriptions before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        januaryNumberPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Called when the request itself fails without an HTTP reply. The message argument is not
     * shown.
     */
    @Override
    public void onFailure(String localizedMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    /**
     * Swapping the submit view for the spinner stops a second submit while a request is running.
     * INVISIBLE keeps the submit view's space in the layout.
     */
    @Override
    public void showWait() {
        submitView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        submitView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }


    /**
     * Called when the submit request gets a 401. The logout request is started and the session is
     * then cleared at once, without waiting for its reply.
     */
    @Override
    public void SetLogOut() {

        januaryNumberPresenter.Logout(
                sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),                                // String apitoken,
                Global.getDeviceId(context),                                      // String deviceId,
                Global.getMacAddr(),                                              // String deviceImei,
                0);                                                               // int status logout


        // Has to come after the Logout call, because that call has already read the uuid and token
        // from the stored preferences.
        sharedPreference.logoutUser();

        Intent i=new Intent(Act_JanuaryNumber.this,Splash.class);
        // Clearing the task means Back cannot return to this screen once the user is logged out.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(i);
        finish();
    }

    /**
     * Every logout outcome (failure, server error, success) ends the same way: session cleared and
     * Splash started in a new, cleared task, unless SetLogOut has done so already and finished here.
     */
    @Override
    public void onFailure_logout(String localizedMessage) {
        // Once SetLogOut has called finish, this returns at once, so the session is not cleared
        // twice and Splash is not started twice.
        if (isFinishing()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * No indicator is shown while a logout request runs.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * The presenter sends every logout reply other than 201 here, 401 included.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change body_main) {
        if (isFinishing()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached only when the logout reply is 201.
     */
    @Override
    public void Responce_logout(Ser_Status_Change body_main) {
        if (isFinishing()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
    /**
     * These handlers are package-private so that ButtonClickListener in the same package can call
     * them.
     */
    void onBackClicked(View view) {
        Back();
    }

    void onBirthdayClicked(View view) {
        tvBirthday();
    }

    void onSubmitClicked(View view) {
        tv_submit();
    }

    /**
     * Gender is "man" only when manRadio is checked. Any other state, including neither radio
     * checked, sends "woman".
     */
    public void tv_submit() {
        if (date_shamsi.length()>0)
        {
            String gender;
            if (manRadio.isChecked())
                gender = "man";
            else
                gender = "woman";
            januaryNumberPresenter.submitJanuaryNumber(date_shamsi,gender);
        } else {
            Toast.makeText(context, "اطلاعات لازم را وارد نمایید", Toast.LENGTH_SHORT).show();
        }

    }

    public void Back() {
        finish();
    }

    /**
     * Opens a new picker on each tap. Dismissing it leaves any earlier selection and its text
     * unchanged.
     */
    public void tvBirthday() {

        new PersianDatePickerDialog(this).setPositiveButtonString("باشه")
                .setNegativeButton("بیخیال")
                .setTodayButton("امروز")
                .setTodayButtonVisible(false)
                .setMaxYear(-1)
                .setMinYear(1320)
                .setActionTextColor(Color.BLACK)
               .setTypeFace(Typeface.createFromAsset(getAssets(), "fonts/isn.ttf"))
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {

                        date = persianPickerDate.getGregorianYear() + "-" + persianPickerDate.getGregorianMonth() + "-" + persianPickerDate.getGregorianDay();
                        // Persian parts are joined with slashes and no padding. The stored value
                        // is read back for display, so the label always matches what submit will
                        // send.
                        setDateShamsi(Act_JanuaryNumber.this, persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay());

                        birthdayView.setText(getDateShamsi(Act_JanuaryNumber.this));

                    }

                    @Override
                    public void onDismissed() {

                    }
                }).show();
    }
    /**
     * These static accessors take the activity explicitly. The anonymous listener reaches the
     * field through them.
     */
    private static String getDateShamsi(Act_JanuaryNumber activity) {
        return activity.date_shamsi;
    }
    private static void setDateShamsi(Act_JanuaryNumber activity, String s) {
        activity.date_shamsi = s;
    }





}
