// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (those switched on by the type), limited
 * to the range. Submit reports the chosen date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : year(1900, false);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : year(2100, true);
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<>());
            wheels[i] = addWheel(options.labels[i], options.xOffsets[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheels[i].setOnItemSelectedListener(index -> refill(field + 1, selectedValues()));
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int[] wanted = new int[6];
        for (int i = 0; i < 6; i++) wanted[i] = shown(date, i);
        refill(0, wanted);
    }

    private static Calendar year(int year, boolean last) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, last ? 11 : 0, last ? 31 : 1, last ? 23 : 0, last ? 59 : 0, last ? 59 : 0);
        return c;
    }

    /** Year, month (1-12), day, hour, minute, second that the wheels show now. */
    private int[] selectedValues() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            List<Integer> list = values.get(i);
            v[i] = list.isEmpty() ? 0 : list.get(Math.min(wheels[i].getCurrentItem(), list.size() - 1));
        }
        return v;
    }

    /** The date the wheels show now. */
    private Calendar selected() {
        int[] v = selectedValues();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
        return c;
    }

    /** Rebuilds the wheels from index from on, keeping the wanted values inside the range. */
    private void refill(int from, int[] want) {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 1 || i == 2 ? 1 : 0, high = highest(i);
            if (atStart && i > 0) low = Math.max(low, shown(start, i));
            if (atEnd && i > 0) high = Math.min(high, shown(end, i));
            if (i == 0) {
                low = start.get(Calendar.YEAR);
                high = end.get(Calendar.YEAR);
            }
            int value = i < from ? values.get(i).get(wheels[i].getCurrentItem())
                    : Math.max(low, Math.min(high, want[i]));
            if (i >= from) {
                List<Integer> list = values.get(i);
                list.clear();
                for (int v = low; v <= high; v++) list.add(v);
                wheels[i].setAdapter(new ArrayWheelAdapter<>(list));
                wheels[i].setCurrentItem(Math.max(0, value - low));
            }
            atStart = atStart && value == shown(start, i);
            atEnd = atEnd && value == shown(end, i);
        }
    }

    private static int shown(Calendar c, int i) {
        return i == 1 ? c.get(Calendar.MONTH) + 1 : c.get(FIELDS[i]);
    }

    private int highest(int i) {
        switch (i) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values.get(0).get(wheels[0].getCurrentItem()), values.get(1).get(wheels[1].getCurrentItem()) - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), clickView);
        }
    }
}
