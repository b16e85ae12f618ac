/*
 * Holds the empty nested types used by DatePickerController's range callback.
 */
package com.garlefen.future.widget.ivcalendar;

public class SimpleMonthAdapter {

    public static class CalendarDay {
    }

    public static class SelectedDays<K> {
    }
}
