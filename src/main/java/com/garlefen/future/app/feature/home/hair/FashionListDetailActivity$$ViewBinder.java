/*
 * Connects the views of a FashionListDetailActivity layout to that activity's fields. bind looks
 * up each view by its resource id in the given source, casts it to the field's type and stores it,
 * and unbind later clears the same eight fields. bind must run before those fields are used, and
 * unbind drops the references so the views can be released.
 */
package com.garlefen.future.app.feature.home.hair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.garlefen.future.R;

public class FashionListDetailActivity$$ViewBinder<T extends FashionListDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids makes the finder throw, with
     * the quoted field description in its message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
        target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
        target.rlTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'"), R.id.rlTitleBar, "field 'rlTitleBar'");
        // The list field is filled from the rlClubMembers id, not from an id named after the
        // field.
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.rlClubMembers, "field 'recyclerview'"), R.id.rlClubMembers, "field 'recyclerview'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshLayout'"), R.id.srl, "field 'swipeRefreshLayout'");
        target.add_btn = finder.castView((View) finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'"), R.id.add_btn, "field 'add_btn'");
    }

    /**
     * Sets every field bound above back to null and touches no views.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.headerTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitleBar = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.add_btn = null;
    }
}
