/*
 * IView callbacks for a VIP centre, as three success and failure pairs: growth (GrowResult), rank
 * number (RankUtilsResults) and the credits exchange list (GoodsInteialsResult).
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.GoodsInteialsResult;
import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;

import com.base.library.mvp.view.IView;

public interface IVipCenterView extends IView {
    public void getVipGrowSuccuss(GrowResult result);

    public void getVipGrowFail(String msg);

    /**
     * Same signatures as the rank callbacks in IMineView.
     */
    public void getRankNumSuccuss(RankUtilsResults result);

    public void getRankNumFail(String msg);

    public void getCreditsExchangeListFail(String msg);
    public void getCreditsExchangeListSuccuss(GoodsInteialsResult result);

}
