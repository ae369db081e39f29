/*
 * Shows a drop-down list of previously used login account names under the account input row and
 * reports the one the user taps. The single shared instance keeps the last Context passed to
 * getInstance. initView uses that Context to read the stored name set from SharedPreferences,
 * build a PopupWindow as wide as the account row, and fill its RecyclerView through
 * initRecyclerView. A tap on a row hands the name to the listener registered with setItemListen
 * and closes the popup. initView depends on getInstance having been called first, because mContext
 * is only assigned there.
 */
package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 方法功能介绍：登录输入牌号签下拉显示
 */

public class ShowDrawDilaog {

    private static ShowDrawDilaog showDrawDilaog;
    /**
     * Static and replaced on every getInstance call, so inflation, preference reads and list setup
     * all use the most recently supplied Context.
     */
    private static Context mContext;
    /**
     * Reused across calls: initView clears and refills it, and the same list object is handed to
     * the adapter, so it backs both the visible rows and the name lookup on tap.
     */
    private List<String> mList = new ArrayList<>();
    private Set<String> mSet = new HashSet<>();
    private static SQLiteDatabase sql;
    /**
     * Held by the singleton, so a listener stays in place across initView calls until
     * setItemListen replaces it.
     */
    private ItemListen itemListen;

    /**
     * 单例模式
     * @return
     */
    public static ShowDrawDilaog getInstance(Context context) {
        // Assigned before the null check so an already existing instance still picks up the new
        // Context.
        mContext = context;
        if (showDrawDilaog == null) {
            showDrawDilaog = new ShowDrawDilaog();
        }
        return showDrawDilaog;
    }

    /**
     * 查询本地存储的历史用户
     */
    public ShowDrawDilaog initView(View viewLayout, String text, AutoLinearLayout layoutLoginAccount, EditText editText) {
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.login_down_layout, null);
            // The popup takes the account row's measured width; if the row has not been measured
            // yet this is 0.
            int popupWidth = layoutLoginAccount.getMeasuredWidth();    //  获取测量后的宽度
            layoutLoginAccount.getMeasuredHeight();  //获取测量后的高度
            final PopupWindow popupWindow = new PopupWindow(view, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.measure(0,0);

            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            int[] location = new int[2];
            //设置空PopupWindow才能获取外部触摸事件，PopupWindow获取到触摸事件之后才能自动消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // With outside touches enabled and no focus, a tap outside closes the popup while the
            // input field underneath keeps focus for typing.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            // Lets the popup coexist with the soft keyboard instead of covering or blocking it.
            popupWindow.setInputMethodMode(popupWindow.INPUT_METHOD_NEEDED);
            layoutLoginAccount.getLocationOnScreen(location); //获取账号布局在屏幕上的位置

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

            SharedPreferences sp = mContext.getSharedPreferences("loginUserName", Context.MODE_PRIVATE);//创建SharedPreferences对象
            // Falls back to an empty set when nothing was ever stored, which takes the else branch
            // and hides the card.
            mSet = sp.getStringSet("userNameSets",new HashSet<String>());
            mList.clear();
            if (mSet.size() > 0) {
                // Rows follow the set's iteration order, so they are not sorted or ordered by most
                // recent use.
                for (String str : mSet) {
                    mList.add(str);
                }
                cardView.setVisibility(View.VISIBLE);
                initRecyclerView(mList,recyclerView,popupWindow);
                popupWindow.dismiss();
                // Anchored directly below the account row, left-aligned with it.
                popupWindow.showAsDropDown(layoutLoginAccount);
            } else {
                popupWindow.dismiss();
                cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The failure is only logged; the method still returns the singleton so chained calls
            // keep working.
            Log.e("queryUserData","异常===");
        }

        return showDrawDilaog;
    }

    /**
     * 初始化RecyclerView
     * @param recyclerView
     */
    private void initRecyclerView(final List<String> mList, RecyclerView recyclerView, final PopupWindow popupWindow) {
        // Builds a vertical list with gray dividers in which each row shows one stored account
        // name.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ReItemDivider(mContext, mContext.getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_account_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, String data) {
                TextView tvAccount = (TextView) holder.getView(R.id.tvAccount);
                tvAccount.setText(data);
            }
        };

        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Without a listener the tap does nothing and the popup stays open; with one, the
                // tapped name is delivered before the popup closes.
                if (itemListen != null) {
                    itemListen.itemListen(mList.get(position));
                    popupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }



    /**
     * The click handler reads this field when a row is tapped, so it can be set before or after
     * initView.
     */
    public void setItemListen(ItemListen itemListen) {
        this.itemListen = itemListen;
    }

    /**
     * Receives the account name text exactly as it was stored in preferences.
     */
    public interface ItemListen{
        void itemListen(String account);
    }
}
