/*
 * Holds one location as x and y coordinate strings, passed in through the constructor.
 */
package evdaren.xiangbaoche.com.data.hostbean;

import java.io.Serializable;

public class Poi implements Serializable{

	public String xCoordinate;
	public String yCoordinate;

	public Poi(String xCoordinate, String yCoordinate) {

		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
	}
}
