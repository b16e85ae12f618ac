/*
 * Wires the activity's layout views into its fields. bind looks up sixteen views by resource id in
 * the given source, casts each one to the type of its matching field on the target and stores it
 * there. unbind sets those same sixteen fields back to null. bind must run while source holds all
 * these views, and after unbind the fields are empty until bind runs again. The string passed with
 * each lookup names the field, and ButterKnife uses it in the error it raises for a missing or
 * wrongly typed view.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.garlefen.future.R;

/**
 * T is bounded by the activity so the code can write its view fields directly, which is why those
 * fields cannot be private.
 */
public class EditBrandClassifiActivity$$ViewBinder<T extends EditBrandClassifiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is only held long enough to
        // be cast and stored.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so after a
        // successful bind every field is non-null.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
        view = finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'");
        target.tvBrandName = finder.castView(view, R.id.tvBrandName, "field 'tvBrandName'");
        view = finder.findRequiredView(source, R.id.llSelectClassifi, "field 'llSelectClassifi'");
        target.llSelectClassifi = finder.castView(view, R.id.llSelectClassifi, "field 'llSelectClassifi'");
        view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
        // The layout id is recycler, but the field and the description string both use
        // recyclerview.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recycler, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tvCreateBrand, "field 'tvCreateBrand'");
        target.tvCreateBrand = finder.castView(view, R.id.tvCreateBrand, "field 'tvCreateBrand'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.editor_cancel_btn, "field 'editorCancelBtn'");
        target.editorCancelBtn = finder.castView(view, R.id.editor_cancel_btn, "field 'editorCancelBtn'");
        view = finder.findRequiredView(source, R.id.editor_sure_btn, "field 'editorSureBtn'");
        target.editorSureBtn = finder.castView(view, R.id.editor_sure_btn, "field 'editorSureBtn'");
        view = finder.findRequiredView(source, R.id.editor_view, "field 'editorView'");
        target.editorView = finder.castView(view, R.id.editor_view, "field 'editorView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the target from holding on to its views, so any of these
        // fields read after unbind is null.
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitleBar = null;
        target.tvBrandName = null;
        target.llSelectClassifi = null;
        target.tvEdit = null;
        target.recyclerview = null;
        target.tvCreateBrand = null;
        target.title = null;
        target.name = null;
        target.tvName = null;
        target.editorCancelBtn = null;
        target.editorSureBtn = null;
        target.editorView = null;
    }
}
