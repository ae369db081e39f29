package app.yzb.com.yzb_hemei.activity.order;

import butterknife.ButterKnife;

/**
 * 订单详情 of a free-combination order (order type 1), opened through OrderDetailsAct with the same
 * "data" extra. It shows and does what OrderDetailsAct does, on the same layout, but lists the
 * materials and services without room titles and prices the materials at their full price; its
 * "修改订单" opens CombineOrderAct. Its views and clicks are bound by its $$ViewBinder.
 */
public class OrderDetailsCombineAct extends OrderDetailsAct {

    @Override
    void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    String materialsPriceLabel() {
        return "主材费用";
    }

    @Override
    boolean showRoomTitles() {
        return false;
    }
}
