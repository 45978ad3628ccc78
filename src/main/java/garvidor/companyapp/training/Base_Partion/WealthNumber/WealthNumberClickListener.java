package garvidor.companyapp.training.Base_Partion.WealthNumber;

import android.view.View;

/**
 * Lets one listener class serve several views. Selector 0 to 3 pick the first to fourth handler,
 * and any other value falls through to onOtherViewClick.
 */
public final class WealthNumberClickListener implements View.OnClickListener {
    public final int selector;
    public final Act_WealthNumber activity;

    public WealthNumberClickListener(Act_WealthNumber act_wealthnumber, int i) {
        this.selector = i;
        this.activity = act_wealthnumber;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selector;
        Act_WealthNumber act_wealthnumber = this.activity;
        switch (i) {
            case 0:
                Act_WealthNumber.onFirstViewClick(act_wealthnumber,view);
                return;
            case 1:
                Act_WealthNumber.onSecondViewClick(act_wealthnumber,view);
                return;
            case 2:
                Act_WealthNumber.onThirdViewClick(act_wealthnumber,view);
                return;
            case 3:
                Act_WealthNumber.onFourthViewClick(act_wealthnumber,view);
                return;
            default:
                Act_WealthNumber.onOtherViewClick(act_wealthnumber,view);
                return;
        }
    }
}
