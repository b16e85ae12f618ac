/*
 * Shows a screen of project categories in a recycler view and, for the selected category, its
 * products as tappable labels, which can be added, edited and deleted through server requests.
 * initData sends the category request; its response fills the list, selects the first row and asks
 * for that category's products. The product response rebuilds the labels and attaches edit and
 * delete handlers to each. The fields clId and x_id carry the chosen category and product into the
 * add/edit and delete requests, and an empty x_id means a new product.
 */
package com.garlefen.future.app.feature.home.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ProjectClassifiListAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ProjectClssifiBean;
import com.garlefen.future.bean.ProjectManagerModel;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.http.ServerDao;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.MyLinearLayout;

import java.util.List;

public class NewProjectManagerActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.labels)
    MyLinearLayout labels;
    @Bind(R.id.add)
    LinearLayout add;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.editor_cancel_btn)
    TextView editorCancelBtn;
    @Bind(R.id.editor_sure_btn)
    TextView editorSureBtn;
    @Bind(R.id.editor_view)
    LinearLayout editorView;
    @Bind(R.id.llDelete)
    LinearLayout llDelete;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.llPrices)
    LinearLayout llPrices;
    @Bind(R.id.recyclerView)
    LuRecyclerView recyclerview;
    /**
     * Empty means the save button adds a new product; a label tap or long-press sets it to that
     * product's cd_id, and the add button clears it again.
     */
    String x_id = "";//产品id
    private String authUserInfoIdentity;//用户身份
    /**
     * Category sent with product list and add/edit requests; stays 0 until the category list
     * arrives or a row is tapped.
     */
    private int clId;
    private ProjectClassifiListAdapter projectClassifiListAdapter;


    @Override
    protected void initData(Bundle icicle) {
        authUserInfoIdentity = Preference.getAuthUserInfoIdentity();
        // Only identity "2" gets the add button; equals is called on the stored value, so it must
        // be non-null here.
        if (authUserInfoIdentity.equals("2")) {
            add.setVisibility(View.VISIBLE);
        }
        // The category response uses projectClassifiListAdapter, which initRecyclerView creates,
        // so this relies on the callback arriving after this method returns.
        getProjectClassifi();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        projectClassifiListAdapter = new ProjectClassifiListAdapter(this);
        LuRecyclerViewAdapter mLuRecyclerViewAdapterList = new LuRecyclerViewAdapter(projectClassifiListAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapterList);
        mLuRecyclerViewAdapterList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the inner adapter's data list directly.
                ProjectClssifiBean.InfoBean infoBean = projectClassifiListAdapter.getDataList().get(position);
                if (infoBean != null) {
                    // Marks the tapped row as selected, switches the category and reloads its
                    // products.
                    projectClassifiListAdapter.setDeleteShow(position);
                    clId = infoBean.getCl_id();
                    initData();
                }
            }
        });
    }

    private void getProjectClassifi() {
        mDao.getProjectClassifi(ServerDao.PROJECTCLASSIFILIST, UserEntity.get().uid, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_project_manager;
    }

    @Override
    protected void initVariables(Bundle icicle) {

    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(v -> finish());
        RxView.clicks(add).subscribe(v -> {
            // Clearing x_id turns the next save into an add and selects the "added" toast on
            // success.
            x_id = "";
            addViewShow("", "");
        });
        // Tapping the overlay itself dismisses the editor.
        RxView.clicks(editorView).subscribe(v -> {
            editorView.setVisibility(View.GONE);
        });
        RxView.clicks(editorCancelBtn).subscribe(v -> {
            editorView.setVisibility(View.GONE);
        });
        RxView.clicks(editorSureBtn).subscribe(v -> {
            String productName;
            // Identity "2" types the name in the EditText; others only see the read-only TextView
            // filled from the existing product, so they can change just the price.
            if (authUserInfoIdentity.equals("2")) {
                productName = name.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    TUtils.showToast(this, "请输入产品名称");
                    return;
                }
            } else {
                productName = tvName.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    TUtils.showToast(this, "请输入产品名称");
                    return;
                }
            }
            String productPrice = price.getText().toString().trim();
            if (TextUtils.isEmpty(productPrice)) {
                TUtils.showToast(this, "请输入产品价位");
                return;
            }
            // Both x_id and clId come from the last selection; the PROJECTADD response decides the
            // toast from x_id.
            mDao.addEditProjectManager(ServerDao.PROJECTADD, UserEntity.get().uid, clId, x_id, productName, productPrice, this);
        });
        RxView.clicks(tvCancle).subscribe(v -> {
            llDelete.setVisibility(View.GONE);
        });
        RxView.clicks(tvSure).subscribe(v -> {
            llDelete.setVisibility(View.GONE);
            // Uses the x_id set by the last long-press on a label.
            deleteProject(x_id);
        });
    }

    /**
     * Writes the same name into both name views, then shows only the one that matches the user's
     * identity.
     */
    private void addViewShow(String cd_name, String cd_price) {
        editorView.setVisibility(View.VISIBLE);
        name.setText(cd_name);
        tvName.setText(cd_name);
        price.setText(cd_price);
        if (authUserInfoIdentity.equals("2")) {
            name.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads products for the current clId; the PROJECTMANAGER response rebuilds the labels.
     */
    private void initData() {
        mDao.projectManager(ServerDao.PROJECTMANAGER, UserEntity.get().uid, clId, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        switch (requestType) {
            case ServerDao.PROJECTMANAGER:
                // If Gson returns null, for example on an empty body, the labels are left as they
                // were.
                ProjectManagerModel projectManagerModel = (new Gson()).fromJson(result, ProjectManagerModel.class);
                if (projectManagerModel == null) {
                    return;
                }
                if (projectManagerModel.result.equals("succ")) {
                    List<ProjectManagerModel.InfoBean> info = projectManagerModel.getInfo();
                    // Old labels are removed first so a reload after add, edit or delete does not
                    // duplicate them.
                    labels.removeAllViews();
                    if (info != null) {
                        for (int i = 0; i < info.size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.view_label, null);
                            TextView label = (TextView) view.findViewById(R.id.label);
                            label.setText(info.get(i).getCd_name() + "/" + info.get(i).getCd_price() + "元");
                            // The tag holds the index into info, which the click handlers read
                            // back; the third label carries tag 2 and maps to info.get(2).
                            label.setTag(i);
                            label.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int id = (int) v.getTag();
                                    x_id = info.get(id).getCd_id();
                                    addViewShow(info.get(id).getCd_name(), info.get(id).getCd_price());
                                    // Tapping a label opens the editor prefilled with that
                                    // product's name and price.
                                    editorView.setVisibility(View.VISIBLE);
                                }
                            });
                            label.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    int id = (int) v.getTag();
                                    // Only identity "2" can open the delete prompt; returning true
                                    // consumes the long-press so the tap handler does not also
                                    // open the editor.
                                    if (authUserInfoIdentity.equals("2")) {
                                        llDelete.setVisibility(View.VISIBLE);
                                        x_id = info.get(id).getCd_id();
                                    }
                                    return true;
                                }
                            });
                            labels.addView(view);
                        }
                    }
                } else {
                    TUtils.showToast(this, projectManagerModel.msg);
                }
                break;
            case ServerDao.PROJECTADD:
                PublicResult publicResult = (new Gson()).fromJson(result, PublicResult.class);
                if (publicResult == null) {
                    return;
                }
                if (publicResult.result.equals("succ")) {
                    // x_id is still the value sent with the request, so empty means the request
                    // was an add.
                    if (TextUtils.isEmpty(x_id)) {
                        TUtils.showToastSuccess(this, "添加成功");
                    } else {
                        TUtils.showToastSuccess(this, "修改成功");
                    }
                    // Closes the editor and reloads the labels so the saved product appears.
                    editorView.setVisibility(View.GONE);
                    initData();
                } else {
                    TUtils.showToast(this, publicResult.msg);
                }
                break;
            // Delete response; 3 matches the literal request type passed in deleteProject.
            case 3:
                PublicResult publicResult1 = (new Gson()).fromJson(result, PublicResult.class);
                if (publicResult1 == null) {
                    return;
                }
                if (publicResult1.result.equals("succ")) {
                    TUtils.showToastSuccess(this, "删除成功");
                    initData();
                    llDelete.setVisibility(View.GONE);
                } else {
                    TUtils.showToast(this, publicResult1.msg);
                }
                break;
            case ServerDao.PROJECTCLASSIFILIST:
                ProjectClssifiBean bean = (new Gson()).fromJson(result, ProjectClssifiBean.class);
                if (bean == null) {
                    return;
                }
                List<ProjectClssifiBean.InfoBean> info = bean.getInfo();
                // An empty or missing list leaves the adapter, clId and labels untouched.
                if (info != null && info.size() > 0) {
                    projectClassifiListAdapter.clear();
                    projectClassifiListAdapter.addAll(info);
                    // Selects the first category by default, and its products load straight away.
                    projectClassifiListAdapter.setDeleteShow(0);
                    projectClassifiListAdapter.notifyDataSetChanged();
                    clId = info.get(0).getCl_id();
                    initData();
                }
                break;
        }
    }

    /**
     * 删除项目
     */
    private void deleteProject(String x_id) {
        // Request type 3 routes the response to the case 3 branch of onSuccess.
        mDao.deleteProject(3, x_id, this);
    }

    /**
     * Failures are ignored, so no toast appears and panels stay as they were.
     */
    @Override
    public void onFail(int requestType, PublicResult result) {

    }
}
