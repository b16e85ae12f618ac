/*
 * Connects the seven view fields of ClubJoinActivity to views found in a layout source through
 * ButterKnife's Finder, and clears them again. bind must run after the activity's layout is in
 * place, and unbind releases the same fields.
 */
package com.garlefen.future.app.feature.Info;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class ClubJoinActivity$$ViewBinder<T extends ClubJoinActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView looks the view up by id, and castView converts
     * it to the field's declared type. The quoted description names the field when either step
     * fails, so a missing id or a wrong widget type stops binding here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tvClubName, "field 'tvClubName'");
        target.tvClubName = finder.castView(view, R.id.tvClubName, "field 'tvClubName'");
        view = finder.findRequiredView(source, R.id.tvManager, "field 'tvManager'");
        target.tvManager = finder.castView(view, R.id.tvManager, "field 'tvManager'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after unbinding; a
     * field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvClubName = null;
        target.tvManager = null;
        target.save = null;
    }
}
