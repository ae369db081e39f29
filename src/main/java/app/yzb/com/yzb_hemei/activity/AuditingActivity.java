/*
 * Shows the auditing_layout screen: onCreate sets that layout, binds views with ButterKnife and
 * then applies a status bar setting through setLightStatusBar.
 */
package app.yzb.com.yzb_hemei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;

import butterknife.ButterKnife;

public class AuditingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auditing_layout);
        ButterKnife.bind(this);
        setLightStatusBar(this, false);
    }
}
