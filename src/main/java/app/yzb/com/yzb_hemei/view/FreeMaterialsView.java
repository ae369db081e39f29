/*
 * IView callbacks for a materials screen: two BannerResultBean results, a paged
 * MaterialsResultBean, and classification results at top and child level.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;

import com.base.library.mvp.view.IView;

public interface FreeMaterialsView extends IView {
    public void getBrandScreenSuccuss(BannerResultBean result);
    public void getSelfBannerSuccuss(BannerResultBean result);

    /**
     * curPage comes with the result, so the implementer knows which page the data belongs to.
     */
    public void getMaterialSuccuss(MaterialsResultBean result, int curPage);
    public void getMtaterialClassifySuccuss(MaterialClassifyBean result);
    /**
     * Besides the child classification result, this passes the classiId string and the isSearch
     * flag.
     */
    public void getMtaterialChildClassifySuccuss(MaterialClassifyBean result,String classiId,boolean isSearch);



}
