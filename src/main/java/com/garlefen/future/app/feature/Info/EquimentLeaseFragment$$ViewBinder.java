/*
 * Connects EquimentLeaseFragment to its layout through Butter Knife: bind fetches the list and the
 * swipe-refresh container from source by resource ID and stores them on the target, and unbind
 * clears both fields afterwards.
 */
package com.garlefen.future.app.feature.Info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.garlefen.future.R;

public class EquimentLeaseFragment$$ViewBinder<T extends EquimentLeaseFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
		view = finder.findRequiredView(source, R.id.swiRefresh, "field 'swiRefresh'");
		target.swiRefresh = finder.castView(view, R.id.swiRefresh, "field 'swiRefresh'");
	}

	@Override
	public void unbind(T target) {
		// Dropping both references means the fragment no longer holds the old views after
		// unbinding.
		target.recyclerview = null;
		target.swiRefresh = null;
	}

}
