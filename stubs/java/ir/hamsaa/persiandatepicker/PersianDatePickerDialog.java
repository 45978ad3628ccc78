/*
 * Stand-in for the Persian date-picker library (ir.hamsaa.persiandatepicker), which no registry
 * here serves: only the members the app calls. A plain AlertDialog with year, month and day
 * pickers; the calendar work is Android's ICU.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

public class PersianDatePickerDialog {
    private final Context context;
    private String positiveButtonString = "OK";
    private String negativeButtonString = "Cancel";
    private String todayButtonString = "Today";
    private boolean todayButtonVisible;
    private int minYear = 1300;
    private int maxYear = -1;
    private Integer actionTextColor;
    private Typeface typeFace;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    /** -1 means this Persian year. */
    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        typeFace = typeface;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int lastYear = maxYear == -1 ? new PersianPickerDate().getPersianYear() : maxYear;
        NumberPicker year = picker(minYear, lastYear);
        NumberPicker month = picker(1, 12);
        NumberPicker day = picker(1, 31);
        year.setValue(lastYear);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> day.setMaxValue(
                new PersianPickerDate(year.getValue(), month.getValue(), 1).getPersianDaysInMonth());
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);

        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(year, new LinearLayout.LayoutParams(0, -2, 1));
        pickers.addView(month, new LinearLayout.LayoutParams(0, -2, 1));
        pickers.addView(day, new LinearLayout.LayoutParams(0, -2, 1));

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(pickers)
                .setPositiveButton(positiveButtonString, (dialog, which) -> listener.onDateSelected(
                        new PersianPickerDate(year.getValue(), month.getValue(), day.getValue())))
                .setNegativeButton(negativeButtonString, (dialog, which) -> listener.onDismissed())
                .setOnCancelListener(dialog -> listener.onDismissed());
        if (todayButtonVisible)
            builder.setNeutralButton(todayButtonString,
                    (dialog, which) -> listener.onDateSelected(new PersianPickerDate()));
        AlertDialog dialog = builder.show();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (actionTextColor != null)
                button.setTextColor(actionTextColor);
            if (typeFace != null)
                button.setTypeface(typeFace);
        }
    }

    private NumberPicker picker(int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        return picker;
    }
}
