/*
 * Pairs the latest UserMessage with a count of new records; newRecordAmount is an int, so it reads
 * 0 until it is set.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class UserMessageRedItem implements Serializable{
	
	private UserMessage lastRecord;
	private int newRecordAmount;

	public UserMessage getLastRecord() {
		return lastRecord;
	}

	public int getNewRecordAmount() {
		return newRecordAmount;
	}

	public void setLastRecord(UserMessage lastRecord) {
		this.lastRecord = lastRecord;
	}

	public void setNewRecordAmount(int newRecordAmount) {
		this.newRecordAmount = newRecordAmount;
	}
	
	
}
