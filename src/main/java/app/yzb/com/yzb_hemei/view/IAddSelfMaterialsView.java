/*
 * IView callbacks for a material classification request: a ClassifyResult with an int position on
 * success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.ClassifyResult;

import com.base.library.mvp.view.IView;

public interface IAddSelfMaterialsView extends IView {
    public void getMaterialClassifySuccuss(ClassifyResult result, int position);

    public void getMaterialClassifyFail(String msg);

}
