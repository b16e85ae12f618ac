/*
 * Lists, creates, edits and deletes brand-linked classifications, using a three-column grid, an
 * inline editor panel and a brand picker. Each request carries an integer tag, and the one
 * onSuccess switch routes on it: 1 fills the brand picker, 2 fills the grid, 3 saves a
 * classification and 4 deletes one. Tags 3 and 4 reload the grid when they succeed. The fields
 * classifiId and pp_id are shared by the new button, grid taps, the picker and the save handler,
 * and together they decide what addEditClassifi sends.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.hariproducts.adapter.BrandClassifiListAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.BrandListBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.MessageDialogBuilder;
import com.garlefen.future.utils.TUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestCallback so that every mDao call made with this as the callback reports back
 * through onSuccess or onFail, along with the tag it was sent with.
 */
public class EditBrandClassifiActivity extends BaseActivity implements RequestCallback {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tvBrandName)
    TextView tvBrandName;
    @Bind(R.id.llSelectClassifi)
    RelativeLayout llSelectClassifi;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.recycler)
    LuRecyclerView recyclerview;
    @Bind(R.id.tvCreateBrand)
    TextView tvCreateBrand;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.editor_cancel_btn)
    TextView editorCancelBtn;
    @Bind(R.id.editor_sure_btn)
    TextView editorSureBtn;
    @Bind(R.id.editor_view)
    LinearLayout editorView;
    /**
     * Holds the brand names in the same order as infoBrandList, so a picker index refers to the
     * same position in both lists.
     */
    List<String> brandList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private BrandClassifiListAdapter brandClassifiListAdapter;
    /**
     * Switches between 0 and 1 on each tvEdit click and is passed to the adapter to show or hide
     * the delete controls.
     */
    int isShowDelete;
    /**
     * Holds the id of the classification being edited. An empty value makes the save's success
     * toast report a creation rather than an edit.
     */
    private String classifiId;
    private List<BrandListBean.InfoBean> infoBrandList;
    /**
     * Brand id sent with a save. The save handler refuses to submit while it is empty.
     */
    private String pp_id;



    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("编辑分类");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The picker is built before any request is made, so that case 1 always has a pvOptions to
        // hand the names to.
        initBrandSelectView();
        getClassifiList();
        initRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Brands are fetched on every onStart, so any brand added in EditBrandActivity (reached
        // from the dialog below) appears in the picker on return.
        getBrandList();
    }

    @Override
    protected void handleUIEvent() {

        RxView.clicks(back).subscribe(o -> finish());
        RxView.clicks(llSelectClassifi).subscribe(o -> {
            // The keyboard is hidden first so that it does not stay open over the picker.
            closeInputMethod();
            pvOptions.show();
        });
        RxView.clicks(tvCreateBrand).subscribe(o -> {
            // Creating a classification needs at least one loaded brand. Otherwise a dialog offers
            // to open the brand editor.
            if (infoBrandList != null && infoBrandList.size() != 0) {
                title.setText("新建类型");
                // Clearing both ids marks the save as a creation and forces a fresh brand choice,
                // because an empty pp_id fails the save check.
                classifiId = "";
                pp_id = "";
                tvBrandName.setText("");
                name.setText("");
                editorView.setVisibility(View.VISIBLE);
            } else {
                new MessageDialogBuilder(this).setMessage("新建分类需要提前添加品牌，是否前去新建品牌？")
                        .setTvCancle("再想想").setTvSure("前去").setSureListener(view -> {
                    startActivity(new Intent(EditBrandClassifiActivity.this, EditBrandActivity.class));
                }).show();
            }
        });
        RxView.clicks(tvEdit).subscribe(o -> {
            if (isShowDelete == 0) {
                isShowDelete = 1;
            } else {
                isShowDelete = 0;
            }
            brandClassifiListAdapter.setDeleteShow(isShowDelete);
        });

        RxView.clicks(editorCancelBtn).subscribe(o->{
            editorView.setVisibility(View.GONE);
            name.setText("");
        });

        RxView.clicks(editorSureBtn).subscribe(o->{
            // Validation checks the name first and then the brand. The panel is hidden only after
            // both pass.
            String name1 = name.getText().toString().trim();
            if (TextUtils.isEmpty(name1)) {
                TUtils.showToast(this,"请输入类型名称");
                return;
            }
            if (TextUtils.isEmpty(pp_id)) {
                TUtils.showToast(this,"请选择品牌");
                return;
            }
            editorView.setVisibility(View.GONE);
            addEditClassifi(name1);

        });

        // A click on the panel container hides it but keeps the typed name, unlike the cancel
        // button.
        RxView.clicks(editorView).subscribe(o->editorView.setVisibility(View.GONE));
    }

    private void closeInputMethod() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, using the window token of
        // the name field.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void addEditClassifi( String name1) {
        // Tag 3 routes the result to the save branch of onSuccess, or to onFail.
        mDao.addEditClassifi(3, UserEntity.get().uid,classifiId,pp_id,name1,this);

    }

    private void getClassifiList() {
        // Tag 2 routes the response to the branch that refills the grid.
        mDao.getBrandClassifiList(2, UserEntity.get().uid,"0",this);
    }

    private void getBrandList() {
        mDao.getBrandList(1, UserEntity.get().uid,this);

    }

    private void initBrandSelectView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvBrandName.setText(brandList.get(options1));
                // options1 indexes infoBrandList directly. This works because brandList was built
                // from infoBrandList in the same order.
                pp_id = infoBrandList.get(options1).getPp_id();
            }
        }).setCancelText("取消").setSubmitText("确定").
                build();
    }

    /**
     * 设置listview
     */
    private void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setHasFixedSize(true);
        brandClassifiListAdapter = new BrandClassifiListAdapter(this);
        LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(brandClassifiListAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        // Only a tap on the tvDelete view acts. It asks for confirmation and then deletes by the
        // item's lx_id.
        brandClassifiListAdapter.setOnHeadClickLisenter(new BrandClassifiListAdapter.headCilkLisener() {
            @Override
            public void onClickHead(View view, int position) {
                List<EditBrandClassifiBean.InfoBean> dataList = brandClassifiListAdapter.getDataList();
                EditBrandClassifiBean.InfoBean infoBean = dataList.get(position);
                if (view.getId()==R.id.tvDelete){
                    new MessageDialogBuilder(EditBrandClassifiActivity.this).setMessage("是否确认删除分类？")
                            .setTvCancle("再想想").setTvSure("删除").setSureListener(view1 -> {
                        deleteClassifi(infoBean.getLx_id());
                    }).show();
                }

            }
        });


        // A tap copies the item's ids and brand name into the shared fields. The editor opens only
        // when lx_id is non-empty, yet pp_id and the brand label are updated even when it is
        // empty.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                List<EditBrandClassifiBean.InfoBean> dataList = brandClassifiListAdapter.getDataList();
                EditBrandClassifiBean.InfoBean infoBean = dataList.get(i);
                if (infoBean == null) {
                    return;
                }
                classifiId = infoBean.getLx_id();
                pp_id = infoBean.getPp_id();
                tvBrandName.setText(infoBean.getPp_name());
                if (!TextUtils.isEmpty(classifiId)) {
                    title.setText("编辑类型");
                    name.setText(infoBean.getLx_name());
                    editorView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void deleteClassifi(String id) {
        mDao.deleteClassifi(4,id,this);

    }


    @Override
    public void onSuccess(int tag, String data) {
        // Cases 1 and 2 refill lists, while 3 and 4 report on write requests and trigger a grid
        // reload when they succeed.
        switch (tag) {
            case 1:
                BrandListBean brandListBean = new Gson().fromJson(data, BrandListBean.class);
                if (brandListBean == null) {
                    return;
                }

                infoBrandList = brandListBean.getInfo();
                if (infoBrandList != null && !infoBrandList.isEmpty()) {
                    // The first server entry is dropped before the picker is built. For example,
                    // four brands returned means three shown, and a later index 0 refers to the
                    // second server entry.
                    infoBrandList.remove(0);
                }
                brandList.clear();
                if (infoBrandList != null && infoBrandList.size() > 0) {
                    for (int i = 0; i < infoBrandList.size(); i++) {
                        brandList.add(infoBrandList.get(i).getPp_name());
                        // setPicker runs on every pass, so after the last pass the picker holds
                        // the full name list.
                        pvOptions.setPicker(brandList);
                    }
                }

                break;

            case 2:
                EditBrandClassifiBean editBrandClassifiBean = new Gson().fromJson(data, EditBrandClassifiBean.class);
                if (editBrandClassifiBean == null) {
                    return;
                }

                List<EditBrandClassifiBean.InfoBean> editBrandClassifiList = editBrandClassifiBean.getInfo();
                // The adapter is cleared before the size check, so a response with no entries, or
                // only the dropped first one, leaves the grid empty.
                brandClassifiListAdapter.clear();
                if (editBrandClassifiList != null && !editBrandClassifiList.isEmpty()) {
                    // As with brands, the first entry is removed before display.
                    editBrandClassifiList.remove(0);
                }
                if (editBrandClassifiList != null && editBrandClassifiList.size() > 0) {
                    tvEdit.setVisibility(View.VISIBLE);
                    brandClassifiListAdapter.clear();
                    brandClassifiListAdapter.addAll(editBrandClassifiList);
                    brandClassifiListAdapter.notifyDataSetChanged();
                }
                break;

            case 3:
                PublicResult result = new Gson().fromJson(data, PublicResult.class);
                if (result == null) {
                    return;
                }

                // Only the literal "succ" counts as success. Any other value shows the server
                // message instead.
                if (result.result.equals("succ")) {
                    String msg;
                    // classifiId still holds whatever value was set when the editor was opened, so
                    // it selects between the edit and create messages.
                    if (!TextUtils.isEmpty(classifiId)) {
                        msg = "编辑成功";
                    } else {
                        msg = "新建成功";
                    }
                    TUtils.showToast(this, msg);
                    // The grid is reloaded so the saved classification appears. Brands are not
                    // refetched here.
                    getClassifiList();
                } else {
                    TUtils.showToast(this, result.msg);
                }
                break;

            case 4:
                PublicResult publicResult = new Gson().fromJson(data, PublicResult.class);
                if (publicResult == null) {
                    return;
                }

                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(this, "删除成功");
                    // The grid is reloaded so that the deleted entry disappears.
                    getClassifiList();
                } else {
                    TUtils.showToast(this, publicResult.msg);
                }
                break;


        }
    }

    @Override
    public void onFail(int tag, PublicResult results) {
        // Only save and delete failures show a toast. Failures of the two list loads (tags 1 and
        // 2) produce no message.
        switch (tag) {
            case 3:
            case 4:
                TUtils.showToast(this, results.msg);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        // BaseActivity inflates this layout, and the @Bind fields above refer to views inside it.
        return R.layout.activity_edit_brand_classifi;
    }



}
