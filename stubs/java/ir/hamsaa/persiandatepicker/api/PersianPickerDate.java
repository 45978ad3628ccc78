/*
 * Stand-in for the Persian date-picker library (ir.hamsaa.persiandatepicker), which no registry
 * here serves: only the members the app calls.
 */
package ir.hamsaa.persiandatepicker.api;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

/**
 * A picked day, in the Persian calendar and in the Gregorian one, converted by Android's ICU.
 */
public class PersianPickerDate {
    private final Calendar persian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
    private final Calendar gregorian = new GregorianCalendar();

    /** A Persian date; month and day count from 1. */
    public PersianPickerDate(int year, int month, int day) {
        persian.clear();
        persian.set(year, month - 1, day);
        gregorian.setTime(persian.getTime());
    }

    /** Today by the real clock. */
    public PersianPickerDate() {
        persian.setTimeInMillis(System.currentTimeMillis());
        gregorian.setTime(persian.getTime());
    }

    public int getPersianYear() {
        return persian.get(Calendar.YEAR);
    }

    public int getPersianMonth() {
        return persian.get(Calendar.MONTH) + 1;
    }

    public int getPersianDay() {
        return persian.get(Calendar.DAY_OF_MONTH);
    }

    public int getPersianDaysInMonth() {
        return persian.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getGregorianYear() {
        return gregorian.get(Calendar.YEAR);
    }

    public int getGregorianMonth() {
        return gregorian.get(Calendar.MONTH) + 1;
    }

    public int getGregorianDay() {
        return gregorian.get(Calendar.DAY_OF_MONTH);
    }
}
