/*
 * Shows a three-column grid of image entries for the current user, loaded page by page over HTTP
 * POST. In the filtered mode, four pickers narrow the list, and the add button can open a choice
 * overlay. Every path that changes data (resume, a picker choice, a successful delete, collect or
 * unfollow) goes through initData. initData resets paging and calls getData, which rebuilds mList
 * from page 1. The scroll listener calls getData directly to append later pages. mPage, mHasMore
 * and mIsLoading are shared by these two paths.
 */
package com.garlefen.future.app.feature.home.hair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.allimages.AllImageAddActivity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.app.feature.allimages.AllImageListAdapter;
import com.garlefen.future.app.feature.allimages.ImageListEntity;
import com.garlefen.future.utils.DisplayUtil;
import com.garlefen.future.utils.GridSpacingItemDecoration;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.dialog.AlertDialogUtil;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks for every button in its layout through the single onClick switch. The grid items
 * report their own actions through the adapter's listener.
 */
public class MyHairSetFragment extends Fragment implements View.OnClickListener {

    private View addBtn;

    private AllImageListAdapter mAdapter;
    /**
     * Backing data for mAdapter. getData empties it when page 1 is requested and appends each page
     * the server returns.
     */
    private List<ImageListEntity> mList = new ArrayList<>();
    private Context mContext;

    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The four filter values are sent as idh_length, age, zq and lh, and only when mIsAllTag is
     * false. Each stays an empty string until its picker is used, then holds the 1-based index of
     * the chosen option as text.
     */
    private String mIdh = "";
    private String mAge = "";
    private String mzq = "";
    private String mLh = "";
    /**
     * Paging state. mHasMore stops getData once a page comes back empty. mPage is the next page to
     * request. mIsLoading stops the scroll listener from starting a second request while one is
     * pending.
     */
    private boolean mHasMore = true;
    private int mPage = 1;
    private int mVisibleLast = 0;
    private boolean mIsLoading = false;

    private View mLoongBtn;
    private TextView mLoongView;
    private View mSexBtn;
    private TextView mSexView;
    private View mQzBtn;
    private TextView mQzView;
    private View mLhBtn;
    private TextView mLhView;
    private View mast, phonePic, systemPic, cancel;
    private TextView mTitleView;
    private View typeView;
    private OptionsPickerView mLoongOptions;
    private OptionsPickerView mSexOptions;
    private OptionsPickerView mQzOptions;
    private OptionsPickerView mLhOptions;

    /**
     * Chooses the mode. When true, the filter bar and add button are hidden and getData uses the
     * all-images endpoint without filters. It is read once when the views and adapter are built.
     */
    private boolean mIsAllTag = false;
    private TextView tvFashion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_hair_set, container, false);
        initView(view);
        initPickView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so returning from the add or detail
        // screen shows current data.
        initData();
    }

    private void initView(View view) {
        mContext = getContext();
        tvFashion = view.findViewById(R.id.tvFashion);
        tvFashion.setOnClickListener(this);
        addBtn = view.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(this);

        mLoongBtn = view.findViewById(R.id.loong_btn);
        mLoongBtn.setOnClickListener(this);
        mLoongView = view.findViewById(R.id.loong_view);
        mSexBtn = view.findViewById(R.id.sex_btn);
        mSexBtn.setOnClickListener(this);
        mSexView = view.findViewById(R.id.sex_view);
        mQzBtn = view.findViewById(R.id.qz_btn);
        mQzBtn.setOnClickListener(this);
        mQzView = view.findViewById(R.id.qz_view);
        mLhBtn = view.findViewById(R.id.lh_btn);
        mLhBtn.setOnClickListener(this);
        mLhView = view.findViewById(R.id.lh_view);

        typeView = view.findViewById(R.id.type);
        // The filter bar and add button appear only in the filtered mode, matching getData, which
        // sends filter values only in that mode.
        if (mIsAllTag){
            typeView.setVisibility(View.GONE);
            addBtn.setVisibility(View.GONE);
        }else{
            typeView.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.VISIBLE);
        }

        mast = view.findViewById(R.id.mast);
        mast.setOnClickListener(this);
        phonePic = view.findViewById(R.id.phone_pic);
        phonePic.setOnClickListener(this);
        systemPic = view.findViewById(R.id.system_pic);
        systemPic.setOnClickListener(this);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.image_list_recycler_view);
        // Turning off nested scrolling lets the grid scroll together with an enclosing scrolling
        // parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AllImageListAdapter(getContext(), mList,mIsAllTag);
        mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Spacing values are given in dp and converted to pixels for the current screen density
        // before they reach the decoration.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 7), DisplayUtil.dip2px(getContext(), 7), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new AllImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageListEntity entity, int position) {
                // An item click opens the add screen with that entry's c_id, while the add button
                // passes an empty id.
                AllImageAddActivity.start(mContext, entity.getC_id());
            }

            @Override
            public void onItemDel(ImageListEntity entity, int position) {
                // Deletion asks for confirmation first, then posts the entry's c_id as i_id. Only
                // a "succ" result reloads the list, but the server's msg is shown as a toast for
                // any result.
                AlertDialogUtil.show(getContext(), getResources().getString(R.string.dialog_title), "删除后无法恢复，确定删除吗？", view -> {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("i_id", entity.getC_id());
                    HttpPool.getInstance().submitPost(mContext, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_SET_DEL, HttpPool.makePostParams(paramsMap), new HttpCallback() {
                        @Override
                        public void onload(JSONObject object) {
                            try {
                                if ("succ".equals(object.optString("result"))) {
                                    initData();
                                }
                                TUtils.showToast(getContext(), object.optString("msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            WToast.showToastMessage(error);
                        }
                    });
                });
            }

            @Override
            public void onItemCollect(ImageListEntity entity, int position) {
                AlertDialogUtil.show(getContext(), getResources().getString(R.string.dialog_title), "确定加入智能图片管理？", view -> {
                    Map<String, Object> paramsMap = new HashMap<>();
                    // Posts the current user's uid and the entry's c_id after confirmation. It
                    // reloads on success and toasts the server message for any result, the same
                    // pattern as delete.
                    paramsMap.put("u_id", UserEntity.get().uid);
                    paramsMap.put("c_id", entity.getC_id());
                    HttpPool.getInstance().submitPost(mContext, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_AIT_ADD,
                            HttpPool.makePostParams(paramsMap), new HttpCallback() {
                        @Override
                        public void onload(JSONObject object) {
                            try {
                                if ("succ".equals(object.optString("result"))) {
                                    initData();
                                }
                                TUtils.showToast(getContext(), object.optString("msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            WToast.showToastMessage(error);
                        }
                    });
                });
            }

            @Override
            public void onAllClick() {
                // Opens the image list screen with its third argument set to true.
                AllImageListActivity.start(mContext,"智能屏展示管理",true);
            }

            @Override
            public void onUnfollowClick(ImageListEntity entity, int position) {
                // Unlike delete and collect, unfollow posts at once without a dialog and shows no
                // toast on success; it only reloads the list.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("u_id", UserEntity.get().uid);
                paramsMap.put("c_id", entity.getC_id());
                HttpPool.getInstance().submitPost(mContext, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_AIT_DEL,
                        HttpPool.makePostParams(paramsMap), new HttpCallback() {
                            @Override
                            public void onload(JSONObject object) {
                                try {
                                    if ("succ".equals(object.optString("result"))) {
                                        initData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(String error) {
                                WToast.showToastMessage(error);
                            }
                        });
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on each scroll event from the grid's layout manager;
                // getLastVisibleItemPosition returns the index of the last item on screen.
                mVisibleLast = getLastVisibleItemPosition();

                // Loads the next page only while scrolling down, once the last visible index
                // passes itemCount minus 2. For example, with 10 items this happens when index 9
                // is on screen (9 > 8). mIsLoading is set before the request and cleared in both
                // callbacks, so further scroll events cannot send duplicate requests.
                if (mHasMore && dy > 0 && mVisibleLast > (mAdapter.getItemCount() - 2) && !mIsLoading) {
                    mIsLoading = true;
                    getData();
                }

            }
        });
    }

    public int getLastVisibleItemPosition() {
        return mGridLayoutManager.findLastVisibleItemPosition();
    }


    /**
     * Starting over from page 1 with mHasMore true makes getData clear mList and request the first
     * page, whatever paging state came before.
     */
    private void initData() {
        mPage = 1;
        mHasMore = true;
        getData();
    }

    private void getData() {
        // After an empty page has ended paging, later calls do nothing until initData sets
        // mHasMore again.
        if (!mHasMore) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("u_id", UserEntity.get().uid);
        String url;
        if (mIsAllTag){
            url = ApiConstant.getApiBase()+ ApiConstant.API_IMAGE_ALL_LIST;
        }
        else {
            url = ApiConstant.getApiBase() + ApiConstant.API_IMAGE_SET_LIST;
            // The filter values go out even when empty, so an unused filter is sent as an empty
            // string.
            paramsMap.put("idh_length", mIdh);
            paramsMap.put("age", mAge);
            paramsMap.put("zq", mzq);
            paramsMap.put("lh", mLh);
        }
        paramsMap.put("page", String.valueOf(mPage));
        // Pages are requested ten items at a time; page is sent as text.
        paramsMap.put("pagecount", "10");

        // The list is cleared before the request goes out. The adapter is only notified when the
        // response arrives, after the first page has been appended.
        if (mPage <= 1) {
            mList.clear();
        }

        HttpPool.getInstance().submitPost(getContext(), url, HttpPool.makePostParams(paramsMap), new HttpCallback() {
            @Override
            public void onload(JSONObject object) {
                // Cleared before parsing, so a failed result or a parse exception still lets the
                // next scroll trigger a load.
                mIsLoading = false;
                try {
                    if ("succ".equals(object.optString("result"))) {
                        ArrayList<ImageListEntity> list = ImageListEntity.parseJson(object.optJSONArray("info"));
                        if (mList != null) {
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }

                        // The page number moves forward only after a non-empty page. For example,
                        // after pages 1 and 2 return items, mPage is 3; if page 3 is empty,
                        // mHasMore turns false and scrolling stops asking.
                        if (list.size() > 0) {
                            mPage++;
                            mHasMore = true;
                        } else {
                            mHasMore = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // A network failure keeps mPage and mHasMore as they were, so the same page is
                // requested again on the next qualifying scroll.
                mIsLoading = false;
                WToast.showToastMessage(error);
            }
        });


    }

    /**
     * Builds one single-column picker per filter. Each listener stores the chosen index plus one
     * in its filter field, shows the chosen label in the matching text view, and reloads from page
     * 1.
     */
    private void initPickView() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("长发");
        list.add("中长发");
        list.add("中发");
        list.add("短发");
        list.add("超短发");

        mLoongOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is zero-based, so the first option is stored as "1" and the fifth as
                // "5".
                mIdh = "" + (options1 + 1);
                mLoongView.setText(list.get(options1));
                initData();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        mLoongOptions.setPicker(list);


        final ArrayList<String> sex = new ArrayList<>();
        sex.add("男士发型");
        sex.add("女士发型");

        mSexOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The option list here has two entries, so mAge becomes "1" or "2".
                mAge = "" + (options1 + 1);
                mSexView.setText(sex.get(options1));
                initData();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        mSexOptions.setPicker(sex);

        final ArrayList<String> qz = new ArrayList<>();
        qz.add("卷发优先");
        qz.add("直发优先");

        mQzOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stored in mzq and sent under the key zq.
                mzq = "" + (options1 + 1);
                mQzView.setText(qz.get(options1));
                initData();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        mQzOptions.setPicker(qz);

        final ArrayList<String> lh = new ArrayList<>();
        lh.add("长刘海优先");
        lh.add("短刘海优先");

        mLhOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stored in mLh and sent under the key lh; like the other pickers, a new choice
                // discards loaded pages through initData.
                mLh = "" + (options1 + 1);
                mLhView.setText(lh.get(options1));
                initData();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        mLhOptions.setPicker(lh);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn: {
                // Only when the logged-in uid equals "47" does the add button show the mast
                // overlay with its choices. Any other user goes straight to the add screen with an
                // empty id.
                if (UserEntity.get().uid.equals("47")) {
                    mast.setVisibility(View.VISIBLE);
                } else {
                    mast.setVisibility(View.GONE);
                    AllImageAddActivity.start(mContext, "");
                }
                break;
            }
            // Tapping the overlay itself, or its cancel button, only hides it.
            case R.id.mast: {
                mast.setVisibility(View.GONE);
                break;
            }
            // Both overlay choices hide the overlay before opening their screen. phone_pic leads
            // to the add screen and system_pic to HairDesignActivity.
            case R.id.phone_pic: {
                mast.setVisibility(View.GONE);
                AllImageAddActivity.start(mContext, "");
                break;
            }
            case R.id.system_pic: {
                mast.setVisibility(View.GONE);
                HairDesignActivity.start(mContext, "");
                break;
            }
            case R.id.cancel: {
                mast.setVisibility(View.GONE);
                break;
            }
            // Each filter button only opens its picker; the picker's listener does the reload once
            // a choice is confirmed.
            case R.id.loong_btn: {
                mLoongOptions.show();
                break;
            }
            case R.id.sex_btn: {
                mSexOptions.show();
                break;
            }
            case R.id.qz_btn: {
                mQzOptions.show();
                break;
            }
            case R.id.lh_btn: {
                mLhOptions.show();
                break;
            }
            case R.id.tvFashion: {
                // Opens FashionManagerActivity from the hosting activity with a plain intent and
                // no extras.
                startActivity(new Intent(getActivity(), FashionManagerActivity.class));
                break;
            }
            default:
                break;
        }
    }

}
