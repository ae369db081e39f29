package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/** Reply of saving a staff member's details. Only its error code and message are read. */
public class SaveStaffResult extends GsonBaseProtocol {
}
