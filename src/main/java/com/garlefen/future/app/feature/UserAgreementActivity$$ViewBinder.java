/*
 * Connects the five view fields of UserAgreementActivity, including its WebView, to views found
 * through ButterKnife's Finder, and clears them again on unbind.
 */
package com.garlefen.future.app.feature;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by id, then cast to its declared type. The quoted name labels the
     * field when the view is absent or of the wrong type.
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
        view = finder.findRequiredView(source, R.id.wbView, "field 'wbView'");
        target.wbView = finder.castView(view, R.id.wbView, "field 'wbView'");
    }

    /**
     * Nulls each field that bind set, so no view, including the WebView, stays referenced after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.wbView = null;
    }
}
