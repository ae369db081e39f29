package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of the check whether the account may withdraw integral now; only its error code and
 * message are read.
 */
public class CanWithDrawResult extends GsonBaseProtocol {
}
