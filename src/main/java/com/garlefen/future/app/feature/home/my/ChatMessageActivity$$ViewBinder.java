/*
 * Connects the chat message screen's eight views to its activity: the title bar and its back,
 * title and right-side controls, the message list, the input panel and the root layout. bind finds
 * each one by resource id, casts it to its field's type and assigns it to the target. unbind sets
 * the same eight fields back to null.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;
import com.garlefen.future.widget.ChatInputView;

public class ChatMessageActivity$$ViewBinder<T extends ChatMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time, and the
    // message names the field.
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
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The input_panel id fills the inputView field. The field name and id differ here, so renaming
    // either one means updating both this lookup and its quoted name.
    view = finder.findRequiredView(source, R.id.input_panel, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.input_panel, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields that bind assigns. Any field added to bind needs a matching
    // line here.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.list = null;
    target.inputView = null;
    target.root = null;
  }
}
