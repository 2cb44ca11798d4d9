package com.chad.library.adapter.base.entity;

/** Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served here): an item that names its row layout's type. */
public interface MultiItemEntity {
    int getItemType();
}
