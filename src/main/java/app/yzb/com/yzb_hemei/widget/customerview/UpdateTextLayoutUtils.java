/*
 * Restyles a row of TextViews so that one position looks selected. Each view gets a left, middle
 * or right background by its position, in the selected or plain variant. getInstance creates one
 * shared instance on first use, and that instance holds no state.
 */
package app.yzb.com.yzb_hemei.widget.customerview;

import android.graphics.Color;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import java.util.List;

/**
 * 自定义TextView布局公用工具类
 */
public class UpdateTextLayoutUtils {


    private static UpdateTextLayoutUtils textLayoutUtils;

    public static UpdateTextLayoutUtils getInstance() {
        if (textLayoutUtils == null) {
            textLayoutUtils = new UpdateTextLayoutUtils();
        }
        return textLayoutUtils;
    }

    /**
     * @param viewList
     * @param selectPos 根据选中项 设置 TextView背景及 文本颜色
     */
    public void UpdateTextLayout(List<TextView> viewList, int selectPos) {

        // Example with three views and selectPos 1: view 0 gets the plain left background and
        // black text, view 1 the selected middle background and white text, and view 2 the plain
        // right background and black text. A lone view counts as left, and a selectPos outside the
        // list leaves every view plain.
        for (int i = 0; i < viewList.size(); i++) {

            if (selectPos == i) {
                if (i == 0) {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_left_ground_true);
                } else if (i == viewList.size() - 1) {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_right_ground_true);
                } else {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_center_ground_true);
                }


                viewList.get(i).setTextColor(Color.WHITE);


            } else {

                if (i == 0) {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_left_ground);
                } else if (i == viewList.size() - 1) {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_right_ground);
                } else {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_center_ground);
                }

                viewList.get(i).setTextColor(Color.BLACK);


            }
        }


    }
}
