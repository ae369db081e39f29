/*
 * Thin static wrapper over one SharedPreferences file opened in private mode. init stores the
 * context and file name, and it must run first, because getShared reads that context on every read
 * and write.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    //默认名称
    private static String sharedName="app";
    private static Context context;
    public static void init(Context mContext,String shared){
        sharedName =shared;
        context=mContext;
    }

    public static SharedPreferences getShared(){
        return context.getSharedPreferences(sharedName,Context.MODE_PRIVATE);
    }

    public static void put(String key,Object o){
        // Each branch takes its own editor and commits synchronously; a null value, or a type
        // outside these five, matches no branch and is quietly not stored.
        if(o instanceof String)getShared().edit().putString(key,(String)o).commit();
        else if(o instanceof Boolean)getShared().edit().putBoolean(key,(Boolean) o).commit();
        else if(o instanceof Integer)getShared().edit().putInt(key,(Integer)o).commit();
        else if(o instanceof Long)getShared().edit().putLong(key,(Long) o).commit();
        else if(o instanceof Float)getShared().edit().putFloat(key,(Float)o).commit();
    }

    public static String getString(String key){
        return getShared().getString(key,"");
    }

    public static Boolean getBoolean(String key){
        return getShared().getBoolean(key,false);
    }

    /**
     * -999 comes back for a missing key, so a stored -999 looks the same as no value; getLong and
     * getFloat use the same default.
     */
    public static Integer getInteger(String key){
        return getShared().getInt(key,-999);
    }

    public static Long getLong(String key){
        return getShared().getLong(key,-999);
    }

    public static Float getFloat(String key){
        return getShared().getFloat(key,-999f);
    }
}
