// Stand-in for Android-PickerView (com.contrarywind.adapter.WheelAdapter).
package com.contrarywind.adapter;

/** The items a WheelView shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
