/*
 * Binds WithdrawalRecordActivity's title bar, two text labels, a LuRecyclerView and a
 * SwipeRefreshLayout through ButterKnife. bind finds each view by id in source, casts it and
 * assigns it to the target, while unbind nulls the same nine fields. Those fields can be used only
 * after bind runs and before unbind runs.
 */
package com.garlefen.future.app.feature.home.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.garlefen.future.R;

/**
 * Fields are set directly on T, so they need at least package access within this package.
 */
public class WithdrawalRecordActivity$$ViewBinder<T extends WithdrawalRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tvPrices, "field 'tvPrices'");
    target.tvPrices = (TextView) finder.castView(view, R.id.tvPrices, "field 'tvPrices'");
    view = finder.findRequiredView(source, R.id.tvWithDrawalPrices, "field 'tvWithDrawalPrices'");
    target.tvWithDrawalPrices = (TextView) finder.castView(view, R.id.tvWithDrawalPrices, "field 'tvWithDrawalPrices'");
    // The cast targets the library's LuRecyclerView type. A plain RecyclerView under this id in
    // the layout would fail binding.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (LuRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    // The id swipe differs from the field name swipeRefreshLayout. The description string uses the
    // field name, so a lookup failure names swipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears every field that bind set, so the activity drops its references to the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.tvPrices = null;
    target.tvWithDrawalPrices = null;
    target.recycler = null;
    target.swipeRefreshLayout = null;
  }
}
