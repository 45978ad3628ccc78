/*
 * Wraps the two server calls behind the screen's submit and logout actions. Each call runs on the
 * io scheduler and delivers its result on the main thread. The presenter shows the wait state
 * before a call and removes it on every reply or error, then maps the HTTP code to a view
 * callback. All subscriptions go into one CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class JanuaryNumberPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private TView tView;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by both requests. Once it is disposed, any subscription added later is disposed at
     * once, so a presenter cannot be reused after onDestroy.
     */
    private CompositeDisposable disposable;

    public JanuaryNumberPresenter(RetrofitApiInterface retrofitApiInterface, TView tView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.tView = tView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }
    /**
     * showWait comes first, and removeWait runs on both the reply and the error path, so the
     * spinner never stays on.
     */
    public void submitJanuaryNumber(String date_shamsi, String sex) {
        tView.showWait();
        Observable<Response<Ser_JanuaryNumber>> api = retrofitApiInterface.submitJanuaryNumber(date_shamsi,sex, 0,23);
        // subscribeOn affects the upstream whatever its position, so the request runs on io while
        // every callback below runs on the main thread.
        api.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_JanuaryNumber>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_JanuaryNumber> value) {
                        tView.removeWait();
                        // Because the result is wrapped in Response, HTTP error codes arrive here
                        // rather than in onError. For codes outside 2xx Retrofit's body() is null,
                        // so onServerFailure then receives null.
                        if (value.code() == 200)
                            tView.Response(value.body());
                         else if (value.code() == 401)
                             unauthorizedView.SetLogOut();
                        else
                            tView.onServerFailure(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        tView.removeWait();
                        // Only transport or parsing failures reach this point.
                        tView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Here success is 201, not 200. Other codes, 401 too, go to onServerFailure_logout: SetLogOut
     * would send the rejected logout again.
     */
    public void Logout(String uid, String apiToken, String deviceId, String deviceImei, int status) {
        // The status argument is passed on unchanged. The activity's SetLogOut always sends 0.
        unauthorizedView.showWait_logout();
        Observable<Response<Ser_Status_Change>> api = retrofitApiInterface.logout(uid, apiToken, deviceId, deviceImei, status, 23);
        api.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {

                        unauthorizedView.removeWait_logout();

                        // For a 401 reply body() is null, so onServerFailure_logout receives null.
                        if (value.code() == 201)
                            unauthorizedView.Responce_logout(value.body());
                        else if (value.code() == 401)
                            unauthorizedView.onServerFailure_logout(value.body());
                        else
                            unauthorizedView.onServerFailure_logout(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Called from the activity's onDestroy. Disposing cancels any request still running and drops
     * its callbacks.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}
