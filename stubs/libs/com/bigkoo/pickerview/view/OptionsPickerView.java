// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which is not served here: only the calls the app's pickers make.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one-column picker: an AlertDialog listing the items (their toString) as single choice, with the cancel button
 * (negative) and the submit button (positive). Submit reports the checked item's index; with no items it only closes.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private List<T> items = Collections.emptyList();
    private int selected;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText,
                             String submitText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    /** The items; the list is read again at each show(), and a picker that is showing is refilled. */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? Collections.<T>emptyList() : optionsItems;
        if (dialog != null && dialog.isShowing()) {
            adapter.clear();
            adapter.addAll(labels());
            ListView listView = dialog.getListView();
            int checked = listView.getCheckedItemPosition();
            if (checked == ListView.INVALID_POSITION || checked >= adapter.getCount()) {
                listView.clearChoices();
                if (adapter.getCount() > 0) {
                    listView.setItemChecked(0, true);
                }
            }
        }
    }

    public void show() {
        List<String> labels = labels();
        if (selected >= labels.size()) {
            selected = 0;
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice, labels);
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(adapter, labels.isEmpty() ? -1 : selected, null)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, this::submit)
                .create();
        dialog.show();
    }

    private void submit(DialogInterface dialogInterface, int which) {
        AlertDialog shown = (AlertDialog) dialogInterface;
        int index = shown.getListView().getCheckedItemPosition();
        if (index == ListView.INVALID_POSITION || index >= items.size()) {
            return;
        }
        selected = index;
        if (listener != null) {
            listener.onOptionsSelect(index, 0, 0, shown.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        return labels;
    }
}
