/*
 * Callback the detail screen implements for a loaded house case detail.
 */
package app.yzb.com.yzb_hemei.activity.housecase.view;

import com.base.library.mvp.view.IView;

public interface HouseCaseDetailsView extends IView {
    void getHouseCaseDetailSuccuss();
}
