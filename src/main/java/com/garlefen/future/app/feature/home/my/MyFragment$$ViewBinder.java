/*
 * Binds the myClub LinearLayout of a MyFragment target: bind finds the required view by id and
 * casts it into the field, and unbind sets that field back to null.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myClub, "field 'myClub'");
    target.myClub = (LinearLayout) finder.castView(view, R.id.myClub, "field 'myClub'");
  }

  @Override public void unbind(T target) {
    target.myClub = null;
  }
}
