/*
 * Injects the network API into an Act_WealthNumber: create wraps a provider, and injectMembers
 * takes one value from it per call and passes it to injectRetrofitInterface, which assigns the
 * activity's field directly, so that field cannot be private.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_WealthNumber_MembersInjector implements MembersInjector<Act_WealthNumber> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Act_WealthNumber_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Act_WealthNumber> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Act_WealthNumber_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_WealthNumber instance) {
    // The provider is queried on each injection, so whether activities share one API object
    // depends on how that provider is scoped.
    injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitInterface(
      Act_WealthNumber instance, RetrofitApiInterface retrofitInterface) {
    instance.retrofitApiInterface = retrofitInterface;
  }
}
