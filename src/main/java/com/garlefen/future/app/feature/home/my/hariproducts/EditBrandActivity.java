/*
 * Lets the user view, create, rename and delete brands shown in a three-column grid. Every server
 * call goes through mDao, and its reply comes back to this activity as a RequestCallback. Each
 * call carries a request code: 1 loads the list, 2 saves and 3 deletes, and onSuccess and onFail
 * branch on that code. Tapping a brand or the create button opens the inline editor panel and sets
 * pId, which tells a save whether it renames that brand or creates a new one. After a successful
 * save or delete, the list is loaded again.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.hariproducts.adapter.BrandListAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.BrandListBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.MessageDialogBuilder;
import com.garlefen.future.utils.TUtils;

import java.util.List;

/*
 * 编辑品牌
 */
public class EditBrandActivity extends BaseActivity implements RequestCallback {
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
     * Toggled between 0 and 1 by tvEdit and passed to the adapter's setDeleteShow; it starts at 0.
     */
    int isShowDelete;
    private BrandListAdapter brandListAdapter;
    /**
     * Id of the brand open in the editor, empty when a new brand is being created; it is sent with
     * the save request and also picks the success toast when the reply arrives.
     */
    String pId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_brand;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("编辑品牌");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter has to exist before the list request goes out, because the reply fills
        // brandListAdapter.
        initRecyclerView();
        getBrandList();
    }

    //品牌列表
    private void getBrandList() {
        // Request code 1; the reply is handled by the first case in onSuccess.
        mDao.getBrandList(1, UserEntity.get().uid, this);
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setHasFixedSize(true);
        brandListAdapter = new BrandListAdapter(this);
        LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(brandListAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        //品牌的删除点击监听
        brandListAdapter.setOnHeadClickLisenter(new BrandListAdapter.headCilkLisener() {
            @Override
            public void onClickHead(View v, int position) {
                // The position from the adapter callback indexes brandListAdapter's data list
                // directly.
                BrandListBean.InfoBean infoBean = brandListAdapter.getDataList().get(position);
                switch (v.getId()) {
                    case R.id.tvDelete:
                        new MessageDialogBuilder(EditBrandActivity.this)
                                .setMessage("是否确认删除品牌？")
                                .setTvCancle("再想想").setTvSure("删除")
                                .setSureListener((view) -> {
                                    // Uses the infoBean captured when the dialog opened, so the
                                    // confirmed delete targets the brand that was tapped.
                                    deleteBrand(infoBean.getPp_id());
                                })
                                .show();
                        break;
                }
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrandListBean.InfoBean infoBean = brandListAdapter.getDataList().get(position);
                if (infoBean != null) {
                    // pId is overwritten on every tap, but only an entry with a non-empty id opens
                    // the editor.
                    pId = infoBean.getPp_id();
                    if (!TextUtils.isEmpty(pId)) {
                        title.setText("编辑品牌");
                        name.setText(infoBean.getPp_name());
                        editorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //* 品牌信息删除
    private void deleteBrand(String pp_id) {
        // Request code 3; a successful reply reloads the list.
        mDao.deleteBrand(3, pp_id, this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe((o) -> finish());
        RxView.clicks(tvRight).subscribe((o) -> {
        });
        RxView.clicks(tvEdit).subscribe((o) -> {
            // Each tap flips 0 to 1 or 1 to 0, and the new value is then pushed to the adapter.
            if (isShowDelete == 0) {
                isShowDelete = 1;
            } else {
                isShowDelete = 0;
            }
            brandListAdapter.setDeleteShow(isShowDelete);
        });
        RxView.clicks(tvCreateBrand).subscribe((o) -> {
            title.setText("新建品牌");
            // Clearing pId makes the next save create a brand rather than edit the last one
            // tapped.
            pId = "";
            name.setText("");
            editorView.setVisibility(View.VISIBLE);
        });
        RxView.clicks(editorCancelBtn).subscribe((o) -> {
            editorView.setVisibility(View.GONE);
            name.setText("");
        });
        RxView.clicks(editorSureBtn).subscribe((o) -> {
            String str = name.getText().toString().trim();
            // A blank or whitespace-only name is rejected with a toast, and the editor stays open.
            if (TextUtils.isEmpty(str)) {
                TUtils.showToast(this, "请输入品牌名称");
                return;
            }
            // The panel is hidden before the request is sent, while the typed name stays in the
            // field.
            editorView.setVisibility(View.GONE);
            addEditBrand(str);
        });
        // A tap on the panel itself closes it but, unlike cancel, keeps the typed name.
        RxView.clicks(editorView).subscribe((o) -> {
            editorView.setVisibility(View.GONE);
        });
    }

    //* 品牌信息新增和编辑
    private void addEditBrand(String str) {
        // Request code 2; pId and the trimmed name are sent together, with an empty pId for a new
        // brand.
        mDao.addEditBrand(2, UserEntity.get().uid, pId, str, this);
    }

    @Override
    public void onSuccess(int requestCode, String json) {
        switch (requestCode) {
            case 1:
                BrandListBean brandListBean = new Gson().fromJson(json, BrandListBean.class);
                if (brandListBean == null) return;
                List<BrandListBean.InfoBean> infoBeen = brandListBean.getInfo();
                // The adapter is cleared before the early returns, so a reply with no brands does
                // not leave the previous list in the adapter's data.
                brandListAdapter.clear();
                if (infoBeen == null || infoBeen.isEmpty()) return;
                // The first returned entry is never shown: a reply of four brands shows three, and
                // a reply of one brand shows none and leaves tvEdit unchanged.
                infoBeen.remove(0);//去掉第一项
                if (infoBeen.size() <= 0) return;
                tvEdit.setVisibility(View.VISIBLE);
                brandListAdapter.clear();
                brandListAdapter.addAll(infoBeen);
                brandListAdapter.notifyDataSetChanged();
                break;
            case 2:
                PublicResult publicResult2 = new Gson().fromJson(json, PublicResult.class);
                if (publicResult2 == null) return;
                // pId still holds the value set when the editor was opened, and that value picks
                // the edit or create toast.
                if (publicResult2.result.equals("succ")) {
                    if (!TextUtils.isEmpty(pId))
                        TUtils.showToast(this, "编辑成功");
                    else
                        TUtils.showToast(this, "新建成功");
                    getBrandList();
                } else
                    TUtils.showToast(this, publicResult2.msg);
                break;
            case 3:
                PublicResult publicResult = new Gson().fromJson(json, PublicResult.class);
                if (publicResult == null) return;
                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(this, "删除成功");
                    getBrandList();
                } else
                    TUtils.showToast(this, publicResult.msg);
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult result) {
        // All three requests report failure the same way, as a toast of the server message; any
        // other code is ignored.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                TUtils.showToast(this, result.msg);
                break;
        }
    }
}
