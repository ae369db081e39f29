/*
 * IView callbacks for a package order screen, as five success and failure pairs: base info, adding
 * a room (RoomMaterialsPlusResultNew), plan order details, committing the order, and a price
 * difference.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;

import com.base.library.mvp.view.IView;

public interface IPackageOrderView extends IView {
    public void infoSuccuss(BaseResultInfo result);

    public void infoFail(String msg);

    public void addRoomSuccuss(RoomMaterialsPlusResultNew result);

    public void addRoomFail(String msg);

    public void planOrderSuccuss(PlanOrderDetailsResult result);

    public void planOrderFail(String msg);

    public void commitOrderSuccuss(Active result);

    public void commitOrderFail(String msg);

    /**
     * Same shape as the price callback in IPackageOrderNewView, but it takes a
     * PackageDiffrentPriceEntity instead of the New variant.
     */
    public void diffrentPriceSuccuss(materialPriceResult result, PackageDiffrentPriceEntity packageDiffrentPriceEntity);

    public void diffrentPriceFail(String msg);
}
