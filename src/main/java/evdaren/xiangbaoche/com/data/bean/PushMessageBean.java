/*
 * Holds a notification's display fields, filled by Gson from JSON or by the constructor from an IM
 * Message, whose content is reduced to a one-line preview.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.annotations.SerializedName;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.Serializable;

import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;

public class PushMessageBean implements Serializable {

    /**
     * Without a no-argument constructor Gson skips field initializers, so parsed JSON lacking type
     * leaves 0, not 1.
     */
    public int type = 1;

    public String orderType;
    public String orderNo;
    public String subOrderNo;
    public String url;
    public String messageID;
    public String action;
    public String title;
    public String targetId;

    /**
     * Either JSON key fills this field; serializing writes it under message.
     */
    @SerializedName(value = "message",alternate = "contentText")
    public String message;
    public String force;

    public PushMessageBean(Message message) {
        // Read before the type checks, so the content and its user info must be present for every
        // message kind.
        this.title = message.getContent().getUserInfo().getName();
        if(message.getContent() instanceof TextMessage){
            this.message = ((TextMessage)message.getContent()).getContent();
        }else if(message.getContent() instanceof OrderInfoMessage){
            this.message = "[28旅途订单消息,请点击查看]";
        }else if(message.getContent() instanceof ImageMessage){
            this.message = "[图片]";
        }else if(message.getContent() instanceof InformationNotificationMessage){
            this.message = "[客服消息]";
        }
        else {
            // Any other content class gets this fixed upgrade prompt.
            this.message = "未知消息类型，请升级最新版本";
        }
        this.targetId = message.getTargetId();
    }
}
