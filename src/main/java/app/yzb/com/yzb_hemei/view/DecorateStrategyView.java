/*
 * Single IView callback that hands an implementing screen a DecorateStrategyResult.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.DecorateStrategyResult;

import com.base.library.mvp.view.IView;

public interface DecorateStrategyView extends IView {
    public void getDecorateStrategySuccuss(DecorateStrategyResult result);
}
