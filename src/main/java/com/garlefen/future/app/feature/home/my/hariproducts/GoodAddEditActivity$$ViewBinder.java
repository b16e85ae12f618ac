/*
 * Binds the widgets of a goods add or edit screen to fields of the activity, and later clears
 * them. bind runs the same two steps for each of nineteen fields: it looks the view up by resource
 * id in source through the finder, then casts it to the field's declared widget type and stores it
 * on the target. unbind sets those same nineteen fields back to null. The fields hold views only
 * between a bind call and the matching unbind call.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The type bound lets one binder fill the fields of GoodAddEditActivity or of any subclass that
 * inherits them.
 */
public class GoodAddEditActivity$$ViewBinder<T extends GoodAddEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are searched for in source. A required lookup stops binding with
   * an error if an id is missing, so no field is silently left null. The quoted text names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    // If the view found under this id is not an ImageView, castView reports an error that names
    // the field, rather than storing a wrong type.
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'");
    target.tvBrandName = (TextView) finder.castView(view, R.id.tvBrandName, "field 'tvBrandName'");
    view = (View) finder.findRequiredView(source, R.id.rlBrand, "field 'rlBrand'");
    target.rlBrand = (RelativeLayout) finder.castView(view, R.id.rlBrand, "field 'rlBrand'");
    view = (View) finder.findRequiredView(source, R.id.tvClassifiName, "field 'tvClassifiName'");
    target.tvClassifiName = (TextView) finder.castView(view, R.id.tvClassifiName, "field 'tvClassifiName'");
    view = (View) finder.findRequiredView(source, R.id.llSelectClassifi, "field 'llSelectClassifi'");
    target.llSelectClassifi = (RelativeLayout) finder.castView(view, R.id.llSelectClassifi, "field 'llSelectClassifi'");
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.llName, "field 'llName'");
    view = (View) finder.findRequiredView(source, R.id.etGuiGe, "field 'etGuiGe'");
    target.etGuiGe = (EditText) finder.castView(view, R.id.etGuiGe, "field 'etGuiGe'");
    view = (View) finder.findRequiredView(source, R.id.llGuiGe, "field 'llGuiGe'");
    target.llGuiGe = (LinearLayout) finder.castView(view, R.id.llGuiGe, "field 'llGuiGe'");
    view = (View) finder.findRequiredView(source, R.id.etPirces, "field 'etPirces'");
    target.etPirces = (EditText) finder.castView(view, R.id.etPirces, "field 'etPirces'");
    view = (View) finder.findRequiredView(source, R.id.tvPricesText, "field 'tvPricesText'");
    target.tvPricesText = (TextView) finder.castView(view, R.id.tvPricesText, "field 'tvPricesText'");
    view = (View) finder.findRequiredView(source, R.id.llPrices, "field 'llPrices'");
    target.llPrices = (RelativeLayout) finder.castView(view, R.id.llPrices, "field 'llPrices'");
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (ImageView) finder.castView(view, R.id.add, "field 'add'");
    view = (View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = (View) finder.findRequiredView(source, R.id.tvInstructions, "field 'tvInstructions'");
    // The layout view under this id must be an EditText or a subclass, because the cast follows
    // the field's declared type, whatever its name prefix suggests.
    target.tvInstructions = (EditText) finder.castView(view, R.id.tvInstructions, "field 'tvInstructions'");
  }

  /**
   * Only clears references and needs no finder, so it works on the target alone. Any use of these
   * fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.tvBrandName = null;
    target.rlBrand = null;
    target.tvClassifiName = null;
    target.llSelectClassifi = null;
    target.etName = null;
    target.llName = null;
    target.etGuiGe = null;
    target.llGuiGe = null;
    target.etPirces = null;
    target.tvPricesText = null;
    target.llPrices = null;
    target.add = null;
    target.ivDelete = null;
    target.tvInstructions = null;
  }
}
