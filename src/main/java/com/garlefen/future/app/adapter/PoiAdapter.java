/*
 * Shows AMap PoiItem results in a RecyclerView. Each row is inflated from item_poi and bound from
 * the list kept by BaseRVAdapter. A row uses a two-line layout (snippet and title) or, when the
 * item has no snippet, a single title line.
 */
package com.garlefen.future.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garlefen.future.R;
import com.garlefen.future.app.base.adapter.BaseRVAdapter;

import java.util.List;

public class PoiAdapter extends BaseRVAdapter<PoiAdapter.MyViewHolder> {


    public PoiAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every element of listDatas must be a PoiItem, since any other object in the shared
        // List<Object> makes this cast throw ClassCastException.
        PoiItem poiItem = (PoiItem) listDatas.get(position);
        // An empty or null snippet selects the single-line layout: the title goes into
        // tv_address_only and the two-line views are hidden.
        if(TextUtils.isEmpty(poiItem.getSnippet())){
            //没有地址
            holder.tv_name.setVisibility(View.INVISIBLE);
            holder.tv_address.setVisibility(View.INVISIBLE);
            holder.tv_address_only.setVisibility(View.VISIBLE);
            holder.tv_address_only.setText(poiItem.getTitle());
        }else {
            // The visibilities are reset here as well, so a holder reused from a snippet-less row
            // shows the snippet in tv_name and the title in tv_address again.
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address_only.setVisibility(View.GONE);
            holder.tv_name.setText(poiItem.getSnippet());
            holder.tv_address.setText(poiItem.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_address,tv_address_only;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_address_only = itemView.findViewById(R.id.tv_address_only);
        }
    }
}
