/*
 * Response envelope: result code and message with User and Authinfo objects.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public int code;
    public String message;
    public User user;
    public Authinfo authinfo;

}
