/*
 * Asks a ReGetUserInfoPresenter to reload account data for an activity and holds a result
 * listener. reGetAccountInfo builds a new presenter on each call and passes the work id, key,
 * login type and source type to reGetUserInfo.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.os.Handler;

import app.yzb.com.yzb_hemei.presenter.ReGetUserInfoPresenter;

import com.base.library.activity.MvpActivity;

/**
 * 用来刷新账号信息
 *
 */

public class ReGetUserInfo {
    /**
     * Static, so a listener set through any instance replaces the one set through every other
     * instance.
     */
    private static successListen listen;



    /**
     * 重新获取账号信息
     */
    public void reGetAccountInfo(MvpActivity activity, int loginType,String WorkId,String key,int type,Context context,int fromType,Handler myHandler){
        // A fresh presenter per call means no request state carries over between calls.
        ReGetUserInfoPresenter presenter = new ReGetUserInfoPresenter(activity);
        presenter.reGetUserInfo(WorkId,key, loginType,fromType);

    }


    public interface successListen{
        void Listen();
    }

    public void setGetResultListen(successListen listen){
        ReGetUserInfo.listen = listen;
    }
}
