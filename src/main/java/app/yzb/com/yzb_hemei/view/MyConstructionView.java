/*
 * IView callbacks for a site list: a size count, a GetSiteListResult with position, and a delete
 * that reports Active with position or a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;

import com.base.library.mvp.view.IView;

public interface MyConstructionView extends IView {
    void customerSize(int size);
    public void getInfoSuccuss(GetSiteListResult result,int position);

    public void deleteSuccuss(Active result, int position);

    public void deleteFail(String msg);

}
