/*
 * IView callbacks for a profile screen covering order counts, user info, trading records, VIP
 * growth and rank number; most come as success and failure pairs.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;
import app.yzb.com.yzb_hemei.fragment.bean.OrderNumberBean;

import com.base.library.mvp.view.IView;

public interface IMineView extends IView {
    public void getOrderListSuccuss(OrderNumberBean result);

    public void getOrderListFail(String msg);

    /**
     * This is the one request here with no failure callback; it receives a LoginResult.
     */
    public void userInfoSuccuss(LoginResult result);

    public void getTradingRecordListSuccuss(OrderRecordResult result);

    public void getTradingRecordListFail(String msg);

    public void getVipGrowSuccuss(GrowResult result);

    public void getVipGrowFail(String msg);

    public void getRankNumSuccuss(RankUtilsResults result);

    public void getRankNumFail(String msg);

}
