/*
 * Connects EquimentListActivity to its layout through Butter Knife: bind looks up seventeen views
 * in source by resource ID and assigns each to a field on the target, and unbind sets the same
 * seventeen fields back to null. The views include a title bar, a buy group and a lease group with
 * three views each, a ViewPager, and a set of title, name, cancel, confirm and editor widgets.
 */
package com.garlefen.future.app.feature.Info;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class EquimentListActivity$$ViewBinder<T extends EquimentListActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when source has no view with the given ID and uses the
		// description string to name the missing field, so every ID looked up here must exist in
		// the bound layout.
		view = finder.findRequiredView(source, R.id.back, "field 'back'");
		// castView converts the found View to the target field's declared type, so each field's
		// type has to match the widget declared in the layout.
		target.back = finder.castView(view, R.id.back, "field 'back'");
		view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
		target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
		view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
		target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
		view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
		target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
		view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
		target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
		view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy'");
		target.tvBuy = finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
		view = finder.findRequiredView(source, R.id.vBuy, "field 'vBuy'");
		// Assigned directly without castView, so this field takes the found View as is, with no
		// type conversion.
		target.vBuy = view;
		view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy'");
		target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
		view = finder.findRequiredView(source, R.id.tvLease, "field 'tvLease'");
		target.tvLease = finder.castView(view, R.id.tvLease, "field 'tvLease'");
		view = finder.findRequiredView(source, R.id.vLease, "field 'vLease'");
		// Like vBuy, this view is assigned without a cast.
		target.vLease = view;
		view = finder.findRequiredView(source, R.id.llLease, "field 'llLease'");
		target.llLease = finder.castView(view, R.id.llLease, "field 'llLease'");
		view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
		target.vp = finder.castView(view, R.id.vp, "field 'vp'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
		target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
		view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn'");
		target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
		view = finder.findRequiredView(source, R.id.editor_view, "field 'editorView'");
		target.editorView = finder.castView(view, R.id.editor_view, "field 'editorView'");
	}

	@Override
	public void unbind(T target) {
		// Each field set in bind is nulled here so the activity keeps no view references after
		// unbinding; any field added to bind needs a matching line in this method.
		target.back = null;
		target.headerTitle = null;
		target.ivRight = null;
		target.tvRight = null;
		target.rlTitleBar = null;
		target.tvBuy = null;
		target.vBuy = null;
		target.llBuy = null;
		target.tvLease = null;
		target.vLease = null;
		target.llLease = null;
		target.vp = null;
		target.title = null;
		target.name = null;
		target.cancelBtn = null;
		target.sureBtn = null;
		target.editorView = null;
	}

}
