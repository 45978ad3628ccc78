package garvidor.companyapp.training.Base_Partion.WealthNumber;

import io.reactivex.functions.Consumer;

/**
 * Dispatches on selector. 0 expects a Boolean result, and any other value expects a Throwable. The
 * wrong argument type throws ClassCastException.
 */
public final class WealthNumberConsumer implements Consumer {
    public final int selector;
    public final Act_WealthNumber activity;

    public WealthNumberConsumer(Act_WealthNumber act_wealthnumber, int i) {
        this.selector = i;
        this.activity = act_wealthnumber;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Act_WealthNumber act_wealthnumber = this.activity;
        switch (i) {
            case 0:
                Act_WealthNumber.onConsumeResult(act_wealthnumber, (Boolean) obj);
                return;
            default:
                Act_WealthNumber.onConsumeError(act_wealthnumber, (Throwable) obj);
                return;
        }
    }
}
