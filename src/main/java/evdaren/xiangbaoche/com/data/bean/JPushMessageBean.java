/*
 * Holds one push message's fields as public strings, with a nested JSON payload carried in
 * callUpContent.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

import evdaren.xiangbaoche.com.utils.JsonUtils;

/**
 * 接受推送消息的实体
 */

public class JPushMessageBean implements Serializable {



    public String MSGTYPE;
    public String orderId;



    public String DEADTIME;
    public String ROUTE;
    public String SUBROUTE;
    public String MSGID;
    public String callUpContent;


    /**
     * Parses callUpContent through JsonUtils on every call and casts the result; nothing is
     * cached.
     */
    public JPushMessageCallContent getJPushMessage() {
       return (JPushMessageCallContent) JsonUtils.fromJson(callUpContent,JPushMessageCallContent.class);
    }
}
