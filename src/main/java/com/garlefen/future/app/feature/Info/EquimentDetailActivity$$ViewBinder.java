/*
 * Connects views in an EquimentDetailActivity's layout to that activity's fields, and later clears
 * those fields. ButterKnife calls bind with a Finder and a source object. For each id, bind looks
 * the view up, casts it to the field's declared type and stores it on the target. unbind sets the
 * same thirty fields back to null. bind must run before the activity reads any of these fields,
 * and after unbind they all read null until bind runs again.
 */
package com.garlefen.future.app.feature.Info;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The type parameter lets one binder serve EquimentDetailActivity and any subclass, because each
 * field is written through the target reference typed as T.
 */
public class EquimentDetailActivity$$ViewBinder<T extends com.garlefen.future.app.feature.Info.EquimentDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the thirty fields one at a time in layout-id order. If a required view is missing or
     * has the wrong type, the exception stops binding at that point, so fields set earlier stay
     * filled and later ones stay null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This single local is reused for every lookup and holds the result only until the next
        // castView call stores it in a field.
        View view;
        // findRequiredView fails instead of returning null when the id has no view. The quoted
        // field name is the description ButterKnife puts in that error, so each string must match
        // the field written on the next line.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView infers its target type from the field being assigned. A view whose class
        // doesn't fit that field's declared type fails here, not later when the activity uses it.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
        view = finder.findRequiredView(source, R.id.equimentImage, "field 'equimentImage'");
        target.equimentImage = finder.castView(view, R.id.equimentImage, "field 'equimentImage'");
        view = finder.findRequiredView(source, R.id.tvEquimentName, "field 'tvEquimentName'");
        target.tvEquimentName = finder.castView(view, R.id.tvEquimentName, "field 'tvEquimentName'");
        view = finder.findRequiredView(source, R.id.tvUnBand, "field 'tvUnBand'");
        target.tvUnBand = finder.castView(view, R.id.tvUnBand, "field 'tvUnBand'");
        view = finder.findRequiredView(source, R.id.tvMacId, "field 'tvMacId'");
        target.tvMacId = finder.castView(view, R.id.tvMacId, "field 'tvMacId'");
        view = finder.findRequiredView(source, R.id.tvDeposit, "field 'tvDeposit'");
        target.tvDeposit = finder.castView(view, R.id.tvDeposit, "field 'tvDeposit'");
        view = finder.findRequiredView(source, R.id.rlDeposit, "field 'rlDeposit'");
        target.rlDeposit = finder.castView(view, R.id.rlDeposit, "field 'rlDeposit'");
        view = finder.findRequiredView(source, R.id.tvLastTime, "field 'tvLastTime'");
        target.tvLastTime = finder.castView(view, R.id.tvLastTime, "field 'tvLastTime'");
        view = finder.findRequiredView(source, R.id.rlLastTime, "field 'rlLastTime'");
        target.rlLastTime = finder.castView(view, R.id.rlLastTime, "field 'rlLastTime'");
        view = finder.findRequiredView(source, R.id.tvUseCycle, "field 'tvUseCycle'");
        target.tvUseCycle = finder.castView(view, R.id.tvUseCycle, "field 'tvUseCycle'");
        view = finder.findRequiredView(source, R.id.rlUseCycle, "field 'rlUseCycle'");
        target.rlUseCycle = finder.castView(view, R.id.rlUseCycle, "field 'rlUseCycle'");
        view = finder.findRequiredView(source, R.id.tvRent, "field 'tvRent'");
        target.tvRent = finder.castView(view, R.id.tvRent, "field 'tvRent'");
        view = finder.findRequiredView(source, R.id.rlRent, "field 'rlRent'");
        target.rlRent = finder.castView(view, R.id.rlRent, "field 'rlRent'");
        view = finder.findRequiredView(source, R.id.tvStates, "field 'tvStates'");
        target.tvStates = finder.castView(view, R.id.tvStates, "field 'tvStates'");
        view = finder.findRequiredView(source, R.id.tvDueToShow, "field 'tvDueToShow'");
        target.tvDueToShow = finder.castView(view, R.id.tvDueToShow, "field 'tvDueToShow'");
        view = finder.findRequiredView(source, R.id.rlEquimentStates, "field 'rlEquimentStates'");
        target.rlEquimentStates = finder.castView(view, R.id.rlEquimentStates, "field 'rlEquimentStates'");
        // The recycler is bound like the other views. Any adapter or layout manager has to be set
        // by the activity after bind returns.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
        target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
        view = finder.findRequiredView(source, R.id.is_wxselect, "field 'isWxselect'");
        target.isWxselect = finder.castView(view, R.id.is_wxselect, "field 'isWxselect'");
        view = finder.findRequiredView(source, R.id.rl_wx, "field 'rlWx'");
        target.rlWx = finder.castView(view, R.id.rl_wx, "field 'rlWx'");
        view = finder.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb'");
        target.ivZfb = finder.castView(view, R.id.iv_zfb, "field 'ivZfb'");
        view = finder.findRequiredView(source, R.id.is_zfbselect, "field 'isZfbselect'");
        target.isZfbselect = finder.castView(view, R.id.is_zfbselect, "field 'isZfbselect'");
        view = finder.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb'");
        target.rlZfb = finder.castView(view, R.id.rl_zfb, "field 'rlZfb'");
        view = finder.findRequiredView(source, R.id.tvCombined, "field 'tvCombined'");
        target.tvCombined = finder.castView(view, R.id.tvCombined, "field 'tvCombined'");
        view = finder.findRequiredView(source, R.id.tvAliPay, "field 'tvAliPay'");
        target.tvAliPay = finder.castView(view, R.id.tvAliPay, "field 'tvAliPay'");
        view = finder.findRequiredView(source, R.id.tvRenText, "field 'tvRenText'");
        // This is the last lookup, so tvRenText is filled only when every earlier required view
        // was found and cast.
        target.tvRenText = finder.castView(view, R.id.tvRenText, "field 'tvRenText'");
    }

    /**
     * Releases the target's references to its views so that the view hierarchy can be freed while
     * the activity object remains. Any later use of these fields without a new bind would hit
     * null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, one assignment per bound field. A
        // field added to bind also needs a matching line here, or it keeps its old view.
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitleBar = null;
        target.equimentImage = null;
        target.tvEquimentName = null;
        target.tvUnBand = null;
        target.tvMacId = null;
        target.tvDeposit = null;
        target.rlDeposit = null;
        target.tvLastTime = null;
        target.rlLastTime = null;
        target.tvUseCycle = null;
        target.rlUseCycle = null;
        target.tvRent = null;
        target.rlRent = null;
        target.tvStates = null;
        target.tvDueToShow = null;
        target.rlEquimentStates = null;
        target.recycler = null;
        target.ivWx = null;
        target.isWxselect = null;
        target.rlWx = null;
        target.ivZfb = null;
        target.isZfbselect = null;
        target.rlZfb = null;
        target.tvCombined = null;
        target.tvAliPay = null;
        target.tvRenText = null;
    }
}
