/*
 * Shows one product's details, taken from the Serializable intent extra "infobean", and opens the
 * edit screen for it. initData fills in the name, spec, price, description and image directly from
 * the bean. It then sends two requests through mDao: type 1 for brands and type 2 for categories.
 * onSuccess picks the branch by request type and shows the name whose id matches pp_id or lx_id.
 * EventBus registration starts in initData and ends in onDestroy, and while it is active a type 13
 * event closes the screen.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.BrandListBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：商品详情页
 */

public class GoodsDetailActivity extends BaseActivity implements RequestCallback {

	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.header_title)
	TextView headerTitle;
	@Bind(R.id.ivRight)
	ImageView ivRight;
	@Bind(R.id.tvRight)
	TextView tvRight;
	@Bind(R.id.rlTitleBar)
	RelativeLayout rlTitleBar; //标题栏

	@Bind(R.id.tvBrandName)
	TextView tvBrandName;
	@Bind(R.id.rlBrand)
	RelativeLayout rlBrand;
	@Bind(R.id.tvClassifiName)
	TextView tvClassifiName;
	@Bind(R.id.llSelectClassifi)
	RelativeLayout llSelectClassifi;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.llName)
	RelativeLayout llName;
	@Bind(R.id.tvGuiGe)
	TextView tvGuiGe;
	@Bind(R.id.llGuiGe)
	RelativeLayout llGuiGe;
	@Bind(R.id.tvPirces)
	TextView tvPirces;
	@Bind(R.id.tvPricesText)
	TextView tvPricesText;
	@Bind(R.id.llPrices)
	RelativeLayout llPrices;
	@Bind(R.id.add)
	ImageView add; //添加
	@Bind(R.id.ivDelete)
	ImageView ivDelete;
	@Bind(R.id.tvInstructions)
	TextView tvInstructions; //产品特性
	/**
	 * pp_id and lx_id are copied from the bean in initData and read in onSuccess to pick the
	 * matching brand and category. If no bean was passed, they stay null.
	 */
	private String pp_id;
	private String lx_id;
	private HairProductsListBean.InfoBean infobean;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_goods_detail;
	}

	@Override
	protected void initVariables(Bundle savedInstanceState) {
		headerTitle.setText("商品详情");
		tvRight.setText("编辑");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The check avoids registering twice if initData runs again on the same instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// If the extra is absent, no views are filled and no requests are sent.
		infobean = (HairProductsListBean.InfoBean) getIntent().getSerializableExtra("infobean");
		if (infobean != null) {
			tvName.setText(infobean.getJj_name()); //名称
			pp_id = infobean.getPp_id();
			lx_id = infobean.getLx_id() ;
			// Both requests are sent only after pp_id and lx_id are set, because their responses
			// are compared against those ids.
			getBrandList(); //品牌列表
			getClassifiList(); //分类列表

			tvGuiGe.setText(infobean.getJj_gg()); //规格
			tvPirces.setText(infobean.getJj_price()); //价格
			tvInstructions.setText(infobean.getJj_content()); //描述
			//图片
			Glide.with(this).load(infobean.getJj_image()).into(add);
		}
	}

	@Override
	protected void handleUIEvent() {
		RxView.clicks(back)
				.subscribe(o -> this.finish());

		RxView.clicks(tvRight) //编辑
				.subscribe(o -> {
					Intent intent = new Intent(this,GoodAddEditActivity.class);
					// The same bean received by this screen is passed on under the same key.
					intent.putExtra("infobean",infobean);
					startActivity(intent);
				});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	//品牌列表
	private void getBrandList() {
		//品牌列表
		mDao.getBrandList(1, UserEntity.get().uid,
				this);
	}

	//获取美发用品分类列表
	private void getClassifiList() {
		// Request type 2 sends this response to the category branch of onSuccess.
		mDao.getBrandClassifiList(2,UserEntity.get().uid,"0",this);
	}

	@Override
	public void onSuccess(int requestType, String result) {
		// The cases match the request types used in getBrandList (1) and getClassifiList (2). Any
		// other type falls through and does nothing.
		switch (requestType){
			case 1: //品牌
				BrandListBean brandListBean = new Gson().fromJson(result,BrandListBean.class);
				if (brandListBean == null){
					return;
				}
				List<BrandListBean.InfoBean> infoList = brandListBean.getInfo();
				// The loop does not stop at the first match. If two entries have the same id, the
				// later one's name is the one left showing.
				for (int i = 0; i < infoList.size(); i++) {
					String id = infoList.get(i).getPp_id();
					if (pp_id.equals(id)){
						tvBrandName.setText(infoList.get(i).getPp_name()); //品牌
					}
				}
				break;
			case 2: //分类
				EditBrandClassifiBean classifiBean = new Gson().fromJson(result,EditBrandClassifiBean.class);
				if (classifiBean == null){
					return;
				}
				List<EditBrandClassifiBean.InfoBean> classifiList = classifiBean.getInfo();
				for (int i = 0; i < classifiList.size(); i++) {
					EditBrandClassifiBean.InfoBean bean = classifiList.get(i);
					// If no category matches, tvClassifiName keeps its layout text.
					if (bean.getLx_id().equals(lx_id)){
						tvClassifiName.setText(bean.getLx_name()); //分类
					}
				}
				break;
		}

	}

	/**
	 * Failures are ignored, so the brand and category views keep whatever text the layout gave
	 * them.
	 */
	@Override
	public void onFail(int requestType, PublicResult result) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void
	messageEventBus(MessageEvent event) {
		// Delivered on the main thread. Only type 13 closes this screen, and all other event types
		// are ignored.
		if (event.type == 13) {
            finish();
		}
	}
}
