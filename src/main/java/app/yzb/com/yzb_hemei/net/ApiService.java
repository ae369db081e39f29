/*
 * Declares the remote endpoints as Retrofit methods, and Retrofit generates the implementation
 * when this interface is passed to Retrofit.create. Every method is a form-encoded POST that takes
 * one HashMap of fields and returns an RxJava 1 Observable of the raw ResponseBody. No converter
 * turns the reply into a bean here, so the subscriber must parse the body itself. Relative paths
 * resolve against the configured base URL. The few that start with a slash, such as /msgPush/form
 * and the /yzbCase calls, resolve against the host root and drop any path segment the base URL
 * carries.
 */
package app.yzb.com.yzb_hemei.net;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Callers fill the map, and each entry becomes a form field whose value Retrofit turns into text
 * with toString under the default string converter. Retrofit rejects a null map, key or value with
 * an IllegalArgumentException. Several methods share one path and signature: the three login
 * methods on yzb_port/yzbWorker/login, registe and saveCompanyCompletionData on
 * yzb_port/yzbRegister/save, and the two yzbPurchaseOrderData/get detail calls. Such calls differ
 * only in the fields the caller puts in the map. With the usual RxJava call adapter, the request
 * is sent on subscription, once per subscriber.
 */
public interface ApiService {
    /**
     * 手机验证码登录
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/login")
    Observable<ResponseBody> loginForPhone(@FieldMap HashMap<String, Object> param);

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/login")
    Observable<ResponseBody> loginForUserName(@FieldMap HashMap<String, Object> param);

    /**
     * 旧设备号登录
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/login")
    Observable<ResponseBody> loginForMobile(@FieldMap HashMap<String, Object> param);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("yzbWorker/logout")
    Observable<ResponseBody> loginOut(@FieldMap HashMap<String, Object> param);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/getUserInfo")
    Observable<ResponseBody> reGetUserInfo(@FieldMap HashMap<String, Object> param);

    /**
     * web小二登录
     */
    @FormUrlEncoded
    @POST("city/login")
    Observable<ResponseBody> fzLogin(@FieldMap HashMap<String, Object> param);

    /**
     * web新登录逻辑
     */
    @FormUrlEncoded
    @POST("gysLogin/checkIn")
    Observable<ResponseBody> gysLogin(@FieldMap HashMap<String, Object> param);

    /**
     * 自动登录
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/automaticLogin")
    Observable<ResponseBody> automaticLogin(@FieldMap HashMap<String, Object> param);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/getNoteValidataCode")
    Observable<ResponseBody> getCode(@FieldMap HashMap<String, Object> param);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/updatePassword")
    Observable<ResponseBody> passwordChange(@FieldMap HashMap<String, Object> param);

    /**
     * 小二修改密码
     */
    @FormUrlEncoded
    @POST("gysLogin/editPassword")
    Observable<ResponseBody> updateGysPwd(@FieldMap HashMap<String, Object> param);

    /**
     * 修改服务电话
     */
    @FormUrlEncoded
    @POST("gysLogin/editServiceTel")
    Observable<ResponseBody> updateGysServiceTel(@FieldMap HashMap<String, Object> param);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("gysLogin/editGysMobile")
    Observable<ResponseBody> updateGysTel(@FieldMap HashMap<String, Object> param);

    /**
     * 修改人员信息
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/psave")
    Observable<ResponseBody> staffInfoChange(@FieldMap HashMap<String, Object> param);

    /**
     * 首页数据
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMerchant/pFindList")
    Observable<ResponseBody> getBannerData(@FieldMap HashMap<String, Object> param);

    /**
     * 免费模板房间物品列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbFreeTemplateProject/pFindList")
    Observable<ResponseBody> getFreeRoomGoodsList(@FieldMap HashMap<String, Object> param);

    /**
     * 获取意向城市列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/findCityList")
    Observable<ResponseBody> getCityListResult(@FieldMap HashMap<String, Object> param);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyOrder/saveOrUpdate")
    Observable<ResponseBody> commitOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 导出订单
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyOrder/exportOrder")
    Observable<ResponseBody> exportOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyOrder/findList")
    Observable<ResponseBody> getOrderList(@FieldMap HashMap<String, Object> param);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbOrderPlusdata/getOrderData")
    Observable<ResponseBody> getOrderDetails(@FieldMap HashMap<String, Object> param);

    /**
     * 方案列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbOrderPlusdata/getPlanOrder")
    Observable<ResponseBody> getPlanOrderList(@FieldMap HashMap<String, Object> param);

    /**
     * 获取套餐差价
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbOrderPlusdata/getCusPrice")
    Observable<ResponseBody> getPackageDiffrentPrice(@FieldMap HashMap<String, Object> param);

    /**
     * 获取订单不同状态数量
     */
    @FormUrlEncoded
    @POST("yzbCompanyOrder/getOrderCount")
    Observable<ResponseBody> getOrderNumber(@FieldMap HashMap<String, Object> param);

    /**
     * 套餐列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbPlus/getMaterialsPlus")
    Observable<ResponseBody> getPackageList(@FieldMap HashMap<String, Object> param);

    /**
     * 套餐房间
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbPlus/getRoomType")
    Observable<ResponseBody> getPackageRoom(@FieldMap HashMap<String, Object> param);

    /**
     * 套餐房间其他属性
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbPlus/getPlusRoomProList")
    Observable<ResponseBody> getPackageRoomGoodsList(@FieldMap HashMap<String, Object> param);

    /**
     * 工地列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbHouse/findList")
    Observable<ResponseBody> getConstructionInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 字典（物料规格）列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList")
    Observable<ResponseBody> getMaterialSpecification(@FieldMap HashMap<String, Object> param);


    /**
     * 商户入驻详情接口
     */
    @FormUrlEncoded
    @POST("yzbMerchant/getMerchantIntoDetail")
    Observable<ResponseBody> getMerchantInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 推送消息获取详情
     */
    @FormUrlEncoded
    @POST("/msgPush/form")
    Observable<ResponseBody> getMsgPushDetail(@FieldMap HashMap<String, Object> param);

    /**
     * 推送消息列表
     */
    @FormUrlEncoded
    @POST("msgPush/list")
    Observable<ResponseBody> getMsgPushList(@FieldMap HashMap<String, Object> param);

    /**
     * 更新订单状态
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyOrder/updateOrderStatus")
    Observable<ResponseBody> getUpdateOrderStatus(@FieldMap HashMap<String, Object> param);


    /**
     * 人员列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbWorker/findWorkerList")
    Observable<ResponseBody> getInviteList(@FieldMap HashMap<String, Object> param);

    /**
     * 订单量统计
     */
    @FormUrlEncoded
    @POST("yzb_port/getOrderCount")
    Observable<ResponseBody> getTradingRecordList(@FieldMap HashMap<String, Object> param);

    /**
     * VIP等级
     */
    @FormUrlEncoded
    @POST("yzb_port/getGrow")
    Observable<ResponseBody> getVipGrow(@FieldMap HashMap<String, Object> param);

    /**
     * 排名
     */
    @FormUrlEncoded
    @POST("yzb_port/getRank")
    Observable<ResponseBody> getRankNum(@FieldMap HashMap<String, Object> param);

    /**
     * 获取积分明细
     */
    @FormUrlEncoded
    @POST("yzb_port/exchange")
    Observable<ResponseBody> getCreditsExchangeList(@FieldMap HashMap<String, Object> param);

    /**
     * 积分-支付宝、微信提现
     */
    @FormUrlEncoded
    @POST("yzb_port/withdrawCount")
    Observable<ResponseBody> getIntegralWithdrawal(@FieldMap HashMap<String, Object> param);

    /**
     * 提现记录明细
     */
    @FormUrlEncoded
    @POST("yzb_port/getChangeDetail")
    Observable<ResponseBody> getIntegralDetail(@FieldMap HashMap<String, Object> param);

    /**
     * 积分-兑换
     */
    @FormUrlEncoded
    @POST("yzb_port/exchangeGoods")
    Observable<ResponseBody> getIntegralExchange(@FieldMap HashMap<String, Object> param);

    /**
     * 商户资质信息
     */
    @FormUrlEncoded
    @POST("yzbMerchant/getMerchantInfo")
    Observable<ResponseBody> getMerchantQuaInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 运营商列表
     */
    @FormUrlEncoded
    @POST("yzbWorker/findCitySubsList")
    Observable<ResponseBody> getOperator(@FieldMap HashMap<String, Object> param);

    /**
     * 人员信息查看
     */
    @FormUrlEncoded
    @POST("yzbWorker/findList")
    Observable<ResponseBody> getStaff(@FieldMap HashMap<String, Object> param);

    /**
     * 小二修改手机号
     */
    @FormUrlEncoded
    @POST("city/saveMobile")
    Observable<ResponseBody> updateFzPhone(@FieldMap HashMap<String, Object> param);

    /**
     * 消息通知列表
     */
    @FormUrlEncoded
    @POST("message/getList")
    Observable<ResponseBody> getToDoList(@FieldMap HashMap<String, Object> param);

    /**
     * 添加房间
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbHouse/psave")
    Observable<ResponseBody> addConstruction(@FieldMap HashMap<String, Object> param);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyOrder/del")
    Observable<ResponseBody> deleteOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 删除房间
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbHouse/del")
    Observable<ResponseBody> deleteConsturction(@FieldMap HashMap<String, Object> param);

    /**
     * 添加客户
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyCustom/createCustom")
    Observable<ResponseBody> saveCustomerInfo(@FieldMap HashMap<String, Object> param);


    /**
     * 添加客户并房间
     */
    @FormUrlEncoded
    @POST("yzbCompanyCustom/createCusAndHouse")
    Observable<ResponseBody> addConstructionAndCustomer(@FieldMap HashMap<String, Object> param);

    /**
     * 删除客户
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyCustom/del")
    Observable<ResponseBody> deleteCusomter(@FieldMap HashMap<String, Object> param);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbRegister/save")
    Observable<ResponseBody> registe(@FieldMap HashMap<String, Object> param);

    /**
     * 保存公司信息(完善)
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbRegister/save")
    Observable<ResponseBody> saveCompanyCompletionData(@FieldMap HashMap<String, Object> param);

    /**
     * 我的客户列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyCustom/getCompanyCustom")
    Observable<ResponseBody> getMyCustomerResult(@FieldMap HashMap<String, Object> param);

    /**
     * 物料详情
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterials/findMaterials")
    Observable<ResponseBody> getMaterialDetails(@FieldMap HashMap<String, Object> param);

    /**
     * 物料首页列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterials/getMaterials")
    Observable<ResponseBody> getMaterialInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 首页物料分类
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterialsCategory/getMaterialsCategory")
    Observable<ResponseBody> getMaterialClassify(@FieldMap HashMap<String, Object> param);

    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCartlist/saveCartList")
    Observable<ResponseBody> addShopCard(@FieldMap HashMap<String, Object> param);

    /**
     * 更多物料
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterials/getMoreMaterials")
    Observable<ResponseBody> getMoreMaterials(@FieldMap HashMap<String, Object> param);

    /**
     * 套餐物料清单
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbPlusMaterialist/getPlusMaterialist")
    Observable<ResponseBody> getBillMaterial(@FieldMap HashMap<String, Object> param);

    /**
     * 检查是否已在购物车
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCartlist/isExist")
    Observable<ResponseBody> checkShopCard(@FieldMap HashMap<String, Object> param);

    /**
     * 获取购物车列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCartlist/getCartList")
    Observable<ResponseBody> getCartList(@FieldMap HashMap<String, Object> param);

    /**
     * 删除购物车数据
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCartlist/delCartList")
    Observable<ResponseBody> deleteCartList(@FieldMap HashMap<String, Object> param);

    /**
     * 获取基础参数
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCommon/getBaseInfo1")
    Observable<ResponseBody> getBaseInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 小区列表
     */
    @FormUrlEncoded
    @POST("/yzbCase/communityList")
    Observable<ResponseBody> getVillageList(@FieldMap HashMap<String, Object> param);

    /**
     * 案例详情
     */
    @FormUrlEncoded
    @POST("/yzbCase/getCaseDetail")
    Observable<ResponseBody> getHouseCaseDetail(@FieldMap HashMap<String, Object> param);

    /**
     * 案例列表
     */
    @FormUrlEncoded
    @POST("/yzbCase/getHouseCase")
    Observable<ResponseBody> getHouseCase(@FieldMap HashMap<String, Object> param);

    /**
     * VR施工进度列表
     */
    @FormUrlEncoded
    @POST("yzbVr/listingToOrder")
    Observable<ResponseBody> getVROrder(@FieldMap HashMap<String, Object> param);

    /**
     * VR数据
     */
    @FormUrlEncoded
    @POST("yzbVr/findAllPlan")
    Observable<ResponseBody> getVRData(@FieldMap HashMap<String, Object> param);

    /**
     * VR数据详情
     */
    @FormUrlEncoded
    @POST("yzbVr/getPano")
    Observable<ResponseBody> getVRDetails(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单列表(小二)
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbPurchaseOrder/getPurchaseOrderList")
    Observable<ResponseBody> getFzPurchaseOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单列表
     */
    @FormUrlEncoded
    @POST("purchaseOrder/getList")
    Observable<ResponseBody> getPurchaseOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单详情
     */
    @FormUrlEncoded
    @POST("purchaseOrder/purchaseOrderInfo")
    Observable<ResponseBody> getPurchaseOrderDetails(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单详情(完善)
     */
    @FormUrlEncoded
    @POST("yzbPurchaseOrderData/get")
    Observable<ResponseBody> getPurchaseOrderDetailsPerfect(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单详情(小二)
     */
    @FormUrlEncoded
    @POST("yzbPurchaseOrderData/get")
    Observable<ResponseBody> getFzPurchaseOrderDetails(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单添加物料
     */
    @FormUrlEncoded
    @POST("purchaseOrder/addMater")
    Observable<ResponseBody> addGysMaterials(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单修改物料
     */
    @FormUrlEncoded
    @POST("purchaseOrder/editMater")
    Observable<ResponseBody> updateGysMaterials(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单删除物料
     */
    @FormUrlEncoded
    @POST("purchaseOrder/deleteMar")
    Observable<ResponseBody> delGysOrderMaterials(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单添加差价产品
     */
    @FormUrlEncoded
    @POST("purchaseOrder/addSpreadProduct")
    Observable<ResponseBody> addGysSpeardProduct(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单修改差价产品
     */
    @FormUrlEncoded
    @POST("purchaseOrder/editSpreadProduct")
    Observable<ResponseBody> updateGysSpeardProduct(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单删除差价产品
     */
    @FormUrlEncoded
    @POST("purchaseOrder/deleteProSpreadProduct")
    Observable<ResponseBody> delGysOrderProduct(@FieldMap HashMap<String, Object> param);

    /**
     * 采购订单修改服务费
     */
    @FormUrlEncoded
    @POST("purchaseOrder/editServiceMoney")
    Observable<ResponseBody> updateGysServiceMoney(@FieldMap HashMap<String, Object> param);

    /**
     * 撤销
     */
    @FormUrlEncoded
    @POST("yzbPurchaseOrder/del")
    Observable<ResponseBody> canclePurchaseOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 小二修改头像
     */
    @FormUrlEncoded
    @POST("city/updateHeadUrl")
    Observable<ResponseBody> updateHead(@FieldMap HashMap<String, Object> param);

    /**
     * FZ信息
     */
    @FormUrlEncoded
    @POST("city/getInfo")
    Observable<ResponseBody> fzGetUserInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 是否有提现
     */
    @FormUrlEncoded
    @POST("payment/withdrawCheck")
    Observable<ResponseBody> checkWithoraw(@FieldMap HashMap<String, Object> param);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("yzbPayment/withdraw")
    Observable<ResponseBody> gotoWithoraw(@FieldMap HashMap<String, Object> param);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("payment/withdrawList")
    Observable<ResponseBody> getWithorawList(@FieldMap HashMap<String, Object> param);

    /**
     * 立即充值
     */
    @FormUrlEncoded
    @POST("yzbPurchaseOrder/port/pay")
    Observable<ResponseBody> submitPay(@FieldMap HashMap<String, Object> param);

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("user/get")
    Observable<ResponseBody> getGysInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 获取小二爬楼信息
     */
    @FormUrlEncoded
    @POST("user/getHfUserInfo")
    Observable<ResponseBody> getHFUserInfo(@FieldMap HashMap<String, Object> param);

    /**
     * 完成订单
     */
    @FormUrlEncoded
    @POST("purchaseOrder/confirmOrder")
    Observable<ResponseBody> confirmOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 小二修改密码
     */
    @FormUrlEncoded
    @POST("city/updatePassword")
    Observable<ResponseBody> updateFzPwd(@FieldMap HashMap<String, Object> param);

    /**
     * 查询银行列表(WEB)
     */
    @FormUrlEncoded
    @POST("bank/getList")
    Observable<ResponseBody> getBankData(@FieldMap HashMap<String, Object> param);

    /**
     * 创建物料（新）
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbMaterialsCompanyAdd/psave")
    Observable<ResponseBody> getSaveMaterialResult(@FieldMap HashMap<String, Object> param);

    /**
     * 是否更新
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbVersion/getNewestVer")
    Observable<ResponseBody> getVersionCode(@FieldMap HashMap<String, Object> param);

    /**
     * 装修攻略列表
     */
    @FormUrlEncoded
    @POST("yzbProgram/raidersList")
    Observable<ResponseBody> getDecorateStrategy(@FieldMap HashMap<String, Object> param);

    /**
     * 自有商户列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbComMerchant/findList")
    Observable<ResponseBody> getSelfMerchant(@FieldMap HashMap<String, Object> param);

    /**
     * 添加自有商户
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbComMerchant/psave")
    Observable<ResponseBody> addMerchant(@FieldMap HashMap<String, Object> param);

    /**
     * 获取大轮盘数据
     */
    @FormUrlEncoded
    @POST("yzbProgram/wheelList")
    Observable<ResponseBody> getWheelList(@FieldMap HashMap<String, Object> param);

    /**
     * 获取服务类型列表
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbCompanyService/getComService")
    Observable<ResponseBody> getServiceList(@FieldMap HashMap<String, Object> param);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("SysMessage/delete")
    Observable<ResponseBody> deleteTodoMsg(@FieldMap HashMap<String, Object> param);

    /**
     * 消息已读
     */
    @FormUrlEncoded
    @POST("message/isRead")
    Observable<ResponseBody> setIsRead(@FieldMap HashMap<String, Object> param);

    /**
     * 验证余额充值(验证)
     */
    @FormUrlEncoded
    @POST("yzbPurchaseOrder/port/validPay")
    Observable<ResponseBody> vailPay(@FieldMap HashMap<String, Object> param);

    /**
     * 提交采购订单
     */
    @FormUrlEncoded
    @POST("yzb_port/jzYzbPurchaseOrder/purchaseOrder")
    Observable<ResponseBody> purchaseCommitOrder(@FieldMap HashMap<String, Object> param);

    /**
     * 获取采购购物车列表
     */
    @FormUrlEncoded
    @POST("yzb_port/jzYzbPurchaseOrder/getCartList")
    Observable<ResponseBody> getPurchaseOrderList(@FieldMap HashMap<String, Object> param);

    /**
     * 加入采购购物车
     */
    @FormUrlEncoded
    @POST("yzb_port/jzYzbPurchaseOrder/addCart")
    Observable<ResponseBody> addShopCardBuyer(@FieldMap HashMap<String, Object> param);

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("yzb_port/jzYzbPurchaseOrder/delCart")
    Observable<ResponseBody> deletePurchaseOrdertList(@FieldMap HashMap<String, Object> param);

    /**
     * 清空购物车
     */
    @FormUrlEncoded
    @POST("yzb_port/jzYzbPurchaseOrder/delAllCart")
    Observable<ResponseBody> deleteAllPurchaseOrdertList(@FieldMap HashMap<String, Object> param);

}
