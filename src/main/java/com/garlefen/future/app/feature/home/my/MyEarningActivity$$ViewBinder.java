/*
 * Wires MyEarningActivity's view fields to views in its layout and later clears them. bind looks
 * up each id in the given source, fails if the view is absent, casts it to the field's type and
 * stores it on the target. unbind sets the same fields back to null. The binder keeps no state of
 * its own, so bind must run after the layout holding these ids is in place, with unbind as its
 * counterpart at teardown.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The type parameter lets the binder serve MyEarningActivity or a subclass; it assigns the fields
 * directly, so they cannot be private.
 */
public class MyEarningActivity$$ViewBinder<T extends MyEarningActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is where the ids are searched and target receives the fields; finder performs each
     * lookup against that source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is not found, so a
        // layout missing any of these ids stops binding at that entry instead of leaving a null
        // field. The string names the Java field, not the id.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView converts the view to the field's declared type; a widget of an incompatible
        // class fails here with the same description.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
        view = finder.findRequiredView(source, R.id.llEqSelect, "field 'llEqSelect'");
        target.llEqSelect = finder.castView(view, R.id.llEqSelect, "field 'llEqSelect'");
        view = finder.findRequiredView(source, R.id.tvEqName, "field 'tvEqName'");
        target.tvEqName = finder.castView(view, R.id.tvEqName, "field 'tvEqName'");
        view = finder.findRequiredView(source, R.id.ivCalendar, "field 'ivCalendar'");
        target.ivCalendar = finder.castView(view, R.id.ivCalendar, "field 'ivCalendar'");
        view = finder.findRequiredView(source, R.id.tvPrices, "field 'tvPrices'");
        target.tvPrices = finder.castView(view, R.id.tvPrices, "field 'tvPrices'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
        target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
        view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.llTimeDay, "field 'llTimeDay'");
        target.llTimeDay = finder.castView(view, R.id.llTimeDay, "field 'llTimeDay'");
        view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.rlCalendar, "field 'rlCalendar'");
        target.rlCalendar = finder.castView(view, R.id.rlCalendar, "field 'rlCalendar'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tvTimeSure, "field 'tvTimeSure'");
        target.tvTimeSure = finder.castView(view, R.id.tvTimeSure, "field 'tvTimeSure'");
        view = finder.findRequiredView(source, R.id.tvWithdrawal, "field 'tvWithdrawal'");
        target.tvWithdrawal = finder.castView(view, R.id.tvWithdrawal, "field 'tvWithdrawal'");
        // Here the id and field names differ, as they also do for header_title and calendar_view,
        // so renaming either side means updating both.
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tvWithDrawalPrices, "field 'tvWithDrawalPrices'");
        // The last of twenty-one lookups; unbind clears the same twenty-one fields.
        target.tvWithDrawalPrices = finder.castView(view, R.id.tvWithDrawalPrices, "field 'tvWithDrawalPrices'");
    }

    /**
     * Nulls every field that bind assigned, so the activity holds no view references after
     * teardown; any field added to bind must be cleared here too.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitleBar = null;
        target.llEqSelect = null;
        target.tvEqName = null;
        target.ivCalendar = null;
        target.tvPrices = null;
        target.recycler = null;
        target.tvCancle = null;
        target.tvSure = null;
        target.llTimeDay = null;
        target.calendarView = null;
        target.rlCalendar = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTimeSure = null;
        target.tvWithdrawal = null;
        target.swipeRefreshLayout = null;
        target.tvWithDrawalPrices = null;
    }
}
