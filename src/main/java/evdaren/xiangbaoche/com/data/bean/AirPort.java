/*
 * Declares an empty type with no fields or methods.
 */
package evdaren.xiangbaoche.com.data.bean;

public class AirPort {
}
