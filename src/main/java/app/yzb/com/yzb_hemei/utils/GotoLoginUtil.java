/*
 * Shows one shared dialog asking the user to log in, with a go-to-login button and a cancel
 * button. The dialog lives in a static field so that calls made while it is showing reuse it
 * rather than stacking new ones; its dismiss listener clears the field so the next call builds a
 * fresh dialog on the new context. Going to login opens NewLoginActivity; cancelling returns to
 * HomeActivity unless the context already is the home screen.
 */
package app.yzb.com.yzb_hemei.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.fragment.HomeFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.util.ActivityCollector;

public class GotoLoginUtil {
	 public static Dialog dialog;
	 public static SweetAlertDialog sweetAlertDialog ;
	
	@SuppressLint("NewApi")
	public static void gotoLogin(final Context mContext){
		// A new dialog is built only when none is stored or the stored one is hidden; a showing
		// dialog is kept, even if it was built on another context.
		if (dialog == null || !dialog.isShowing()) {
	     dialog=new Dialog(mContext);
	     View view=LayoutInflater.from(mContext).inflate(R.layout.login_dialog_layout,null);
	     dialog.setContentView(view);
	     dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The identity check clears the field only for the dialog this listener belongs
				// to, so a late dismiss of an older dialog cannot null out a newer one.
				if (dialog == d) {
					dialog = null;
				}
			}
		});
	     
	     final TextView cancelLogin=(TextView)view.findViewById(R.id.tv_cancel_login);
	     final TextView gotoLogin=(TextView)view.findViewById(R.id.tv_goto_login);
	     gotoLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls ActivityCollector.finishOther with HomeActivity, then opens
				// NewLoginActivity through BaseUtils with 999, and only then dismisses.
				ActivityCollector.finishOther(HomeActivity.class);
				BaseUtils.with(mContext).into(NewLoginActivity.class,999);
				dialog.dismiss();
				
			}
		});
	     cancelLogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// When mContext's class is HomeActivity, or matches the class of
					// HomeFragment.newInstace().getActivity(), cancelling only dismisses;
					// otherwise it opens HomeActivity and then calls ActivityCollector.finishAll.
					if(mContext.getClass().equals(HomeActivity.class)||mContext.getClass().equals(HomeFragment.newInstace().getActivity().getClass())){

					}else {
						BaseUtils.with(mContext).into(HomeActivity.class);
						ActivityCollector.finishAll();
					}
					dialog.dismiss();
				}
			});
		}
		// show is skipped while the dialog is already showing, so a repeat gotoLogin call leaves
		// it as it is.
		if(dialog!= null)
	     if(!dialog.isShowing())
	     {
	    	 dialog.show();
	     }
	}
	
}
