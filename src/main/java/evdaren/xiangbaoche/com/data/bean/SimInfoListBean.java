/*
 * Wraps the user's SIM cards with an availability flag that stays null when absent.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SimInfoListBean implements Serializable {

    public Integer availableStatus;
    public ArrayList<SimInfoBase> simcards;
}
