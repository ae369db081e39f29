/*
 * Parsed reply exposing messages as a list at getBody().getData(). The list stays null, not empty,
 * when the reply has no data field, so check for null before iterating. A single message's detail
 * comes in the same list shape.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the push message list, also parsed for one message's detail: the messages
 * with their titles, picture and time.
 */
public class MsgPushListBean extends GsonBaseProtocol {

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
            private String messageTitle;
            private String noTitle;
            private String pushImg;
            private String remarks;
            /**
             * A primitive long, so a message without a push time reads as 0.
             */
            private long pushTime;

            public String getId() {
                return id;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getNoTitle() {
                return noTitle;
            }

            public String getPushImg() {
                return pushImg;
            }

            public String getRemarks() {
                return remarks;
            }

            public long getPushTime() {
                return pushTime;
            }
        }
    }
}
