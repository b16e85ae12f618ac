/*
 * Lets the user type a place keyword, runs an asynchronous AMap POI search for it, lists up to 20
 * hits, and posts the tapped hit on the EventBus before closing. search() builds the query, and
 * the results come back through onPoiSearched. That callback refills the shared poiItems list,
 * which both the adapter and the item click listener read.
 */
package com.garlefen.future.app.feature.home.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.PoiAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店位置：关键字搜索地点，选中后回传给门店管理
 */
public class LocalMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
	private ImageView    back;
	private TextView     headerTitle;
	private EditText     etSearch;
	private TextView     tvSearch;
	private RecyclerView recycler;
	
	/**
	 * Holds the PoiItem results of the last successful search. It is cleared and refilled in
	 * place, never reassigned, so the instance given to PoiAdapter and read by the click listener
	 * stays the same object.
	 */
	List<Object> poiItems = new ArrayList<>();
	private PoiAdapter poiAdapter;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_local_map;
	}
	
	@Override
	protected void initVariables(Bundle savedInstanceState) {
		back = findViewById(R.id.back);
		headerTitle = findViewById(R.id.header_title);
		etSearch = findViewById(R.id.etSearch);
		tvSearch = findViewById(R.id.tvSearch);
		recycler = findViewById(R.id.recycler);
		headerTitle.setText("门店位置");
		// Privacy display and consent are reported to the AMap SDK here, before any PoiSearch is
		// built in search().
		ServiceSettings.updatePrivacyShow(this, true, true);
		ServiceSettings.updatePrivacyAgree(this, true);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		poiAdapter = new PoiAdapter(this, poiItems);
		// The position indexes poiItems directly, so the tapped PoiItem is posted with type 4 and
		// the screen then finishes.
		poiAdapter.setOnItemClickListener(position -> {
			EventBus.getDefault().post(new MessageEvent(4, poiItems.get(position)));
			finish();
		});
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(poiAdapter);
	}
	
	@Override
	protected void handleUIEvent() {
		RxView.clicks(back)
				.subscribe(o -> finish());
		RxView.clicks(tvSearch)
				.subscribe(o -> search());
	}
	
	private void search() {
		String keyword = etSearch.getText()
				.toString()
				.trim();
		// The input is trimmed first, so a blank entry such as three spaces counts as empty and
		// shows a toast instead of starting a search.
		if (TextUtils.isEmpty(keyword)) {
			TUtils.showToast(this, "请输入地点关键字");
			return;
		}
		PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
		// Only the first page of 20 results is requested; later pages are never fetched.
		query.setPageSize(20);
		query.setPageNum(0);
		try {
			PoiSearch poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// This call returns at once, and the results arrive later in onPoiSearched because
			// this activity is registered as the listener.
			poiSearch.searchPOIAsyn();
		} catch (AMapException e) {
			TUtils.showToast(this, e.getErrorMessage());
		}
	}
	
	@Override
	public void onPoiSearched(PoiResult poiResult, int code) {
		// On a non-success code or a null result the method returns before clearing, so the
		// previous results stay on screen.
		if (code != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
			TUtils.showToast(this, "搜索失败，请稍后重试");
			return;
		}
		poiItems.clear();
		if (poiResult.getPois() != null) {
			poiItems.addAll(poiResult.getPois());
		}
		poiAdapter.notifyDataSetChanged();
		if (poiItems.isEmpty()) {
			TUtils.showToast(this, "没有找到相关地点");
		}
	}
	
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int code) {
	}
}
