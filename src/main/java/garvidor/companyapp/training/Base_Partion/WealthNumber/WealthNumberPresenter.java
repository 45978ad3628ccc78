/*
 * Runs the wealth-number lookup and logout requests for the screen and maps each HTTP response
 * onto view callbacks. Each call shows a wait indicator, runs the Retrofit observable on the IO
 * scheduler, delivers results on the Android main thread, removes the indicator, then branches on
 * the status code. Every subscription goes into one CompositeDisposable, and onDestroy must be
 * called when the screen ends.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class WealthNumberPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private WealthNumberView wealthNumberView;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds every request subscription so onDestroy can cancel them together; once disposed, it
     * also disposes any subscription added to it later.
     */
    private CompositeDisposable disposable;
    public WealthNumberPresenter(RetrofitApiInterface retrofitApiInterface, WealthNumberView wealthNumberView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.wealthNumberView = wealthNumberView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Logout treats only 201 as success; every other status, including 401, goes to
     * onServerFailure_logout, and transport errors go to onFailure_logout with the exception
     * message.
     */
    public void Logout(String uid, String apiToken, String deviceId, String deviceImei, int status) {
        unauthorizedView.showWait_logout();
        Observable<Response<Ser_Status_Change>> api = retrofitApiInterface.logout(uid, apiToken, deviceId, deviceImei, status,23);
        // subscribeOn puts the request on an IO thread wherever it appears in the chain, while
        // observeOn makes onNext and onError run on the main thread, where the views are touched.
        api.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // Not SetLogOut, which would send the rejected logout again.
                            unauthorizedView.onServerFailure_logout(response.body());
                        } else {
                            // Retrofit's body() is null for non-2xx codes, so the failure
                            // callbacks receive null in that case.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }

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

    public void getWealthNumber(String date_shamsi, String sex) {
        wealthNumberView.showWait();
        Observable<Response<Ser_WealthNumber>> api = retrofitApiInterface.getWealthNumber(date_shamsi, sex, 0,23);
        api.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_WealthNumber>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_WealthNumber> response) {
                        wealthNumberView.removeWait();
                        // Example: 200 passes the parsed body to Response, 204 calls onNoContent
                        // with no body, 401 hands the session to SetLogOut instead of a failure
                        // callback, and 500 goes to onServerFailure.
                        if (response.code() == 200) {
                            wealthNumberView.Response(response.body());
                        } else if (response.code() == 204) {
                            wealthNumberView.onNoContent();
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            wealthNumberView.onServerFailure(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end the stream here, so the indicator must be
                        // removed on this path as well as in onNext.
                        wealthNumberView.removeWait();
                        wealthNumberView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Cancels in-flight requests so no callback reaches a view after the screen is gone.
     */
    public void onDestroy(){
        disposable.dispose();
    }
}
