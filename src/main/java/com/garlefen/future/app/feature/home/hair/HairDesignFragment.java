/*
 * Builds a hair-design screen of four category grids (face size, long hair, colour and perm,
 * recommended), each filled by its own POST request that sends the current user's id. Views are
 * wired in two stages: onCreateView inflates the layout, stores it in mRootView and hooks the
 * right_text link, then onActivityCreated finds the grids and titles through mRootView, so the
 * first must run before the second. Each response callback refills one list, notifies that list's
 * adapter, sets the section's two titles, and hides the section header while the list is empty. A
 * tap on any item opens HairTypeActivity with title, xid, a type constant and open=true; face-size
 * taps first show a full-screen dialog whose buttons add a "fatthin" extra of 1, 2 or 3 before
 * launching.
 */
package com.garlefen.future.app.feature.home.hair;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.app.feature.hair.HairTypeActivity;
import com.garlefen.future.app.feature.home.hair.entity.LongHairBean;
import com.garlefen.future.utils.DisplayUtil;
import com.garlefen.future.utils.GridSpacingItemDecoration;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HairDesignFragment extends Fragment {

    /**
     * Kept so that onActivityCreated can look up the grids and titles after onCreateView has
     * returned.
     */
    private View mRootView;
    private View mRightTextView;

    private HairItem1Adapter longHairAdapter;
    private HairItem1Adapter colorHairAdapter;
    private HairItem3Adapter commendAdapter;

    /**
     * Refilled in place by getLongHairData (clear, then addAll) and handed to its adapter at
     * construction, so the field itself is never reassigned.
     */
    private List<LongHairBean.XListBean> longHairList = new ArrayList<>();

    private List<LongHairBean.XListBean> colorHairList = new ArrayList<>();

    /**
     * HairItem3Adapter stores this same list object, so clearing and refilling it here changes
     * what the recommend grid shows once notifyDataSetChanged is called.
     */
    private List<LongHairBean.XListBean> commendList = new ArrayList<>();
    /**
     * Filled by getFaceSizeData; its size alone decides whether the face-size header is shown.
     */
    private List<LongHairBean.XListBean> faceSizeList = new ArrayList<>();

    private RecyclerView recLongHair;
    private RecyclerView recHairColor;
    private RecyclerView recCommend;
    private TextView tvHairTitle1;
    private TextView tvHairTitle2;
    private TextView tvColorTitle1;
    private TextView tvColorTitle2;
    private TextView tvRecommendTitle1;
    private TextView tvRecommendTitle2;
    private RecyclerView rvFaceSize;
    private HairItem1Adapter faceSizeAdapter;
    private TextView tvFaceSizeTitle1;
    private TextView tvFaceSizeTitle2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_hair_design, container, false);
        mRightTextView = view.findViewById(R.id.right_text);
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllImageListActivity.start(getContext(), "");
            }
        });

        mRootView = view;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the face-size dialog, if it was built, so it is not left showing once the
        // fragment is destroyed.
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Built once by createDialog and reused for every face-size tap; show() is called from the
     * face-size item listener.
     */
    Dialog dialog;
    /**
     * Null until the first face-size item tap; that tap builds it with title, xid, type and open,
     * and a dialog button then adds "fatthin" and launches it.
     */
    Intent faceSizeIntent;

    /**
     * The null guard makes repeated calls build the dialog only once. It must run before any
     * face-size tap, because that tap calls dialog.show() directly, which is why onActivityCreated
     * calls it first.
     */
    private void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.match_parent_dialog);
            View root = getLayoutInflater().inflate(R.layout.dialog_select_face_size_type, null);
            View closeView = root.findViewById(R.id.layout_long_head);
            View faceSmallView =  root.findViewById(R.id.iv_face_small);
            View faceSuitableView = root.findViewById(R.id.iv_face_suitable);
            View faceBigView = root.findViewById(R.id.iv_face_big);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the three face views get this listener, so each click lands in one
                    // case: small gives fatthin 1, suitable gives 2, big gives 3.
                    switch(view.getId()) {
                        case R.id.iv_face_small:
                            faceSizeIntent.putExtra("fatthin", 1);
                            break;
                        case R.id.iv_face_suitable:
                            faceSizeIntent.putExtra("fatthin", 2);
                            break;
                        case R.id.iv_face_big:
                            faceSizeIntent.putExtra("fatthin", 3);
                            break;
                    }
                    // Uses the intent that the item tap built before showing the dialog, so the
                    // activity gets both the item's extras and the chosen fatthin value.
                    startActivity(faceSizeIntent);
                    dialog.dismiss();
                }
            };
            faceSmallView.setOnClickListener(listener);
            faceSuitableView.setOnClickListener(listener);
            faceBigView.setOnClickListener(listener);
            // The layout_long_head view only closes the dialog; nothing is launched and
            // faceSizeIntent stays as built.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(root);
            dialog.setCancelable(true);
            // Runs after setContentView so the dialog window fills the screen in both directions
            // instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 脸型
        createDialog();
        rvFaceSize = mRootView.findViewById(R.id.rv_face_size);
        // Turns off nested scrolling for this grid; the other three grids do the same.
        rvFaceSize.setNestedScrollingEnabled(false);
        faceSizeAdapter = new HairItem1Adapter(getContext(), faceSizeList);
        rvFaceSize.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spacing values are given in dp and turned into pixels for the device through
        // DisplayUtil.dip2px; the long-hair and colour grids use the same four-column spacing,
        // while the recommend grid gets none.
        rvFaceSize.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 7), DisplayUtil.dip2px(getContext(), 7), 0));
        rvFaceSize.setAdapter(faceSizeAdapter);

        tvFaceSizeTitle1 = mRootView.findViewById(R.id.tv_face_size_title_0);
        tvFaceSizeTitle2 = mRootView.findViewById(R.id.tv_face_size_title1);

        faceSizeAdapter.setListener(new HairItem1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(LongHairBean.XListBean bean, int position) {
                // The dialog's buttons can only be pressed after this handler returns, so
                // faceSizeIntent is already assigned by then. Each tap replaces it with a fresh
                // intent, so a fatthin value from an earlier choice never carries over.
                dialog.show();
                faceSizeIntent = new Intent(getActivity(), HairTypeActivity.class);
                faceSizeIntent.putExtra("title", bean.getX_title());
                faceSizeIntent.putExtra("xid", bean.getX_id());
                faceSizeIntent.putExtra("type", HairTypeActivity.FACE_SIZE);
                faceSizeIntent.putExtra("open", true);
            }
        });

        // 长直发
        recLongHair = mRootView.findViewById(R.id.rec_longhair);
        recLongHair.setNestedScrollingEnabled(false);
        longHairAdapter = new HairItem1Adapter(getContext(), longHairList);
        recLongHair.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recLongHair.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 7), DisplayUtil.dip2px(getContext(), 7), 0));
        recLongHair.setAdapter(longHairAdapter);

        tvHairTitle1 = mRootView.findViewById(R.id.longhair_tv_title1);
        tvHairTitle2 = mRootView.findViewById(R.id.longhair_tv_title2);

        // Same extras as the face-size path but with type LONG_HAIR, and the activity starts at
        // once with no dialog.
        longHairAdapter.setListener(new HairItem1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(LongHairBean.XListBean bean, int position) {
                Intent intent = new Intent(getActivity(), HairTypeActivity.class);
                intent.putExtra("title", bean.getX_title());
                intent.putExtra("xid", bean.getX_id());
                intent.putExtra("type", HairTypeActivity.LONG_HAIR);
                intent.putExtra("open", true);
                startActivity(intent);
            }
        });

        // 染发烫发
        recHairColor = mRootView.findViewById(R.id.rec_color);
        recHairColor.setNestedScrollingEnabled(false);
        colorHairAdapter = new HairItem1Adapter(getContext(), colorHairList);
        recHairColor.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recHairColor.setAdapter(colorHairAdapter);
        recHairColor.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 7), DisplayUtil.dip2px(getContext(), 7), 0));

        tvColorTitle1 = mRootView.findViewById(R.id.color_tv_title1);
        tvColorTitle2 = mRootView.findViewById(R.id.color_tv_title2);

        // Same as the long-hair listener except that type is COLOR_HAIR.
        colorHairAdapter.setListener(new HairItem1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(LongHairBean.XListBean bean, int position) {
                Intent intent = new Intent(getActivity(), HairTypeActivity.class);
                intent.putExtra("title", bean.getX_title());
                intent.putExtra("xid", bean.getX_id());
                intent.putExtra("type", HairTypeActivity.COLOR_HAIR);
                intent.putExtra("open", true);
                startActivity(intent);
            }
        });

        // 推荐
        recCommend = mRootView.findViewById(R.id.rec_recommend);
        recCommend.setNestedScrollingEnabled(false);
        commendAdapter = new HairItem3Adapter(getContext(), commendList);
        // Two columns with no spacing decoration, unlike the four-column grids above.
        recCommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recCommend.setAdapter(commendAdapter);

        tvRecommendTitle1 = mRootView.findViewById(R.id.recommend_tv_title1);
        tvRecommendTitle2 = mRootView.findViewById(R.id.recommend_tv_title2);

        commendAdapter.setListener(new HairItem3Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(LongHairBean.XListBean bean, int position) {
                Intent intent = new Intent(getActivity(), HairTypeActivity.class);
                intent.putExtra("title", bean.getX_title());
                intent.putExtra("xid", bean.getX_id());
                intent.putExtra("type", HairTypeActivity.RECOMMEND);
                intent.putExtra("open", true);
                startActivity(intent);
            }
        });


        // The four requests are sent one after another without waiting; their responses may arrive
        // in any order, and each callback touches only its own list, adapter and titles.
        getFaceSizeData();

        getLongHairData();

        getColorHairData();

        getRecommendData();
    }

    /**
     * Posts u_id to the face-size list endpoint and, on success, copies the parsed x_list into
     * faceSizeList and the two titles into the header.
     */
    private void getFaceSizeData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("u_id", UserEntity.get().uid);
        HttpPool.getInstance().submitPost(getActivity(), ApiConstant.API_APPNEW_F_CLASS_LIST, HttpPool.makePostParams(data), new HttpCallback() {
            @Override
            public void onload(JSONObject jsonObject) {
                try {
                    // Any result other than "succ" leaves the list as it was (empty on first
                    // load), so the finally block hides the header.
                    if ("succ".equals(jsonObject.optString("result"))) {
                        JSONObject info = jsonObject.optJSONObject("info");
                        LongHairBean bean = LongHairBean.parseJson(info);
                        if (bean != null) {
                            // Clearing first makes a repeated load replace the items instead of
                            // appending to them.
                            faceSizeList.clear();
                            faceSizeList.addAll(bean.getX_list());
                            faceSizeAdapter.notifyDataSetChanged();
                            tvFaceSizeTitle1.setText(bean.getC_e_title());
                            tvFaceSizeTitle2.setText(bean.getC_title());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Header visibility follows the list: for example, a response with zero items
                    // sets the parent to GONE, and one with five items sets it to VISIBLE. The
                    // cast relies on the title's parent in the layout being a LinearLayout.
                    LinearLayout parent = (LinearLayout) tvFaceSizeTitle1.getParent();
                    if (faceSizeList == null || faceSizeList.size() == 0)
                        parent.setVisibility(View.GONE);
                    else
                        parent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String s) {
                WToast.showToastMessage(s);
            }
        });
    }

    /**
     * Same flow as getFaceSizeData against the long-hair endpoint, filling longHairList and the
     * longhair titles.
     */
    private void getLongHairData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("u_id", UserEntity.get().uid);
        HttpPool.getInstance().submitPost(getActivity(), ApiConstant.API_APPNEW_L_CLASS_LIST, HttpPool.makePostParams(data), new HttpCallback() {
            @Override
            public void onload(JSONObject jsonObject) {
                try {
                    if ("succ".equals(jsonObject.optString("result"))) {
                        JSONObject info = jsonObject.optJSONObject("info");
                        LongHairBean bean = LongHairBean.parseJson(info);
                        if (bean != null) {
                            longHairList.clear();
                            longHairList.addAll(bean.getX_list());
                            longHairAdapter.notifyDataSetChanged();
                            tvHairTitle1.setText(bean.getC_e_title());
                            tvHairTitle2.setText(bean.getC_title());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LinearLayout parent = (LinearLayout) tvHairTitle1.getParent();
                    if (longHairList == null || longHairList.size() == 0)
                        parent.setVisibility(View.GONE);
                    else
                        parent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String s) {
                WToast.showToastMessage(s);
            }
        });
    }

    /**
     * Same flow against the colour endpoint, filling colorHairList and the colour titles.
     */
    private void getColorHairData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("u_id", UserEntity.get().uid);
        HttpPool.getInstance().submitPost(getActivity(), ApiConstant.API_APPNEW_C_CLASS_LIST, HttpPool.makePostParams(data), new HttpCallback() {
            @Override
            public void onload(JSONObject jsonObject) {
                try {
                    if ("succ".equals(jsonObject.optString("result"))) {
                        JSONObject info = jsonObject.optJSONObject("info");
                        LongHairBean bean = LongHairBean.parseJson(info);
                        if (bean != null) {
                            colorHairList.clear();
                            colorHairList.addAll(bean.getX_list());
                            colorHairAdapter.notifyDataSetChanged();
                            tvColorTitle1.setText(bean.getC_e_title());
                            tvColorTitle2.setText(bean.getC_title());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LinearLayout parent = (LinearLayout) tvColorTitle1.getParent();
                    if (colorHairList == null || colorHairList.size() == 0)
                        parent.setVisibility(View.GONE);
                    else
                        parent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String s) {
                WToast.showToastMessage(s);
            }
        });
    }

    /**
     * Same flow against the recommend endpoint; commendList is the list HairItem3Adapter reads, so
     * notifying that adapter is enough to show the new items.
     */
    private void getRecommendData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("u_id", UserEntity.get().uid);
        HttpPool.getInstance().submitPost(getActivity(), ApiConstant.API_APPNEW_R_CLASS_LIST, HttpPool.makePostParams(data), new HttpCallback() {
            @Override
            public void onload(JSONObject jsonObject) {
                try {
                    if ("succ".equals(jsonObject.optString("result"))) {
                        JSONObject info = jsonObject.optJSONObject("info");
                        LongHairBean bean = LongHairBean.parseJson(info);
                        if (bean != null) {
                            commendList.clear();
                            commendList.addAll(bean.getX_list());
                            commendAdapter.notifyDataSetChanged();
                            tvRecommendTitle1.setText(bean.getC_e_title());
                            tvRecommendTitle2.setText(bean.getC_title());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LinearLayout parent = (LinearLayout) tvRecommendTitle1.getParent();
                    if (commendList == null || commendList.size() == 0)
                        parent.setVisibility(View.GONE);
                    else
                        parent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String s) {
                WToast.showToastMessage(s);
            }
        });
    }
}
