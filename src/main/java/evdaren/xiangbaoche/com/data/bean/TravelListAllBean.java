package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders.
 */
public class TravelListAllBean implements Serializable {
    public ArrayList<OrderBean> list;
    public boolean hasNextPage;
}
