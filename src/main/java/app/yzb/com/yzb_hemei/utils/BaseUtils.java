/*
 * Starts activities through a chained call. with() records the caller and a fresh Intent in static
 * fields, the put overloads add extras to that Intent, and into() sets the target class and
 * launches it, optionally for a result. Because this state is static and shared, each with() must
 * be followed by its own puts and into before the next with() call, or the extras and callers of
 * two launches mix.
 */
package app.yzb.com.yzb_hemei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import app.yzb.com.yzb_hemei.R;

import java.io.Serializable;

public class BaseUtils {
    /**
     * Replaced on every with(), so extras from an earlier chain never carry into a new one.
     */
    private static Intent mIntent;
    private static Activity mActivity;
    private static Fragment mFragment;
    private static Context mContext;
    private static int startType;

    public static zIntentData with(Activity activity) {
        mActivity = activity;
        mIntent = new Intent();
        // Only the Activity form applies the activity_in/activity_out transition, and it does so
        // in into(), right after the target is started.
        // startType 0, 1 and 2 select the Activity, Fragment and Context branches in into().
        startType = 0;
        return new zIntentData();
    }

    public static zIntentData with(Fragment fragment) {
        mFragment = fragment;
        mIntent = new Intent();
        startType = 1;
        return new zIntentData();
    }

    public static zIntentData with(Context context) {
        mContext = context;
        mIntent = new Intent();
        startType = 2;
        return new zIntentData();
    }

    /**
     * Holds no fields; each put writes to the static Intent and returns this for chaining.
     */
    public static class zIntentData {

        public zIntentData put(String key, int value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public zIntentData put(String key, String value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public zIntentData put(String key, Serializable value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public void into(Class x) {
            switch (startType) {
                case 0:
                    mIntent.setClass(mActivity, x);
                    mActivity.startActivity(mIntent);
                    mActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;
                case 1:
                    // A Fragment is not a Context, so its host activity supplies the package for
                    // the target class.
                    mIntent.setClass(mFragment.getActivity(), x);
                    mFragment.startActivity(mIntent);
                    break;
                case 2:
                    mIntent.setClass(mContext, x);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity
                    // Context; an Activity keeps the new screen in its own task.
                    if (!(mContext instanceof Activity)) {
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(mIntent);

                    break;
            }
        }

        public void into(Class x, int request) {
            switch (startType) {
                case 0:
                    mIntent.setClass(mActivity, x);
                    mActivity.startActivityForResult(mIntent, request);
                    mActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;
                case 1:
                    mIntent.setClass(mFragment.getActivity(), x);
                    mFragment.startActivityForResult(mIntent, request);
                    break;
                case 2:
                    mIntent.setClass(mContext, x);

                    // Only an Activity can deliver a result. Any other Context falls through to a
                    // plain start in a new task, so no result for request ever arrives.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(mIntent, request);
                    } else {
                        Log.e("baseUtils", "Context不是activity，无法设置request返回值！返回将无效！！");
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(mIntent);
                    }
                    break;
            }
        }

    }
}
