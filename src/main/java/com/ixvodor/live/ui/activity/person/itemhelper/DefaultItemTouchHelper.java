/*
 * An ItemTouchHelper whose callback is a DefaultItemTouchHelpCallback built from the given
 * listener; attach it to a RecyclerView as usual.
 */
package com.ixvodor.live.ui.activity.person.itemhelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 带 DefaultItemTouchHelpCallback 的 ItemTouchHelper
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
    }
}
