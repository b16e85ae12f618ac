// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), which is not served here: only the calls the app's pickers make.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
