/*
 * Carries one flight's number, airline, departure and arrival details, and the arrival continent
 * and country; ids are ints, the rest Strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * A flight: departure and arrival city, airport and time. arrLocation is "lat,lng".
 */
public class FlightBean implements Serializable {
    public String flightNo;
    public String company;
    public int depCityId;
    public String depCityName;
    public String depAirportCode;
    public String depAirportName;
    public String depDate;
    public String depTime;
    public int arrCityId;
    public String arrCityName;
    public String arrAirport;
    public String arrAirportCode;
    /**
     * arrivalAirportCode is kept alongside arrAirportCode, each filled as sent.
     */
    public String arrivalAirportCode;
    public String arrTerminal;
    public String arrLocation;
    public String arrDate;
    public String arrTime;
    public int arr_continent_id;
    public String arr_continent_name;
    public int arr_country_id;
    public String arr_country_name;
}
