/*
 * Binds the eight view fields of StyleProPortionLinerlayout to child views found by id in a
 * source, and clears them again. bind looks up each required view through the Finder and casts it
 * to the field's type. The quoted field name is used in the error when a view is missing. unbind
 * sets the same eight fields back to null. ButterKnife.bind in the host widget reaches this
 * binder, so every id must exist in the inflated layout.
 */
package com.garlefen.future.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class StyleProPortionLinerlayout$$ViewBinder<T extends StyleProPortionLinerlayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is cast and stored in its field before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.proValueQingXin, "field 'proValueQingXin'");
        target.proValueQingXin = finder.castView(view, R.id.proValueQingXin, "field 'proValueQingXin'");
        view = finder.findRequiredView(source, R.id.proValueRouMei, "field 'proValueRouMei'");
        target.proValueRouMei = finder.castView(view, R.id.proValueRouMei, "field 'proValueRouMei'");
        view = finder.findRequiredView(source, R.id.llRouMei, "field 'llRouMei'");
        target.llRouMei = finder.castView(view, R.id.llRouMei, "field 'llRouMei'");
        view = finder.findRequiredView(source, R.id.proValueKeAi, "field 'proValueKeAi'");
        target.proValueKeAi = finder.castView(view, R.id.proValueKeAi, "field 'proValueKeAi'");
        view = finder.findRequiredView(source, R.id.llKeAi, "field 'llKeAi'");
        target.llKeAi = finder.castView(view, R.id.llKeAi, "field 'llKeAi'");
        view = finder.findRequiredView(source, R.id.proValueKuGan, "field 'proValueKuGan'");
        target.proValueKuGan = finder.castView(view, R.id.proValueKuGan, "field 'proValueKuGan'");
        view = finder.findRequiredView(source, R.id.llKuGan, "field 'llKuGan'");
        target.llKuGan = finder.castView(view, R.id.llKuGan, "field 'llKuGan'");
        view = finder.findRequiredView(source, R.id.llQingXin, "field 'llQingXin'");
        target.llQingXin = finder.castView(view, R.id.llQingXin, "field 'llQingXin'");
    }

    /**
     * Only drops the target's references to its child views; the views themselves are left as they
     * are.
     */
    @Override public void unbind(T target) {
        target.proValueQingXin = null;
        target.proValueRouMei = null;
        target.llRouMei = null;
        target.proValueKeAi = null;
        target.llKeAi = null;
        target.proValueKuGan = null;
        target.llKuGan = null;
        target.llQingXin = null;
    }
}
