/*
 * Pairs SetLogOut, which the presenter calls on a 401, with the logout request's own wait and
 * outcome callbacks, in the same shape as TView for Ser_Status_Change replies.
 */
package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * A screen that signs the user out when the server answers 401, and hears how the logout request
 * ended.
 */
public interface UnauthorizedView {
    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change body_main);

    void onServerFailure_logout(Ser_Status_Change body_main);

    void onFailure_logout(String localizedMessage);
}
