/*
 * Dagger members injector for Act_JanuaryNumber. It keeps a Provider of RetrofitApiInterface, and
 * each injectMembers call takes one instance from it and assigns it straight to the activity's
 * public retrofitInterface field. The activity reaches this through the application component's
 * inject_JanuaryNumber call in onCreate.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_JanuaryNumber_MembersInjector implements MembersInjector<Act_JanuaryNumber> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Act_JanuaryNumber_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Act_JanuaryNumber> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Act_JanuaryNumber_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_JanuaryNumber instance) {
    injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitInterface(
      Act_JanuaryNumber instance, RetrofitApiInterface retrofitInterface) {
    instance.retrofitInterface = retrofitInterface;
  }
}
