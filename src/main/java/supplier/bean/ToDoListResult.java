/*
 * Holds a list reply: the body wraps the data list, and each entry carries one message's fields,
 * read back through getters only. With no setters or constructors, the fields are filled only by
 * reflection-based deserialization, so missing keys leave strings and objects null and isRead 0.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the to-do message list: each message with its type, order, the purchasing company's
 * and the supplier's names, its text, its time and its read flag.
 */
public class ToDoListResult extends GsonBaseProtocol {

    /**
     * Null if the reply carries no body, so getBody().getData() needs a null check first.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String msgType;
            private String orderId;
            private String orderNo;
            private String comName;
            private String mName;
            private String message;
            private String createTime;
            /**
             * A primitive, so an absent flag reads 0, never null.
             */
            private int isRead;

            public String getId() {
                return id;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getComName() {
                return comName;
            }

            public String getmName() {
                return mName;
            }

            public String getMessage() {
                return message;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsRead() {
                return isRead;
            }
        }
    }
}
