/*
 * Defines the callbacks a presenter drives for one request: wait toggles around the request, then
 * an outcome method.
 */
package garvidor.companyapp.training.Srtuctures;

/**
 * A screen that shows one request's progress and its outcome, T being the reply's model.
 */
public interface TView<T> {
    void showWait();

    void removeWait();

    void Response(T body);

    void onServerFailure(T body);

    void onFailure(String localizedMessage);
}
