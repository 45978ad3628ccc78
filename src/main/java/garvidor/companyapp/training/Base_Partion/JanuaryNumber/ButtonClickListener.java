/*
 * Routes clicks to the activity by the index fixed at construction: 0 goes back, 1 opens the
 * birthday picker, and any other value submits.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Act_JanuaryNumber activity;

    public ButtonClickListener(Act_JanuaryNumber activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: activity.onBackClicked(view); break;
            case 1: activity.onBirthdayClicked(view); break;
            default: activity.onSubmitClicked(view); break;
        }
    }

}
