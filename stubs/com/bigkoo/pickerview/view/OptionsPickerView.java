// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three linked wheels: the second shows the sub-list of the first's selection, the third the
 * sub-list of the second's. Submit reports the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null, 0);
        wheel2 = addWheel(null, 0);
        wheel3 = addWheel(null, 0);
        wheel1.setOnItemSelectedListener(index -> fillSecond(index, 0, 0));
        wheel2.setOnItemSelectedListener(index -> fillThird(wheel1.getCurrentItem(), index, 0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (items1 != null) applySelection();
    }

    private void applySelection() {
        wheel1.setCurrentItem(mPickerOptions.option1);
        fillSecond(wheel1.getCurrentItem(), mPickerOptions.option2, mPickerOptions.option3);
    }

    private void fillSecond(int index1, int option2, int option3) {
        if (items2 == null || index1 >= items2.size()) return;
        wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(index1)));
        wheel2.setCurrentItem(option2);
        fillThird(index1, wheel2.getCurrentItem(), option3);
    }

    private void fillThird(int index1, int index2, int option3) {
        if (items3 == null || index1 >= items3.size() || index2 >= items3.get(index1).size()) return;
        wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(index1).get(index2)));
        wheel3.setCurrentItem(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null || items1 == null) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                items2 == null ? 0 : wheel2.getCurrentItem(), items3 == null ? 0 : wheel3.getCurrentItem(), clickView);
    }
}
