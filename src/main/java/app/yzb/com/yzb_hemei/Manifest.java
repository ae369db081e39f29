/*
 * Holds the app-scoped permission name as a compile-time constant.
 */
package app.yzb.com.yzb_hemei;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "app.yzb.com.yzb_hemei.permission.JPUSH_MESSAGE";
  }
}
