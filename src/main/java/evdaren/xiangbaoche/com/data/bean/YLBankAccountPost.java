/*
 * Bundles a mobile number, a double amount, an order id, an account number and a YLBankAccount
 * into one serializable object.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class YLBankAccountPost implements Serializable {

	public String mobile;
	public double amount;
	public String orderId;
	public String accountNo;
	public YLBankAccount newBankAccount;
	
	public YLBankAccountPost(String mobile, double amount, String orderId,
			String accountNo, YLBankAccount newBankAccount) {
		super();
		this.mobile = mobile;
		this.amount = amount;
		this.orderId = orderId;
		this.accountNo = accountNo;
		this.newBankAccount = newBankAccount;
	}
	
	
}
