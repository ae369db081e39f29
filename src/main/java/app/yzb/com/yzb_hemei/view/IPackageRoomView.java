/*
 * IView callbacks for a room type request: a RoomTypeResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.RoomTypeResult;

import com.base.library.mvp.view.IView;

public interface IPackageRoomView extends IView {
    public void getRoomTypeSuccuss(RoomTypeResult result);

    public void getRoomTypeFail(String msg);
}
