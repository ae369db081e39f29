package supplier.bean;

/**
 * One row of the to-do message list, built from a {@link ToDoListResult} entry: the message
 * type, ids, order number, the other party's name, the text, the time (ms as text) and whether it
 * is unread (1) or read (0).
 */
public class SupplierToDoBean {

    private String msgType;
    private String id;
    private String orderId;
    private String orderNum;
    private String unit;
    private String content;
    private String time;
    private int isRead;

    public SupplierToDoBean(String msgType, String id, String orderId, String orderNum, String unit,
                            String content, String time, int isRead) {
        this.msgType = msgType;
        this.id = id;
        this.orderId = orderId;
        this.orderNum = orderNum;
        this.unit = unit;
        this.content = content;
        this.time = time;
        this.isRead = isRead;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getUnit() {
        return unit;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
