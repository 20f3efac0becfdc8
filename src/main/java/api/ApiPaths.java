/*
 * Central table of backend request paths, grouped by service prefix: ucenter, ocenter,
 * transaction, market, msg, mcenter, basicdata, price and version. Every path starts with '/' and
 * carries no scheme or host. Most entries are plain constants. orderListPath and orderDetailsPath
 * are String.format templates with a %1$s slot, which buildOrderListPath and buildOrderDetailsPath
 * fill. Entries ending in '?' or '/' expect the caller to append query text or a path segment.
 */
package api;

/**
 * All members are static and there is no instance state, so the class is read only through its
 * fields and two static build methods.
 */
public class ApiPaths
{
	
	/**
	 * Password reset and password update are separate ucenter endpoints; loginPath and initPwdPath
	 * near the end of the class belong to the same ucenter group.
	 */
	public static final String resetPwdPath = "/ucenter/resetpwd";
	
	public static final String updatePwdPath  ="/ucenter/updatepwd";
	//用户
    public static final String userPath = "/ucenter/user";
	//获取用户信息
    public static final String userInfoPath = "/ucenter/userinfo";
    //第三方账号绑定手机
    public static final String bindMobilePath = "/ucenter/thirdaccount/bindMobile";
    //换绑手机
    public static final String mobileChangePath = "/ucenter/mobilechange";

    /**
     * WeChat login ends in the rlogin segment, as captchaLoginPath does, unlike the plain
     * loginPath.
     */
    public static final String wechatLoginPath = "/ucenter/wechat/rlogin";
    //意见反馈
    public static final String feedbackAddPath = "/ucenter/feedback/add";

    /**
     * ocenter
     */
    //接机
    public static final String pickUpPath = "/ocenter/v1.0/c/order/pickUp";
    //送机
    public static final String dropOffPath = "/ocenter/v1.0/c/order/dropOff";
    //日租
    public static final String dailyPath = "/ocenter/v1.0/c/order/daily";
    //订单列表
    public static final String orderListPath = "/ocenter/v1.0/c/order/orders?page=%1$s&pageSize=10";
    //订单详情
    public static final String orderDetailsPath = "/ocenter/v1.0/c/order/%1$s/details";
    //取消订单
    public static final String cancelOrderPath = "/ocenter/v1.0/c/order/cancel";
    //保险延迟填充
    public static final String delayFillInPath = "/ocenter/v1.0/c/order/insurance/delayFillIn";
    //ocenter/日租订单修改
    public static final String dailyEditPath = "/ocenter/v1.0/c/order/daily/edit";
    //接机订单修改
    public static final String pickUpEditPath = "/ocenter/v1.0/c/order/pickup/edit";
    //送机订单修改
    public static final String dropOffEditPath = "/ocenter/v1.0/c/order/dropOff/edit";
    //评论
    public static final String availableCommentsPath = "/ocenter/v1.0/c/order/availableComments";

    /**
     * transaction
     */
    //用户的评论列表
    public static final String userCommentsPath = "/transaction/v1.0/c/order/userComments";
    //transaction/送机订单修改
    public static final String transactionDropOffEditPath = "/transaction/v1.0/c/order/dropOff/edit";
    /**
     * 微信支付
     */
    //调起微信APP支付的预支付订单
    public static final String wechatUnifiedOrderPath = "/transaction/wechat/v1.0/c/pay/unifiedOrder";
    //微信支付后查询订单
    public static final String wechatQueryOrderPath = "/transaction/wechat/v1.0/c/pay/queryOrder";

    /**
     * 支付宝支付
     */
    //获取签名后的订单信息字符串
    public static final String alipayOrderStringPath = "/transaction/alipay/v1.0/c/app/orderString";
    //查看支付宝支付结果
    public static final String alipayTradeQueryPath = "/transaction/alipay/v1.0/c/app/tradeQuery";
    /**
     * 保险
     */
    //保险
    public static final String insurancePath = "/ocenter/v1.0/c/order/insurance";

    /**
     * 优惠券
     */
    //验证优惠券是否对新用户有效
    public static final String couponExistsPath = "/market/coupon/v1.0/cApp/api/exits";
    //新注册用户并发放优惠券
    public static final String couponNewUserRegisterPath = "/market/coupon/v1.0/cApp/api/newUser/register";
    //返回当前用户的优惠券列表
    public static final String couponListPath = "/market/coupon/v1.0/cApp/api/list/coupon";
    //返回当前用户最高可以使用的优惠券
    public static final String couponHighestPath = "/market/coupon/v1.0/cApp/api/highest/coupon";
    //使用当前用户最高可以使用的优惠券
    public static final String couponUseHighestPath = "/market/coupon/v1.0/cApp/api/use/highest/coupon";
    //获取用户的邀请新用户优惠券列表
    public static final String couponInvitationNewUserPath = "/market/coupon/v1.0/cApp/api/invitation/newUser";

    /**
     * simcard
     */
    //申请sim卡
    public static final String simcardApplyPath = "/transaction/simcard/v1.0/c/simcard/apply";
    //放弃sim卡申请
    public static final String simcardDiscardApplyPath = "/transaction/simcard/v1.0/c/simcard/discardApply";
    //绑定sim卡
    public static final String simcardBindPath = "/transaction/simcard/v1.0/c/simcard/bind";
    //获取sim卡验证码
    public static final String simcardSmsPath = "/transaction/simcard/v1.0/c/simcard/sms";
    //sim卡全部套餐
    public static final String simcardAllSetsPath = "/transaction/simcard/v1.0/c/simcard/allSets";
    //订单sim卡套餐
    public static final String orderCardSetsPath = "/transaction/simcard/v1.0/c/orderCardSets";
    //解绑sim卡
    public static final String simcardUnbindPath = "/transaction/simcard/v1.0/c/simcard/unbind";
    //查看用户的所有sim卡
    public static final String simcardAllPath = "/transaction/simcard/v1.0/c/simcard/all";

    /**
     * payeco
     */
    //获取银行卡信息
    public static final String bankcardInfoPath = "/transaction/payeco/v1.0/bankcard/info";
    //发送短信验证码接口
    public static final String smsCodeSendPath = "/transaction/payeco/v1.0/c/accpay/smcode/send";
    //快捷接口快捷认证支付接口
    public static final String accPayPath = "/transaction/payeco/v1.0/c/accpay/pay";
    //卡认证接口
    public static final String dnaFpayPath = "/transaction/payeco/v1.0/c/dna/fpay";
    //获取当前用户的绑定的银行卡列表
    public static final String bankAccountsPath = "/transaction/bankacc/v1.0/c/accounts";
    //查询交易状态
    public static final String paymentQueryPath = "/transaction/payeco/v1.0/c/payment/query";
    //删除已经认证过的卡
    public static final String bankAccountDelPath = "/transaction/bankacc/v1.0/c/account/del";
    //查询快捷支付交易
    public static final String accPaymentQueryPath = "/transaction/payeco/v1.0/c/acc/payment/query";

    /**
     * updateInfo
     */
    //版本更新信息
    public static final String versionUpdateInfoPath = "/version/v1.0/updateInfo";

    /**
     * msg
     */
    //获取消息信息
    public static final String messageInfoPath = "/msg/app/v1.0/r/info";
    //退出当前状态
    public static final String messageExitPath = "/msg/app/v1.0/r/exit";
    //消息列表分页
    public static final String messageListPath = "/msg/app/v1.0/mrr/list";
    //消息修改状态接口
    public static final String messageUpdatePath = "/msg/app/v1.0/mrr/update";
    //返回已接收的消息，未读
    public static final String messageReceivedPath = "/msg/app/v1.0/mrr/received";
    //未读消息数量
    public static final String messageCountPath = "/msg/app/v1.0/mrr/count";

    /**
     * im
     */
    //用户注册
    public static final String imUserRegisterPath = "/mcenter/im/v1.0/a/user/register";
    //返回用户信息
    public static final String imUserInfoPath = "/mcenter/im/v1.0/a/user/info";
    //在服务订单
    public static final String orderOnServicePath = "/ocenter/v1.0/c/order/onservice";
    //basicdata/返回航班基础信息
    public static final String flightCityPath = "/basicdata/v1.0/p/flights/city?";
    //获取航班基础信息
    public static final String flightNumPath = "/basicdata/v1.0/p/flights/fnum?";
    //返回所有国内或者国外的城市
    public static final String inlandOrForeignCitiesPath = "/basicdata/v1.0/p/inlandOrForeignCities?";
    //返回所有开通的城市并分组
    public static final String cityGroupPath = "/basicdata/v1.0/p/cities/group?";
    //通过首字母搜索机场
    public static final String airportSpellPath = "/basicdata/v1.0/p/airports/spell?";
    //返回接机查询车型价格
    public static final String airportPickupPricePath = "/price/v1.0/c/airportPickupPrice?";
    //返回送机查询车型价格
    public static final String airportTransferPricePath = "/price/v1.0/c/airportTransferPrice?";
    //sim卡城市
    public static final String simCityPath = "/basicdata/v1.0/sim/city?";

    //查询国家
    public static final String countriesGroupByInitialPath="/basicdata/v1.0/p/countriesGroupByInitial";

    //根据城市查询路线
    public static final String cityRoutePath="/basicdata/v1.0/p/cityRoute?";

    //发现页线路详情
    public static final String discoverLineDetailPath = "/basicdata/v1.0/p/capp/discover/line/";
    /**
     * Query-style entries end in '?', so the caller appends 'key=value' pairs without another '?';
     * for example, appending 'a=1&b=2' gives '/price/v1.0/c/charteredTravelPrice?a=1&b=2'.
     */
    public static final String charteredTravelPricePath = "/price/v1.0/c/charteredTravelPrice?";
    /**
     * This is the query form of the discover line path, while discoverLineDetailPath above ends in
     * '/' so that an id is appended as a path segment instead.
     */
    public static final String discoverLinePath = "/basicdata/v1.0/p/capp/discover/line?";
    /**
     * No trailing '?' here, so any query string added to this path must bring its own '?'.
     */
    public static final String cappIndexPath = "/basicdata/v1.0/p/capp/index";
    /**
     * Follows the same '?' convention, so the caller supplies the whole query after it.
     */
    public static final String placeSearchPath = "/basicdata/v1.0/maps/place/search?";

    //captcha/获取验证码
    public static final String captchaSendPath = "/ucenter/captcha/send";
    public static final String captchaLoginPath = "/ucenter/captcha/rlogin";
    //登录(获取身份凭证)
    public static final String loginPath="/ucenter/login";
    //初始密码
    public static final String initPwdPath ="/ucenter/initpwd";

    //各服务端口，仅在10007环境下使用，否则为空
    public static final String devPort8083  = "develop".equals("10007") ? "8083" : "";
    /**
     * The condition compares two fixed literals that never match, so this and every devPort field
     * hold the empty string, and concatenating one adds no characters.
     */
    public static final String devPort8081  = "develop".equals("10007") ? "8081" : "";
    public static final String devPort8080  = "develop".equals("10007") ? "8080" : "";
    public static final String devPort8086  = "develop".equals("10007") ? "8086" : "";
    public static final String devPort8060  = "develop".equals("10007") ? "8060" : "";
    /**
     * Holds the same value as devPort8086 under either branch of the condition.
     */
    public static final String devPortAlt8086  = "develop".equals("10007") ? "8086" : "";
    /**
     * These fields come from a method call rather than a constant expression, so they are set when
     * the class initializes and are not inlined into other classes at compile time.
     */
    public static final String devPort8087  = "develop".equals("10007") ? "8087" : "";

    //订单列表
    public static String buildOrderListPath(int orderNum)
    {
        // The int fills the page query parameter while pageSize stays fixed at 10; for example, 3
        // gives '/ocenter/v1.0/c/order/orders?page=3&pageSize=10', and -1 passes through as
        // page=-1.
        return String.format(orderListPath, orderNum);
    }

    //订单详情
    public static String buildOrderDetailsPath(String orderId)
    {
        // The id is inserted as a path segment without URL encoding; for example, 'A1' gives
        // '/ocenter/v1.0/c/order/A1/details', and a null id is formatted as the text 'null'.
        return String.format(orderDetailsPath, orderId);
    }
}
