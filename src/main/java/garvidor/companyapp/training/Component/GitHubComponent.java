/*
 * Hands the single RetrofitApiInterface built in Global to the screens. Each inject_ method builds
 * that screen's MembersInjector around one shared Provider and lets it set the screen's injected
 * fields. Screens call it from onCreate, before they build their presenter.
 */
package garvidor.companyapp.training.Component;

import javax.inject.Provider;

import garvidor.companyapp.training.Base_Partion.JanuaryNumber.Act_JanuaryNumber;
import garvidor.companyapp.training.Base_Partion.JanuaryNumber.Act_JanuaryNumber_MembersInjector;
import garvidor.companyapp.training.Base_Partion.WealthNumber.Act_WealthNumber;
import garvidor.companyapp.training.Base_Partion.WealthNumber.Act_WealthNumber_MembersInjector;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The app's injection component: every screen gets the one RetrofitApiInterface it was built with.
 */
public class GitHubComponent {
    private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

    public GitHubComponent(RetrofitApiInterface retrofitApiInterface) {
        // The lambda returns the same instance on every get, so all screens share one client.
        this.retrofitInterfaceProvider = () -> retrofitApiInterface;
    }

    public void inject_JanuaryNumber(Act_JanuaryNumber activity) {
        Act_JanuaryNumber_MembersInjector.create(retrofitInterfaceProvider).injectMembers(activity);
    }

    public void inject_WealthNumber(Act_WealthNumber activity) {
        Act_WealthNumber_MembersInjector.create(retrofitInterfaceProvider).injectMembers(activity);
    }
}
