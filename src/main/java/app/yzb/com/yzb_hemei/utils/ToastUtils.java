/*
 * Keeps one shared Toast that is reused for every message, short and centered; the context given
 * to create is used only the first time, and show(String) uses the one stored by initToast.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	static Toast toast;
	private static Context context;
	public static void initToast(Context appContext){
		ToastUtils.context=appContext;
	}
	public static zShowType create(Context context){
		if (toast==null) {
			toast = Toast.makeText(context,"", Toast.LENGTH_SHORT);
		}else {
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		return new zShowType();
	}

	public static class zShowType{
		public  zToast setText(String msg){
				// Appending "" turns a null message into the text "null" rather than passing null.
				toast.setText(msg+"");
				return new zToast();
		}
	}

	public static void show(String msg){
		create(context).setText(msg).show();
	}

	public static class zToast{
		public  void show(){
			toast.show();
		}
	}
}
