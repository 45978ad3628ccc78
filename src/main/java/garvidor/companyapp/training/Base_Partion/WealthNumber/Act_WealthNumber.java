/*
 * Runs the wealth-number form. Clicks go through WealthNumberClickListener into the static
 * on*Click methods, which fill date_shamsi and gender; submit checks both inside an Observable
 * before asking WealthNumberPresenter. The presenter answers through the WealthNumberView methods
 * (result, no content, failures, wait toggles) and through SetLogOut, whose logout outcomes all
 * end in loggedOut. The presenter is built in onCreate only after GitHubComponent has injected
 * retrofitApiInterface, and onDestroy passes teardown on to it.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Screen where the user picks a birth date in the Persian calendar and a gender, asks the
 * presenter for the wealth number and sees it. It also acts as the presenter's logout view.
 */
public class Act_WealthNumber extends AppCompatActivity implements WealthNumberView, UnauthorizedView
{
    /**
     * Set by GitHubComponent.inject_WealthNumber during onCreate and null before that call, so
     * nothing may use it earlier.
     */
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    private LinearLayout resultLayout;
    private TextView birthdayView;
    private TextView resultView;
    private View loadingView;
    private View submitView;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private WealthNumberPresenter wealthNumberPresenter;
    /**
     * Empty until a date is picked, and onSubmitClick treats empty as not filled; once picked it
     * holds year/month/day unpadded, e.g. 1369/2/8.
     */
    private String date_shamsi = "";
    /**
     * Set to man or woman by the radios and later sent as the sex field; empty means no gender has
     * been chosen yet.
     */
    private String gender = "";

    @Override
    public final void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context before any layout is inflated, so that its
        // interceptors see every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Each WealthNumberClickListener selector picks a handler: 0 back, 1 birthday picker,
     * 2 submit, 3 the man radio, any other the woman radio.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_number);
        context = Act_WealthNumber.this;
        birthdayView = findViewById(R.id.tvBirthday);
        resultView = findViewById(R.id.tvResult);
        resultLayout = findViewById(R.id.llResult);
        loadingView = findViewById(R.id.loading);
        submitView = findViewById(R.id.tv_submit);
        findViewById(R.id.iv_back).setOnClickListener(new WealthNumberClickListener(this, 0));
        birthdayView.setOnClickListener(new WealthNumberClickListener(this, 1));
        submitView.setOnClickListener(new WealthNumberClickListener(this, 2));
        findViewById(R.id.radio_man).setOnClickListener(new WealthNumberClickListener(this, 3));
        findViewById(R.id.radio_woman).setOnClickListener(new WealthNumberClickListener(this, 4));

        sharedPreference = new ClsSharedPreference(context);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wealthNumber);

        ((Global) getApplication()).getGitHubComponent().inject_WealthNumber(this);

        // This must follow the inject call, because retrofitApiInterface is null before it; the
        // activity is passed twice, once as the WealthNumberView and once as the UnauthorizedView.
        wealthNumberPresenter = new WealthNumberPresenter(retrofitApiInterface, this, this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before super.onDestroy, while the activity is still intact.
        wealthNumberPresenter.onDestroy();
        super.onDestroy();
    }

    static void onBackClick(Act_WealthNumber activity, View view) {
        activity.finish();
    }

    static void onBirthdayClick(Act_WealthNumber activity, View view) {
        activity.tvBirthday();
    }

    /**
     * The form is ready when a date and a gender are picked; WealthNumberConsumer 0 gets that
     * answer and 1 any error.
     */
    @SuppressWarnings("unchecked")
    static void onSubmitClick(Act_WealthNumber activity, View view) {
        // With no scheduler given, fromCallable runs the check on the click thread as soon as it
        // is subscribed and emits one Boolean; e.g. a date of 1369/2/8 with an empty gender gives
        // false.
        Observable.fromCallable(() -> activity.date_shamsi.length() > 0 && activity.gender.length() > 0)
                .subscribe(new WealthNumberConsumer(activity, 0), new WealthNumberConsumer(activity, 1));
    }

    static void onManClick(Act_WealthNumber activity, View view) {
        activity.gender = "man";
    }

    static void onWomanClick(Act_WealthNumber activity, View view) {
        activity.gender = "woman";
    }

    static void onConsumeResult(Act_WealthNumber activity, Boolean filled) {
        // Only a filled form reaches the presenter; an unfilled one gets a toast and sends no
        // request, as formWithoutGenderSendsNothing checks.
        if (filled)
            activity.wealthNumberPresenter.getWealthNumber(activity.date_shamsi, activity.gender);
        else
            Toast.makeText(activity.context, "اطلاعات لازم را وارد نمایید", Toast.LENGTH_SHORT).show();
    }

    static void onConsumeError(Act_WealthNumber activity, Throwable throwable) {
        // An exception thrown by the check ends in the same fixed toast as a network failure,
        // because onFailure ignores the message.
        activity.onFailure(throwable.getMessage());
    }

    /**
     * Selectable years start at Persian year 1320, and the today button is hidden.
     */
    private void tvBirthday() {
        // A fresh dialog is built on each click; createFromAsset throws if fonts/isn.ttf is
        // missing from the assets.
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
                        // Builds the unpadded year/month/day text, e.g. 1369, 2 and 8 give
                        // 1369/2/8; this same string is both shown and sent.
                        date_shamsi = persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay();
                        birthdayView.setText(date_shamsi);
                    }

                    @Override
                    public void onDismissed() {

                    }
                }).show();
    }

    /**
     * A true status shows the result row; a false one hides it and shows the server's message.
     */
    @Override
    public void Response(Ser_WealthNumber body) {
        // For example, a status of true with wealth_number 6 shows 6 in the result row.
        if (body.getStatus()) {
            resultLayout.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the Integer into text, so setText gets a String rather
            // than an int, which it would take as a resource id.
            resultView.setText(body.getWealth_number() + "");
        } else {
            resultLayout.setVisibility(View.GONE);
            Toast.makeText(context, body.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoContent() {
        // Hides any earlier result, so it is not read as the answer for the new date;
        // WealthNumberTest drives this path with HTTP 204.
        resultLayout.setVisibility(View.GONE);
        Toast.makeText(context, "عددی برای این تاریخ وجود ندارد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_WealthNumber body) {
        // The body is not shown: every server-side failure gets the same fixed string resource.
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String localizedMessage) {
        // localizedMessage is dropped, so network failures and exceptions from onSubmitClick share
        // one message.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        // Submit stays hidden until removeWait, so it cannot be clicked again while a request is
        // in flight.
        submitView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        submitView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on HTTP 401: sends the logout request without waiting for it, clears the session and
     * opens Splash in a cleared task.
     */
    @Override
    public void SetLogOut() {
        // The last argument is the status value; the unauthorizedSignsOut tests expect the logout
        // form to carry status=0.
        wealthNumberPresenter.Logout(
                sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),
                Global.getDeviceId(context),
                Global.getMacAddr(),
                0);
        // The session is cleared at once, without waiting for the reply; the call above has
        // already read the uuid and token as its arguments.
        sharedPreference.logoutUser();
        Intent intent = new Intent(Act_WealthNumber.this, Splash.class);
        // CLEAR_TASK together with NEW_TASK drops this screen's back stack, so back from Splash
        // cannot return to a signed-out screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        // Finishing here makes loggedOut return early when the logout reply arrives, so Splash is
        // not opened a second time.
        finish();
    }

    /**
     * Every logout outcome ends the same way: session cleared and Splash in a new, cleared task,
     * unless SetLogOut has done so already and finished here.
     */
    private void loggedOut() {
        // On that path no second toast is shown either.
        if (isFinishing()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String localizedMessage) {
        // A failed logout is not retried; the session ends the same way as after a success.
        loggedOut();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body_main) {
        loggedOut();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body_main) {
        loggedOut();
    }

    /**
     * Left empty: the logout request shows no progress indicator.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }
}
