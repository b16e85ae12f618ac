/*
 * Fills one recycled list row from a CustomerEntity record and forwards the user's actions on that
 * row to the activity's CallBack. bind resets and then sets every part of the row: the text, the
 * price area, the date and the delete window, the style rows, the priced labels, the avatar, up to
 * four final and four target images, and the document-type badge. onClick reads the customerEntity
 * stored by the last bind, so clicks only make sense after a bind. Most actions pass the record's
 * xid or the entity to mCb. The info and content areas instead open PublishArchivesActivity with
 * the entity serialized to JSON.
 */
package com.garlefen.future.app.feature.archivesDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.AbstractBaseEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerProjectBean;
import com.garlefen.future.app.feature.home.index.entity.DesignResuleBean;
import com.garlefen.future.app.feature.home.index.entity.DocumentDetailPriceBean;
import com.garlefen.future.app.feature.home.index.viewholder.AbstractBaseViewHolder;
import com.garlefen.future.app.feature.publishArchives.PublishArchivesActivity;
import com.garlefen.future.utils.DateUtils;
import com.garlefen.future.widget.CircleValueOldView;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class DetailViewHolder extends AbstractBaseViewHolder implements View.OnClickListener {
    private Context mContext;
    private final RecyclerView recyc;
    private String mUid;
    /**
     * Receives every row action. The holder itself only changes visibility and starts the publish
     * screen.
     */
    private ArchivesDetailActivity.CallBack mCb;
    private final TextView tvName;
    private ImageView mAvatar;
    private final TextView tvContent;
    /**
     * Set by each bind and read by onClick and the anonymous listeners, so a click always acts on
     * the record bound most recently.
     */
    private CustomerEntity customerEntity;
    private TextView mPhone;
    private View mRoot;
    private TextView mTag;
    private View info;
    private TextView mPriceNum;
    private View mInput;
    private View mUnit;
    private View mAddPic;
    private TextView mPrice;
    private LinearLayout mLabels;
    private TextView mDate;
    private View sx_title;
    private View sxImagesView;
    private ImageView sxImageView1;
    private ImageView sxImageView2;
    private ImageView sxImageView3;
    private ImageView sxImageView4;
    private View fx_title;
    private View imagesView;
    private ImageView imageView1;
    private View del1;
    private View del2;
    private View del3;
    private View del4;
    private View handle_view1;
    private ImageView imageView2;
    private View handle_view2;
    private ImageView imageView3;
    private View handle_view3;
    private ImageView imageView4;
    private View handle_view4;
    private View cancel_btn1;
    private View cancel_btn2;
    private View cancel_btn3;
    private View cancel_btn4;
    private final LinearLayout llContent;
    private final TextView tvShare;
    private final TextView tvDelete;
    private final TextView tvDocumentTypes;
    private final TextView tvJContent;
    private final TextView tvTContent;
    private final TextView tvRContent;
    private final LinearLayout llStyle;
    private final RelativeLayout rlStyle;
    private final View vLine;
    private final LinearLayout llPricesInput;

    /**
     * Looks up each view once, when the holder is created. It registers this holder as the shared
     * click listener for the row, info, del1 to del4, llContent, share and delete. The input and
     * add_pic views get their listener later, in bind.
     */
    public DetailViewHolder(Context context, String uid, View itemView, ArchivesDetailActivity.CallBack cb) {
        super(itemView);

        this.mContext = context;
        this.mCb = cb;
        this.mUid = uid;

        // Clicks on the whole row also reach onClick. They do something only if the item view's id
        // matches one of the switch cases.
        itemView.setOnClickListener(this);


        mRoot = itemView.findViewById(R.id.root);

        info = itemView.findViewById(R.id.info);//设置信息父view
        info.setOnClickListener(this);
        mPriceNum = (TextView) itemView.findViewById(R.id.price_num);//设置自定义价格
        mInput = itemView.findViewById(R.id.input);//点击输入
        mUnit = itemView.findViewById(R.id.unit);//上传单位
        mAddPic = itemView.findViewById(R.id.add_pic);//点击上传

        mAvatar = (ImageView) itemView.findViewById(R.id.avatar);//最终档案图片
        mPrice = (TextView) itemView.findViewById(R.id.price);//总价
        mLabels = (LinearLayout) itemView.findViewById(R.id.labels);//项目设置容器集合
        mDate = (TextView) itemView.findViewById(R.id.times); //日期

        tvName = itemView.findViewById(R.id.tvName);//技术者名称
        llPricesInput = itemView.findViewById(R.id.llPricesInput);//图片整体布局父view


        sx_title = itemView.findViewById(R.id.sx_title);
        sxImagesView = itemView.findViewById(R.id.sx_images);
        sxImageView1 = (ImageView) itemView.findViewById(R.id.sx_image1);
        sxImageView2 = (ImageView) itemView.findViewById(R.id.sx_image2);
        sxImageView3 = (ImageView) itemView.findViewById(R.id.sx_image3);
        sxImageView4 = (ImageView) itemView.findViewById(R.id.sx_image4);
        fx_title = itemView.findViewById(R.id.fx_title);//最终档案图片父view
        imagesView = itemView.findViewById(R.id.images);//设置最终档案图片
        imageView1 = (ImageView) itemView.findViewById(R.id.image1);

        del1 = itemView.findViewById(R.id.del1);
        del2 = itemView.findViewById(R.id.del2);
        del3 = itemView.findViewById(R.id.del3);
        del4 = itemView.findViewById(R.id.del4);
        del1.setOnClickListener(this);
        del2.setOnClickListener(this);
        del3.setOnClickListener(this);
        del4.setOnClickListener(this);
        handle_view1 = itemView.findViewById(R.id.handle_view1);
        imageView2 = (ImageView) itemView.findViewById(R.id.image2);
        handle_view2 = itemView.findViewById(R.id.handle_view2);
        imageView3 = (ImageView) itemView.findViewById(R.id.image3);
        handle_view3 = itemView.findViewById(R.id.handle_view3);
        imageView4 = (ImageView) itemView.findViewById(R.id.image4);
        handle_view4 = itemView.findViewById(R.id.handle_view4);


        llStyle = itemView.findViewById(R.id.llStyle);
        recyc = (RecyclerView) itemView.findViewById(R.id.recyc); //规格参数集合

        llContent = itemView.findViewById(R.id.llContent);//档案内容父布局
        llContent.setOnClickListener(this);


        tvShare = itemView.findViewById(R.id.tvShare);//分享
        tvShare.setOnClickListener(this);
        tvDelete = itemView.findViewById(R.id.tvDelete);//删除
        tvDelete.setOnClickListener(this);

        tvContent = itemView.findViewById(R.id.tvContent); //档案显示的主要文字内容
        tvJContent = itemView.findViewById(R.id.tvJContent); //分割线显示的文字内容
        tvTContent = itemView.findViewById(R.id.tvTContent); //条安根据显示的文字内容
        tvRContent = itemView.findViewById(R.id.tvRContent);// 柔美显示的文字内容
        tvDocumentTypes = itemView.findViewById(R.id.tvDocumentTypes);//档案类型  数据档案 测试报告

        rlStyle = itemView.findViewById(R.id.rlStyle);//设置规格样式信息父view
        vLine = itemView.findViewById(R.id.vLine);

    }

    @Override
    public void bind(AbstractBaseEntity entity) {
        // A null entity returns at once and leaves the views exactly as the previous bind set
        // them.
        if (entity == null) {
            return;
        }
        // The cast expects the adapter to give this holder only CustomerEntity items. Any other
        // subclass throws ClassCastException here.
        customerEntity = (CustomerEntity) entity;

        if (!TextUtils.isEmpty(customerEntity.getContent())) {
            tvContent.setText(customerEntity.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }


        // A type_time of "1" hides the price and info area, and any other value shows it. equals
        // is called on the getter's result, so a null type_time throws.
        if (customerEntity.getType_time().equals("1")) {//档案未完成 设置价格区域隐藏
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
        }


        // With a stored price the row shows it with the 元 suffix, so "300" is shown as "300元", and
        // the input prompt and unit are hidden. Without a stored price the prompt and unit are
        // shown, and the input view starts routing taps to onInputClick.
        if (customerEntity.getApprice() != null && !TextUtils.isEmpty(customerEntity.getApprice())) {
            mPriceNum.setText(customerEntity.getApprice() + "元");

            mPriceNum.setVisibility(View.VISIBLE);
            mInput.setVisibility(View.GONE);
            mUnit.setVisibility(View.GONE);
        } else {
            mInput.setOnClickListener(this);
            mPriceNum.setVisibility(View.GONE);
            mInput.setVisibility(View.VISIBLE);
            mUnit.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, but whether add_pic can be seen is decided further
        // down.
        mAddPic.setOnClickListener(this);
        mPrice.setText(customerEntity.getPrice());

        if (!TextUtils.isEmpty(customerEntity.getDate())) {
            // The date is a count of seconds held as a string, and multiplying by 1000 turns it
            // into milliseconds for the formatter. For example, "86400" becomes 86400000. A string
            // that is not a number throws NumberFormatException.
            long dateMillis = Long.parseLong(customerEntity.getDate()) * 1000;
            mDate.setText(DateUtils.stampToDateMills(dateMillis));

            long now = System.currentTimeMillis();


            // Delete is shown only when the current time is later than the record's time and less
            // than 24 hours after it, and only if the stored identity is "2". A record timestamped
            // in the future, or one more than a day old, keeps delete hidden.
            if (now > dateMillis) {
                // 24*60*60*1000 is 86,400,000, which fits in an int, and it is then added to the
                // long dateMillis.
                if (now < dateMillis + 24 * 60 * 60 * 1000) {//24小时内
                    if (Preference.getAuthUserInfoIdentity().equals("2")) {
                        tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvDelete.setVisibility(View.GONE);
                    }
                } else {//过期
                    tvDelete.setVisibility(View.GONE);
                }
            } else {
                tvDelete.setVisibility(View.GONE);
            }

        } else {
            // With no date, the date text is cleared and delete is always hidden.
            mDate.setText("");
            tvDelete.setVisibility(View.GONE);
        }


        ArrayList<DocumentDetailPriceBean> styleBeanList = customerEntity.getStyleBeanList();

        // The container is cleared before the rows are added again, so a recycled holder does not
        // pile up rows from earlier records.
        llStyle.removeAllViews();
        // Only s_types "2" or "3" build style rows. For those types styleBeanList is read without
        // a null check, and a null s_types throws at equals.
        if (customerEntity.getS_types().equals("2") || customerEntity.getS_types().equals("3")) {//手动输入
            for (int i = 0; i < styleBeanList.size(); i++) {
                DocumentDetailPriceBean documentDetailPriceBean = styleBeanList.get(i);

                LayoutInflater flater = LayoutInflater.from(mContext);
                // Inflating with a null parent drops the layout_ attributes on the layout's root,
                // so each row gets LinearLayout's default params when it is added.
                View view = flater.inflate(R.layout.designresult_view, null);

                TextView tvFgCs = view.findViewById(R.id.tvFgCs);
                TextView tvFgGj = view.findViewById(R.id.tvFgGj);
                tvFgCs.setText(documentDetailPriceBean.getHr_fg());
                tvFgGj.setText(documentDetailPriceBean.getHr_gj());

                CircleValueOldView proValueQingXin = view.findViewById(R.id.proValueQingXin);
                CircleValueOldView proValueRouMei = view.findViewById(R.id.proValueRouMei);
                CircleValueOldView proValueKeAi = view.findViewById(R.id.proValueKeAi);
                CircleValueOldView proValueKuGan = view.findViewById(R.id.proValueKuGan);
                // The four circles show each bean's hr_fg_q, hr_fg_r, hr_fg_a and hr_fg_k values
                // in that order.
                proValueQingXin.setValue(documentDetailPriceBean.getHr_fg_q());
                proValueRouMei.setValue(documentDetailPriceBean.getHr_fg_r());
                proValueKeAi.setValue(documentDetailPriceBean.getHr_fg_a());
                proValueKuGan.setValue(documentDetailPriceBean.getHr_fg_k());
                llStyle.addView(view);
            }
        }


        // The labels are rebuilt on each bind. Only projects with a non-empty p_price get a row;
        // the others are skipped entirely.
        mLabels.removeAllViews();
        if (customerEntity.getNewLabels() != null) {
            for (int i = 0; i < customerEntity.getNewLabels().size(); i++) {
                CustomerProjectBean customerProjectBean = customerEntity.getNewLabels().get(i);

                //设置子项目(项目、孔数等)的价格
                if (!TextUtils.isEmpty(customerProjectBean.getP_price())) {
                    LayoutInflater flater = LayoutInflater.from(mContext);
                    View view = flater.inflate(R.layout.archivesdetail_prices_back, null);
                    TextView mTag = (TextView) view.findViewById(R.id.label);

                    TextView mLabelPrices = (TextView) view.findViewById(R.id.labelPrices);

                    TextView mLabelBrand = (TextView) view.findViewById(R.id.labelBrand);

                    // When pp_name is empty, the brand view keeps whatever text the layout gives
                    // it.
                    if (!TextUtils.isEmpty(customerProjectBean.getPp_name())) {
                        mLabelBrand.setText("品牌：" + customerProjectBean.getPp_name());
                    }


                    mTag.setText(customerProjectBean.getP_name());


                    if (!TextUtils.isEmpty(customerProjectBean.getP_price())) {
                        mLabelPrices.setText(customerProjectBean.getP_price());
                        mLabelPrices.setTextColor(Color.parseColor("#F25923"));
                    }else {
                        mLabelPrices.setTextColor(Color.parseColor("#A39292"));
                        mLabelPrices.setText("输入价格");
                    }


                    // The tag joins the project id and the record xid with a dash, so p_id 5 and
                    // xid 12 give "5-12".
                    mTag.setTag(customerEntity.getNewLabels().get(i).getP_id() + "-" + customerEntity.getXid());

                    mLabels.addView(view);
                }
            }
        }

        // The avatar loads with a rounded-corner transform of radius 32 and a placeholder. With no
        // image, Glide.clear cancels any pending load and removes the bitmap left by an earlier
        // record.
        if (!TextUtils.isEmpty(customerEntity.getImage()) && customerEntity.getImage() != null && mAvatar != null) {
            GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 32);

            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(glideRoundCornerTransform)
                    .placeholder(R.mipmap.default_placehder);


            Glide.with(mContext).asBitmap().
                    load(customerEntity.getImage()).
                    apply(options).into(mAvatar);

        } else if (mAvatar != null) {
            Glide.with(mContext).clear(mAvatar);
        }

        // All four final-image slots, their title and their delete marks are reset to GONE first,
        // because a reused holder may have shown more images for a previous record.
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);
        imageView4.setVisibility(View.GONE);
        fx_title.setVisibility(View.GONE);


        del1.setVisibility(View.GONE);
        del2.setVisibility(View.GONE);
        del3.setVisibility(View.GONE);
        del4.setVisibility(View.GONE);

        String techname = customerEntity.getTechname();


        // With no technician name the label is cleared, so no earlier name is left behind.
        if (!TextUtils.isEmpty(techname)) {
            tvName.setText("技术者：" + techname);
        } else {
            tvName.setText("");
        }


        // The final images are dash-separated URLs, and only the first four are shown, with corner
        // radius 4. For example, "a-b" fills image1 and image2 with their delete marks, shows the
        // title, and leaves add_pic visible.
        if (!TextUtils.isEmpty(customerEntity.getFinalImage()) && customerEntity.getFinalImage() != null) {
            GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 4);

            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(glideRoundCornerTransform)
                    .placeholder(R.mipmap.default_placehder);

            // String.split drops trailing empty strings, so "a-b-" gives two entries.
            String[] images = customerEntity.getFinalImage().split("-");
            imagesView.getLayoutParams();


            if (images.length >= 1) {

                Glide.with(mContext).asBitmap().
                        load(images[0]).
                        apply(options).into(imageView1);
                // Each listener captures the images array of this bind, so the slot reports its
                // own URL to onPicClick. The next bind replaces the listener.
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[0]);
                    }
                });
                imageView1.setVisibility(View.VISIBLE);
                // The section title appears only when there is at least one final image.
                fx_title.setVisibility(View.VISIBLE);
                del1.setVisibility(View.VISIBLE);

            }
            if (images.length >= 2) {

                Glide.with(mContext).asBitmap().
                        load(images[1]).
                        apply(options).into(imageView2);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[1]);
                    }
                });
                imageView2.setVisibility(View.VISIBLE);
                del2.setVisibility(View.VISIBLE);


            }
            if (images.length >= 3) {

                Glide.with(mContext).asBitmap().
                        load(images[2]).
                        apply(options).into(imageView3);
                imageView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[2]);
                    }
                });
                imageView3.setVisibility(View.VISIBLE);
                del3.setVisibility(View.VISIBLE);


            }
            if (images.length >= 4) {

                Glide.with(mContext).asBitmap().
                        load(images[3]).
                        apply(options).into(imageView4);
                imageView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[3]);
                    }
                });
                imageView4.setVisibility(View.VISIBLE);
                del4.setVisibility(View.VISIBLE);

            }

            // At four or more images the upload entry hides. The technician check below sets
            // add_pic again in any case.
            if (images.length >= 4) { //点击上传最多四张
                mAddPic.setVisibility(View.GONE);
            } else {
                mAddPic.setVisibility(View.VISIBLE);
            }


        }

        // Only the record's technician, the one whose id equals the logged-in uid, sees the upload
        // entry and the price input. Everyone else gets INVISIBLE, which keeps the space in the
        // layout. A null techid compares as not equal.
        String techid = customerEntity.getTechid();//档案技术者id

        if (UserEntity.get().uid.equals(techid)) {
            // The image count is worked out again here from the final-image string, so this line,
            // not the one above, decides add_pic's final visibility. For example, "a-b-c-d" hides
            // it.
            mAddPic.setVisibility(customerEntity.getFinalImage().split("-").length >= 4 ? View.GONE : View.VISIBLE); //点击上传最多四张
            llPricesInput.setVisibility(View.VISIBLE);
        } else {
            mAddPic.setVisibility(View.INVISIBLE);
            llPricesInput.setVisibility(View.INVISIBLE);
        }


        // The target-image slots and their title are reset for the same reuse reason as the final
        // images.
        sxImageView1.setVisibility(View.GONE);
        sxImageView2.setVisibility(View.GONE);
        sxImageView3.setVisibility(View.GONE);
        sxImageView4.setVisibility(View.GONE);
        sx_title.setVisibility(View.GONE);

        // Target images load as plain bitmaps, with no rounded-corner options. Tapping one reports
        // its URL through onPicClick, the same as the final images.
        if (!TextUtils.isEmpty(customerEntity.getTargetImage()) && customerEntity.getTargetImage() != null) {


            sxImagesView.setVisibility(View.VISIBLE);

            GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 4);

            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(glideRoundCornerTransform)
                    .placeholder(R.mipmap.default_placehder);

            String[] images = customerEntity.getTargetImage().split("-");
            sxImagesView.getLayoutParams();


            if (images.length >= 1) {

                Glide.with(mContext).asBitmap().
                        load(images[0]).
                        into(sxImageView1);
                sxImageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[0]);
                    }
                });
                sxImageView1.setVisibility(View.VISIBLE);
                sx_title.setVisibility(View.VISIBLE);
            }
            if (images.length >= 2) {

                Glide.with(mContext).asBitmap().
                        load(images[1]).
                        into(sxImageView2);
                sxImageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[1]);
                    }
                });
                sxImageView2.setVisibility(View.VISIBLE);

            }
            if (images.length >= 3) {

                Glide.with(mContext).asBitmap().
                        load(images[2]).
                        into(sxImageView3);
                sxImageView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[2]);
                    }
                });
                sxImageView3.setVisibility(View.VISIBLE);

            }
            if (images.length >= 4) {

                Glide.with(mContext).asBitmap().
                        load(images[3]).
                        into(sxImageView4);
                sxImageView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCb.onPicClick(images[3]);
                    }
                });
                sxImageView4.setVisibility(View.VISIBLE);

            }


            // When target images exist, the delete view's shared listener is replaced by this one.
            // Both paths end in onDeleteClick with the bound entity.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCb.onDeleteClick(customerEntity);
                }
            });

        } else {
            sxImagesView.setVisibility(View.GONE);
        }

        // The document-type badge is chosen from s_types. An empty value or "2" gives the report
        // style with the style area and labels hidden. "1" gives the data-archive badge with both
        // shown.
        String s_types = customerEntity.getS_types();

        if (TextUtils.isEmpty(s_types)) {
            tvDocumentTypes.setText("测试报告");
            tvDocumentTypes.setBackgroundResource(R.mipmap.index_document_text_back);
            rlStyle.setVisibility(View.GONE);
            vLine.setBackgroundResource(R.drawable.circle_style_report_line);
            mLabels.setVisibility(View.GONE);

        } else if (s_types.equals("1")) {
            tvDocumentTypes.setText("数据档案");
            tvDocumentTypes.setBackgroundResource(R.mipmap.index_text_back);

            rlStyle.setVisibility(View.VISIBLE);
            vLine.setBackgroundResource(R.drawable.circle_line);
            mLabels.setVisibility(View.VISIBLE);
        } else if (s_types.equals("2")) {

            tvDocumentTypes.setText("测试报告");
            tvDocumentTypes.setBackgroundResource(R.mipmap.index_document_text_back);
            rlStyle.setVisibility(View.GONE);
            vLine.setBackgroundResource(R.drawable.circle_style_report_line);
            mLabels.setVisibility(View.GONE);
        } else {

            // Any other value, such as "3", shows the report text and badge with the style area
            // and labels visible.
            tvDocumentTypes.setText("测试报告");
            tvDocumentTypes.setBackgroundResource(R.mipmap.index_document_text_back);
            rlStyle.setVisibility(View.VISIBLE);
            vLine.setBackgroundResource(R.drawable.circle_style_report_line);
            mLabels.setVisibility(View.VISIBLE);

            // These later assignments overwrite the ones just above, so this branch ends with
            // circle_line as the separator.
            rlStyle.setVisibility(View.VISIBLE);
            vLine.setBackgroundResource(R.drawable.circle_line);
            mLabels.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The click is dispatched by view id. Ids with no case, such as the row itself in most
        // layouts, do nothing.
        switch (v.getId()) {
            case R.id.input:    //输入价格
                // Passes the record's xid and its owner uid so the callback can ask for and save a
                // price.
                mCb.onInputClick(customerEntity.getXid(), customerEntity.getUid());
                break;

            case R.id.add_pic:  //上传图片
                mCb.onAddPicClick(customerEntity.getXid());
                break;
            case R.id.info:
            case R.id.llContent:  //点击跳转至评估订单页
                // Only type_time "2" opens the publish screen. The entity travels as Gson JSON
                // under "databean", so the receiving screen must parse it back into the same
                // shape. Any other type_time ignores the tap.
                if (customerEntity.getType_time().equals("2")) {//跳转评估订单
                    Intent intent = new Intent(mContext, PublishArchivesActivity.class);
                    intent.putExtra("databean",new Gson().toJson(customerEntity));
                    mContext.startActivity(intent);
                }

                break;

            // The indexes 0 to 3 match the positions in the dash-split final-image string, so del1
            // refers to images[0].
            case R.id.del1: //删除图片
                mCb.onDelPicClick(customerEntity.getXid(), 0);
                break;
            case R.id.del2:
                mCb.onDelPicClick(customerEntity.getXid(), 1);
                break;
            case R.id.del3:
                mCb.onDelPicClick(customerEntity.getXid(), 2);
                break;
            case R.id.del4:
                mCb.onDelPicClick(customerEntity.getXid(), 3);
                break;

            // These hide the matching handle overlays. They have no other effect on the record.
            case R.id.cancel_btn1:
                handle_view1.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn2:
                handle_view2.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn3:
                handle_view3.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn4:
                handle_view4.setVisibility(View.GONE);
                break;

            case R.id.tvShare://分享
                mCb.onShareClick(customerEntity);
                break;
            case R.id.tvDelete://删除
                mCb.onDeleteClick(customerEntity);
                break;

        }
    }

    /**
     * Builds design-result beans by splitting six dash-separated fields of the record and pairing
     * them up by index. For example, hr_gj "a-b" with hr_fg "x-y" (and two parts in each of the
     * other fields) gives two beans: (a, x, …) and (b, y, …). A null field throws
     * NullPointerException.
     */
    private List<DesignResuleBean> setDocument(CustomerEntity documentBean) {
        String hr_gjs = documentBean.getHr_gj();
        String hr_fgs = documentBean.getHr_fg();
        String qingxins = documentBean.getHr_fg_q();
        String roumeis = documentBean.getHr_fg_r();
        String keais = documentBean.getHr_fg_a();
        String kugans = documentBean.getHr_fg_k();

        String[] hr_gjs_list = hr_gjs.split("-");
        String[] hr_fgs_list = hr_fgs.split("-");
        String[] qingxins_list = qingxins.split("-");
        String[] roumeis_list = roumeis.split("-");
        String[] keais_list = keais.split("-");
        String[] kugans_list = kugans.split("-");

        List<DesignResuleBean> designResuleBeanList = new ArrayList<>();

        // The count comes from hr_gj alone. Each of the other five fields must have at least as
        // many parts, or the index lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < hr_gjs_list.length; i++) {
            DesignResuleBean desResuleBean = new DesignResuleBean();
            desResuleBean.setTiAnGenJu(hr_gjs_list[i]);
            desResuleBean.setFz_name(hr_fgs_list[i]);
            desResuleBean.setQingXin(qingxins_list[i]);
            desResuleBean.setRouMei(roumeis_list[i]);
            desResuleBean.setKeAi(keais_list[i]);
            desResuleBean.setKuGan(kugans_list[i]);
            designResuleBeanList.add(desResuleBean);
        }

        return designResuleBeanList;
    }
}
