/*
 * Connects the image preview screen's pager and its pager_selected view to the activity by
 * resource id. Both views are required, so a missing id fails at bind time. unbind clears both
 * fields so the activity releases the views.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;
import com.garlefen.future.widget.MyViewPager;

public class ImgPreviewActivity$$ViewBinder<T extends ImgPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.pager_selected, "field 'pager_selected'");
    target.pager_selected = finder.castView(view, R.id.pager_selected, "field 'pager_selected'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.pager_selected = null;
  }
}
