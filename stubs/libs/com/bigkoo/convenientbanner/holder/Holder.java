// Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder), which is not served here: only what HairDetailActivity's banner holder needs.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
