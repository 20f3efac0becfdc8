/*
 * Holds a startPoint and an endPoint, both as strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class BusFencePoi implements Serializable{

    public String startPoint;
    public String endPoint;
}
