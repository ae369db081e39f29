package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.MsgPushListBean;

/**
 * The push message list reports success only, with the request type it was asked with.
 */
public interface MsgPushView extends IView {
    void getMsgPushSuccuss(MsgPushListBean bean, int requestType);
}
