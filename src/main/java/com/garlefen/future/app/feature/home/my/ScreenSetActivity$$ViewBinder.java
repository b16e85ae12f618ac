/*
 * Looks up eighteen views of a screen by resource id and stores each one in a field of a
 * ScreenSetActivity, then clears those same fields. bind fetches every view from the given source
 * through the finder and casts it to the field's declared type. unbind sets the same eighteen
 * fields back to null. The fields hold no view until bind has run, and they are null again after
 * unbind.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * T is bounded by ScreenSetActivity, so the same binder also fills these fields on a subclass of
 * it.
 */
public class ScreenSetActivity$$ViewBinder<T extends com.garlefen.future.app.feature.home.my.ScreenSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as an activity or a root view. Each pair of
   * lines fetches one view and then assigns it. Every lookup is required, so a missing id fails
   * the whole bind at that point. The quoted text names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, because each view is cast and stored before the
    // next id is fetched.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.llInstructions, "field 'llInstructions'");
    target.llInstructions = finder.castView(view, R.id.llInstructions, "field 'llInstructions'");
    view = finder.findRequiredView(source, R.id.llOne, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.llOne, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.llTwo, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.llTwo, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.llThere, "field 'llThere'");
    target.llThere = finder.castView(view, R.id.llThere, "field 'llThere'");
    // The field keeps its underscore name, and the quoted message uses that same spelling.
    view = finder.findRequiredView(source, R.id.image_list_recycler_view, "field 'image_list_recycler_view'");
    target.image_list_recycler_view = finder.castView(view, R.id.image_list_recycler_view, "field 'image_list_recycler_view'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.ivOne, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.ivOne, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.ivTwo, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.ivTwo, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.tvTwo, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tvTwo, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.ivThere, "field 'ivThere'");
    target.ivThere = finder.castView(view, R.id.ivThere, "field 'ivThere'");
    view = finder.findRequiredView(source, R.id.tvThere, "field 'tvThere'");
    target.tvThere = finder.castView(view, R.id.tvThere, "field 'tvThere'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.goSet, "field 'goSet'");
    target.goSet = finder.castView(view, R.id.goSet, "field 'goSet'");
  }

  /**
   * The fields are nulled in the same order they were bound. Any later use of them before another
   * bind finds null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llInstructions = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThere = null;
    target.image_list_recycler_view = null;
    target.addBtn = null;
    target.ivOne = null;
    target.tvOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.ivThere = null;
    target.tvThere = null;
    target.tvType = null;
    target.goSet = null;
  }
}
