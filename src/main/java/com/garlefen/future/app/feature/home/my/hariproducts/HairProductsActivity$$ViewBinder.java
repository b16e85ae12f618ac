/*
 * Connects the views of a HairProductsActivity layout to that activity's fields through
 * ButterKnife's Finder, and disconnects them again. bind looks up each id in the given source,
 * casts the found view to the field's type and stores it on the target. unbind sets the same
 * fields back to null, so it belongs after bind, once the views are no longer needed.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.garlefen.future.R;

/**
 * Bounding T by HairProductsActivity lets the same binder serve subclasses, since every assignment
 * goes through fields declared on that activity.
 */
public class HairProductsActivity$$ViewBinder<T extends HairProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, holding the uncast view between the find and cast
    // steps.
    View view;
    // The quoted text names the target field, so a missing view or a wrong type is reported
    // against that field rather than just a numeric id.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'");
    target.tvBrandName = (TextView) finder.castView(view, R.id.tvBrandName, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.rlBrandSelect, "field 'rlBrandSelect'");
    target.rlBrandSelect = (RelativeLayout) finder.castView(view, R.id.rlBrandSelect, "field 'rlBrandSelect'");
    view = finder.findRequiredView(source, R.id.tvBrand, "field 'tvBrand'");
    target.tvBrand = (TextView) finder.castView(view, R.id.tvBrand, "field 'tvBrand'");
    // The id and field spellings differ here, which is why the description repeats the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tvClassification, "field 'tvClassification'");
    target.tvClassification = (TextView) finder.castView(view, R.id.tvClassification, "field 'tvClassification'");
    view = finder.findRequiredView(source, R.id.recyclerViewContent, "field 'recyclerViewContent'");
    target.recyclerViewContent = (LuRecyclerView) finder.castView(view, R.id.recyclerViewContent, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These twelve assignments mirror the twelve bound above; a field added to bind needs a
    // matching null here.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.tvBrandName = null;
    target.rlBrandSelect = null;
    target.tvBrand = null;
    target.recyclerview = null;
    target.tvClassification = null;
    target.recyclerViewContent = null;
    target.swipeRefreshLayout = null;
  }
}
