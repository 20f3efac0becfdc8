package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * Fields map by name to JSON keys.
 */
public class User implements Serializable {
    public String userId;
    public String nickName;
    public String avatar;                    //用户头像
    public String name;                    //用户真实姓名
    public String mobile;                    //绑定的手机号
    public String openid;                    //第三方应用的用户id
    public String thirdSource;                //第三方登录应用类型
    public String email;                    //邮箱
    /**
     * Boxed, so an absent gender or ageGroup stays null rather than 0.
     */
    public Integer gender;                    //性别 1男 2女
    public String birthday;                //生日
    public String hometown;                //家乡
    public String career;                    //职业
    public Integer ageGroup;                //年龄分段
    public String areaCode;                //地区编号  区分大陆和香港手机
    public String emailv;                    //邮箱验证标记
    /**
     * Primitive booleans, so absent flags read as false.
     */
    public boolean mobileBind;                //手机号是否绑定
    public boolean thirdAccBind;            //支付宝是否已经绑定
    public boolean needInitPwd;             //是否需要设置密码
}
