/*
 * Screen for viewing and editing a store profile. On start it loads the saved store (request 3)
 * and fills the fields. Tapping the avatar picks one image, which is uploaded as Base64 (request
 * 1) and whose returned URL becomes the logo. Tapping the location opens a map screen whose
 * EventBus type-4 event supplies coordinates and address. Save validates the fields and submits
 * everything (request 2). Each mDao call is given a request code, and onSuccess and onFail switch
 * on that code; imageLogo, lat and lng are shared across these paths.
 */
package com.garlefen.future.app.feature.home.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ImageUploadModel;
import com.garlefen.future.bean.StoreManagerModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreManagerActivity extends BaseActivity implements RequestCallback {
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.header_title)
	TextView  headerTitle;
	@Bind(R.id.ivRight)
	ImageView ivRight;
	@Bind(R.id.tvRight)
	TextView  tvRight;
	@Bind(R.id.avatar)
	ImageView avatar;
	@Bind(R.id.storeName)
	EditText  storeName;
	@Bind(R.id.createTime)
	EditText  createTime;
	@Bind(R.id.businessTime)
	EditText  businessTime;
	@Bind(R.id.storePhone)
	EditText  storePhone;
	@Bind(R.id.storeLocation)
	TextView  storeLocation;
	@Bind(R.id.position)
	EditText  position;
	@Bind(R.id.etContent)
	EditText  etContent;
	@Bind(R.id.tvCount)
	TextView  tvCount;
	@Bind(R.id.save)
	TextView  save;
	
	/**
	 * Logo URL, set either by the store load or by a finished upload; save refuses to submit while
	 * it is empty.
	 */
	private String imageLogo;
	/**
	 * Coordinates kept as strings, filled by the store load or a map pick; save sends them without
	 * any check, so they may still be empty.
	 */
	private String lng = "", lat = "";
	
	@Override
	protected void initVariables(Bundle savedInstanceState) {
		// The guard stops a second registration, which EventBus would reject if initVariables ran
		// again.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		headerTitle.setText("门店管理");
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_store_manager;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The watcher is attached before the load so that filling etContent from the response also
		// updates the counter.
		editextListener();
		mDao.getStoreManager(3, UserEntity.get().uid, this);
	}
	
	@Override
	protected void handleUIEvent() {
		RxView.clicks(back)
				.subscribe(o -> {
					finish();
				});
		RxView.clicks(avatar)
				.subscribe(o -> {
					chooseImg();
				});
		RxView.clicks(storeLocation)
				.subscribe(o -> {
					startActivity(new Intent(this, LocalMapActivity.class));
				});
		
		RxView.clicks(save)
				.subscribe(o -> {
					// Checks run in screen order and the first empty field shows its toast and
					// aborts; the detail field (position) is the only optional one.
					if (TextUtils.isEmpty(imageLogo)) {
						TUtils.showToast(this, "请上传门店LOGO");
						return;
					}
					String storeNameStr = storeName.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(storeNameStr)) {
						TUtils.showToast(this, "请输入门店名称");
						return;
					}
					String createTimeStr = createTime.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(createTimeStr)) {
						TUtils.showToast(this, "请输入成立时间");
						return;
					}
					String businessTimeStr = businessTime.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(businessTimeStr)) {
						TUtils.showToast(this, "请输入营业时间");
						return;
					}
					String storePhoneStr = storePhone.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(storePhoneStr)) {
						TUtils.showToast(this, "请输入电话");
						return;
					}
					String storeLocationStr = storeLocation.getText()
							.toString();
					if (TextUtils.isEmpty(storeLocationStr)) {
						TUtils.showToast(this, "请选择门店位置");
						return;
					}
					String storeLocationStr2 = position.getText()
							.toString()
							.trim();
					String etContentStr = etContent.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(etContentStr)) {
						TUtils.showToast(this, "请输入门店介绍");
						return;
					}
					System.out.println("StoreManagerActivity: ");
					// The address is the location text, plus the detail field unless the location
					// already ends with it: "A Rd" and "No.5" give "A RdNo.5", while "A RdNo.5"
					// with "No.5" stays as it is. An empty detail field matches any ending, so the
					// location is sent alone.
					mDao.setStoreManager(2, UserEntity.get().uid, imageLogo, storeNameStr, createTimeStr, businessTimeStr, storePhoneStr, lng, lat, etContentStr, storeLocationStr.endsWith(storeLocationStr2) ? storeLocationStr : storeLocationStr + storeLocationStr2, this);
				});
	}
	
	private void editextListener() {
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 200; this listener only displays the count and
				// does not cut the text.
				tvCount.setText(s.length() + "/200");
			}
			
		});
	}
	
	/**
	 * Limits the picker to a single selection.
	 */
	int remainCount      = 1;// 请求多少图片
	
	/**
	 * Last picked files, passed back as checkedList so reopening the picker shows them already
	 * checked.
	 */
	ArrayList<AlbumFile> result = new ArrayList<>();
	
	void chooseImg() {
		Album.image(this) // Image selection.
				.multipleChoice()
				.selectCount(remainCount)
				.camera(true)
				.columnCount(3)
				.checkedList(result)
				.filterMimeType(
						new Filter<String>() {
							@Override
							public boolean filter(String attributes) {
								// Returning true for GIF MIME types removes them, and
								// afterFilterVisibility(false) hides them from the grid.
								return attributes.contains("gif");
							}
						}
				)
				.afterFilterVisibility(false)
				.widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
				.onResult(
						new Action<ArrayList<AlbumFile>>() {
							@Override
							public void onAction(ArrayList<AlbumFile> _result) {
								if (_result != null && _result.size() > 0) {
									result = _result;
									// Only the first picked file is uploaded.
									uploadImage(0);
								}
							}
						}
				)
				.start();
	}
	
	private void uploadImage(int index) {
		Bitmap mBitmap = BitmapFactory.decodeFile(result.get(index)
				.getPath());
		// A file that cannot be decoded ends the flow silently: no upload and no message.
		if (mBitmap == null) {
			return;
		}
		String imageBase64 = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The image is re-encoded as JPEG at full quality before Base64, so the upload size can
		// differ from the original file.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		imageBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		// Request code 1; the answer arrives in onSuccess case 1.
		mDao.imageFileUpload(1, imageBase64, 1, this);
	}
	
	@Override
	public void onSuccess(int requestCode, String result) {
		switch (requestCode) {
			case 1:
				ImageUploadModel imageUploadModel = new Gson().fromJson(result, ImageUploadModel.class);
				if (imageUploadModel == null) {
					return;
				}
				imageLogo = imageUploadModel.getInfo()
						.getImage();
				// Also updates the cached user image along with the store logo.
				UserEntity.get().image=imageLogo;
				Glide.with(this)
						.load(imageLogo)
						.into(avatar);
				break;
			case 2:
				PublicResult model = new Gson().fromJson(result, PublicResult.class);
				if (model == null) {
					return;
				}
				// On "succ" the screen finishes, and the server message is shown as a toast in
				// both outcomes.
				if (model.result.equals("succ")) {
					finish();
				}
				TUtils.showToast(this, model.msg);
				break;
			
			case 3:
				// Fills every field from the saved store and takes lat/lng from the server so an
				// unchanged save resends them.
				StoreManagerModel storeManagerModel = new Gson().fromJson(result, StoreManagerModel.class);
				if (storeManagerModel != null) {
					StoreManagerModel.InfoBean infoBean = storeManagerModel.getInfo();
					if (infoBean != null) {
						imageLogo = infoBean.getStore_logo();
						storeName.setText(infoBean.getStore_name());
						createTime.setText(infoBean.getStore_time());
						businessTime.setText(infoBean.getStore_work());
						storePhone.setText(infoBean.getStore_tel());
						storeLocation.setText(infoBean.getStore_address());
						etContent.setText(infoBean.getStore_content());
						lat = infoBean.getStore_lat();
						lng = infoBean.getStore_long();
						// The stored logo URL is shown in the avatar, and it also satisfies the
						// logo check on save.
						Glide.with(this)
								.load(imageLogo)
								.into(avatar);
					}
				}
				break;
		}
		
	}
	
	@Override
	public void onFail(int requestCode, PublicResult result) {
		// Only upload and save failures show a toast; a failed store load leaves the fields empty
		// with no message.
		switch (requestCode) {
			case 1:
				TUtils.showToast(this, result.msg);
				break;
			case 2:
				TUtils.showToast(this, result.msg);
				break;
		}
	}
	
	/**
	 * Delivered on the main thread, so the TextView can be updated directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageEventBus(MessageEvent event) {
		switch (event.type) {
			case 4:
				// Type 4 is cast to PoiItem; the map screen is expected to post a PoiItem with
				// that type.
				PoiItem data = (PoiItem) event.data;
				if (data != null) {
					LatLonPoint point = data.getLatLonPoint();
					lat = String.valueOf(point.getLatitude());
					lng = String.valueOf(point.getLongitude());
					storeLocation.setText(data.getSnippet() + data.getTitle());
				}
				break;
		}
	}
}
