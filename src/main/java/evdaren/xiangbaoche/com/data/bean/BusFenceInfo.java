/*
 * One fence: an int type, an id, a version string and a list of BusFencePoi point pairs.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusFenceInfo implements Serializable{

    public int fenceType;
    public String fenceId;
    public String fenceVersion;
    public ArrayList<BusFencePoi> fencePoints;
}
