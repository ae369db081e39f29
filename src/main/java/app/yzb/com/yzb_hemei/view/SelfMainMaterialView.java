/*
 * IView callbacks for a material screen: classification results, screening and child checks that
 * carry positions, a save outcome, and a specification result.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetBarndResult;
import app.yzb.com.yzb_hemei.bean.SpecificatiopnResult;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;

import com.base.library.mvp.view.IView;

public interface SelfMainMaterialView extends IView {
    /**
     * Receives the nested GetBarndResult.BodyBean.DataBean alongside the classification result and
     * position.
     */
    public void getMtaterialClassifySuccuss(MaterialClassifyBean result, int position, GetBarndResult.BodyBean.DataBean dataBean);

    void oneScreen(MaterialClassifyBean bean, int position);

    public void checkChild(MaterialClassifyBean item, int position);

    public void saveSuccuss(Active result);

    public void saveFail(String msg);

    public void specificatiopnSuccuss(SpecificatiopnResult result);

}
