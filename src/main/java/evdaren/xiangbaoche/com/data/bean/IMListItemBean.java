/*
 * Wraps one row of the chat list, tagged by itemType as an IM conversation, a push entry or a
 * service entry. The Conversation constructor always tags the row ITEM_TYPE_IM and stores the
 * RongCloud conversation. The int constructor leaves conversation null.
 */
package evdaren.xiangbaoche.com.data.bean;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * IMListItemBean
 */
public class IMListItemBean implements Serializable {
    public static final int ITEM_TYPE_IM = 1;
    public static final int ITEM_TYPE_PUSH  = 2;
    public static final int ITEM_TYPE_SERVICE = 3;

    private int itemType;
    private Conversation conversation;

    public IMListItemBean(Conversation conversation) {
        this.itemType = ITEM_TYPE_IM;
        this.conversation = conversation;
    }

    /**
     * Used for rows without a conversation; itemType is not checked against the three constants.
     */
    public IMListItemBean(int itemType) {
        this.itemType = itemType;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public int getItemType() {
        return itemType;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
