/*
 * Binds the views of the ManagmentClubActivity layout to the nine annotated fields of that
 * activity, and releases them again, using ButterKnife's ViewBinder contract. bind finds each id
 * in the source and casts it to the field's declared type. unbind nulls the same nine fields, so
 * the lists in both methods have to match the fields declared in the activity.
 */
package com.garlefen.future.app.feature.Info;

import android.view.View;

import com.garlefen.future.R;

public class ManagmentClubActivity$$ViewBinder<T extends com.garlefen.future.app.feature.Info.ManagmentClubActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids makes binding fail at that
     * id, and the quoted text names the field in the error.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (android.widget.ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = (android.widget.TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = (android.widget.ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = (android.widget.TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
        // Despite its prefix, etClubName is bound and cast as a plain TextView, matching its
        // declaration in the activity.
        view = finder.findRequiredView(source, R.id.etClubName, "field 'etClubName'");
        target.etClubName = (android.widget.TextView) finder.castView(view, R.id.etClubName, "field 'etClubName'");
        view = finder.findRequiredView(source, R.id.tvManager, "field 'tvManager'");
        target.tvManager = (android.widget.TextView) finder.castView(view, R.id.tvManager, "field 'tvManager'");
        view = finder.findRequiredView(source, R.id.tvTransfer, "field 'tvTransfer'");
        target.tvTransfer = (android.widget.TextView) finder.castView(view, R.id.tvTransfer, "field 'tvTransfer'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = (android.widget.TextView) finder.castView(view, R.id.save, "field 'save'");
        // rlCreateClub must be a LinearLayout in the layout, or the cast check in castView fails
        // for this field.
        view = finder.findRequiredView(source, R.id.rlCreateClub, "field 'rlCreateClub'");
        target.rlCreateClub = (android.widget.LinearLayout) finder.castView(view, R.id.rlCreateClub, "field 'rlCreateClub'");
    }

    /**
     * Clearing the fields lets the activity drop its view references; no lookup happens here.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.etClubName = null;
        target.tvManager = null;
        target.tvTransfer = null;
        target.save = null;
        target.rlCreateClub = null;
    }
}
