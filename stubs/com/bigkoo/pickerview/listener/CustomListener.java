// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the inflated custom layout so the app can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
