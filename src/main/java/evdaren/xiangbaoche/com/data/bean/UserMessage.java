package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * Serializable bean whose fields are all optional. Boxed Integer fields such as messageStatus can
 * be null, so check before unboxing.
 */
public class UserMessage implements Serializable {

	public Integer businessId;//(integer，可选) 业务id ,
	public String content;//(string，可选) 消息内容 ,
	public String extendContent;//(string，可选) 扩展消息内容 ,
	public String extrasKey;//(string，可选) 推送健值 ,
	public String extrasValue;//(string，可选) 推送内容 ,
	public Integer messageStatus;/*(integer，可选) 消息状态 0 未读 1 已读 ,*/
	public Integer orderId;//(integer，可选) 订单id ,
	public Integer recordId;//(integer，可选) 记录主键id ,
	public Integer status;//(integer，可选) 状态 0可用 ,
	public String subject;//(string，可选) 主题 ,
	public String businessName;//(string，可选) 描述 ,
	public String pushTime;/*(string, optional) 推送时间 ,*/
	public String receiverId;/*(string, optional) 用户编号 */
}
