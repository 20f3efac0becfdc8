/*
 * Keeps the access key and user token in one shared instance, caching each value in memory and
 * backing it with SpUtils storage under ACCESS_KEY and USER_TOKEN.
 */
package evdaren.xiangbaoche.com.data.bean;

import android.content.Context;
import android.text.TextUtils;

import evdaren.xiangbaoche.com.utils.SpUtils;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

public class UserSession {
	private static UserSession user = new UserSession();
	
	private String accessKey;
	private String userToken;
	
	private UserSession(){
		
	}
	
	public static UserSession getUser(){
		if(user == null){
			user = new UserSession();
		}
		return user;
	}

	/**
	 * Returns only the cached field, which stays null until a Context overload or a setter has
	 * filled it.
	 */
	public String getAccessKey() {
		return accessKey;
	}
	
	public String getAccessKey(Context context) {
		// Storage is read only while the cached key is null or empty, so a non-empty key is never
		// reloaded.
		if(TextUtils.isEmpty(this.accessKey)){
			this.accessKey = new SpUtils(context).getString(SpUtils.ACCESS_KEY);
		}
		return this.accessKey;
	}

	public String getUserToken() {
		return userToken;
	}
	
	public String getUserToken(Context context) {
		MLog.v("getUserToken Context = " + context);
		if(TextUtils.isEmpty(userToken)){
			this.userToken = new SpUtils(context).getString(SpUtils.USER_TOKEN);
		}
		return this.userToken;
	}

	public void setAccessKey(Context context, String accessKey) {
		// Storage is written before the field, so later Context getters find the same value.
		new SpUtils(context).putString(SpUtils.ACCESS_KEY, accessKey);
		this.accessKey = accessKey;
	}

	public void setUserToken(Context context, String userToken) {
		new SpUtils(context).putString(SpUtils.USER_TOKEN, userToken);
		this.userToken = userToken;
	}
}
