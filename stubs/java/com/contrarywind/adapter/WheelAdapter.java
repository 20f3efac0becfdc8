/*
 * Stand-in for WheelView's WheelAdapter (com.contrarywind), which cannot be had here. The items a
 * WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
