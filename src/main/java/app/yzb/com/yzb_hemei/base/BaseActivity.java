package app.yzb.com.yzb_hemei.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.base.library.util.ActivityCollector;

import supplier.utils.LightStatusBarUtil;

/**
 * The plain base of the app's screens that need no presenter: each screen sets its own layout in
 * onCreate. Open screens are kept in ActivityCollector, so a logout can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * dark true: white status bar with dark icons; false: light icons on the theme's bar.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        LightStatusBarUtil.setLightStatusBar(activity, dark);
    }
}
