/*
 * Displays the current user's hair products in a two-column grid, filtered by a brand chosen in a
 * wheel picker and a classification chosen in a horizontal strip, with delete, edit, detail and
 * add actions. Every request goes through mDao with an action code (1 brands, 2 classifications, 3
 * products, 4 delete) and this activity as callback, and onSuccess and onFail branch on that code.
 * Loading is a chain: each onStart fetches brands, the first brand's pp_id triggers the
 * classification fetch, and the first classification's lx_id triggers a page-1 product fetch. The
 * fields pp_id, lx_id, page and isRefresh carry the filter and paging state between these
 * requests, and an EventBus event of type 13 restarts the product load.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.hariproducts.adapter.HairClassifiListAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.adapter.HairProductsListAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.BrandListBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.MessageDialogBuilder;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UploadHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 居家头发产品列表页面
 */
public class HairProductsActivity extends BaseActivity implements RequestCallback {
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
    @Bind(R.id.rlBrandSelect)
    RelativeLayout rlBrandSelect;
    @Bind(R.id.tvBrand)
    TextView tvBrand;
    @Bind(R.id.recyclerView)
    LuRecyclerView recyclerview;
    @Bind(R.id.tvClassification)
    TextView tvClassification;
    @Bind(R.id.recyclerViewContent)
    LuRecyclerView recyclerViewContent;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Wheel picker for brands, built in initBrandSelectView and filled with names in onSuccess
     * action 1, so a chosen row index maps back to infoBrandList at the same index.
     */
    private OptionsPickerView pvOptions;
    /**
     * Brand entries from the last action-1 response; their order matches brandList, which the
     * picker indexes.
     */
    private List<BrandListBean.InfoBean> infoBrandList;
    /**
     * Classification entries for the current brand; the add-product button checks that this list
     * is non-empty before opening the add screen.
     */
    private List<EditBrandClassifiBean.InfoBean> infoClassifiList;
    /**
     * Current brand and classification ids sent with the product query; empty strings mean none is
     * chosen, as set when the brand or classification list comes back empty.
     */
    private String pp_id="";
    private String lx_id="";
    private HairClassifiListAdapter hairClassifiListAdapter;
    private HairProductsListAdapter hairProductsListAdapter;

    /**
     * Page index for the product query, starting at 1, with pagecount items requested per page.
     */
    int page=1;
    int pagecount=10;
    /**
     * True while a page-1 load is outstanding: load-more is ignored meanwhile, and the next
     * product response replaces the grid instead of appending to it.
     */
    private boolean isRefresh=false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hair_products;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("居家头发用品");
        tvRight.setText("添加产品");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The isRegistered check means register is called only when this activity is not already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBrandSelectView();//选择品牌
        initRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each onStart, so returning from the brand, classification or product screens
        // reloads the whole brand, classification and product chain.
        getBrandList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Classification items scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        hairClassifiListAdapter=new HairClassifiListAdapter(this);
        LuRecyclerViewAdapter  lRecyclerViewAdapter = new LuRecyclerViewAdapter(hairClassifiListAdapter);
        recyclerview.setAdapter(lRecyclerViewAdapter);
        //item点击
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the classification adapter's data; the tapped item's lx_id
                // becomes the product filter, and setDeleteShow receives the same position before
                // the page-1 reload.
                EditBrandClassifiBean.InfoBean infoBean=hairClassifiListAdapter.getDataList().get(position);
                if(infoBean ==null) {
                    return;
                }
                lx_id=infoBean.getLx_id();
                hairClassifiListAdapter.setDeleteShow(position);
                hairClassifiListAdapter.notifyDataSetChanged();
                //刷新列表，重新获取数据
                getRefreshHairList();
            }
        });



        // Products are shown two per row.
        recyclerViewContent.setLayoutManager(new GridLayoutManager(this,2));
        recyclerViewContent.setHasFixedSize(true);
        hairProductsListAdapter=new HairProductsListAdapter(this);
        LuRecyclerViewAdapter  adapter = new LuRecyclerViewAdapter(hairProductsListAdapter);
        recyclerViewContent.setAdapter(adapter);


        //刷新列表
        toRefresh();
        hairProductsListAdapter.setOnHeadClickLisenter(new HairProductsListAdapter.headCilkLisener() {
            @Override
            public void onClickHead(View view, int position) {
                // Button taps inside a product item; the view id tells whether the delete icon or
                // the edit label was pressed.
                HairProductsListBean.InfoBean infoBean=hairProductsListAdapter.getDataList().get(position);
                switch (view.getId()){
                    case R.id.ivDelete://删除
                        new MessageDialogBuilder(HairProductsActivity.this).setMessage("是否确认删除商品？").setTvCancle("再想想").setTvSure("删除")
                                .setSureListener((v)->
                                {
                                    String jj_id=infoBean.getJj_id();
                                    String jj_image=infoBean.getJj_image();
                                    // The image address's fixed prefix is stripped so deleteImage
                                    // holds the remaining path for UploadHelper.deleteSingleFile
                                    // once the server confirms; deletePosition is kept for
                                    // removing the grid item in onSuccess action 4.
                                    deleteImage = jj_image.replace("http://images.example/","");
                                    deletePosition=position;
                                    deleGoods(jj_id);
                                }).show();
                        break;
                    case R.id.tvEdit://编辑
                        //商品编辑页
                        if(infoBean!=null){

                            Intent intent=new Intent(HairProductsActivity.this, GoodAddEditActivity.class);
                            intent.putExtra("infobean",infoBean);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        //Item里面进入商品详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HairProductsListBean.InfoBean infoBean=hairProductsListAdapter.getDataList().get(position);
                //商品详情
                if(infoBean!=null){
                    Intent intent=new Intent(HairProductsActivity.this,GoodsDetailActivity.class);
                    intent.putExtra("infobean",infoBean);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Set when a delete is confirmed and read by onSuccess action 4; only one pending delete is
     * tracked, so confirming a second delete before the reply overwrites both values.
     */
    private String deleteImage;
    private int deletePosition;
    private void deleGoods(String jj_id){
        // Action 4 routes the server reply to the delete branch of onSuccess or onFail.
        mDao.deleteProGoods(4,jj_id,this);
    }


    /**
     * 获取头发产品全部列表
     */
    private void getHairProductsList(){
        // Action 3; sends the current brand, classification and page, so callers set pp_id, lx_id
        // and page before calling.
        mDao.getHairProductsList(3, UserEntity.get().uid,pp_id,lx_id,page,pagecount,this);
    }


    /**
     * 刷新操作
     */
    private void toRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            //离顶部距离
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.theme,R.color.theme,
                    R.color.theme,R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 1 and sets isRefresh so the response
                    // replaces the grid; the footer state of the classification strip is reset to
                    // Normal first.
                    RecyclerViewStateUtils.setFooterViewState(recyclerview, LoadingFooter.State.Normal);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefresh=true;
                    page=1;
                    getHairProductsList();
                }
            });

            recyclerViewContent.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // A page-1 load still in flight blocks load-more. Example: with pages 1 and 2
                    // shown, the next scroll to the end asks for page 3; if that fails, onFail
                    // brings page back to 2.
                    if(isRefresh){
                        return;
                    }
                    page++;
                    getHairProductsList();
                }
            });
        }
    }



    /**
     * 获取品牌列表，取获取到的第一个品牌信息
     */
    private void getBrandList(){
        // Action 1; the response selects the first brand and starts the classification request.
        mDao.getBrandList(1, UserEntity.get().uid,this);
    }

    /**
     * Brand names in the same order as infoBrandList; the add-product button also uses it to tell
     * whether any brand exists.
     */
    List<String> brandList=new ArrayList<>();
    private void initBrandSelectView() {
        pvOptions=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row; it indexes both brandList and infoBrandList, then
                // the classifications for the new brand are fetched, which in turn reloads the
                // products.
                tvBrandName.setText(brandList.get(options1));
                pp_id=infoBrandList.get(options1).getPp_id();
                getClassifiList();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
    }


    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(aVoid -> finish());
        // Adding a product needs at least one brand and one classification; if either list is
        // empty a dialog offers to open the matching editor, and the add screen opens only when
        // both checks pass.
        RxView.clicks(tvRight).subscribe(aVoid -> {
            //品牌未填写时进行提示
            if(brandList==null||brandList.size()==0){

                new MessageDialogBuilder(this).setMessage("添加产品前需编辑品牌，是否前去编辑品牌？").setTvCancle("取消").setTvSure("前去")
                        .setSureListener((view)->
                        {
                            Intent intent=new Intent(HairProductsActivity.this,EditBrandActivity.class);
                            startActivity(intent);
                        }).show();

                return;
            }


            //分类未填写时进行提示
            if(infoClassifiList==null||infoClassifiList.size()==0){
                new MessageDialogBuilder(this).setMessage("添加产品前需编辑分类，是否前去编辑分类？").setTvCancle("取消").setTvSure("前去")
                        .setSureListener((view)->
                        {
                            Intent intent=new Intent(HairProductsActivity.this,EditBrandClassifiActivity.class);
                            startActivity(intent);
                        }).show();
                return;
            }


            Intent intent=new Intent(this,GoodAddEditActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvBrand).subscribe(aVoid -> {
            Intent intent=new Intent(this,EditBrandActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvClassification).subscribe(aVoid -> {
            Intent intent=new Intent(this,EditBrandClassifiActivity.class);
            startActivity(intent);
        });
        // Opens the brand picker, whose rows are the names set in onSuccess action 1.
        RxView.clicks(rlBrandSelect).subscribe(aVoid -> pvOptions.show());

    }

    /**
     * 根据品牌id去获取对应的分类信息
     */
    private void getClassifiList(){
        // Action 2; the response selects the first classification and reloads products for it.
        mDao.getBrandClassifiList(2,UserEntity.get().uid,pp_id,this);

    }


    @Override
    public void onSuccess(int action, String data) {
        // action is the code each mDao call was given, and data is raw JSON that each branch
        // parses with Gson into its own bean type.
        switch (action){
            case 1://品牌列表
                BrandListBean brandListBean=new Gson().fromJson(data,BrandListBean.class);
                if(brandListBean==null){
                    return;
                }
                infoBrandList=brandListBean.getInfo();
                // brandList is rebuilt from scratch on each brand response, so brands removed on
                // the server disappear from the picker.
                brandList.clear();
                if(infoBrandList!=null&&infoBrandList.size()>0){
                    for (int i=0;i<infoBrandList.size();i++){
                        // Only index 0 sets the selected brand and starts the classification
                        // fetch, so after every reload the first brand is selected again, whatever
                        // was picked before.
                        if(i==0){
                            pp_id=infoBrandList.get(0).getPp_id();
                            String pp_name=infoBrandList.get(0).getPp_name();
                            tvBrandName.setText(pp_name);
                            //设置第一个品牌的分类页面

                            getClassifiList();
                        }
                        brandList.add(infoBrandList.get(i).getPp_name());
                        pvOptions.setPicker(brandList);
                    }
                }else{
                    //品牌已全部删除
                    pp_id="";
                    // With no brands left, both filters and both lists are emptied and no product
                    // request is sent.
                    lx_id="";
                    tvBrandName.setText("");
                    hairClassifiListAdapter.clear();
                    hairProductsListAdapter.clear();
                }

                break;
            case 2://分类列表
                EditBrandClassifiBean editBrandClassifiBean=new Gson().fromJson(data,EditBrandClassifiBean.class);
                if(editBrandClassifiBean==null){
                    return;
                }
                infoClassifiList=editBrandClassifiBean.getInfo();
                // The strip is refilled and position 0 is passed to setDeleteShow, matching lx_id
                // being set to the first classification's id before the page-1 reload.
                hairClassifiListAdapter.clear();
                if(infoClassifiList!=null&&infoClassifiList.size()>0){
                    hairClassifiListAdapter.addAll(infoClassifiList);
                    hairClassifiListAdapter.setDeleteShow(0);
                    hairClassifiListAdapter.notifyDataSetChanged();//刷新标记
                    lx_id=infoClassifiList.get(0).getLx_id();
                    //清空商品列表，重新拿商品列表数据
                    getRefreshHairList();

                }else{
                    //该品牌无分类，也无商品
                    lx_id="";
                    // With no classifications for this brand the grid is emptied and no product
                    // request is sent.
                    hairProductsListAdapter.clear();
                }

                break;
            case 3://商品列表
                // Before parsing, the pull spinner is stopped and the grid's load-more footer is
                // told which page finished.
                swipNo();
                HairProductsListBean hairProductsListBean=new Gson().fromJson(data,HairProductsListBean.class);
                if(hairProductsListBean==null){
                    return;
                }
                List<HairProductsListBean.InfoBean> infoBeanList=hairProductsListBean.getInfo();
                if(infoBeanList!=null&&infoBeanList.size()>0){
                    // On a page-1 load the old items are dropped first; otherwise the page is
                    // appended. Example: page 2 with 10 items grows a 10-item grid to 20.
                    if(isRefresh){
                        hairProductsListAdapter.clear();
                        hairProductsListAdapter.notifyDataSetChanged();
                    }
                    isRefresh=false;

                    hairProductsListAdapter.addAll(infoBeanList);
                    hairProductsListAdapter.notifyDataSetChanged();
                }else if(isRefresh){
                    // An empty page-1 result leaves an empty grid; an empty later page changes
                    // nothing, and page keeps its incremented value.
                    hairProductsListAdapter.clear();
                    isRefresh=false;
                }
                break;
            case 4://删除产品
                PublicResult publicResult=new Gson().fromJson(data,PublicResult.class);
                if(publicResult==null){
                    return;
                }
                // The stored image file is deleted and the item at deletePosition removed only
                // after the server reports success; otherwise the server's message is shown.
                if(publicResult.result.equals("succ")){
                    TUtils.showToast(this,"删除成功");
                    UploadHelper.deleteSingleFile(deleteImage);
                    hairProductsListAdapter.remove(deletePosition);
                    hairProductsListAdapter.notifyDataSetChanged();

                }else{
                    TUtils.showToast(this,publicResult.msg);
                }
                break;
        }

    }


    /**
     * Page-1 reload used after a brand, classification or event change: the grid is cleared at
     * once rather than when the reply arrives, and isRefresh makes that reply replace rather than
     * append.
     */
    private void getRefreshHairList() {
        hairProductsListAdapter.clear();
        hairProductsListAdapter.notifyDataSetChanged();
        isRefresh = true;
        page=1;
        getHairProductsList();
    }

    @Override
    public void onFail(int action, PublicResult result) {
        switch (action){
            case 3://商品列表
                // A failed load-more undoes its page++ so the next scroll asks for the same page
                // again; a failed page-1 load leaves page at 1. Either way isRefresh is cleared so
                // load-more works again.
                if(!isRefresh){
                    page--;//加载更多失败，下次重取该页
                }
                isRefresh=false;
                swipNo();
            // Case 3 has no break, so a failed product load also reaches this toast and shows the
            // failure message, the same as a failed delete.
            case 4://删除产品
                TUtils.showToast(this,result.msg);
                break;
        }

    }


    /**
     * Ends the pull-to-refresh spinner and passes page to the grid's refreshComplete, guarded by
     * null checks on the bound views.
     */
    private void swipNo(){
        if (swipeRefreshLayout != null&&recyclerview!=null) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerViewContent.refreshComplete(page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        //13：刷新该界面
        if (event.type==13) {
            getRefreshHairList();
        }
    }
}
