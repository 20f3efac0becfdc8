/*
 * Serializable head count with int adults and children, plus luggage stored as a string.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class PersonCountBese implements Serializable {
  public int adult;
  public int children;
  public String luggage;
}
