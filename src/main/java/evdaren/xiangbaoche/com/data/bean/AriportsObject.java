/*
 * Groups the airports that share one initial letter.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AriportsObject implements Serializable {
    public String initial;
    public ArrayList<Ariports> list;
}
