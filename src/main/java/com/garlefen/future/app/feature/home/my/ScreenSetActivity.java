/*
 * Screen-saver settings screen: it loads the user's current mode from the server, lets the user
 * pick one of three modes, and for modes 2 and 3 shows a grid of images for that mode that the
 * user can add to or delete from. Every server call goes through mDao with this activity as the
 * RequestCallback. A request-type number from 1 to 5 tags each call so that onSuccess can route
 * the reply to the right branch. The field types holds the image category of the chosen mode;
 * setSelect writes it, and the image fetch and the upload read it.
 */
package com.garlefen.future.app.feature.home.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.context.Config;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.app.feature.allimages.AllImageListAdapter;
import com.garlefen.future.app.feature.allimages.ImageListEntity;
import com.garlefen.future.bean.ScreenDataModel;
import com.garlefen.future.bean.ScreenPhotoTypeModel;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.DisplayUtil;
import com.garlefen.future.utils.GridSpacingItemDecoration;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.SelectPicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenSetActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.llInstructions)
    LinearLayout llInstructions;
    @Bind(R.id.llOne)
    LinearLayout llOne;
    @Bind(R.id.llTwo)
    LinearLayout llTwo;
    @Bind(R.id.llThere)
    LinearLayout llThere;
    @Bind(R.id.image_list_recycler_view)
    RecyclerView image_list_recycler_view;
    @Bind(R.id.add_btn)
    ImageView addBtn;
    @Bind(R.id.ivOne)
    ImageView ivOne;
    @Bind(R.id.tvOne)
    TextView tvOne;
    @Bind(R.id.ivTwo)
    ImageView ivTwo;
    @Bind(R.id.tvTwo)
    TextView tvTwo;
    @Bind(R.id.ivThere)
    ImageView ivThere;
    @Bind(R.id.tvThere)
    TextView tvThere;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.goSet)
    TextView goSet;

    /**
     * The logged-in user's id, read once in initData and sent with every request.
     */
    private String uid;

    private GridLayoutManager mGridLayoutManager;
    private AllImageListAdapter mAdapter;

    /**
     * Written only by the uploadImage callback, and only when its code is 1.
     */
    private String zImageUrl;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_screen_set;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("屏保设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        uid = UserEntity.get().uid;
        initRecyclerView();
        // Runs after uid is set because request 1 sends it; its reply restores the saved
        // selection.
        getSetState();
    }


    private void initRecyclerView() {
        image_list_recycler_view.setNestedScrollingEnabled(false);
        // The adapter holds mList itself, so the case 5 reply refills that same list and calls
        // notifyDataSetChanged instead of building a new adapter.
        mAdapter = new AllImageListAdapter(this, mList, false);
        mGridLayoutManager = new GridLayoutManager(this, 3);
        image_list_recycler_view.setLayoutManager(mGridLayoutManager);

        // The column count 3 matches the grid span; the spacing values are given in dp and
        // converted to pixels for this screen.
        image_list_recycler_view.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 7), DisplayUtil.dip2px(this, 7), 0));
        //设置adapter
        image_list_recycler_view.setAdapter(mAdapter);
        mAdapter.setImageType(1);
        mAdapter.setListener(new AllImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageListEntity entity, int position) {

            }

            @Override
            public void onItemDel(ImageListEntity entity, int position) {
                String c_id = entity.getC_id();
                // Delete is request type 4; on a "succ" result the list for the current category
                // is reloaded.
                mDao.ScreenDeleteImage(4, uid, c_id, ScreenSetActivity.this);
            }

            @Override
            public void onItemCollect(ImageListEntity entity, int position) {

            }

            @Override
            public void onUnfollowClick(ImageListEntity entity, int position) {

            }

            @Override
            public void onAllClick() {

            }

        });
    }

    private void getSetState() {
        mDao.Screen(1, uid, this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(aVoid -> finish());
        RxView.clicks(llInstructions).subscribe(aVoid -> {
            //使用说明
        });
        // Each option first updates the screen locally through setSelect, then saves the same
        // number on the server through setData as request type 2.
        RxView.clicks(llOne).subscribe(aVoid -> {
            setSelect(1);
            setData(1);
        });
        RxView.clicks(llTwo).subscribe(aVoid -> {
            setSelect(2);
            setData(2);
        });
        RxView.clicks(llThere).subscribe(aVoid -> {
            setSelect(3);
            setData(3);
        });
        RxView.clicks(addBtn).subscribe(aVoid -> {
            startActivityForResult(new Intent(ScreenSetActivity.this, SelectPicActivity.class), 1);
        });
        // usecontent is filled only by the request 1 reply, so taps before that reply arrives, or
        // with empty content, show nothing.
        RxView.clicks(llInstructions).subscribe(o -> {
            if (!TextUtils.isEmpty(usecontent)){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ScreenSetActivity.this);
                alertDialogBuilder.setTitle("提示");
                alertDialogBuilder.setMessage(usecontent);
                alertDialogBuilder.show();
            }
        });
        RxView.clicks(goSet).subscribe(o -> {
            // Mode 1 has no image grid; this link opens the image list screen with an empty string
            // argument.
            AllImageListActivity.start(this, "");
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a TAKE_PHOTO_SUCCESS result is handled, and request code 1 matches the add button
        // launch; the "pic" extra is read as a file path.
        if (resultCode == Config.TAKE_PHOTO_SUCCESS) {
            List<String> select = new ArrayList<>();
            String s = data.getStringExtra("pic");
            if (requestCode == 1) {
                File file = new File(s);
                // Request type 3 sends the current types, so the image goes into the category of
                // the selected mode; the case 3 reply reloads the grid.
                mDao.uploadScreenImage(3, uid, file, types, this);
            }
        }
    }

    /**
     * Hands the path to SelectPicActivity.uploadImage and keeps the returned response in zImageUrl
     * when code is 1; other codes ignore the response.
     */
    public void uploadImage(String path, final int code) {
        SelectPicActivity.uploadImage(this, path, new SelectPicActivity.Callback() {
            @Override
            public void load(String response) {
                if (code == 1) {
                    zImageUrl = response;
                }
            }
        });
    }

    /**
     * Marks the chosen option with the selected icon and black text and greys the other two.
     * Option 1 shows goSet and hides the image section. Options 2 and 3 set types, fetch that
     * category's images and show the image section under a label. Any other number changes
     * nothing.
     */
    private void setSelect(int position) {
        if (position == 1) {
            ivOne.setImageResource(R.mipmap.screen_select);
            tvOne.setTextColor(Color.parseColor("#000000"));
            ivTwo.setImageResource(R.mipmap.screen_default);
            tvTwo.setTextColor(Color.parseColor("#D8D8D8"));
            ivThere.setImageResource(R.mipmap.screen_default);
            tvThere.setTextColor(Color.parseColor("#D8D8D8"));
            goSet.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            image_list_recycler_view.setVisibility(View.GONE);
            addBtn.setVisibility(View.GONE);
        } else if (position == 2) {
            // Option 2 maps to category "2"; getData runs only after this assignment, so the
            // request carries the new value.
            types = "2";
            getData();
            ivTwo.setImageResource(R.mipmap.screen_select);
            tvTwo.setTextColor(Color.parseColor("#000000"));
            ivOne.setImageResource(R.mipmap.screen_default);
            tvOne.setTextColor(Color.parseColor("#D8D8D8"));
            ivThere.setImageResource(R.mipmap.screen_default);
            tvThere.setTextColor(Color.parseColor("#D8D8D8"));
            setContentViewVisibility("门店介绍：");

        } else if (position == 3) {
            // Option 3 maps to category "1", not "3", so uploads and fetches for this option use
            // "1".
            types = "1";
            getData();
            ivThere.setImageResource(R.mipmap.screen_select);
            tvThere.setTextColor(Color.parseColor("#000000"));
            ivOne.setImageResource(R.mipmap.screen_default);
            tvOne.setTextColor(Color.parseColor("#D8D8D8"));
            ivTwo.setImageResource(R.mipmap.screen_default);
            tvTwo.setTextColor(Color.parseColor("#D8D8D8"));
            setContentViewVisibility("活动方案图：");
        }
    }


    /**
     * Shared by options 2 and 3: hides goSet, labels the grid, and shows the grid and the add
     * button.
     */
    private void setContentViewVisibility(String text) {
        goSet.setVisibility(View.GONE);
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(text);
        image_list_recycler_view.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
    }

    private void setData(int type) {
        // Without a user id the choice is only shown on screen and is not sent.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mDao.screenSet(2, uid, type, this);
    }

    /**
     * Starts empty and stays empty until option 2 or 3 is selected.
     */
    String types = "";

    private void getData() {
        // Request type 5; its reply rebuilds mList.
        mDao.getImageSreenTypeList(5, uid, types, this);
    }

    private List<ImageListEntity> mList = new ArrayList<>();
    private String usecontent;

    @Override
    public void onSuccess(int requestType, String result) {
        // The request type given when each call was made picks the parser and the follow-up
        // action.
        switch (requestType) {
            case 1:
                ScreenDataModel model1 = new Gson().fromJson(result, ScreenDataModel.class);
                if (model1 == null) {
                    return;
                }
                ScreenDataModel.InfoBean info = model1.getInfo();
                if (info == null) {
                    return;
                }
                String usetype = info.getUsetype();
                if (!TextUtils.isEmpty(usetype)) {
                    // The saved mode is parsed as a number; for example "3" selects option 3,
                    // which sets types to "1" and loads its images. This only updates the screen
                    // and does not call setData, so the server is not written back.
                    setSelect(Integer.parseInt(usetype));
                }
                usecontent = info.getUsecontent();

                break;
            case 2:
                PublicResult result1 = new Gson().fromJson(result, PublicResult.class);
                if (result1 == null) {
                    return;
                }
                // Request 2 confirms a mode change and shows only the server's message.
                TUtils.showToastSuccess(this, result1.msg);
                break;
            case 3:
                PublicResult result3 = new Gson().fromJson(result, PublicResult.class);
                if (result3 == null) {
                    return;
                }
                // After an upload the grid is refetched for the current types, and then the
                // message is shown.
                getData();
                TUtils.showToast(this, result3.msg);
                break;
            case 4:
                PublicResult result4 = new Gson().fromJson(result, PublicResult.class);
                // The list reloads only on a "succ" result, but the message is shown either way.
                if (result4.result.equals("succ")) {
                    getData();
                }
                TUtils.showToast(this, result4.msg);
                break;
            case 5:
                ScreenPhotoTypeModel model = new Gson().fromJson(result, ScreenPhotoTypeModel.class);
                if (model == null) {
                    return;
                }
                // Clears the list before refilling it so the old category's images do not remain;
                // only c_id and image are copied into each entity.
                mList.clear();
                List<ScreenPhotoTypeModel.InfoBean> list = model.getInfo();
                for (int i = 0; i < list.size(); i++) {
                    ScreenPhotoTypeModel.InfoBean infoBean = list.get(i);
                    ImageListEntity entity = new ImageListEntity();
                    entity.setC_id(infoBean.getC_id());
                    entity.setImage(infoBean.getImage());
                    mList.add(entity);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail(int requestType, PublicResult result) {
        // Only a failed mode save shows a message; other failed requests leave the screen
        // unchanged.
        if (requestType == 2) {
            TUtils.showToast(this, result.msg);
        }

    }
}
