/*
 * Login request fields; captchaType and sourceApp both start at 1 unless a caller changes them.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * 登录参数
 */

public class LoginParameter implements Serializable{
    public String areaCode;
    public String mobile;
    public String captcha;
    public String password;
    public int captchaType=1;
    public int sourceApp=1;

}
