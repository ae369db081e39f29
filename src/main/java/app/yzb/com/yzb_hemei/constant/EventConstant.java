package app.yzb.com.yzb_hemei.constant;

/**
 * Event codes are compared as plain ints, so codes must be unique. 0x12 is used by both
 * customer-saved and member-expired, and 0x13 by both go-to-cart and no-member; a receiver cannot
 * tell two events that share a code apart.
 */
public class EventConstant {
    /**
     * 首页消息
     */
    public static final int EVENT_MSG_TODO = 2;

    /**
     * 前往购物车
     */

    public static final int EVENT_HOME_GOTO_SHOPCARD = 0x13;

    /**
     * 前往申请采购
     */
    public static final int EVENT_HOME_GOTO_PURCHASE=0X131;
    /**
     * 选择模型
     */
    public static final int  EVENT_SELECT_HOME= 0x22;
    /**
     * 补登材料成功
     */
    public static final int EVENT_ADD_SHOPCARD_SUCCUSS = 0x11;
    /**
     * 搜索结果
     */
    public static final int EVENT_SEARCH = 0X88;
    /**
     * 补登供应商成功
     * 客户登记成功
     */
    public static final int EVENT_SAVE_SUPPLIER_SUCCUSS = 0x19;
    /**
     *
     * 添加客户
     */
    public static final int EVENT_SAVE_CUSTOMER_SUCCUSS = 0x12;
    /**
     * 登录密码或者账号不正确
     */
    public static final int EVENT_LOGIN_USER_OR_PWD_ERROR = 0x7;
    /**
     * 未注册
     */
    public static final int EVENT_LOGIN_NO_REGISTER = 0x8;
    /**
     * 会员到期
     */
    public static final int EVENT_LOGIN_MEMBER_EXPIRE = 0x12;
    /**
     * 无会员
     */
    public static final int EVENT_LOGIN_NO_MEMBER = 0x13;
    /**
     * 系统参数url
     */
    public static final int EVENT_SELECT_URL = 0x99;
    /**
     * 选择材料
     */
    public static final int EVENT_SELECT_MATERIALS = 0x1C;
    /*****
     * 补登供应商成功
     */
    public static final int EVENT_ADD_CONSTRUCTION_SUCCUSS=0x14;

    /**
     * 二维码扫描材料链接成功
     */
    public static final int EVENT_QR_MATERIAL_RESULT = 0x15;
    /**
     * 二维码扫描结果
     */
    public static final int EVENT_QR_CODE_RESULT = 0x16;


    /**
     * 0x199 is 409 in decimal, distinct from EVENT_SELECT_URL 0x99 (153).
     */
    public static final int  EVENT_SELECT_URL_SUCCUSS=0x199;


    /**
     * 免费材料详情
     */
    public static final int EVENT_FREE_MATERIALSDETAILS_TRUE=0x17;

    /**
     * 免费材料详情
     */
    public static final int EVENT_FREE_QR_MATERIALSDETAILS_TRUE=0X18;
    /**
     * 获取到材料详情为购物单进行插入数据
     */
    public static final int EVENT_FREE_QR_MATERIALSDETAILS_TRUE_FOR_ORDER=0X1D;
    /**
     * 点击返回键返回主页
     */
    public static final int EVENT_CLICK_BACK_KEY = 0X120;

    /**首页搜索*/
    public static final int EVENT_SEARCH_FREE = 0X89;
    /**
     * 刷新配材后的商品 重新要最新的数据库数据
     */
    public static final int EVENT_REFRESH_SPEARD_PRODUCT=0X333;

    /**
     *刷新配材后商品成功
     */
    public static final int EVENT_REFRESH_SPEARD_PRODUCT_KEY=0X3333;
    /**
     * 选择品牌
     */
    public static final int EVENT_SELECT_BRAND=0X20;

    /**
     * 选择材料详情
     */
    public static final int EVENT_SELECT_MATERIALS_HOME=0X110;

    /**
     * 添加采购表成功的事件
     */
    public static final int EVENT_ADD_PURCHASE_SUCCUSS=0X111;

    /**
     * 搜索词
     */
    public static final int EVENT_ADD_SEARCH=0X202;
    /**
     * 采购清单供应商模糊匹配
     */
    public static final int EVENT_SEARCH_SPPLIER_PRUCHASE_MSG=0X201;

    /**
     * 当前产品
     */
    public static final int EVENT_REFRESH_MATERILS_FOR_PRUCHASE=0x334;
    /**当前商品属性*/
    public static final int EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE=0x335;
    /**
     * 当前产品刷新成功
     */
    public static final int EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE_KEY=0X336;

    /**
     * Values are hex: 0X339 is 825, not 339. Check a new code against the decimal values too, as
     * EVENT_MSG_TODO is written in decimal.
     */
    public static final int EVENT_SELECT_BANK=0X339;

    /**
     * 0X340 is 832, seven above EVENT_SELECT_BANK, not one.
     */
    public static final int EVENT_SELECT_PURCHASE_ORDER_LIST=0X340;
}
