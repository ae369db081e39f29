/*
 * IView callbacks for trading records: an OrderRecordResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.OrderRecordResult;

import com.base.library.mvp.view.IView;

public interface ITradingRecordView extends IView {
    public void getTradingRecordListSuccuss(OrderRecordResult result);

    public void getTradingRecordListFail(String msg);
}
