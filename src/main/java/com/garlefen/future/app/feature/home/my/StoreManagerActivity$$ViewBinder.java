/*
 * Wires fourteen view fields of a StoreManagerActivity to views looked up by resource id, and
 * clears them again. ButterKnife calls bind with a Finder and a source, the activity or a root
 * view; each id is found, cast to the field's declared type and stored on the target. unbind sets
 * the same fields back to null so the target stops holding the views. bind must run before the
 * activity reads these fields, and they read null after unbind.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

public class StoreManagerActivity$$ViewBinder<T extends com.garlefen.future.app.feature.home.my.StoreManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each pair of lines depends only on its own find
    // result.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // label goes into that error, so a layout missing any of these ids stops binding at that
    // field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView infers the target field's type, so a view of the wrong class fails here under the
    // same label.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.businessTime, "field 'businessTime'");
    target.businessTime = finder.castView(view, R.id.businessTime, "field 'businessTime'");
    view = finder.findRequiredView(source, R.id.storePhone, "field 'storePhone'");
    target.storePhone = finder.castView(view, R.id.storePhone, "field 'storePhone'");
    view = finder.findRequiredView(source, R.id.storeLocation, "field 'storeLocation'");
    target.storeLocation = finder.castView(view, R.id.storeLocation, "field 'storeLocation'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a field added to bind needs a matching line.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.avatar = null;
    target.storeName = null;
    target.createTime = null;
    target.businessTime = null;
    target.storePhone = null;
    target.storeLocation = null;
    target.position = null;
    target.etContent = null;
    target.tvCount = null;
    target.save = null;
  }
}
