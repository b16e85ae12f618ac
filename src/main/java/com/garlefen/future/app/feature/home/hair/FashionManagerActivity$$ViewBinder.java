/*
 * Fills a FashionManagerActivity's view fields through ButterKnife's ViewBinder contract: bind
 * looks up each view by resource id in source and casts it into the matching field, and unbind
 * clears those same seven fields.
 */
package com.garlefen.future.app.feature.home.hair;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class FashionManagerActivity$$ViewBinder<T extends FashionManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so an id missing from source fails the bind with the
    // quoted field description.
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
    // The recyclerview field is bound to the rlClubMembers id, and its description names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.rlClubMembers, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.rlClubMembers, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null until bind runs again.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
