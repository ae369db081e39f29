package app.yzb.com.yzb_hemei.sign.view;

import com.base.library.mvp.view.IView;

/***
 *  报名管理界面的视图接口
 */

public interface SignUpManageView extends IView {
}
