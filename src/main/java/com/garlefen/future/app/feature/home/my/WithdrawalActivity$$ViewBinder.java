/*
 * Connects WithdrawalActivity's view fields to its inflated layout through ButterKnife. bind looks
 * up each view by resource id inside source, casts it to the field's declared type and stores it
 * straight on the target. unbind later sets every one of those fields back to null. The activity's
 * fields are valid only between a bind call and the matching unbind call, and both methods must
 * list the same fields.
 */
package com.garlefen.future.app.feature.home.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The bound T extends WithdrawalActivity, so the binder also accepts subclasses. Each field is
 * written directly, so it must be visible from this package and cannot be private.
 */
public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. The
    // quoted description names the Java field so the error points to it rather than to the id.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView checks the found view against the field type. An ImageView field given a TextView
    // in the layout fails here with the same field description.
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    // The edit texts are bound the same way as the labels. Every field is required, so the layout
    // must contain all seventeen ids or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.etPrices, "field 'etPrices'");
    target.etPrices = (EditText) finder.castView(view, R.id.etPrices, "field 'etPrices'");
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
    target.tvWechat = (TextView) finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tvBankCard, "field 'tvBankCard'");
    target.tvBankCard = (TextView) finder.castView(view, R.id.tvBankCard, "field 'tvBankCard'");
    view = finder.findRequiredView(source, R.id.etWechatAccount, "field 'etWechatAccount'");
    target.etWechatAccount = (EditText) finder.castView(view, R.id.etWechatAccount, "field 'etWechatAccount'");
    view = finder.findRequiredView(source, R.id.llWechat, "field 'llWechat'");
    target.llWechat = (LinearLayout) finder.castView(view, R.id.llWechat, "field 'llWechat'");
    view = finder.findRequiredView(source, R.id.etBankAccount, "field 'etBankAccount'");
    target.etBankAccount = (EditText) finder.castView(view, R.id.etBankAccount, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.etBankWhere, "field 'etBankWhere'");
    target.etBankWhere = (EditText) finder.castView(view, R.id.etBankWhere, "field 'etBankWhere'");
    view = finder.findRequiredView(source, R.id.etBankName, "field 'etBankName'");
    target.etBankName = (EditText) finder.castView(view, R.id.etBankName, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.llBankAccount, "field 'llBankAccount'");
    target.llBankAccount = (LinearLayout) finder.castView(view, R.id.llBankAccount, "field 'llBankAccount'");
    view = finder.findRequiredView(source, R.id.tvWithdrawal, "field 'tvWithdrawal'");
    target.tvWithdrawal = (TextView) finder.castView(view, R.id.tvWithdrawal, "field 'tvWithdrawal'");
    view = finder.findRequiredView(source, R.id.tvWithdrawalTotal, "field 'tvWithdrawalTotal'");
    target.tvWithdrawalTotal = (TextView) finder.castView(view, R.id.tvWithdrawalTotal, "field 'tvWithdrawalTotal'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  /**
   * Reverses bind by dropping the target's references to the views, so the activity no longer
   * keeps the old view tree alive.
   */
  @Override
  public void unbind(T target) {
    // This list must stay in step with bind. A field bound but not cleared here would keep its
    // view after unbind.
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.etPrices = null;
    target.tvWechat = null;
    target.tvBankCard = null;
    target.etWechatAccount = null;
    target.llWechat = null;
    target.etBankAccount = null;
    target.etBankWhere = null;
    target.etBankName = null;
    target.llBankAccount = null;
    target.tvWithdrawal = null;
    target.tvWithdrawalTotal = null;
    target.tvContent = null;
  }
}
