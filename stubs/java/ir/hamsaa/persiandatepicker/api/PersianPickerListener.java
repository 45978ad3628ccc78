/*
 * Stand-in for the Persian date-picker library (ir.hamsaa.persiandatepicker), which no registry
 * here serves: only the members the app calls.
 */
package ir.hamsaa.persiandatepicker.api;

/**
 * Hears how the picker dialog ended: a picked date, or a dismissal.
 */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
