/*
 * IView callbacks for one site result and a save outcome; a successful save carries the position,
 * a failed one a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.AloneSiteResult;

import com.base.library.mvp.view.IView;

public interface AddConstructionView extends IView {
    public void getAloneSuccuss(AloneSiteResult result);

    public void saveSuccuss(Active result, int position);

    public void saveFail(String msg);
}
