/*
 * IView callbacks for four requests, each as a success and failure pair: base info, adding a room
 * (FreedomRoomResult), plan order details, and committing the order (Active).
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.FreedomRoomResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;

import com.base.library.mvp.view.IView;

public interface IFreeOrderView extends IView {
    public void infoSuccuss(BaseResultInfo result);

    public void infoFail(String msg);

    /**
     * Adding a room here yields a FreedomRoomResult, whereas the matching IPackageOrderView
     * callback uses RoomMaterialsPlusResultNew.
     */
    public void addRoomSuccuss(FreedomRoomResult result);

    public void addRoomFail(String msg);

    public void planOrderSuccuss(PlanOrderDetailsResult result);

    public void planOrderFail(String msg);

    public void commitOrderSuccuss(Active result);

    public void commitOrderFail(String msg);
}
