/*
 * Ties seventeen views from NewProjectManagerActivity's layout to that activity's fields, then
 * lets them go again. bind looks up each id through the ButterKnife Finder in the given source,
 * casts the view to the field's declared type and assigns it. unbind sets the same fields back to
 * null. The fields are only usable between bind and unbind.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class NewProjectManagerActivity$$ViewBinder<T extends NewProjectManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.header = finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.labels = finder.castView((View) finder.findRequiredView(source, R.id.labels, "field 'labels'"), R.id.labels, "field 'labels'");
    target.add = finder.castView((View) finder.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.editorCancelBtn = finder.castView((View) finder.findRequiredView(source, R.id.editor_cancel_btn, "field 'editorCancelBtn'"), R.id.editor_cancel_btn, "field 'editorCancelBtn'");
    target.editorSureBtn = finder.castView((View) finder.findRequiredView(source, R.id.editor_sure_btn, "field 'editorSureBtn'"), R.id.editor_sure_btn, "field 'editorSureBtn'");
    target.editorView = finder.castView((View) finder.findRequiredView(source, R.id.editor_view, "field 'editorView'"), R.id.editor_view, "field 'editorView'");
    target.llDelete = finder.castView((View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'"), R.id.llDelete, "field 'llDelete'");
    target.tvCancle = finder.castView((View) finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'"), R.id.tvCancle, "field 'tvCancle'");
    target.tvSure = finder.castView((View) finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'"), R.id.tvSure, "field 'tvSure'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.llPrices = finder.castView((View) finder.findRequiredView(source, R.id.llPrices, "field 'llPrices'"), R.id.llPrices, "field 'llPrices'");
    // The id here is recyclerView but the field is recyclerview; the message text follows the
    // field name, not the id.
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerview'"), R.id.recyclerView, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.back = null;
    target.header = null;
    target.labels = null;
    target.add = null;
    target.title = null;
    target.name = null;
    target.editorCancelBtn = null;
    target.editorSureBtn = null;
    target.editorView = null;
    target.llDelete = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.tvName = null;
    target.price = null;
    target.llPrices = null;
    target.recyclerview = null;
  }
}
