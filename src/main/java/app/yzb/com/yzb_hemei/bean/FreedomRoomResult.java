package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply listing the goods that can be placed in the rooms of a free order; only its error code and
 * message are read.
 */
public class FreedomRoomResult extends GsonBaseProtocol {
}
