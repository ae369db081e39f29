/*
 * Single IView callback that delivers an ExecutionListResult along with an int position.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.ExecutionListResult;

import com.base.library.mvp.view.IView;

public interface FreeConstructionView extends IView {
    public void getDataSuccus(ExecutionListResult result, int position);
}
