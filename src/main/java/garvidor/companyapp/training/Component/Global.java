/*
 * Builds, once per process in onCreate, the Retrofit client that screens reach through
 * getGitHubComponent. It also offers two static device identifiers that the logout request uses.
 * Retrofit parses replies with Gson and returns RxJava 2 Observables, which RetrofitApiInterface's
 * method signatures depend on.
 */
package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The application: builds the injection component, with one Retrofit client of the server named by
 * the base_url setting.
 */
public class Global extends Application {
    private GitHubComponent gitHubComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to be ready before any activity asks for the component; Android runs
        // Application.onCreate before any activity's onCreate.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        gitHubComponent = new GitHubComponent(retrofit.create(RetrofitApiInterface.class));
    }

    public GitHubComponent getGitHubComponent() {
        return gitHubComponent;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The MAC address of the wlan0 interface as "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getMacAddr() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // A missing interface and a missing hardware address both end in an empty result, e.g.
            // on a device with no wlan0.
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null)
                return "";
            StringBuilder address = new StringBuilder();
            for (byte b : mac) {
                if (address.length() > 0)
                    address.append(':');
                // %02x pads each byte to two lowercase hex digits, and formats a negative byte as
                // its unsigned value, e.g. -1 gives ff.
                address.append(String.format("%02x", b));
            }
            return address.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
