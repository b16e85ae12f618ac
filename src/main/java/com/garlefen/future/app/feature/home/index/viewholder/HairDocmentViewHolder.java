/*
 * Shows one customer in the hair-archive list, with contact details, tag, age, counts and price,
 * plus a popup action panel. The constructor makes this holder the click listener for the root,
 * the edit icon, the panel (rlBack) and the panel's two buttons. bind caches the CustomerEntity
 * that onClick later reads. Tapping the root opens the archive detail, and the edit icon shows the
 * panel, which hides again when it is tapped. Either panel button serializes the cached customer
 * to JSON with Gson, opens the edit-customer or merge screen, and then hides the panel.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.archives.AddCustomerActivity;
import com.garlefen.future.app.feature.archives.DocumentMergeActivity;
import com.garlefen.future.app.feature.archivesDetail.ArchivesDetailActivity;
import com.garlefen.future.app.feature.home.index.entity.AbstractBaseEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;

public class HairDocmentViewHolder extends AbstractBaseViewHolder implements View.OnClickListener {
    private Context mContext;

    private View mRoot;
    private TextView mName;
    private TextView mPhone;
    private ImageView mAvatar;
    private TextView mTag;
    private TextView mDate;
    private ImageView mSex;
    private boolean mIsClick;
    /**
     * Set by bind; read by every click case that needs the customer.
     */
    private CustomerEntity mCustomerEntity;
    private final TextView tvCount;
    private final TextView tvTotalPrices;
    private final TextView tvOrderCount;
    private final ImageView editor_text_info;
    private final RelativeLayout rlBack;
    private final TextView tvEditMember;
    private final TextView tvGuiDangMerber;

    public HairDocmentViewHolder(Context context, View view, boolean isClick) {
        super(view);
        this.mContext = context;
        this.mIsClick = isClick;
        mRoot = view.findViewById(R.id.root);
        // Only the root child is the detail click target, not the whole item view.
        mRoot.setOnClickListener(this);
        mName = (TextView) view.findViewById(R.id.name);
        mPhone = (TextView) view.findViewById(R.id.phone);
        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        mTag = (TextView) view.findViewById(R.id.tag);
        mDate = (TextView) view.findViewById(R.id.date);
        mSex = (ImageView) view.findViewById(R.id.icon_sex);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvTotalPrices = (TextView) view.findViewById(R.id.tvTotalPrices);
        tvOrderCount = (TextView) view.findViewById(R.id.tvOrderCount);
        editor_text_info = (ImageView) view.findViewById(R.id.editor_text_info);
        editor_text_info.setOnClickListener(this);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        // The panel is clickable itself, so tapping it dismisses it.
        rlBack.setOnClickListener(this);
        tvEditMember = (TextView) view.findViewById(R.id.tvEditMember);
        tvEditMember.setOnClickListener(this);
        tvGuiDangMerber = (TextView) view.findViewById(R.id.tvGuiDangMerber);
        tvGuiDangMerber.setOnClickListener(this);
    }

    @Override
    public void bind(AbstractBaseEntity entity) {
        // A null entity leaves the views as an earlier binding left them on this reused holder.
        if (entity != null) {
            mCustomerEntity = (CustomerEntity) entity;
            mName.setText(mCustomerEntity.getName());
            mPhone.setText(mCustomerEntity.getPhone());
            // The tag view gets the mid value, and the date view gets the age.
            mTag.setText(mCustomerEntity.getMid());
            mDate.setText(mCustomerEntity.getAge());
            // The two counts get the 次 suffix and the price gets 元; e.g. a count of 3 shows as
            // "3次".
            tvCount.setText(mCustomerEntity.getFs_singular()+"次");
            tvTotalPrices.setText(mCustomerEntity.getZd_singular()+"次");
            tvOrderCount.setText(mCustomerEntity.getFs_price()+"元");
            if (!TextUtils.isEmpty(mCustomerEntity.getImage()) && mCustomerEntity.getImage() != null) {
                GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 90);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = RequestOptions.bitmapTransform(glideRoundCornerTransform).placeholder(R.mipmap.default_avatar);
                Glide.with(mContext).asBitmap().load(mCustomerEntity.getImage())
                        .apply(requestOptions).into(mAvatar);
            } else {
                // Cancels any pending load into this reused view before the default avatar is set,
                // so an older image cannot overwrite it.
                Glide.with(mContext).clear(mAvatar);
                mAvatar.setImageResource(R.mipmap.default_avatar);
            }
            // "1" shows the man icon and "2" the woman icon; any other value hides the icon.
            if ("1".equals(mCustomerEntity.getSex())) {
                mSex.setBackgroundResource(R.mipmap.icon_man);
                mSex.setVisibility(View.VISIBLE);
            } else if ("2".equals(mCustomerEntity.getSex())) {
                mSex.setBackgroundResource(R.mipmap.icon_woman);
                mSex.setVisibility(View.VISIBLE);
            } else {
                mSex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each view registered in the constructor has a case here; any other id does nothing.
        switch (v.getId()) {
            case R.id.root:
                ArchivesDetailActivity.start(mContext, mCustomerEntity.getUid(), "", "");
                break;
            case R.id.editor_text_info:
                // The edit icon only reveals the action panel; the edit itself happens from the
                // panel's buttons.
                rlBack.setVisibility(View.VISIBLE);
                break;
            case R.id.rlBack:
                rlBack.setVisibility(View.GONE);
                break;
            case R.id.tvEditMember:
                // A tap before any bind has nothing to edit, so it is ignored.
                if (mCustomerEntity != null) {
                    // The customer goes over as a JSON string under the key "mdata", together with
                    // the title 编辑客户; putSerializable accepts it because String is Serializable.
                    String mdata = new Gson().toJson(mCustomerEntity);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "编辑客户");
                    bundle.putSerializable("mdata", mdata);
                    Intent it = new Intent(mContext, AddCustomerActivity.class);
                    it.putExtras(bundle);
                    mContext.startActivity(it);
                    // The panel is hidden after launching, so it is closed when the user comes
                    // back to the list.
                    rlBack.setVisibility(View.GONE);
                }
                break;
            case R.id.tvGuiDangMerber:
                // The merge screen receives the same JSON under "mdata" as a plain string extra,
                // with no title.
                Intent intent = new Intent(mContext, DocumentMergeActivity.class);
                String mdata = new Gson().toJson(mCustomerEntity);
                intent.putExtra("mdata", mdata);
                mContext.startActivity(intent);
                rlBack.setVisibility(View.GONE);
                break;
        }
    }
}
