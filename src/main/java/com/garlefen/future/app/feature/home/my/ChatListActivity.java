/*
 * Shows the signed-in user's chat records as a list and opens a conversation screen when a row is
 * tapped. The views are bound from the layout the base class gets from getLayoutResource;
 * initVariables sets the title, initData builds the list, and handleUIEvent wires the back button.
 * The list is requested in onStart. The reply comes back through onSuccess with request id 1,
 * which replaces the adapter's rows. Failed requests are ignored.
 */
package com.garlefen.future.app.feature.home.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.chat.ChatListAdapter;
import com.garlefen.future.bean.ChatListModel;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import java.util.List;

/**
 * 聊天记录
 */

public class ChatListActivity extends BaseActivity implements RequestCallback {


    //返回
    @Bind(R.id.back)
    ImageView back;
    //标题
    @Bind(R.id.header_title)
    TextView headerTitle;
    //右边图片
    @Bind(R.id.ivRight)
    ImageView ivRight;
    //右边文字
    @Bind(R.id.tvRight)
    TextView tvRight;

    //聊天记录列表
    private ChatListAdapter chatListAdapter;

    /**
     * Wraps chatListAdapter. Row clicks are registered on this wrapper, while rows are stored in
     * and read from the inner adapter.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    //列表
    @Bind(R.id.recyclerview)
    LuRecyclerView recyclerview;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("聊天记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the request is made here and not in initData, the list reloads each time the
        // screen comes back to the foreground, for example after returning from a conversation.
        getChatList();
    }

    /**
     * 聊天记录列表
     */
    private void getChatList() {
        // Request id 1 is the tag onSuccess checks to recognise this reply. The current user's uid
        // is passed with it.
        mDao.getChatList(1, UserEntity.get().uid, this);
    }

    /**
     * 设置列表
     */
    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);

        // 设置适配器
        chatListAdapter = new ChatListAdapter(this);
        // 包装类
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(chatListAdapter);
        recyclerview.setAdapter(luRecyclerViewAdapter);

        //点击事件
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped record is read from the inner adapter's list and passed whole as the
                // databean extra. putExtra only accepts such an object if ChatListModel.InfoBean
                // is Serializable or Parcelable.
                ChatListModel.InfoBean databean = chatListAdapter.getDataList().get(position);
                //聊天详情
                Intent intent = new Intent(ChatListActivity.this, ChatMessageActivity.class);
                intent.putExtra("databean", databean);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void handleUIEvent() {
        // Each click on the back view finishes the activity.
        RxView.clicks(back).subscribe(o -> finish());

    }

    @Override
    public void onSuccess(int requestId, String result) {
        //聊天记录列表
        if (requestId == 1) {
            // Malformed JSON makes Gson throw here. A null model is skipped with no message to the
            // user.
            ChatListModel model = new Gson().fromJson(result, ChatListModel.class);
            if (model != null) {
                List<ChatListModel.InfoBean> info = model.getInfo();
                // Only a non-empty list replaces the rows, by clearing, adding, then notifying. If
                // info is null or empty, the old rows stay on screen and a toast says there are no
                // chat records.
                if (info != null && info.size() > 0) {
                    chatListAdapter.clear();
                    chatListAdapter.addAll(info);
                    chatListAdapter.notifyDataSetChanged();
                } else {
                    TUtils.showToast(ChatListActivity.this, "暂无聊天记录");
                }
            }

        }
    }

    /**
     * Failures for any request id leave the list as it was, with no message to the user.
     */
    @Override
    public void onFail(int requestId, PublicResult result) {

    }
}
