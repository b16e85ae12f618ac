/*
 * Shows DesignResuleBean items in a RecyclerView, one designview_item row per bean. Each row gets
 * a DesignViewHolder, and that holder's bind fills the row. The adapter reads whatever list it
 * currently references, and addAll swaps in a new list and redraws every row.
 */
package com.garlefen.future.app.feature.archivesDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.index.entity.DesignResuleBean;
import com.garlefen.future.app.feature.home.index.viewholder.DesignResultBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DesignResultAdapter extends RecyclerView.Adapter<DesignResultBaseViewHolder> {
    private Context mContext;

    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    private DesignViewHolder designViewHolder;

    private List<DesignResuleBean> designResuleBeanList = new ArrayList<>();

    public DesignResultAdapter(Context context, List<DesignResuleBean> designResuleBeans) {
        this.mContext = context;
        // The list is kept by reference and replaces the initializer's empty list, so getItemCount
        // needs a non-null argument here.
        this.designResuleBeanList = designResuleBeans;
    }

    @NonNull
    @Override
    public DesignResultBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the view; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.designview_item, parent, false);
        designViewHolder = new DesignViewHolder(mContext,view);
        view.setTag(designViewHolder);
        return designViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DesignResultBaseViewHolder holder, int position) {
        // Binding goes through the base holder type, so any DesignResultBaseViewHolder subclass
        // fills its own views.
        holder.bind(designResuleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return designResuleBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the default type, so a single holder kind serves all rows.
        return super.getItemViewType(position);
    }


    public void addAll( List<DesignResuleBean> designResuleBeans) {
        // Swaps the reference instead of copying the items, then notifyDataSetChanged rebinds
        // every visible row from the new list.
        designResuleBeanList=designResuleBeans;
        notifyDataSetChanged();
    }
}
