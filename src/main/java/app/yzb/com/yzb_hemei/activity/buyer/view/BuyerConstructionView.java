/*
 * Receives, on the screen side, a presenter's results for loading a site list and deleting an
 * entry, each success paired with a failure callback carrying error text.
 */
package app.yzb.com.yzb_hemei.activity.buyer.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;

import com.base.library.mvp.view.IView;

public interface BuyerConstructionView extends IView {

    void getConstructionSuccuss(GetSiteListResult result,int fromWhere);

    void getCOnstructionFail(String  mErrorProtocal);

    void deleteFail(String  mErrorProtocal);

    void deleteSuccuss(Active mActive, int pos);

    void customerSize(int size);
}
