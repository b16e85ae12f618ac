/*
 * Shows one customer in a feed row, styled either as a data archive (type "1") or as a test report
 * (any other type, including empty). The constructor looks up the child views once and makes this
 * holder the click listener for the whole row. bind casts the entity to CustomerEntity, keeps it
 * for the click handler, picks the style, then fills name, phone, date, avatar and sex icon. A tap
 * opens the archive detail for the last bound customer's uid, so bind has to run before any click
 * is handled.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.archivesDetail.ArchivesDetailActivity;
import com.garlefen.future.app.feature.home.index.entity.AbstractBaseEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.utils.DateUtils;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;

public class FeedViewHolderOne extends AbstractBaseViewHolder implements View.OnClickListener {
    private Context mContext;

    private View mRoot;
    private TextView mName;
    private TextView mPhone;
    private ImageView mAvatar;
    private TextView mDate;
    private ImageView mSex;
    private boolean mIsClick;
    /**
     * Last bound customer; onClick reads its uid to know which archive to open.
     */
    private CustomerEntity mCustomerEntity;
    private final ImageView index_test_back;
    private final TextView tvDocumentTypes;
    private final LinearLayout llContentBack;
    private final TextView tvDocumentContent;
    private final ImageView ivTimeIcon;

    public FeedViewHolderOne(Context context, View view, boolean isClick) {
        super(view);
        this.mContext = context;
        this.mIsClick = isClick;
        // The whole item view is the click target here, not the root child.
        view.setOnClickListener(this);
        mRoot = view.findViewById(R.id.root);
        mName = (TextView) view.findViewById(R.id.name);
        mPhone = (TextView) view.findViewById(R.id.phone);
        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        mDate = (TextView) view.findViewById(R.id.date);
        mSex = (ImageView) view.findViewById(R.id.icon_sex);
        index_test_back = (ImageView) view.findViewById(R.id.index_test_back);
        tvDocumentTypes = (TextView) view.findViewById(R.id.tvDocumentTypes);
        llContentBack = (LinearLayout) view.findViewById(R.id.llContentBack);
        tvDocumentContent = (TextView) view.findViewById(R.id.tvDocumentContent);
        ivTimeIcon = (ImageView) view.findViewById(R.id.ivTimeIcon);
    }

    @Override
    public void bind(AbstractBaseEntity entity) {
        // A null entity leaves every view as an earlier binding left it, because RecyclerView
        // reuses holders.
        if (entity != null) {
            // Throws ClassCastException if any other AbstractBaseEntity subtype is passed in.
            mCustomerEntity = (CustomerEntity) entity;
            String types = mCustomerEntity.getS_types();
            // A null or empty type and any value other than "1" all fall through to the
            // test-report style.
            if (TextUtils.isEmpty(types)) {
                testReport();
            } else {
                if (types.equals("1")) {
                    tvDocumentTypes.setText("数据档案");
                    tvDocumentTypes.setBackgroundResource(R.mipmap.index_text_back);
                    index_test_back.setBackgroundResource(R.mipmap.index_test_back);
                    llContentBack.setBackgroundResource(R.mipmap.index_test_content_back);
                    // This branch and testReport style the same set of views, so a reused holder
                    // that switches style has every colour and background overwritten.
                    mName.setTextColor(mContext.getResources().getColor(R.color.test_report_color));
                    mPhone.setTextColor(mContext.getResources().getColor(R.color.test_report_color));
                    tvDocumentContent.setTextColor(mContext.getResources().getColor(R.color.test_report_color));
                    tvDocumentContent.setText("本次人物印象风格报告");
                    mDate.setTextColor(mContext.getResources().getColor(R.color.test_report_color));
                    ivTimeIcon.setBackgroundResource(R.mipmap.index_time_icon);

                } else {
                    testReport();
                }
            }
            mName.setText(mCustomerEntity.getName());
            mPhone.setText(mCustomerEntity.getPhone());
            String cTime = mCustomerEntity.getDate();
            // An empty date leaves mDate with its current text.
            if (!TextUtils.isEmpty(cTime)) {
                // The date arrives as seconds in a string; multiplying by 1000 gives milliseconds,
                // e.g. "1500000000" becomes 1500000000000. A non-numeric string throws
                // NumberFormatException.
                long timeStamp = Long.parseLong(cTime) * 1000;
                String time = DateUtils.stampToDate(timeStamp);
                mDate.setText(time);
            }
            if (!TextUtils.isEmpty(mCustomerEntity.getImage()) && mCustomerEntity.getImage() != null) {
                GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 90);
                RequestOptions requestOptions = new RequestOptions();
                // The rounded transform applies to the loaded bitmap, and the default avatar shows
                // while the load is pending.
                requestOptions = RequestOptions.bitmapTransform(glideRoundCornerTransform).placeholder(R.mipmap.default_avatar);
                Glide.with(mContext).asBitmap().load(mCustomerEntity.getImage())
                        .apply(requestOptions).into(mAvatar);
            } else {
                // Clearing cancels any pending Glide load into this reused ImageView, so an
                // earlier customer's image cannot arrive later and replace the default avatar.
                Glide.with(mContext).clear(mAvatar);
                mAvatar.setImageResource(R.mipmap.default_avatar);
            }
            // Code "1" shows the man icon and "2" the woman icon; anything else, null included,
            // hides the icon. Calling equals on the literal means a null sex needs no separate
            // check.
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

    /**
     * Applies the test-report style to the same views that the type "1" branch styles.
     */
    private void testReport() {
        tvDocumentTypes.setText("测试报告");
        tvDocumentTypes.setBackgroundResource(R.mipmap.index_document_text_back);
        index_test_back.setBackgroundResource(R.mipmap.index_document_back);
        llContentBack.setBackgroundResource(R.mipmap.index_document_content_back);
        mName.setTextColor(mContext.getResources().getColor(R.color.data_document_color));
        mPhone.setTextColor(mContext.getResources().getColor(R.color.data_document_color));
        tvDocumentContent.setTextColor(mContext.getResources().getColor(R.color.data_document_color));
        tvDocumentContent.setText("本次发型档案");
        mDate.setTextColor(mContext.getResources().getColor(R.color.data_document_color));
        ivTimeIcon.setBackgroundResource(R.mipmap.index_document_time_cion);
    }

    @Override
    public void onClick(View v) {
        // The two trailing arguments are passed as empty strings.
        ArchivesDetailActivity.start(mContext, mCustomerEntity.getUid(), "", "");
    }
}
