// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener), which is not served here: only the calls the app's pickers make.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** {@code options1} is the index of the chosen item; the stand-in has one column, so options2 and options3 are 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
