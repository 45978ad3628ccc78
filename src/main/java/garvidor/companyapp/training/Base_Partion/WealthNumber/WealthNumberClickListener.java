package garvidor.companyapp.training.Base_Partion.WealthNumber;

import android.view.View;

/**
 * Lets one listener class serve several views. Selector 0 is back, 1 birthday, 2 submit and 3 the
 * man radio; any other value falls through to onWomanClick.
 */
public final class WealthNumberClickListener implements View.OnClickListener {
    public final int selector;
    public final Act_WealthNumber activity;

    public WealthNumberClickListener(Act_WealthNumber activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                Act_WealthNumber.onBackClick(activity, view);
                return;
            case 1:
                Act_WealthNumber.onBirthdayClick(activity, view);
                return;
            case 2:
                Act_WealthNumber.onSubmitClick(activity, view);
                return;
            case 3:
                Act_WealthNumber.onManClick(activity, view);
                return;
            default:
                Act_WealthNumber.onWomanClick(activity, view);
                return;
        }
    }
}
