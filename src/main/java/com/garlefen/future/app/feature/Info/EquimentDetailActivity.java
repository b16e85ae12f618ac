/*
 * Shows one device's details, fetched by the "e_id" passed in the intent, and lets the user unbind
 * the device or buy a renewal plan paid through WeChat or Alipay. Every network call goes through
 * mDao with this activity as the callback, and onSuccess dispatches on the request code. Code 1
 * fills the page and the plan grid. Code 2 creates an order and then chains into 3 (WeChat prepay)
 * or 4 (Alipay signed string), depending on pay_type. Code 5 is the unbind reply. The selected
 * plan, mac_id and pay_type are set by the detail reply and by clicks, and are read when ordering.
 * EventBus messages refresh the page, close it or open the payment success screen.
 */
package com.garlefen.future.app.feature.Info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.alipay.AliPayHelper;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.AliOrderBean;
import com.garlefen.future.bean.EquimentDetailBean;
import com.garlefen.future.bean.OrderBean;
import com.garlefen.future.bean.WxOrderBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class EquimentDetailActivity extends BaseActivity implements RequestCallback {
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
    @Bind(R.id.equimentImage)
    ImageView equimentImage;
    @Bind(R.id.tvEquimentName)
    TextView tvEquimentName;
    @Bind(R.id.tvUnBand)
    TextView tvUnBand;
    @Bind(R.id.tvMacId)
    TextView tvMacId;
    @Bind(R.id.tvDeposit)
    TextView tvDeposit;
    @Bind(R.id.rlDeposit)
    RelativeLayout rlDeposit;
    @Bind(R.id.tvLastTime)
    TextView tvLastTime;
    @Bind(R.id.rlLastTime)
    RelativeLayout rlLastTime;
    @Bind(R.id.tvUseCycle)
    TextView tvUseCycle;
    @Bind(R.id.rlUseCycle)
    RelativeLayout rlUseCycle;
    @Bind(R.id.tvRent)
    TextView tvRent;
    @Bind(R.id.rlRent)
    RelativeLayout rlRent;
    @Bind(R.id.tvStates)
    TextView tvStates;
    @Bind(R.id.tvDueToShow)
    TextView tvDueToShow;
    @Bind(R.id.rlEquimentStates)
    RelativeLayout rlEquimentStates;
    @Bind(R.id.recycler)
    LuRecyclerView recycler;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.is_wxselect)
    ImageView isWxselect;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.iv_zfb)
    ImageView ivZfb;
    @Bind(R.id.is_zfbselect)
    ImageView isZfbselect;
    @Bind(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @Bind(R.id.tvCombined)
    TextView tvCombined;
    @Bind(R.id.tvAliPay)
    TextView tvAliPay;
    @Bind(R.id.tvRenText)
    TextView tvRenText;

    /**
     * Wraps the plan list shown in the grid; it is created in initRecyclerView, which must run
     * before any detail reply arrives.
     */
    private EquimentDetailAdapter equimentDetailAdapter;

    private String e_id;
    /**
     * The currently chosen renewal plan. It stays null until a detail reply brings a non-empty
     * plan list or the user taps a grid item, and the pay button refuses to order while it is
     * null.
     */
    private EquimentDetailBean.InfoBean.RenewListBean renewListBean;

    /**
     * Filled from the detail reply; ordering is blocked while this is empty, so no order can be
     * placed before the details have loaded.
     */
    private String mac_id;//设备ID
    private String e_name;//设备名

    private IWXAPI msgApi;//微信支付

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded so that initData running again does not register the same subscriber twice.
            EventBus.getDefault().register(this);
        }

        e_id = getIntent().getStringExtra("e_id");
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        initRecyclerView();

        // Called after initRecyclerView because the reply writes into the adapter created there.
        getDetaile();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_equiment_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here stops events from reaching an activity that is already destroyed.
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        // Three plans per row; vertical scrolling is turned off so that the grid does not scroll
        // inside the page.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);
        equimentDetailAdapter = new EquimentDetailAdapter(EquimentDetailActivity.this);
        LuRecyclerViewAdapter recyclerViewAdapter = new LuRecyclerViewAdapter(equimentDetailAdapter);
        recycler.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Marks the tapped position as selected, then reads the plan at that same index,
                // so the highlight and the total shown below stay in step.
                equimentDetailAdapter.setIsSelect(i);
                renewListBean = equimentDetailAdapter.getDataList().get(i);
                setCombinedData(renewListBean);
            }
        });
    }

    private void getDetaile() {

        // Request code 1; the reply is handled in onSuccess case 1. Event 7 calls this again to
        // refresh the page.
        mDao.getEquimentRead(1, UserEntity.get().uid, e_id, this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> EquimentDetailActivity.this.finish());
        //解绑
        RxView.clicks(tvUnBand).subscribe(o ->
                mDao.equimentDelNew(5, UserEntity.get().uid, e_id, EquimentDetailActivity.this));

        // pay_type starts at 2, so WeChat is used unless Alipay is tapped; each click also swaps
        // the two check icons.
        RxView.clicks(rlWx).subscribe(o -> {
            pay_type = 2;
            isWxselect.setImageResource(R.mipmap.account_select);
            isZfbselect.setImageResource(R.mipmap.account_nomal);
        });

        RxView.clicks(rlZfb).subscribe(o -> {
            isWxselect.setImageResource(R.mipmap.account_nomal);
            isZfbselect.setImageResource(R.mipmap.account_select);
            pay_type = 1;
        });


        //续费支付
        RxView.clicks(tvAliPay).subscribe(o -> {

            // The checks run in order: an empty total means no plan has been shown yet, then the
            // selected plan, then the device id.
            if (TextUtils.isEmpty(tvCombined.getText().toString())) {
                TUtils.showToastSuccess(EquimentDetailActivity.this, "请选择续费方式");
                return;
            }

            if (renewListBean == null) {
                TUtils.showToastSuccess(EquimentDetailActivity.this, "支付失败，获取价格异常");
                return;
            }

            if (TextUtils.isEmpty(mac_id)) {
                TUtils.showToastSuccess(EquimentDetailActivity.this, "设备ID获取异常");
                return;
            }

            String price = renewListBean.getPrice();
            String use_time_num = renewListBean.getUse_time_num();

            // Request code 2 creates the order from the chosen plan's price and use_time_num;
            // paying starts only once the reply arrives.
            mDao.addOrder(2, UserEntity.get().uid, mac_id, pay_type, price, use_time_num, EquimentDetailActivity.this);
        });
    }

    int pay_type = 2;//支付方式，1=支付宝，2=微信

    @Override
    public void onSuccess(int requestCode, String result) {
        switch (requestCode) {
            case 1:
                // Detail reply. A null bean or a null info object leaves the page as it is.
                EquimentDetailBean equimentDetailBean = new Gson().fromJson(result, EquimentDetailBean.class);
                if (equimentDetailBean == null) {
                    return;
                }
                EquimentDetailBean.InfoBean infoBean = equimentDetailBean.getInfo();
                if (infoBean == null) {
                    return;
                }
                Glide.with(EquimentDetailActivity.this).load(infoBean.getImage()).into(equimentImage);
                headerTitle.setText(infoBean.getE_name());
                e_name = infoBean.getE_name();
                tvEquimentName.setText(e_name);
                mac_id = infoBean.getMac_id();
                tvMacId.setText(mac_id);
                tvDeposit.setText(infoBean.getDeposit());

                tvLastTime.setText(infoBean.getOk_rent_time());
                tvUseCycle.setText(infoBean.getOk_use_time());
                tvRent.setText(infoBean.getOk_rent() + "");

                // "0" shows the expired text and the due-to-show hint. Any other value is shown as
                // given, in grey, with the hint hidden.
                String states = infoBean.getState();
                if (states.equals("0")) {
                    tvStates.setText("已到期");
                    tvDueToShow.setVisibility(View.VISIBLE);
                } else {
                    tvStates.setText(states);
                    tvStates.setTextColor(Color.parseColor("#999999"));
                    tvDueToShow.setVisibility(View.GONE);
                }
                //续费列表
                List<EquimentDetailBean.InfoBean.RenewListBean> listBeans = infoBean.getRenew_list();
                // A non-empty list replaces the grid contents and preselects index 0. For example,
                // with three plans the first is highlighted and the total reads "合计：" + price +
                // "元/" + use_time. An empty or missing list leaves the previous grid and selection
                // unchanged.
                if (listBeans != null && listBeans.size() > 0) {
                    equimentDetailAdapter.clear();
                    equimentDetailAdapter.addAll(listBeans);
                    equimentDetailAdapter.notifyDataSetChanged();
                    equimentDetailAdapter.setIsSelect(0);
                    renewListBean = listBeans.get(0);
                    setCombinedData(renewListBean);
                }

                // Type "2" reveals the deposit row and relabels the rent row as "租金".
                if (infoBean.getEmp_types().equals("2")) {
                    rlDeposit.setVisibility(View.VISIBLE);
                    tvRenText.setText("租金");
                }

                break;
            case 2:

                OrderBean orderBean = new Gson().fromJson(result, OrderBean.class);
                if (orderBean == null || orderBean.getInfo() == null) {
                    return;
                }

                // pay_type is read when the order reply arrives, not when the pay button was
                // tapped, so switching method in between changes the channel used.
                if (pay_type == 1) {
                    payAliPay(orderBean);
                } else {
                    payWx(orderBean);
                }

                break;
            case 3:
                WxOrderBean wxOrderBean = new Gson().fromJson(result, WxOrderBean.class);
                if (wxOrderBean == null) {
                    return;
                }

                WxOrderBean.InfoBean wxOrderInfo = wxOrderBean.getInfo();
                if (wxOrderInfo == null) {
                    return;
                }
                // Builds the app-pay request from the server's prepay fields. packageValue is the
                // fixed "Sign=WXPay" that the WeChat SDK expects for this kind of request.
                PayReq req = new PayReq();
                req.appId = wxOrderInfo.getAppid();
                req.partnerId = wxOrderInfo.getPartnerid();// 微信支付分配的商户号
                req.prepayId = wxOrderInfo.getPrepayid();// 微信返回的支付交易会话ID
                req.nonceStr = wxOrderInfo.getNoncestr();// 随机字符串
                req.timeStamp = wxOrderInfo.getTimestamp();
                req.packageValue = "Sign=WXPay";
                req.sign = wxOrderInfo.getSign();
                req.extData = "ext data"; // optional
                // sendReq only reports whether WeChat could be launched. The payment outcome does
                // not come back here; events 5 and 6 open the success screen.
                if (!msgApi.sendReq(req)) TUtils.showToast(EquimentDetailActivity.this, "支付失败");//未安装微信等，调起失败

                break;
            case 4:
                AliOrderBean aliOrderBean = new Gson().fromJson(result, AliOrderBean.class);
                if (aliOrderBean == null) {
                    return;
                }
                String orderInfo = aliOrderBean.getInfo();//签名字符串

                // On success the screen closes directly, without opening PaySuccessActivity; a
                // failure only shows a toast.
                AliPayHelper helper = AliPayHelper.getInstance(EquimentDetailActivity.this, new AliPayHelper.AliPayCallBack() {
                    @Override
                    public void success() {
                        TUtils.showToast(EquimentDetailActivity.this, "支付成功");
                        EquimentDetailActivity.this.finish();
                    }

                    @Override
                    public void falure(String result) {
                        TUtils.showToast(EquimentDetailActivity.this, "支付失败");
                    }
                });
                helper.pay(orderInfo);

                break;
            case 5:
                PublicResult pr = new Gson().fromJson(result, PublicResult.class);
                if (pr == null) {
                    return;
                }

                // On success, event 8 is posted; this activity receives it itself and finishes, as
                // do any other subscribers listening for it.
                if (pr.result.equals("succ")) {
                    EventBus.getDefault().post(new MessageEvent(8, null));
                    TUtils.showToastSuccess(EquimentDetailActivity.this, "解绑成功");
                } else {
                    TUtils.showToastSuccess(EquimentDetailActivity.this, pr.msg);
                }

                break;

        }
    }

    private void payWx(OrderBean orderBean) {
        // Request code 3 asks the server for WeChat prepay data for the created order.
        mDao.wxPay(3, orderBean.getInfo().getOrderids(), orderBean.getInfo().getOrder_price(),
                orderBean.getInfo().getProduct_name(), EquimentDetailActivity.this);
    }

    private void payAliPay(OrderBean orderBean) {
        // Request code 4 asks the server for the Alipay order string that is handed to
        // AliPayHelper.
        mDao.aliPay(4, orderBean.getInfo().getOrderids(), orderBean.getInfo().getOrder_price(),
                orderBean.getInfo().getProduct_name(), EquimentDetailActivity.this);
    }

    /**
     * Updates the total label from a plan; a null plan leaves the previous text in place.
     */
    private void setCombinedData(EquimentDetailBean.InfoBean.RenewListBean renewListBean) {
        if (renewListBean == null) {
            return;
        }

        // For example, price "30" with use_time "1个月" shows "合计：30元/1个月".
        tvCombined.setText("合计：" + renewListBean.getPrice() + "元/" + renewListBean.getUse_time());
    }

    @Override
    public void onFail(int requestCode, PublicResult result) {
        // Codes 2 to 5 show the server message. A failed detail load (code 1) shows nothing and
        // leaves the fields empty, which keeps the pay button blocked.
        switch (requestCode) {
            case 2:
                TUtils.showToast(EquimentDetailActivity.this, result.msg);
                break;
            case 3:
            case 4:
                TUtils.showToast(EquimentDetailActivity.this, result.msg);
                break;
            case 5:
                TUtils.showToast(EquimentDetailActivity.this, result.msg);
                break;
        }
    }

    /*EventBus事件接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void messageEventBus(MessageEvent messageEvent) {
        // 这里根据EventBus的post的内容进行不同的动作的处理
        switch (messageEvent.type) {

            // Events 5 and 6 both open the success screen, 7 reloads the details, and 8 closes
            // this screen.
            case 5:
            case 6:
                paySueecess();
                break;

            case 7:
                getDetaile();

                break;
            case 8:

                EquimentDetailActivity.this.finish();

                break;
        }
    }

    private void paySueecess() {
        // e_name is only set by the detail reply, so it is null if payment succeeds before the
        // details have loaded.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("e_name", e_name);
        startActivity(intent);
    }
}
