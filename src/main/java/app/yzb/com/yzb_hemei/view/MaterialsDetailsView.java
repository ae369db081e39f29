/*
 * IView callbacks for a CheckCard check result and an addShopCard request, which reports Active on
 * success or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CheckCard;

import com.base.library.mvp.view.IView;

public interface MaterialsDetailsView extends IView {
    public void checkSuccuss(CheckCard result);

    public void addShopCardSuccuss(Active result);
    public void addShopCArdFail(String msg);

}
