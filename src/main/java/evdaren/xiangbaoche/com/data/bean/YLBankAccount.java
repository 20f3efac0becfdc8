/*
 * Holds a debit card holder's identity, reserved mobile and card details in public fields that the
 * single constructor fills.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class YLBankAccount implements Serializable {

	/**
	 * 储蓄卡：持卡人身份信息、预留手机、绑定的实体卡信息
	 */
	public String idCardNo;
	public String idCardType;
	public String idCardName;
	public String areaCode;
	public String reservedMobile;
	public String bankName;
	public Integer bankCardGroup;/*卡组名 */
	public String bankCardType;/*卡类型*/
	public String bankCardNo;/*卡号*/
	public String cvn2;
	public String expiredAt;/*过期日期*/
	/**
	 * accountNo and expiredDate are not set by the constructor, so they stay null unless assigned
	 * directly.
	 */
	public String accountNo;/*银行账号*/
	public String expiredDate;/*过期时间*/

	
	/**
	 * The eleven arguments map to fields in the order given; all but bankCardGroup are Strings, so
	 * swapped arguments still compile and land in the wrong fields.
	 */
	public YLBankAccount(String idCardNo, String idCardType, String idCardName,
			String areaCode, String reservedMobile, String bankName,
			Integer bankCardGroup, String bankCardType, String bankCardNo,
			String cvn2, String expiredAt) {
		super();
		this.idCardNo = idCardNo;
		this.idCardType = idCardType;
		this.idCardName = idCardName;
		this.areaCode = areaCode;
		this.reservedMobile = reservedMobile;
		this.bankName = bankName;
		this.bankCardGroup = bankCardGroup;
		this.bankCardType = bankCardType;
		this.bankCardNo = bankCardNo;
		this.cvn2 = cvn2;
		this.expiredAt = expiredAt;
	}
	
}
