/*
 * Static label and drawable tables for the app's screens: the bottom tabs, order and
 * purchase-order status filters, price ranges, add-item menus and the forced-logout message. The
 * three tab arrays each hold five entries in the same order, so one index selects a title with its
 * unselected and selected icons.
 */
package app.yzb.com.yzb_hemei.utils;

import app.yzb.com.yzb_hemei.R;

/**
 * plusAddNewContext repeats plusAddContext with one entry in front, so the same item sits one
 * index higher there; for example, the first mall item is at 1 instead of 0.
 */
public class CommentUtils {
    //首页底部按钮
    public static String[] tabHomeTitle = new String[]{
            "首页",
            "主材商城",
            "施工商城",
            "购物车",
            "我的",
    };
    //未选中图片
    public static int[] homeUnselectImg = new int[]{
            R.drawable.home_img, R.drawable.home_shop, R.drawable.constructionmall,
            R.drawable.shopping, R.drawable.mine};
    //选中图片
    public static int[] homeSelectImg = new int[]{
            R.drawable.home_true, R.drawable.home_shop_true, R.drawable.constructionmall_sel_true,
            R.drawable.shopping_select, R.drawable.mine_true};


    //订单类型
    public static String[] allOrderType = new String[]{
            "全部",
            "待确认",
            "已确认",
            "已完成"
    };


    //价格区间
    public static String[] marketPrice = new String[]{
            "0-50", "50-80", "80-270", "≥270"
    };


    //套餐加项
    public static String[] plusAddContext = new String[]{
            "商城主材(套餐外)",
            "临时创建主材(套餐外)",
            "常规施工(套餐外)",
            "升级项施工(套餐内)",
            "临时创建施工(套餐外)"
    };

    //套餐加项类型
    public static String[] plusAddNewContext = new String[]{
            "添加房间",
            "商城主材(套餐外)",
            "临时创建主材(套餐外)",
            "常规施工(套餐外)",
            "升级项施工(套餐内)",
            "临时创建施工(套餐外)"
    };

    //自由加项
    public static String[] freedomAddContext = new String[]{
            "商城主材",
            "临时创建主材",
            "常规施工",
            "临时创建施工"
    };

    //被踢下线
    public static String OffLineTip = "您的账号已在另一台设备中登录，如非本人操作，则密码可能已经泄露，建议立即修改密码!";

    //供应商采购单状态
    public static String[] supplierPurchaseAllOrder = new String[]{
            "全部",
            "进行中",
            "已完成",
            "已失效"
    };
}
