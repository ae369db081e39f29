/*
 * Builds a horizontal row of equally weighted TextView items from a comma-separated title string,
 * which can come from XML attributes. The constructor reads the attributes into fields, then
 * creates one TextView per title with a left, middle or right background, then puts a click
 * listener on each one. The views are kept in viewList in on-screen order. A click hands that list
 * and the clicked index to an itemClickListen callback. The selected look is not applied here; the
 * callback can pass the list to UpdateTextLayoutUtils.UpdateTextLayout to do that.
 */
package app.yzb.com.yzb_hemei.widget.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义头部view
 *
 * */
public class TextLayout extends LinearLayout {

    private Context mContext;


    /**
     * Item count. init replaces the attribute value with the number of titles, so the titles
     * decide how many views are built.
     */
    private int num = 3;
    //整体背景
    private int bgColor = R.drawable.bk_ground;
    //每一项的背景
    private int itemBgColor = R.drawable.bk_center_ground;
    //选中的背景
    private int itemIsCheckBgColor = R.drawable.bk_center_ground_true;
    //最右边的背景
    private int itemRightBgColor = R.drawable.bk_right_ground;
    //最左边的背景
    private int itemLeftBgColor = R.drawable.bk_left_ground_true;

    private int itemMagin = 1;

    private int textColor = Color.WHITE;

    private boolean itemIsLeft = false;//最左边是否为默认选择

    private boolean itemIsRight = false; //最右边是否为默认选择

    private int itemLayoutId = 0;//自定义Item的id

    private int tvSize = 13;

    /**
     * Default titles. The field initializer splits them before the constructor runs, and init
     * splits again after any attribute text has replaced them.
     */
    private String context = "男,女";

    private String[] titles = context.split(",");

    /**
     * TextViews in left-to-right order; index i is both the child position and the position passed
     * to the click callback.
     */
    private List<TextView> viewList;


    public TextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order matters: init sets titles and num, initView uses them to fill viewList, and
        // setListen then walks that list.
        mContext = context;

        init(attrs);
        initView();
        setListen();
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // Each attribute is read by its index in the styleable array into the field it is assigned
        // to. When an attribute is absent, the field keeps its current value as the default.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TextLayout);
        num = ta.getInteger(0, num);
        bgColor = ta.getResourceId(1, bgColor);
        itemBgColor = ta.getResourceId(3, itemBgColor);
        itemIsCheckBgColor = ta.getResourceId(4, itemIsCheckBgColor);
        itemRightBgColor = ta.getResourceId(6, itemRightBgColor);
        itemLeftBgColor = ta.getResourceId(5, itemLeftBgColor);
        itemMagin = ta.getDimensionPixelOffset(7, itemMagin);
        itemIsLeft = ta.getBoolean(8, itemIsLeft);
        itemIsRight = ta.getBoolean(9, itemIsRight);
        tvSize = ta.getInteger(10, tvSize);
        String textContext = ta.getString(11);
        if (textContext != null) {
            context = textContext;
        }

        // The TypedArray is recycled once every value has been copied out, so it must not be read
        // after this.
        ta.recycle();

        // num follows the titles: "A,B,C" gives 3 items. String.split drops trailing empty
        // strings, so "A,B," gives 2.
        titles = context.split(",");
        num = titles.length;

    }

    /**
     * 初始化View
     */
    private void initView() {
        viewList = new ArrayList<>();
        setBackgroundResource(bgColor);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The first index gets the left style and the last gets the right style. With one title
        // only the left item is made; with two there are no middle items.
        for (int i = 0; i < num; i++) {
            if (i == 0) {
                creatLeftText();
            } else if (i == num - 1) {
                creatRightText();
            } else {
                creatCenterText(i);
            }
        }
    }

    /**
     * 初始化--最左View
     */
    private void creatLeftText() {
        TextView tvLeft = new TextView(mContext);
        tvLeft.setBackgroundResource(itemLeftBgColor);
        tvLeft.setGravity(Gravity.CENTER);
        tvLeft.setText(titles[0]);
        tvLeft.setTextSize(tvSize);
        tvLeft.setTextColor(textColor);
        viewList.add(tvLeft);

        // A width of 0 with weight 1 makes every item take an equal share of the row width.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        params.setMargins(1, 1, 1, 1);

        tvLeft.setLayoutParams(params);

        addView(tvLeft);


    }

    /**
     * 初始化--最右View
     */
    private void creatRightText() {
        TextView tvRight = new TextView(mContext);
        tvRight.setBackgroundResource(itemRightBgColor);
        tvRight.setGravity(Gravity.CENTER);
        // titles[num - 1] is the last title, which matches the only index this is called for.
        tvRight.setText(titles[num - 1]);
        tvRight.setTextSize(tvSize);
        tvRight.setTextColor(Color.BLACK);
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        params.setMargins(1, 1, 1, 1);

        tvRight.setLayoutParams(params);

        viewList.add(tvRight);
        addView(tvRight);

    }

    /**
     * 初始化--中间View
     *
     * @param position
     */
    private void creatCenterText(int position) {
        TextView tvCenter = new TextView(mContext);
        tvCenter.setBackgroundResource(itemBgColor);
        tvCenter.setGravity(Gravity.CENTER);
        tvCenter.setText(titles[position]);
        tvCenter.setTextSize(tvSize);
        tvCenter.setTextColor(Color.BLACK);
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        params.setMargins(1, 1, 1, 1);

        tvCenter.setLayoutParams(params);


        // The view is attached before it is listed. Each call adds once to both, so list indices
        // and child indices still match.
        addView(tvCenter);
        viewList.add(tvCenter);


    }

    /**
     * 设置文本框尺寸
     *
     * @param size
     */
    public void setTvSize(float size) {
        // Changes only the items already built; TextView.setTextSize(float) treats the value as
        // sp.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setTextSize(size);
        }
    }

    private itemClickListen itemClickListen;

    /**
     * 设置点击时间监听
     *
     * @param itemClickListen
     */

    public void setitemListen(itemClickListen itemClickListen) {
        this.itemClickListen = itemClickListen;

    }

    /**
     * Returns the live list, so changes made through it, such as backgrounds set by
     * UpdateTextLayoutUtils, show on screen.
     */
    public List<TextView> getTextViewList() {
        return viewList;
    }

    /**
     * The callback receives every item view plus the tapped index, so it can restyle the whole row
     * at once.
     */
    public interface itemClickListen {
        void itemListen(List<TextView> viewList, int position);
    }


    private void setListen() {
        for (int i = 0; i < viewList.size(); i++) {

            // A final copy of the loop index is needed so the anonymous listener can capture it.
            final int finalI = i;
            Log.e("eee", "000");
            viewList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so setitemListen may be called
                    // after construction. Until then, clicks do nothing.
                    if (itemClickListen != null) {
                        itemClickListen.itemListen(viewList, finalI);
                    }


                }
            });


        }
    }

}
