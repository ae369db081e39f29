package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.MsgPushListBean;

/**
 * The push message detail lookup reports success only.
 */
public interface MsgPushDetailView extends IView {
    void getMsgPushDetailSuccuss(MsgPushListBean bean);
}
