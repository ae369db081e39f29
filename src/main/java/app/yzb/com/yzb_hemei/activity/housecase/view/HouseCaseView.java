/*
 * Callbacks the case list screen implements for loaded communities and case pages. requestType is
 * echoed back unchanged from HouseCasePresenter.getHouseCase.
 */
package app.yzb.com.yzb_hemei.activity.housecase.view;

import app.yzb.com.yzb_hemei.activity.housecase.bean.HouseCaseBean;

import com.base.library.mvp.view.IView;

public interface HouseCaseView extends IView {

    void getVillageSuccuss(HouseCaseBean community);

    void getHouseCaseSuccuss(HouseCaseBean houseCaseBean, int requestType);
}
