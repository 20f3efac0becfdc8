/*
 * Empty Serializable class that declares no fields or methods.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class OderBase implements Serializable {

}
