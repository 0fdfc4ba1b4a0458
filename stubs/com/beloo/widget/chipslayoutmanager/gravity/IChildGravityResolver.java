// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver).
package com.beloo.widget.chipslayoutmanager.gravity;

/** Gravity of an item inside its row. */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
