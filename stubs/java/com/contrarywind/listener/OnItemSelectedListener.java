/*
 * Stand-in for WheelView's OnItemSelectedListener (com.contrarywind), which cannot be had here.
 * Told the index the user turned the wheel to.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
