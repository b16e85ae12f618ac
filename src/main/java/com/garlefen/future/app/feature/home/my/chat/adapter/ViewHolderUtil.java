/*
 * Caches child-view lookups for each row view in a SparseArray kept as that view's tag, keyed by
 * view id, so findViewById runs only the first time an id is asked for on that view.
 */
package com.garlefen.future.app.feature.home.my.chat.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    /**
     * ViewHolder缓存
     */

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

}
