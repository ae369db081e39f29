/*
 * Holds the relative request paths the app's network layer sends, one public string constant per
 * server action, grouped loosely by a leading segment such as yzb_port, city, gysLogin or
 * purchaseOrder. There are no methods or state beyond these constants, so callers read them
 * directly and join them with a base URL elsewhere. Several constants hold the same path, and a
 * few begin with a slash while their neighbours do not, so each value has to be checked on its own
 * rather than guessed from the names around it.
 */
package app.yzb.com.yzb_hemei.net;

/**
 * Every field is a public static final String set from a literal, which makes it a compile-time
 * constant; Java copies such values into each class that reads them, so after a path changes every
 * class that references it must be recompiled or it keeps the old string.
 */
public class NetConfig {


    public static final String FZ_LOGIN = "city/login";                            //分公司定位登录
    public static final String FZ_UPDATE_PHONE = "city/saveMobile";               //修改分公司手机号
    public static final String FZ_UPDATE_PWD = "city/updatePassword";             //修改分公司密码
    public static final String GET_HF_USER_INFO = "user/getHfUserInfo";       //获取分公司信息
    public static final String GET_GYS_INFO = "user/get";       //获取供应商信息
    public static final String GYS_UPDATE_TEL = "gysLogin/editGysMobile";       //更换供应商手机号
    public static final String GYS_UPDATE_SERVICE_TEL = "gysLogin/editServiceTel";       //供应商修改全国客户服务中心热线

    public static final String FZ_GET_USER_INFO = "city/getInfo";
    /**
     * Holds the same path as PURCHASE_ORDER_DETAILS_PERFECT further down; the two constants are
     * separate, so editing one leaves the other pointing at the old path.
     */
    public static final String FZ_GET_PURCHASE_ORDER_DETAILS = "yzbPurchaseOrderData/get";             //地区采购详情
    /**
     * Unlike the detail path above, this list path carries the yzb_port prefix, so list and detail
     * requests for purchase orders go out under different leading segments.
     */
    public static final String FZ_GET_PURCHASE_ORDER = "yzb_port/yzbPurchaseOrder/getPurchaseOrderList";                //地区采购列表
    public static final String GYS_UPDATE_HEAD = "city/updateHeadUrl";             //供应商更换头像
    public static final String BASE_INFO = "yzb_port/yzbCommon/getBaseInfo1";     //获取基本数据

    //mobile
    public static final String PHONE_LOGIN = "yzb_port/yzbWorker/login";         //登  陆
    /**
     * Shares the yzb_port/yzbWorker segment with the login paths on either side but ends in
     * automaticLogin, so it is the only login variant here with a path of its own.
     */
    public static final String AUTOMATIC_LOGIN = "yzb_port/yzbWorker/automaticLogin";  //自动登录
    /**
     * Identical to PHONE_LOGIN just above and to MOBILE_LOGIN below; all three send to
     * yzb_port/yzbWorker/login, so the path alone does not tell these login kinds apart.
     */
    public static final String USERNAME_LOGIN = "yzb_port/yzbWorker/login";         //登  陆

    public static final String GET_CODE = "yzb_port/yzbWorker/getNoteValidataCode"; //获取短信验证码
    public static final String REGISTER = "yzb_port/yzbRegister/save";//注册
    public static final String GET_BANNER = "yzb_port/yzbMerchant/pFindList";//获取首页banner
    public static final String MOBILE_LOGIN = "yzb_port/yzbWorker/login";          //手机号登录
    public static final String GET_SELF_MERCHANT = "yzb_port/yzbComMerchant/findList";       //获取主营商家
    public static final String CHECK_SHOPCARD = "yzb_port/yzbCartlist/isExist";       //判断商品是否在购物车
    public static final String PASSWORD_CHANGE = "yzb_port/yzbWorker/updatePassword";        //重置密码
    public static final String DIFFRENT_PRICE = "yzb_port/yzbOrderPlusdata/getCusPrice";     //获取价格差
    public static final String MSG_PUSG_LIST = "msgPush/list";     //消息推送列表
    /**
     * Starts with a slash while MSG_PUSG_LIST does not; under standard URL resolution a leading
     * slash replaces the base URL's whole path, so the two message requests can land under
     * different prefixes when the base URL has a path of its own.
     */
    public static final String MSG_PUSG_DETAIL = "/msgPush/form";     //消息推送详情
    public static final String CREDITS_EXCHANGE_LIST = "yzb_port/exchange";     //积分兑换
    public static final String VERSION_CODE = "yzb_port/yzbVersion/getNewestVer";     //获取版本号
    public static final String STAFF_INFO_CHANGE = "yzb_port/yzbWorker/psave";              //修改工人信息
    public static final String INTEGRAL_DETAIL = "yzb_port/getChangeDetail";              //积分明细
    public static final String INTEGRAL_WITHDRAWAL = "yzb_port/withdrawCount";              //提现
    public static final String REGET_USER_INFO = "yzb_port/yzbWorker/getUserInfo";              //获取修改完成资料的人信息
    public static final String INTEGRAL_EXCHANGE = "yzb_port/exchangeGoods";              //积分兑换-先锋币兑换商品
    /**
     * Same path as REGISTER above, so saving completion data and registering post to one endpoint;
     * if that path moves, both constants need the new value.
     */
    public static final String SAVE_COMPLETION_DATA = "yzb_port/yzbRegister/save";              //保存完善资料
    public static final String GET_CONSTRUCTION_INFO = "yzb_port/yzbHouse/findList";
    public static final String GET_MORE_MATERIAL = "yzb_port/yzbMaterials/getMoreMaterials";
    public static final String GET_MATERIAL_INFO = "yzb_port/yzbMaterials/getMaterials";//查询单个品类商品
    public static final String GET_MATERIAL_DETAILS = "yzb_port/yzbMaterials/findMaterials";        //查询商品详情
    public static final String ADD_CONSTRUCTION = "yzb_port/yzbHouse/psave";      //新增工地
    public static final String DELETE_CONSTURCTION = "yzb_port/yzbHouse/del";      //删除工地
    public static final String DELETE_CUSOMTER = "yzb_port/yzbCompanyCustom/del";      //删除客户
    public static final String GET_MY_CUSTOMER = "yzb_port/yzbCompanyCustom/getCompanyCustom";      //获取我的客户
    /**
     * The neighbouring yzbCompanyCustom paths begin with yzb_port/ but this one does not, so it
     * resolves under a different leading segment than the customer list and delete requests.
     */
    public static final String ADD_CONSTRUCTION_AND_CUSTOMER = "yzbCompanyCustom/createCusAndHouse";      //新增工地并建立客户
    public static final String COMMIT_ORDER = "yzb_port/yzbCompanyOrder/saveOrUpdate";      //提交订单
    public static final String ORDER_LIST = "yzb_port/yzbCompanyOrder/findList";        //订单列表
    public static final String CART_LIST = "yzb_port/yzbCartlist/getCartList";        //购物车列表
    public static final String ADD_SHOPCARD = "yzb_port/yzbCartlist/saveCartList";        //加入购物车
    public static final String DELETE_CART_LIST = "yzb_port/yzbCartlist/delCartList";        //删除购物车商品
    public static final String ORDER_DELETE = "yzb_port/yzbCompanyOrder/del";      // 删除订单
    public static final String ORDER_DETAIL = "yzb_port/yzbOrderPlusdata/getOrderData";        //订单详情
    public static final String PLAN_ORDER_LIST = "yzb_port/yzbOrderPlusdata/getPlanOrder";        //对应方案的订单
    public static final String ORDER_UPDATE_STATUS = "yzb_port/yzbCompanyOrder/updateOrderStatus";        //操作订单
    public static final String DELETE_TODO_MSG = "SysMessage/delete";        //删除待办消息
    public static final String INVITE_LIST = "yzb_port/yzbWorker/findWorkerList";  //邀请列表
    public static final String FIND_CITY_LIST = "yzb_port/yzbWorker/findCityList";  //获取城市列表
    public static final String MERCHANT_QUA_INFO = "yzbMerchant/getMerchantInfo";//获取商家资质信息
    /**
     * Validation and payment here use yzbPurchaseOrder/port/, with the port segment after the
     * resource instead of the yzb_port prefix used by most other entries.
     */
    public static final String VAIL_PAY = "yzbPurchaseOrder/port/validPay";//校验验证码
    public static final String SUBMIT_PAY = "yzbPurchaseOrder/port/pay";//提现
    public static final String GET_WHEEL_LIST = "yzbProgram/wheelList";//轮播列表
    public static final String DECORATE_STRATEGY = "yzbProgram/raidersList";//装修攻略
    public static final String RANK_NUM = "yzb_port/getRank";//积分排名
    public static final String TRADING_RECORD_LIST = "yzb_port/getOrderCount";//交易列表
    /**
     * Its note matches INTEGRAL_WITHDRAWAL and SUBMIT_PAY, yet each of the three holds a different
     * path, so choose by value, not by the note.
     */
    public static final String WITHDRAW = "yzbPayment/withdraw";//提现
    public static final String BILL_MATERIALINFO = "yzb_port/yzbPlusMaterialist/getPlusMaterialist";//清册物料
    public static final String SERVICE_LIST = "yzb_port/yzbCompanyService/getComService";//服务
    public static final String PURCHASE_ORDER = "purchaseOrder/getList";//采购订单
    public static final String VIP_GROW = "yzb_port/getGrow";//VIP成长值
    public static final String MERCHANT_INFO = "yzbMerchant/getMerchantIntoDetail";//商家资料
    public static final String VR = "yzbVr/findAllPlan";//全景商城列表
    public static final String VR_DETAILS = "yzbVr/getPano";//查找单个全景商品
    public static final String PURCHASE_ORDER_DETAILS = "purchaseOrder/purchaseOrderInfo";//获取采购订单详情
    /**
     * Same value as FZ_GET_PURCHASE_ORDER_DETAILS near the top.
     */
    public static final String PURCHASE_ORDER_DETAILS_PERFECT = "yzbPurchaseOrderData/get";//获取地区采购详情
    public static final String GYS_DEL_ORDER_MATERIALS = "purchaseOrder/deleteMar";//删除采购订单详情中的商品
    public static final String GYS_DEL_ORDER_PRODUCT = "purchaseOrder/deleteProSpreadProduct";//删除采购订单详情中的铺地商品
    public static final String GYS_UPDATE_PWD = "gysLogin/editPassword";//修改密码
    public static final String GYS_LOGIN = "gysLogin/checkIn";//供应商登录
    public static final String GYS_ADD_MATERIALS = "purchaseOrder/addMater";//供应商添加订单商品
    public static final String GYS_UPDATE_MATERIALS = "purchaseOrder/editMater";//供应商更新订单商品
    public static final String CHECK_WITHDRAW = "payment/withdrawCheck";//判断是否可提现
    public static final String PACKAGE_LIST = "yzb_port/yzbPlus/getMaterialsPlus";//铺装方案列表
    public static final String PURCHASE_ORDER_LIST = "yzb_port/jzYzbPurchaseOrder/getCartList";//地区采购方案列表
    public static final String PACKAGE_GET_ROOM = "yzb_port/yzbPlus/getRoomType";//铺装方案获取房间类型
    public static final String ROOM_PACKAGE_GOODS_LIST = "yzb_port/yzbPlus/getPlusRoomProList";//铺装方案按房间获取商品
    public static final String ROOM_FREE_GOODS_LIST = "yzb_port/yzbFreeTemplateProject/pFindList";//主营商品列表
    public static final String SAVE_COMPANY_MERCHANT = "yzb_port/yzbMaterialsCompanyAdd/psave";//主营商品保存
    public static final String SAVE_CUSTOMER_INFO = "yzb_port/yzbCompanyCustom/createCustom";//新增客户
    public static final String MATERIAL_SPECIFICATION = "yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList";//获取商品规格
    public static final String ADD_SHOPCARD_BUYER = "yzb_port/jzYzbPurchaseOrder/addCart";//采购订单加入购物车
    public static final String ADD_MERCHANT = "yzb_port/yzbComMerchant/psave";//修改商家资料
    public static final String DELETE_PURCHASE_ORDER_LIST = "yzb_port/jzYzbPurchaseOrder/delCart";//删除某条地区采购
    public static final String PURCHASE_COMMIT_ORDER = "yzb_port/jzYzbPurchaseOrder/purchaseOrder";//提交地区采购订单
    public static final String DELETE_PURCHASE_ORDER_LIST_ALL = "yzb_port/jzYzbPurchaseOrder/delAllCart";//删除多条地区采购
    public static final String WITHDRAW_LIST = "payment/withdrawList";//提现列表
    public static final String GET_BANK = "bank/getList";//获取银行卡名称
    /**
     * Leading slash, like VILLAGE_LIST and HOUSE_CASE below, so under standard URL resolution
     * these case paths start at the host root instead of under the base URL's path.
     */
    public static final String GET_HOUSE_CASE_DETAIL = "/yzbCase/getCaseDetail";//获取案例详情
    public static final String GET_OPERATOR = "yzbWorker/findCitySubsList";//获取运营商
    public static final String GET_STAFF = "yzbWorker/findList";//获取员工列表
    public static final String METERIAL_CLASSIFY = "yzb_port/yzbMaterialsCategory/getMaterialsCategory";//商品分类
    public static final String CONFIRM_ORDER = "purchaseOrder/confirmOrder";//确认订单
    public static final String PURCHASE_UPDATE_SPEARD_PRODUCT = "purchaseOrder/editSpreadProduct";       //修改铺地商品
    public static final String PURCHASE_ADD_SPEARD_PRODUCT = "purchaseOrder/addSpreadProduct";       //添加铺地商品
    public static final String PURCHASE_UPDATE_SERVICE_MONEY = "purchaseOrder/editServiceMoney";       //修改服务费
    public static final String GET_IS_READ = "message/isRead";//获取是否有未读消息
    public static final String GET_TODO_LIST = "message/getList";//获取待办消息列表
    public static final String VILLAGE_LIST = "/yzbCase/communityList";//小区列表
    public static final String HOUSE_CASE = "/yzbCase/getHouseCase";
    /**
     * Uses yzbCompanyOrder/ without the yzb_port/ prefix that COMMIT_ORDER, ORDER_LIST and
     * ORDER_DELETE carry, so the order count comes from a different prefix than the other order
     * actions.
     */
    public static final String GET_ORDER_NUMBER = "yzbCompanyOrder/getOrderCount";//获取订单数目
    public static final String CANCLE_ORDER = "yzbPurchaseOrder/del";//取消订单
    /**
     * Logout likewise drops the yzb_port/ prefix that the worker login paths use.
     */
    public static final String LOGINOUT = "yzbWorker/logout";       //退出登录

}
