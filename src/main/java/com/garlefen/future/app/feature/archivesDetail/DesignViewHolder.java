/*
 * Holds the views of one design-result row and fills its two text fields from a DesignResuleBean
 * when bound. All views are looked up once at construction, so each later bind only sets text on
 * views it already holds. The base class is given only the item view.
 */
package com.garlefen.future.app.feature.archivesDetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.index.entity.DesignResuleBean;
import com.garlefen.future.app.feature.home.index.viewholder.DesignResultBaseViewHolder;
import com.garlefen.future.widget.CircleValueView;

public class DesignViewHolder extends DesignResultBaseViewHolder {
    private final LinearLayout llStyle;
    private final TextView tvFgCs;
    private final TextView tvFgGj;
    private final CircleValueView qingXin;
    private final CircleValueView proValueRouMei;
    private final CircleValueView proValueKeAi;
    private final CircleValueView proValueKuGan;

    public DesignViewHolder(Context context, View itemView) {
        super(itemView);
        // Lookups run once per holder, so rebinding while scrolling does not search the view tree
        // again.
        llStyle = (LinearLayout) itemView.findViewById(R.id.llStyle);
        tvFgCs = (TextView) itemView.findViewById(R.id.tvFgCs);
        tvFgGj = (TextView) itemView.findViewById(R.id.tvFgGj);
        qingXin = (CircleValueView) itemView.findViewById(R.id.proValueQingXin);
        proValueRouMei = (CircleValueView) itemView.findViewById(R.id.proValueRouMei);
        proValueKeAi = (CircleValueView) itemView.findViewById(R.id.proValueKeAi);
        proValueKuGan = (CircleValueView) itemView.findViewById(R.id.proValueKuGan);

    }

    @Override
    public void bind(DesignResuleBean designResuleBean) {
        // setText replaces the text from any previous bean when a recycled holder is rebound, so
        // no stale text carries over between rows.
        tvFgCs.setText(designResuleBean.getTiAnGenJu());
        tvFgGj.setText(designResuleBean.getFz_name());
    }
}
