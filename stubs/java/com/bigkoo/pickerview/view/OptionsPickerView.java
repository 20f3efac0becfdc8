/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which cannot be
 * had here. A plain dialog with one WheelView per column (the second column follows the first);
 * confirming passes the chosen indexes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final Integer submitColor;
    private final Integer cancelColor;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /**
     * The index first selected in the first column.
     */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    /**
     * The first column's items, and for each of them the second column's items (may be null).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        final WheelView wheel1 = new WheelView(context);
        wheel1.setCyclic(false);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        int count1 = options1Items == null ? 0 : options1Items.size();
        wheel1.setCurrentItem(Math.max(0, Math.min(option1, count1 - 1)));
        columns.addView(wheel1, weight);

        final WheelView wheel2;
        if (options2Items != null) {
            wheel2 = new WheelView(context);
            wheel2.setCyclic(false);
            wheel2.setAdapter(new ArrayWheelAdapter<>(secondColumn(wheel1.getCurrentItem())));
            columns.addView(wheel2, new LinearLayout.LayoutParams(weight));
            wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int kept = wheel2.getCurrentItem();
                    List<T> items = secondColumn(index);
                    wheel2.setAdapter(new ArrayWheelAdapter<>(items));
                    wheel2.setCurrentItem(Math.min(kept, Math.max(0, items == null ? 0 : items.size() - 1)));
                }
            });
        } else {
            wheel2 = null;
        }

        // The picker appears as a plain AlertDialog with stock buttons, whereas the library shows
        // its own picker layout with submit and cancel in a title bar.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(columns)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (submitColor != null) {
            submit.setTextColor(submitColor);
        }
        if (cancelColor != null) {
            cancel.setTextColor(cancelColor);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getCurrentItem(),
                            wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, v);
                }
            }
        });
    }

    private List<T> secondColumn(int option1) {
        if (options2Items == null || option1 < 0 || option1 >= options2Items.size()) {
            return null;
        }
        return options2Items.get(option1);
    }
}
