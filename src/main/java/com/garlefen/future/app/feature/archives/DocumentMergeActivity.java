/*
 * Lets the user search for a member and merge the customer from the mdata extra into the chosen
 * member. Requests go through the inherited mDao, and replies come back to onSuccess or onFail
 * with a type code: 1 for the search and 2 for the merge. A search rebuilds the result rows, each
 * row starts the merge with its own uid, and a successful merge posts MessageEvent 12 and closes
 * the screen.
 */
package com.garlefen.future.app.feature.archives;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 归档会员：把客户并入搜索到的会员
 */
public class DocumentMergeActivity extends BaseActivity implements RequestCallback, View.OnClickListener {

    private CustomerEntity mCustomer;
    private EditText etSearch;
    private LinearLayout llUsers;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_document_merge;
    }

    @Override
    protected void initVariables(Bundle state) {
        // Expects mdata to hold the customer JSON, because initData reads its name and phone
        // immediately.
        mCustomer = new Gson().fromJson(getIntent().getStringExtra("mdata"), CustomerEntity.class);
    }

    @Override
    protected void initData(Bundle state) {
        etSearch = findViewById(R.id.etSearch);
        llUsers = findViewById(R.id.llUsers);
        ((TextView) findViewById(R.id.name)).setText(mCustomer.getName());
        ((TextView) findViewById(R.id.phone)).setText(mCustomer.getPhone());
    }

    @Override
    protected void handleUIEvent() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSearch:
                // Empty or whitespace-only input is rejected before any request is sent.
                String search = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    TUtils.showToast(this, "请输入搜索内容");
                    return;
                }
                mDao.searchUser(1, UserEntity.get().uid, search, this);
                break;
        }
    }

    @Override
    public void onSuccess(int type, String response) {
        try {
            if (type == 1) {
                // Old rows are cleared first, so a search with no hits leaves the list empty
                // instead of showing members from the previous search.
                llUsers.removeAllViews();
                JSONArray info = new JSONObject(response).optJSONArray("info");
                if (info == null || info.length() == 0) {
                    TUtils.showToast(this, "没有找到会员");
                    return;
                }
                for (int i = 0; i < info.length(); i++) {
                    // Each row captures its own user, so its click merges into that member's uid.
                    final CustomerEntity user = CustomerEntity.parseJson(info.optJSONObject(i));
                    View item = getLayoutInflater().inflate(R.layout.document_merge_item, llUsers, false);
                    ((TextView) item.findViewById(R.id.name)).setText(user.getName());
                    ((TextView) item.findViewById(R.id.phone)).setText(user.getPhone());
                    // Sends the customer being merged and the target member's uid with type 2, so
                    // the reply goes to the merge branch below.
                    item.setOnClickListener(v -> mDao.documentMerge(2, UserEntity.get().uid, mCustomer, user.getUid(), this));
                    llUsers.addView(item);
                }
            } else if (type == 2) {
                TUtils.showToast(this, "归档成功");
                EventBus.getDefault().post(new MessageEvent(12, null));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int type, PublicResult publicResult) {
        // Search and merge failures show the same message; the type is not checked.
        TUtils.showToast(this, publicResult.msg);
    }
}
