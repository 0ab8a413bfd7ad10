/*
 * Stand-in for the list-adapter helper library's entity type (not served by any registry here):
 * an item that names the view type, and so the layout, it is shown with.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
