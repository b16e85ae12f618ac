/*
 * Compound widget that shows four circular values, which appear one after another. Construction
 * inflates a layout into the widget itself and binds the circles and their containers. setValues
 * first hides all four containers and resets each circle, then shows and starts the first circle.
 * It wires end-of-animation listeners so the end of each circle reveals and starts the next, in
 * the order QingXin, RouMei, KeAi, KuGan.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlefen.future.R;

public class StyleProPortionLinerlayout extends LinearLayout {


	private Context mContext;

	@Bind(R.id.proValueQingXin)
	CircleValueView proValueQingXin;
	@Bind(R.id.proValueRouMei)
	CircleValueView  proValueRouMei;
	@Bind(R.id.llRouMei)
	LinearLayout llRouMei;
	@Bind(R.id.proValueKeAi)
	CircleValueView proValueKeAi;
	@Bind(R.id.llKeAi)
	LinearLayout llKeAi;
	@Bind(R.id.proValueKuGan)
	CircleValueView proValueKuGan;
	@Bind(R.id.llKuGan)
	LinearLayout llKuGan;
	@Bind(R.id.llQingXin)
	LinearLayout llQingXin;

	String fzIds;

	public StyleProPortionLinerlayout(Context context) {
		this(context, null);
	}

	public StyleProPortionLinerlayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors end here, so initView runs for every way of creating the widget.
	 */
	public StyleProPortionLinerlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initView();
	}
	private void initView() {
		// With a non-null root, View.inflate attaches the layout to this widget and returns it, so
		// binding sublevel fills this widget's own annotated fields.
		View sublevel =  View.inflate(mContext, R.layout.style_proportion,this);
		ButterKnife.bind(sublevel);
	}


	/**
	 * A null or empty qingXin leaves the widget unchanged, because the first circle drives the
	 * whole chain; the later values are passed on as given, even if empty.
	 */
	public void setValues(String qingXin, String rouMei, String keAi, String kuGan){
		if(!TextUtils.isEmpty(qingXin)){
			setDefault();
			setQingXin(qingXin,rouMei);
			setKeAi(keAi);
			setKuGan(kuGan);
		}

	}

	public void setValues(String qingXin, String rouMei, String keAi, String kuGan,String fzIds){
		if(!TextUtils.isEmpty(qingXin)){
			setDefault();
			setQingXin(qingXin,rouMei);
			setKeAi(keAi);
			setKuGan(kuGan);
			// Stored only when qingXin is non-empty; otherwise the previous fzIds stays.
			this.fzIds = fzIds;
		}

	}

	private void setDefault(){
		// INVISIBLE rather than GONE keeps each container's space, so the layout does not shift as
		// the circles appear.
		llQingXin.setVisibility(INVISIBLE);
		proValueQingXin.setDefaultValues(0);
		llRouMei.setVisibility(INVISIBLE);
		proValueRouMei.setDefaultValues(0);
		llKeAi.setVisibility(INVISIBLE);
		proValueKeAi.setDefaultValues(0);
		llKuGan.setVisibility(INVISIBLE);
		proValueKuGan.setDefaultValues(0);
	}

	// Each circle starts its animation once the previous one has finished
	private void setQingXin(final String qingxin, final String rouMei){
		llQingXin.setVisibility(VISIBLE);
		proValueQingXin.setValue(qingxin,1);
		// Each listener ignores its type argument and just reveals the next container; the numbers
		// 1 to 4 passed to setValue follow the chain order.
		proValueQingXin.setAnimartionLisener(new CircleValueView.AnimartionEndLisener() {
			@Override
			public void Animartion(int type) {
				llRouMei.setVisibility(VISIBLE);
				proValueRouMei.setValue(rouMei,2);
			}
		});
	}
	private void setKeAi(final String keAi){
		// Set on the RouMei circle before its animation starts, since that circle only starts from
		// the QingXin listener.
		proValueRouMei.setAnimartionLisener(new CircleValueView.AnimartionEndLisener() {
			@Override
			public void Animartion(int type) {
				llKeAi.setVisibility(VISIBLE);
				proValueKeAi.setValue(keAi,3);
			}
		});
	}
	private void setKuGan(final String kuGan){
		proValueKeAi.setAnimartionLisener(new CircleValueView.AnimartionEndLisener() {
			@Override
			public void Animartion(int type) {
				llKuGan.setVisibility(VISIBLE);
				proValueKuGan.setValue(kuGan,4);
			}
		});
	}



}
