// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity).
package com.chad.library.adapter.base.entity;

/** An item that tells the multi-item adapter which layout type it uses. */
public interface MultiItemEntity {
    int getItemType();
}
