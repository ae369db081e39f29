/*
 * IView callbacks for material details in two forms, FreeMaterialsResultBean and the bill variant
 * CodeMaterialsResult, plus an addShopCard outcome and a CheckCard result.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CheckCard;
import app.yzb.com.yzb_hemei.bean.CodeMaterialsResult;
import app.yzb.com.yzb_hemei.fragment.bean.FreeMaterialsResultBean;

import com.base.library.mvp.view.IView;

public interface QRMaterialsDetailsView extends IView {
    public void getMaterialDetailSuccuss(FreeMaterialsResultBean result);

    public void getMaterialDetailSuccussForBill(CodeMaterialsResult result);

    public void addShopCardSuccuss(Active result);

    public void addShopCardFail(String msg);

    /**
     * Same CheckCard callback as in MaterialsDetailsView.
     */
    public void checkSuccuss(CheckCard result);


}
