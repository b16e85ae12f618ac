// Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx.interfaces), which is not served here: only the calls the app's list screens make.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {

    /** {@code position} is the index in the wrapped (inner) adapter. */
    void onItemClick(View view, int position);
}
