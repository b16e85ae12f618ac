/*
 * Connects the goods detail screen's views to GoodsDetailActivity's fields for ButterKnife, then
 * clears them again. bind looks up each id in source through the Finder and casts the view into
 * the matching field of target. unbind sets those same fields to null, so the activity stops
 * holding its views. Both methods cover the same fields, so a field added to one must also be
 * added to the other.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlefen.future.R;

/**
 * The type parameter lets this binder serve GoodsDetailActivity or any subclass, because all the
 * assigned fields are declared on GoodsDetailActivity.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails if the id is missing from source, and the quoted field name is
		// used in that error. castView converts the view to the field's declared type, so a layout
		// view of the wrong class fails here, when binding happens, rather than later.
		target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
		target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
		target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
		target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
		target.rlTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'"), R.id.rlTitleBar, "field 'rlTitleBar'");
		target.tvBrandName = finder.castView((View) finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'"), R.id.tvBrandName, "field 'tvBrandName'");
		target.rlBrand = finder.castView((View) finder.findRequiredView(source, R.id.rlBrand, "field 'rlBrand'"), R.id.rlBrand, "field 'rlBrand'");
		target.tvClassifiName = finder.castView((View) finder.findRequiredView(source, R.id.tvClassifiName, "field 'tvClassifiName'"), R.id.tvClassifiName, "field 'tvClassifiName'");
		target.llSelectClassifi = finder.castView((View) finder.findRequiredView(source, R.id.llSelectClassifi, "field 'llSelectClassifi'"), R.id.llSelectClassifi, "field 'llSelectClassifi'");
		target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
		target.llName = finder.castView((View) finder.findRequiredView(source, R.id.llName, "field 'llName'"), R.id.llName, "field 'llName'");
		target.tvGuiGe = finder.castView((View) finder.findRequiredView(source, R.id.tvGuiGe, "field 'tvGuiGe'"), R.id.tvGuiGe, "field 'tvGuiGe'");
		target.llGuiGe = finder.castView((View) finder.findRequiredView(source, R.id.llGuiGe, "field 'llGuiGe'"), R.id.llGuiGe, "field 'llGuiGe'");
		target.tvPirces = finder.castView((View) finder.findRequiredView(source, R.id.tvPirces, "field 'tvPirces'"), R.id.tvPirces, "field 'tvPirces'");
		target.tvPricesText = finder.castView((View) finder.findRequiredView(source, R.id.tvPricesText, "field 'tvPricesText'"), R.id.tvPricesText, "field 'tvPricesText'");
		target.llPrices = finder.castView((View) finder.findRequiredView(source, R.id.llPrices, "field 'llPrices'"), R.id.llPrices, "field 'llPrices'");
		// The add image is one of the views filled in later by the activity, which loads the
		// product picture into it.
		target.add = finder.castView((View) finder.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'");
		target.ivDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'"), R.id.ivDelete, "field 'ivDelete'");
		target.tvInstructions = finder.castView((View) finder.findRequiredView(source, R.id.tvInstructions, "field 'tvInstructions'"), R.id.tvInstructions, "field 'tvInstructions'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is set back to null here, in the same order, so nothing bound
		// outlives the unbind call.
		target.back = null;
		target.headerTitle = null;
		target.ivRight = null;
		target.tvRight = null;
		target.rlTitleBar = null;
		target.tvBrandName = null;
		target.rlBrand = null;
		target.tvClassifiName = null;
		target.llSelectClassifi = null;
		target.tvName = null;
		target.llName = null;
		target.tvGuiGe = null;
		target.llGuiGe = null;
		target.tvPirces = null;
		target.tvPricesText = null;
		target.llPrices = null;
		target.add = null;
		target.ivDelete = null;
		target.tvInstructions = null;
	}
}
