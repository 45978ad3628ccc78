/*
 * Wealth-number screen callbacks: TView results plus an HTTP 204 no-content signal.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import garvidor.companyapp.training.Srtuctures.TView;

public interface WealthNumberView extends TView<Ser_WealthNumber> {
    void onNoContent();

}
