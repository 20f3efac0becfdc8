/*
 * Describes one menu row for MenuItemAdapter with an int icon, a name, optional discont text, a
 * dot flag and the row's ItemType.
 */
package evdaren.xiangbaoche.com.data.bean;

import evdaren.xiangbaoche.com.adapter.MenuItemAdapter;

public class LvMenuItem {
    public int icon;
    public String name;
    public MenuItemAdapter.ItemType itemType;
    public String discont;
    public boolean isShowPoint;

    /**
     * Sets the row type to DEFAULT and leaves discont null.
     */
    public LvMenuItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
        itemType = MenuItemAdapter.ItemType.DEFAULT;
    }

    public LvMenuItem(int icon, String name, String discont) {
        this.icon = icon;
        this.discont = discont;
        this.name = name;
        itemType = MenuItemAdapter.ItemType.DEFAULT;
    }

    public LvMenuItem(int icon, String name, MenuItemAdapter.ItemType itemType) {
        this.icon = icon;
        this.name = name;

        this.itemType = itemType;

    }

    /**
     * Builds a row with only a type. name and discont stay null, icon stays 0 and isShowPoint
     * stays false.
     */
    public LvMenuItem(MenuItemAdapter.ItemType itemType) {

        this.itemType = itemType;

    }
}
