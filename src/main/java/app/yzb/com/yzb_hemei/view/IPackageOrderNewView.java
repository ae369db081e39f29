/*
 * IView callbacks. succuss and freeSuccuss both deliver a DataBeanResult with an int position, and
 * a price-difference request reports either success or a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.DataBeanResult;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceNewEntity;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;

import com.base.library.mvp.view.IView;

public interface IPackageOrderNewView extends IView {
    public void succuss(DataBeanResult result, int position);

    public void freeSuccuss(DataBeanResult result, int position);

    /**
     * Receives the materialPriceResult together with a PackageDiffrentPriceNewEntity.
     */
    public void diffrentPriceSuccuss(materialPriceResult result, PackageDiffrentPriceNewEntity packageDiffrentPriceEntity);

    public void diffrentPriceFail(String msg);
}
