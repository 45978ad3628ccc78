/*
 * Routes an Rx callback value to the activity by selector: 0 treats it as a Boolean result, and
 * any other selector treats it as a Throwable error.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import io.reactivex.functions.Consumer;

public final class WealthNumberConsumer implements Consumer {
    public final int selector;
    public final Act_WealthNumber activity;

    public WealthNumberConsumer(Act_WealthNumber activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // A value of the wrong type for the selector throws ClassCastException here.
        switch (selector) {
            case 0:
                Act_WealthNumber.onConsumeResult(activity, (Boolean) obj);
                return;
            default:
                Act_WealthNumber.onConsumeError(activity, (Throwable) obj);
                return;
        }
    }
}
