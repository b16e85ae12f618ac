/*
 * Looks up the ten views that FashionAddImageActivity uses, by resource id, and stores each in the
 * matching field of a target activity; unbind later clears those same fields. The bind call must
 * run on a loaded layout before the activity touches these fields, and unbind undoes it.
 */
package com.garlefen.future.app.feature.home.hair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The generic bound lets one binder serve FashionAddImageActivity or any subclass, since only that
 * class's fields are written.
 */
public class FashionAddImageActivity$$ViewBinder<T extends FashionAddImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup, because each view is cast and stored straight
    // away.
    View view;
    // findRequiredView fails at once when the id is absent; the quoted field name labels that
    // error, and castView reports the same label if the view's type does not fit.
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
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llSelectClassifi, "field 'llSelectClassifi'");
    target.llSelectClassifi = finder.castView(view, R.id.llSelectClassifi, "field 'llSelectClassifi'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views, so they are not kept
    // after teardown.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.tvName = null;
    target.llSelectClassifi = null;
    target.etName = null;
    target.add = null;
    target.ivDelete = null;
  }
}
