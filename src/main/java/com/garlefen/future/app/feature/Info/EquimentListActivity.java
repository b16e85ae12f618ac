/*
 * Equipment management screen that hosts a ViewPager with a lease page and a buy page, plus tab
 * headers highlighted by select. The intent extras decide whether the lease page exists and which
 * page opens first. When the QR scan started by the lease page returns RESULT_OK, a name editor
 * appears. Confirming a non-empty name posts MessageEvent 9 with the scanned id and that name, and
 * the lease fragment turns it into a bind request.
 */
package com.garlefen.future.app.feature.Info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.BaseFragmentPagerAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.bean.BandingBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.utils.TUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EquimentListActivity extends BaseActivity {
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
    @Bind(R.id.tvBuy)
    TextView tvBuy;
    @Bind(R.id.vBuy)
    View vBuy;
    @Bind(R.id.llBuy)
    LinearLayout llBuy;
    @Bind(R.id.tvLease)
    TextView tvLease;
    @Bind(R.id.vLease)
    View vLease;
    @Bind(R.id.llLease)
    LinearLayout llLease;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * When emp_types is "2" the buy page opens first. When emp_znums is 0 the lease page and its
     * tab are dropped.
     */
    private String emp_types;
    private int emp_znums;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.sure_btn)
    TextView sureBtn;
    @Bind(R.id.editor_view)
    LinearLayout editorView;
    /**
     * This is set in onActivityResult and read when the confirm button is pressed.
     */
    private String scanResult;//扫码返回的结果

    /**
     * No extras are passed here, so emp_znums falls back to 0 and only the buy page is created.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EquimentListActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_equiment_list;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        headerTitle.setText("设备管理");
        emp_types = getIntent().getStringExtra("emp_types");
        emp_znums = getIntent().getIntExtra("emp_znums", 0);
        initViewPager();
    }

    @Override
    protected void handleUIEvent() {
        // Index 1 is the buy page when both pages are present.
        RxView.clicks(llBuy).subscribe(aVoid -> {
            select(1);
            vp.setCurrentItem(1);
        });
        RxView.clicks(llLease).subscribe(aVoid -> {
            select(0);
            vp.setCurrentItem(0);
        });
        RxView.clicks(tvRight).subscribe(aVoid -> {
            finish();
        });
        // Cancelling discards the pending scan: it hides the editor and clears the typed name.
        RxView.clicks(cancelBtn).subscribe(aVoid -> {
            editorView.setVisibility(View.GONE);
            name.setText("");
        });
        // The empty subscriber still makes the overlay clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        RxView.clicks(editorView).subscribe(aVoid -> {});
        RxView.clicks(sureBtn).subscribe(aVoid -> {
            String s = name.getText().toString().trim();
            // The name is trimmed first, so input made only of spaces is rejected as empty.
            if(TextUtils.isEmpty(s)){
                TUtils.showToast(this,"请输入名称");
                return;
            }
            BandingBean bandingBean = new BandingBean();
            bandingBean.setMac_id(scanResult);//扫码返回的结果
            bandingBean.setName(s);
            // Type 9 is handled by EquimentLeaseFragment, which adds its remembered e_id and sends
            // the bind request.
            EventBus.getDefault().post(new MessageEvent(9,bandingBean));
            editorView.setVisibility(View.GONE);
            name.setText("");
        });
        RxView.clicks(back).subscribe(aVoid -> {
            finish();
        });
    }


    /**
     * Passing 1 highlights the buy tab, and any other value highlights the lease tab. The active
     * tab gets 18sp black text and a visible underline view, and the other tab gets 14sp grey
     * text.
     */
    private void select(int i) {
        if (1 == i) {
            tvBuy.setTextSize(18);
            vBuy.setVisibility(View.VISIBLE);
            tvBuy.setTextColor(getResources().getColor(R.color.black));

            tvLease.setTextSize(14);
            vLease.setVisibility(View.GONE);
            tvLease.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tvLease.setTextSize(18);
            vLease.setVisibility(View.VISIBLE);
            tvLease.setTextColor(getResources().getColor(R.color.black));

            tvBuy.setTextSize(14);
            vBuy.setVisibility(View.GONE);
            tvBuy.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    //加载fragment
    private void initViewPager() {
        FragmentManager fm = getSupportFragmentManager();

        //创建要添加的fragment
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        EquimentLeaseFragment equimentLeaseFragment = new EquimentLeaseFragment();
        EquimentBuyFragment equimentBuyFragment = new EquimentBuyFragment();

        // The lease page is added only when emp_znums is non-zero, which shifts the indexes. For
        // example, with emp_znums 0 the list holds just the buy fragment, at index 0.
        if(emp_znums != 0){
            fragmentList.add(equimentLeaseFragment);
        }
        fragmentList.add(equimentBuyFragment);

        vp.setPageMargin(10);
        // A limit of 3 keeps both pages alive, so the lease fragment stays registered for events
        // while the buy page is shown.
        vp.setOffscreenPageLimit(3);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fm, fragmentList);
        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tabs follow the selected page: position 0 highlights lease and position 1
                // highlights buy.
                if (0 == position) {
                    select(0);
                } else if (1 == position) {
                    select(1);
                }
            }
        });

        //设置默认选择
        if(TextUtils.isEmpty(emp_types) || !emp_types.equals("2")){
            select(0);
            vp.setCurrentItem(0);
        }else{
            select(1);
            vp.setCurrentItem(1);
        }
        // With no lease page, the lease tab is hidden and the buy tab highlighted, overriding
        // whichever select call ran above.
        if(emp_znums == 0){
            llLease.setVisibility(View.GONE);
            select(1);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result opens the editor, because requestCode is not checked. The scanned
        // text is read from the INTENT_EXTRA_KEY_QR_SCAN extra.
        if (resultCode == RESULT_OK) {
            editorView.setVisibility(View.VISIBLE);
            Bundle bundle = data.getExtras();
            scanResult = bundle.getString("INTENT_EXTRA_KEY_QR_SCAN");
        }
    }
}
