/*
 * Declares a GsonBaseProtocol subtype that adds no fields or methods of its own.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

public class Active extends GsonBaseProtocol {
}
