/*
 * Callbacks that BrandHallPresenter uses to hand results to the activity. They carry the brand
 * list, the brand details, or a failure message for the details request.
 */
package app.yzb.com.yzb_hemei.activity.brand.view;

import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BrandDetailsBean;

import com.base.library.mvp.view.IView;

public interface BrandHallView extends IView {

    void getBrandScreenSuccuss(BannerResultBean listBean);

    void getBrandDetailsSuccuss(BrandDetailsBean brandDetailsBean);

    void getBrandDetailsFail(String msg);

}
