/*
 * Shows a paged, three-column staggered grid of hairstyle images fetched from a server, in one of
 * four modes chosen by the "type" extra: long hair, hair colour, face shape or recommended.
 * onCreate reads the launch extras and wires the title, the back button and a confirm panel, then
 * initView builds the grid, tabs, pull-to-refresh and scroll handling and makes the first request.
 * Every reload goes through getData, which reads the shared fields page, childType, orderby and
 * fatthin, so callers set those fields before calling it. Page 1 replaces the list and later pages
 * append to it. Tapping an image either opens its detail screen or, after confirmation in the
 * panel, sends it to the server through addData.
 */
package com.garlefen.future.app.feature.hair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.utils.DisplayUtil;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HairTypeActivity extends Activity {
    private HairTypeAdapter adapter;
    private TextView tvNumber, tvNumber1;
    private LinearLayout layoutTab;
    private TextView tvRecommend, tvHot, tvFashion;
    private RecyclerView rec;
    private String xid;
    private TextView tvTitle;
    private int type = LONG_HAIR;
    /**
     * Mode values for the "type" extra; getData picks its endpoint and tab labels by them, and
     * initView hides the tab row for RECOMMEND and shows the face-shape button only for FACE_SIZE.
     */
    public static final int LONG_HAIR = 1, COLOR_HAIR = 2, FACE_SIZE = 0, RECOMMEND = 3;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent as the "fatthin" parameter only in FACE_SIZE mode; it comes from the launch extra and
     * is 1 when that extra is absent.
     */
    int fatthin;
    /**
     * Style picked in the face-shape dialog, from 1 to 4, and sent only in FACE_SIZE mode; it
     * starts at 1.
     */
    int orderby = 1;
    /**
     * Shared with the adapter by reference, so getData changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List<HairTypeBean.ImgListBean> list = new ArrayList<>();
    /**
     * Sent as "types"; the tab taps set it to 1, 2 or 3, and it starts at 2 to match the tab
     * highlighted at start.
     */
    private int childType = 2;
    private TextView[] tabs = new TextView[3];
    /**
     * Index into tabs of the highlighted tab; it starts at 1, so the middle tab is selected first.
     */
    private int current = 1;
    /**
     * Page to request next; every refresh or filter change resets it to 1, and the scroll listener
     * increments it.
     */
    private int page = 1;
    private int pagecount = 20;
    /**
     * When true, a tap opens the detail screen; otherwise the tapped image is held and the confirm
     * panel is shown.
     */
    private boolean mIsOpen;
    private View mToatView;
    private View cancel, sure;
    /**
     * Image waiting for confirmation; the sure button passes it to addData.
     */
    private HairTypeBean.ImgListBean tempBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair_type);
        Intent intent = getIntent();
        mIsOpen = intent.getBooleanExtra("open", false);
        String title = intent.getStringExtra("title");
        xid = intent.getStringExtra("xid");
        type = intent.getIntExtra("type", LONG_HAIR);
        fatthin = intent.getIntExtra("fatthin", 1);
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.activity_title);
        tvTitle.setText(title);

        // Confirm panel; both buttons hide it, and only sure goes on to add tempBean.
        mToatView = findViewById(R.id.toast);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToatView.setVisibility(View.GONE);
            }
        });

        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToatView.setVisibility(View.GONE);
                addData(tempBean);
            }
        });

        TextView shareFuture = (TextView) findViewById(R.id.tv_share);
        // sp2px already converts 5 sp to pixels, so the size is set in COMPLEX_UNIT_PX to keep it
        // from being scaled a second time.
        shareFuture.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(getApplicationContext(), 5));
        shareFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (dialog != null) dialog.dismiss();
    }

    //  面型选择界面
    Dialog dialog;
    /**
     * Button that opens the dialog; it is visible only in FACE_SIZE mode.
     */
    View ivHairSelect;

    /**
     * Builds the face-shape dialog once and keeps it in the field, so later calls do nothing. Each
     * of the four style images sets orderby, closes the dialog and reloads from page 1, while
     * tapping the layout_long_head area only closes it.
     */
    private void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.match_parent_dialog);
            View contentView = getLayoutInflater().inflate(R.layout.dialog_select_face_hair_type, null);
            View layoutLongHead = contentView.findViewById(R.id.layout_long_head);
            View ivNew = contentView.findViewById(R.id.iv_small_new);
            View ivSoft = contentView.findViewById(R.id.iv_soft);
            View ivLovely = contentView.findViewById(R.id.iv_lovely);
            View ivCool = contentView.findViewById(R.id.iv_cool_feeling);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_cool_feeling:
                            orderby = 4;
                            break;
                        case R.id.iv_lovely:
                            orderby = 3;
                            break;
                        case R.id.iv_small_new:
                            orderby = 1;
                            break;
                        case R.id.iv_soft:
                            orderby = 2;
                            break;
                    }
                    dialog.dismiss();
                    page = 1;
                    getData();
                }
            };
            ivNew.setOnClickListener(listener);
            ivSoft.setOnClickListener(listener);
            ivLovely.setOnClickListener(listener);
            ivCool.setOnClickListener(listener);
            layoutLongHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    private void initView() {
        // The dialog has to exist before the face-shape button's click listener can show it.
        createDialog();
        ivHairSelect = findViewById(R.id.iv_head_select);
        ivHairSelect.setVisibility(type == FACE_SIZE ? View.VISIBLE : View.GONE);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvNumber1 = (TextView) findViewById(R.id.tv_number1);
        layoutTab = (LinearLayout) findViewById(R.id.layout_tab);
        // The image count label is hidden for RECOMMEND and FACE_SIZE, while tvNumber1 is still
        // filled in every mode.
        tvNumber.setVisibility(type == RECOMMEND || type == FACE_SIZE ? View.GONE : View.VISIBLE);
        layoutTab.setVisibility(type == RECOMMEND ? View.GONE : View.VISIBLE);

        rec = (RecyclerView) findViewById(R.id.rec);
        rec.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HairTypeAdapter(list, this);
        rec.setAdapter(adapter);
        ivHairSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        adapter.setOnItemClickListener(new HairTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HairTypeBean.ImgListBean b) {
                // In open mode, the detail screen receives only the image id; otherwise nothing is
                // sent until the user confirms in the panel.
                if (mIsOpen) {
                    Intent intent = new Intent(HairTypeActivity.this, HairDetailActivity.class);
                    intent.putExtra("i_id", b.getI_id());
                    startActivity(intent);
                } else {
                    tempBean = b;
                    mToatView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Maps the tapped tab to childType (1, 2, 3) and to its index in tabs. The highlight moves
        // only when that index changes, but every tap reloads from page 1, even a tap on the tab
        // that is already selected.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = 0;
                switch (v.getId()) {
                    case R.id.tv_recommend:
                        childType = 1;
                        break;
                    case R.id.tv_hot:
                        childType = 2;
                        position = 1;
                        break;
                    case R.id.tv_fashion:
                        childType = 3;
                        position = 2;
                        break;
                }

                if (position != current) {
                    tabs[current].setSelected(false);
                    current = position;
                    tabs[current].setSelected(true);
                    // Scrolling is skipped on an empty list, since there is no item 0 to scroll
                    // to.
                    if (list.size() > 0) {
                        rec.scrollToPosition(0);
                    }
                }
                page = 1;
                getData();
            }
        };
        tvRecommend = (TextView) findViewById(R.id.tv_recommend);
        tvHot = (TextView) findViewById(R.id.tv_hot);
        tvFashion = (TextView) findViewById(R.id.tv_fashion);
        tabs[0] = tvRecommend;
        tabs[1] = tvHot;
        tabs[2] = tvFashion;
        // tabs has to be filled first, because this highlights tabs[current].
        tabs[current].setSelected(true);
        childType = 2;
        tvRecommend.setOnClickListener(listener);
        tvHot.setOnClickListener(listener);
        tvFashion.setOnClickListener(listener);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_333333);
        // Pull-to-refresh reloads from page 1; both of getData's callbacks turn the spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        // Loads the next page when scrolling stops with the last item visible, but only if the
        // last movement was downward, so coming to rest at the bottom after an upward scroll loads
        // nothing.
        rec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // One slot per column, each holding that column's last visible position; their
                    // maximum is the last item shown. For example, {17, 19, 18} gives 19, and with
                    // 20 items 19 equals getItemCount() - 1, so page goes from 1 to 2 and getData
                    // appends the next 20.
                    int[] mPositions = new int[manager.getSpanCount()];
                    manager.findLastVisibleItemPositions(mPositions);
                    int pos = getMaxElem(mPositions);
                    if (pos == (manager.getItemCount() - 1)) {
                        if (isSlidingToLast) {
                            page++;
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved downward; any zero or upward step clears
                // the flag.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        // The first load uses page 1, childType 2 and the mode taken from the intent.
        getData();
    }

    /**
     * Posts the chosen image id to the image-set add endpoint for the current user, with
     * img_source "2", tjhome "0" and every other field as an empty string. A "succ" result shows a
     * success toast, any other result shows the server's msg, and a request failure shows the
     * failure message.
     */
    private void addData(HairTypeBean.ImgListBean b) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        params.put("z_image", "");
        params.put("c_image", "");
        params.put("b_image", "");
        params.put("cd", "");
        params.put("xb", "");
        params.put("zq", "");
        params.put("lh", "");
        params.put("sx", "");
        params.put("sjsqd", "");
        params.put("cc", "");
        params.put("wlk", "");
        params.put("dscd", "");

        params.put("sx", "");
        params.put("sd", "");

        params.put("img_source", "2");
        params.put("img_ids", b.getI_id());
        params.put("tjhome", "0");

        HttpPool.getInstance().submitPost(this,
                ApiConstant.getApiBase() + ApiConstant.API_IMAGE_SET_ADD,
                HttpPool.makePostParams(params),
                new HttpCallback() {
                    @Override
                    public void onload(JSONObject jsonObject) {
                        try {
                            if ("succ".equals(jsonObject.optString("result"))) {
                                TUtils.showToastSuccess(HairTypeActivity.this, "加入图库成功");
                            } else {
                                TUtils.showToast(HairTypeActivity.this, jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        WToast.showToastMessage(msg);
                    }
                }
        );
    }

    /**
     * Builds the request from the shared fields and picks the endpoint by type. FACE_SIZE also
     * adds fatthin and orderby and relabels the tabs as long, medium and short hair. A type
     * outside the four constants leaves url empty, so the post goes to the bare host.
     */
    private void getData() {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        params.put("x_id", xid);
        params.put("page", page + "");
        params.put("pagecount", pagecount + "");
        params.put("types", childType + "");
        switch (type) {
            case LONG_HAIR:
                url = "/api.php/Design/l_img_list";

                tvRecommend.setText("推荐");
                tvHot.setText("人气");
                tvFashion.setText("新着");
                break;
            case COLOR_HAIR:
                url = "/api.php/Design/c_img_list";
                tvRecommend.setText("推荐");
                tvHot.setText("人气");
                tvFashion.setText("新着");
                break;
            case FACE_SIZE:
                url = "/api.php/Design/f_img_list";
                params.put("fatthin", fatthin + "");
                params.put("orderby", orderby + "");
                tvRecommend.setText("长发");
                tvHot.setText("中发");
                tvFashion.setText("短发");
                break;
            case RECOMMEND:
                url = "/api.php/Design/r_img_list";
                break;
        }

        HttpPool.getInstance().submitPost(this,
                ApiConstant.API_APPNEW_HOST + url,
                HttpPool.makePostParams(params),
                new HttpCallback() {
                    @Override
                    public void onload(JSONObject jsonObject) {
                        // The spinner stops whether or not the result is "succ".
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            if ("succ".equals(jsonObject.optString("result"))) {
                                JSONObject info = jsonObject.optJSONObject("info");
                                HairTypeBean bean = HairTypeBean.parseJson(info);
                                if (bean != null) {
                                    // page is read when the response arrives: page 1 clears the
                                    // list and scrolls to the top, and any higher page appends.
                                    if (page == 1) {
                                        list.clear();
                                        rec.scrollTo(0, 0);
                                    }
                                    list.addAll(bean.getImg_list());
                                    adapter.notifyDataSetChanged();
                                    // Both labels show the server's img_count string as it is.
                                    tvNumber.setText(bean.getImg_count());
                                    tvNumber1.setText(bean.getImg_count());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailed(String msg) {
                        swipeRefreshLayout.setRefreshing(false);
                        WToast.showToastMessage(msg);
                    }
                }
        );
    }

    /**
     * Returns the largest element. For an empty array it returns Integer.MIN_VALUE, which never
     * matches a last index of getItemCount() - 1.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }
        return maxVal;

    }
}
