package app.yzb.com.yzb_hemei.activity.construction.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.AloneSiteResult;

import com.base.library.mvp.view.IView;

/**
 * Callbacks for saving a site. fromWhere is passed back unchanged from the save request.
 */
public interface NewAddConstructionView extends IView {

    void saveSuccuss(Active active, int fromWhere);

    void getAloneSuccuss(AloneSiteResult mAloneSiteResult);

    void saveFail(String mErrorProtocal);

}
