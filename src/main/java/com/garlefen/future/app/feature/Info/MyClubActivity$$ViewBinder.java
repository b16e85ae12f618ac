/*
 * Connects the views of a club screen's layout to the matching fields of MyClubActivity and later
 * clears them again. bind resolves each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same sixteen fields back to
 * null, so it belongs after the views are no longer used. The fields are written directly, so they
 * cannot be private in the activity.
 */
package com.garlefen.future.app.feature.Info;

import android.view.View;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The type parameter lets the same binder serve MyClubActivity or any subclass, since every field
 * it touches is declared there.
 */
public class MyClubActivity$$ViewBinder<T extends MyClubActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held until the cast on the next
    // line.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and the
    // quoted field text is what its error message names.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.etClubName, "field 'etClubName'");
    target.etClubName = finder.castView(view, R.id.etClubName, "field 'etClubName'");
    view = finder.findRequiredView(source, R.id.createClub, "field 'createClub'");
    target.createClub = finder.castView(view, R.id.createClub, "field 'createClub'");
    view = finder.findRequiredView(source, R.id.rlCreateClub, "field 'rlCreateClub'");
    target.rlCreateClub = finder.castView(view, R.id.rlCreateClub, "field 'rlCreateClub'");
    view = finder.findRequiredView(source, R.id.ivClubCode, "field 'ivClubCode'");
    target.ivClubCode = finder.castView(view, R.id.ivClubCode, "field 'ivClubCode'");
    view = finder.findRequiredView(source, R.id.tvClubName, "field 'tvClubName'");
    target.tvClubName = finder.castView(view, R.id.tvClubName, "field 'tvClubName'");
    // The id rlClubMembers feeds the field recyclerview, so the message text follows the field
    // name rather than the id.
    view = finder.findRequiredView(source, R.id.rlClubMembers, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.rlClubMembers, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.clubMessage, "field 'clubMessage'");
    target.clubMessage = finder.castView(view, R.id.clubMessage, "field 'clubMessage'");
    view = finder.findRequiredView(source, R.id.tvMyClubName, "field 'tvMyClubName'");
    target.tvMyClubName = finder.castView(view, R.id.tvMyClubName, "field 'tvMyClubName'");
    view = finder.findRequiredView(source, R.id.tvMyManager, "field 'tvMyManager'");
    target.tvMyManager = finder.castView(view, R.id.tvMyManager, "field 'tvMyManager'");
    view = finder.findRequiredView(source, R.id.quitClub, "field 'quitClub'");
    target.quitClub = finder.castView(view, R.id.quitClub, "field 'quitClub'");
    view = finder.findRequiredView(source, R.id.myClub, "field 'myClub'");
    target.myClub = finder.castView(view, R.id.myClub, "field 'myClub'");
    // The id srl is stored as swipeRefreshLayout, again with the message naming the field.
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.headerTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etClubName = null;
    target.createClub = null;
    target.rlCreateClub = null;
    target.ivClubCode = null;
    target.tvClubName = null;
    target.recyclerview = null;
    target.clubMessage = null;
    target.tvMyClubName = null;
    target.tvMyManager = null;
    target.quitClub = null;
    target.myClub = null;
    target.swipeRefreshLayout = null;
  }
}
