/*
 * Wires the views of the IntroductionActivity layout into the activity's fields, and later clears
 * them, through ButterKnife's ViewBinder contract. bind looks up ten ids in the given source and
 * assigns each result to a field of the matching type. unbind sets those same ten fields back to
 * null, so the two methods must be kept in step whenever a field is added or removed.
 */
package com.garlefen.future.app.feature.Info;

import android.view.View;

import com.garlefen.future.R;

public class IntroductionActivity$$ViewBinder<T extends com.garlefen.future.app.feature.Info.IntroductionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in source order, and findRequiredView fails on the first id the layout lacks, so
     * a missing id stops binding partway through. The quoted description names the field in that
     * error message.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for every lookup. castView then checks the found view
        // against the field's type; for example, R.id.sb must really be a SwitchButton, or binding
        // fails there.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (android.widget.ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = (android.widget.TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = (android.widget.ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = (android.widget.TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (android.widget.EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (android.widget.TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
        target.sb = (com.garlefen.future.widget.SwitchButton) finder.castView(view, R.id.sb, "field 'sb'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = (android.widget.TextView) finder.castView(view, R.id.save, "field 'save'");
        view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
        target.ivDelete = (android.widget.ImageView) finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
        target.ivSelect = (android.widget.ImageView) finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    }

    /**
     * Only references are dropped and nothing is checked, so calling this before bind just leaves
     * the fields null.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.etContent = null;
        target.tvCount = null;
        target.sb = null;
        target.save = null;
        target.ivDelete = null;
        target.ivSelect = null;
    }
}
