package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import evdaren.xiangbaoche.com.data.hostbean.Poi;

/**
 *  送机项目地
 */

public class DropOffOrderDetail implements Serializable {

    String dropoffAirportName		;//	String		送机到达机场名称
    String dropoffAirportCode	;//	String		送机到达机场三字码
    /**
     * Java serialization of this bean also writes both Poi fields, so any Poi stored here must
     * itself be serializable.
     */
    Poi dropoffAirportPoi			;//	Poi		送机到达机场地址poi|参考airportPoi” + “,”+ airportPoi
    String dropoffAirportAddress	;//		String	送机到达机场地址
    String dropoffAirportAddressDetails   ;//	String	送机到达机场地址详情
    Date dropoffServiceTime		;//	Date	起始服务时间
    Poi dropoffServiceAddressPoi	;//	Poi		送机服务地址poi|参考dropoffServiceAddressId” + “,”+ dropoffServiceAddressPoi
    String dropoffServiceAddress	;//	String		送机服务地址

    String dropoffServiceAddressDetails       ;//	String  	送机服务地址详情
    String flightNo               ;//	String	航班号

    /**
     * As an Integer it can also be null, which is neither listed value, and unboxing it then
     * throws.
     */
    Integer dropoffAssistCheckin			;//	Integer		送机助理是否需要协助办理值机 0 否，1 是

    BigDecimal drooiffAssistCheckinFee       ;//	BigDecimal		协助办理送机值机费用(前段试算)

}
