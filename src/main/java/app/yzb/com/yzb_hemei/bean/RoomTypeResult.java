package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/** Room type reply of a package. The screens read only its error code and message. */
public class RoomTypeResult extends GsonBaseProtocol {
}
