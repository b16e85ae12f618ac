/*
 * Callbacks for a date picker: the maximum year, a chosen single day and a chosen date range.
 */
package com.garlefen.future.widget.ivcalendar;

public interface DatePickerController {
    int getMaxYear();

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
