/*
 * Callbacks that deliver material lists, category trees, banners and add-to-cart outcomes to the
 * view. Two methods take BannerResultBean and two take MaterialClassifyBean, so the method that is
 * called tells which request finished.
 */
package app.yzb.com.yzb_hemei.fragment.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;

import com.base.library.mvp.view.IView;

public interface MaterialsFragmentView extends IView {
    void getMaterialSuccuss(MaterialsResultBean result, int tag);

    void getMtaterialClassifySuccuss(MaterialClassifyBean result);

    void getBrandScreenSuccuss(BannerResultBean result);

    void getMtaterialChildClassifySuccuss(MaterialClassifyBean result, String name, boolean flag);

    void getSelfBannerSuccuss(BannerResultBean result);

    void addShopCardSuccuss(Active result, String name);

    void addShopCArdFail(String msg);
}
