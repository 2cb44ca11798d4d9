/*
 * Collects the app's remote addresses as string constants: a few host roots and fixed page links,
 * then one endpoint per server action. Nearly every endpoint is built as SERVER plus a
 * "/ApiV2/Controller/action" path, so editing SERVER alone moves all of those endpoints to another
 * server. A geocoding entry is the exception: it is written out as a full address of its own. The
 * class has no methods and no mutable state, so nothing here sets an order of calls. Some names
 * share one path, for example URL_MY_ORDER_ACTIVITY and URL_GET_MY_ACTIVITY_ORDER, so changing one
 * of them leaves the other pointing at the old action.
 */
package com.torvotia.style.constant;

/**
 * Holds only public static final String fields, which callers read as ApiService.NAME without
 * creating an instance. Every field is set by a constant expression, so each is a compile-time
 * constant that javac copies into the classes that read it. After editing a value here, recompile
 * those classes too, or they keep the old text.
 */
public class ApiService {

    public static final String SERVER = "https://api.decor.example/index.php?s=";
    /**
     * Root of a second web host. Unlike SERVER, it has no trailing slash and no query part, so a
     * path appended to it needs its own leading "/". No constant in this class is built from it,
     * so changing it moves none of the endpoints below.
     */
    public static final String WEB_MAIN = "https://m.decor.example";
    /**
     * Another host root, in the same form as WEB_MAIN: no trailing slash and no query string. It
     * is kept apart from SERVER, so moving the API server does not change this address. No
     * endpoint in this class is built from it.
     */
    public static final String IMG_MAIN = "https://img.decor.example";
    /**
     * Complete page address, not built on SERVER, that already carries its own query string
     * selecting a page through the type parameter. Because a "?" is already present, anything
     * appended must start with "&". Its value is fixed text, so changing SERVER or WEB_MAIN leaves
     * it untouched.
     */
    public static final String PTOTOCOL_USER = "https://agree.decor.example/agree/agree.html?type=zxj_member_agree";
    /**
     * Complete page address on its own host. It ends in a static .html path with no query string,
     * so unlike PTOTOCOL_USER, a parameter added here would start with "?". It is also independent
     * of SERVER and has to be edited on its own whenever hosts change.
     */
    public static final String PTOTOCOL_PRIVACY = "https://privacy.decor.example/zhuangxiufenggetuku.html";
    //  获取版本号
    public static final String URL_VERSION_UPDATE = SERVER + "/ApiV2/Default/getVersion";
    // 获取协议
    public static final String URL_GET_PROTOCOL = SERVER + "/ApiV2/Default/getSetUp";
    // 获取区域列表
    public static final String URL_ALL_AREA = SERVER + "/ApiV2/Default/getarea";
    public static final String URL_GET_CHILD_AREA = SERVER + "/ApiV2/Default/getregion";
    // 获取城市列表
    public static final String URL_GET_CITY = SERVER + "/ApiV2/Default/getRegionByname";
    // 获取城市ID列表
    public static final String URL_GET_REGION_ID = SERVER + "/ApiV2/Default/getRegionId";
    //  获取OSS 令牌
    public static final String URL_GET_OSS_TOKEN = SERVER + "/ApiV2/Oss/getOssTolen";
    //  根据IP获取位置
    public static final String IP_LOCATION = SERVER + "/ApiV2/common/getAddressByIp";
    // 上传图片
    public static final String URL_UPLOAD_IMAGE = SERVER + "/ApiV2/default/uploadImages";
    // 获取点赞关注留言
    public static final String URL_GET_MESSAGE_NUM = SERVER + "/ApiV2/Default/getMassageNum";
    // 获取留言列表
    public static final String URL_MESSAGE_LIST = SERVER + "/ApiV2/Default/getMassageList";
    // 获取留言详情
    public static final String URL_MESSAGE_DETAIL = SERVER + "/ApiV2/Default/getMassage";
    //注册
    public static final String URL_REGISTER = SERVER + "/ApiV2/Index/register";
    //发送验证码
    public static final String URL_SEND_CODE = SERVER + "/ApiV2/Index/sendcode";
    //登录接口
    public static final String URL_LOGIN = SERVER + "/ApiV2/Index/login";
    //极光一键登录
    public static final String URL_QUICK_LOGIN = SERVER + "/ApiV2/Index/jgLoign";
    //阿里一键登录
    public static final String URL_ALI_QUICK_LOGIN = SERVER + "/ApiV2/Alilogin/GetMobile";
    //绑定手机号
    public static final String URL_BIND_MOBILE = SERVER + "/ApiV2/Index/binding";
    //第三方登录
    public static final String URL_THIRD_LOGIN = SERVER + "/ApiV2/Index/thirdlogin";
    //判断权限
    public static final String URL_GET_PERMISSION = SERVER + "/ApiV2/Power/getUserPower";
    //判断当前用户是否有权限
    public static final String URL_GET_CURRENT_PERMISSION = SERVER + "/ApiV2/Power/checkCurrentUserPower";
    //获取用户信息
    public static final String URL_USER_INFO = SERVER + "/ApiV2/Index/getUserInfo";
    //获取文章标签
    public static final String URL_TAG_LIST = SERVER + "/ApiV2/Article/getTag";
    //获取一级文章标签
    public static final String URL_TAG_LISTS = SERVER + "/ApiV2/Article/getTagList";
    //获取城市推荐文章
    public static final String URL_RECOMMENT_ARTICLE_LIST = SERVER + "/ApiV2/Article/getCityRecommendList";
    //获取指定标签文章列表
    public static final String URL_ARTICLE_LIST = SERVER + "/ApiV2/Article/getArticleList";
    //获取文章详情
    public static final String URL_ARTICLE_DETAIL = SERVER + "/ApiV2/Article/getArticle";
    //单独user ID 获取文章列表
    public static final String URL_USER_ARTICLE_LIST = SERVER + "/ApiV2/Article/getUserArticleList";
    //评论列表
    public static final String URL_COMMENT_LIST = SERVER + "/ApiV2/Comment/getCommentsListById";
    //点赞或取消点赞
    public static final String URL_PRAISE = SERVER + "/ApiV2/Comment/InsertOrCancelPraise";
    //评论
    public static final String URL_COMMENT = SERVER + "/ApiV2/Comment/InsertCommentByUser";
    //用户关注列表
    public static final String URL_FOLLOW_LIST = SERVER + "/ApiV2/Comment/getMyFollowUserlist";
    //用户收藏列表
    public static final String URL_COLLECTION_LIST = SERVER + "/ApiV2/Comment/getMyFavoritesList";
    //用户粉丝列表
    public static final String URL_FANS_LIST = SERVER + "/ApiV2/Comment/getMyFocusUserList";
    //回复评论
    public static final String URL_REPLY = SERVER + "/ApiV2/Comment/ReplyComment";
    //关注
    public static final String URL_FOCUS_ON = SERVER + "/ApiV2/Comment/InsertOrCancelFocusOn";
    //收藏
    public static final String URL_COLLECTION = SERVER + "/ApiV2/Comment/InsertOrCancelFavorites";
    //发布文章
    public static final String URL_ISSUE_ARTICLE = SERVER + "/ApiV2/Article/addArticle";
    //编辑文章
    public static final String URL_EDIT_ARTICLE = SERVER + "/ApiV2/Article/editArticle";
    // 用户实名认证
    public static final String URL_USER_AUTHENTICATION = SERVER + "/ApiV2/Index/userAuthentication";
    // 获取用户认证信息
    public static final String URL_USER_AUTHENTICATION_STATUS = SERVER + "/ApiV2/Index/getUserAuthentication";
    // 用户极光ID
    public static final String URL_UPLOAD_JPUSH_ID = SERVER + "/ApiV2/Index/setRegistrationId";
    // 获取个人主页
    public static final String URL_PERSON_INFO = SERVER + "/ApiV2/Index/getUserHomepage";
    // 上传个人背景
    public static final String URL_UPLOAD_PERSON_COVER = SERVER + "/ApiV2/Index/setUserBackgroundImg";
    // 修改用户密码
    public static final String URL_EDIT_PWD = SERVER + "/ApiV2/Index/changepwd";
    // 修改个人信息
    public static final String URL_EDIT_PERSON_INFO = SERVER + "/ApiV2/Index/modify";
    // 获取案例列表
    public static final String URL_EXAMPLE_LIST = SERVER + "/ApiV2/Case/getCaseList";
    // 用户案例列表
    public static final String URL_USER_EXAMPLE_LIST = SERVER + "/ApiV2/Case/getUserCase";
    // 发布案例
    public static final String URL_ISSUE_EXAMPLE = SERVER + "/ApiV2/Case/addCase";
    // 编辑案例
    public static final String URL_EDIT_EXAMPLE = SERVER + "/ApiV2/Case/editCase";
    // 获取案例风格标签列表
    public static final String URL_STYLE_TAG_LIST = SERVER + "/ApiV2/Case/getStyle";
    // 获取案例区域标签列表
    public static final String URL_AREA_TAG_LIST = SERVER + "/ApiV2/Case/getAreaRange";
    // 获取案例户型标签列表
    public static final String URL_UNIT_TAG_LIST = SERVER + "/ApiV2/Case/getApartment";
    // 获取案例详情
    public static final String URL_EXAMPLE_DETAIL = SERVER + "/ApiV2/Case/getCase";
    // 获取设计师列表
    public static final String URL_DESIGNER_LIST = SERVER + "/ApiV2/Case/getDesignerList";
    // 获取广告位
    public static final String URL_ADVERT_POSITION = SERVER + "/ApiV2/Advert/getAdvertPosition";
    // 获取广告列表
    public static final String URL_GET_ADVERT_ = SERVER + "/ApiV2/Advert/getAdvert";
    // 获取搭配、风格、户型、坪数、层数
    public static final String URL_GET_COLLOCATION = SERVER + "/ApiV2/Default/getCollocation";
    // 我的商品列表
    public static final String URL_USER_GOODS_LIST = SERVER + "/ApiV2/Goods/getUserGoodsList";
    // 商品列表
    public static final String URL_GOODS_LIST = SERVER + "/ApiV2/Goods/getGoodsList";
    // 商品分类
    public static final String URL_GOODS_CATEGORY = SERVER + "/ApiV2/Goods/getGoodsCat";
    // 商品详情
    public static final String URL_GOODS_DETAIL = SERVER + "/ApiV2/Goods/getGoods";
    // 发布商品
    public static final String URL_ISSUE_GOODS = SERVER + "/ApiV2/Goods/addGoods";
    // 编辑商品
    public static final String URL_EDIT_GOODS = SERVER + "/ApiV2/Goods/editGoods";
    // 获取团队成员列表
    public static final String URL_GET_TEAM_LIST = SERVER + "/ApiV2/Team/getTeamList";
    // 获取创建者账号ID
    public static final String URL_CREATE_CHILD_ACCOUNT_ID = SERVER + "/ApiV2/Team/getTeamAccount";
    // 获取所有权限列表
    public static final String URL_SERVICE_PERMISSION = SERVER + "/ApiV2/Power/getPowerList";
    // 添加设计师
    public static final String URL_ADD_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/addTeam";
    // 编辑设计师
    public static final String URL_EDIT_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/editTeam";
    // 删除设计师
    public static final String URL_DELETE_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/delTeam";
    // 获取设计师职务
    public static final String URL_GET_POST = SERVER + "/ApiV2/Team/getPosition";
    // 获取账号绑定权限
    public static final String URL_CHILD_ACCOUNT_PERMISSION = SERVER + "/ApiV2/Power/getChildUserPowerList";
    // 高德地址解析
    public static final String URL_GET_LOCATION = " https://restapi.amap.com/v3/geocode/geo";
    // 获取附近服务商
    public static final String URL_NEAR_SERVICE_PROVIDER_LIST = SERVER + "/ApiV2/Facilitator/getNearbyFacilitator";
    // 获取服务商列表
    public static final String URL_SERVICE_PROVIDER_LIST = SERVER + "/ApiV2/Facilitator/getlist";
    // 服务商类别
    public static final String URL_SERVICE_PROVIDER_TYPE = SERVER + "/ApiV2/Facilitator/getCat";
    // 服务商服务类型
    public static final String URL_SERVICE_PROVIDER_SERVICE_TYPE = SERVER + "/ApiV2/Facilitator/getService";
    // 服务商优势
    public static final String URL_SERVICE_PROVIDER_GOOD_FIELD = SERVER + "/ApiV2/Facilitator/getTag";
    // 服务商入驻
    public static final String URL_SERVICE_IN = SERVER + "/ApiV2/Facilitator/addFacilitator";
    // 服务商编辑
    public static final String URL_SERVICE_IN_EDIT = SERVER + "/ApiV2/Facilitator/modifyFacilitator";
    // 获取服务商详情
    public static final String URL_SERVICE_PROVIDER_DETAIL = SERVER + "/ApiV2/Facilitator/getModify";
    // 获取服务商置顶服务
    public static final String URL_TOP_SERVICE_EXPIRATION_TIME = SERVER + "/ApiV2/Facilitator/getStickTime";
    // 获取推荐商圈
    public static final String URL_GET_RECOMMEND_ACTIVITY = SERVER + "/ApiV2/Activity/getRecommendList";
    // 获取同一商圈组队招人
    public static final String URL_GROUP_THIS_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getSameTuanTeam";
    // 获取组队招人列表
    public static final String URL_GROUP_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getTuanList";
    // 获取组队招人详情
    public static final String URL_GROUP_ACTIVITY_DETAIL = SERVER + "/ApiV2/Activity/getTuan";
    // 获取组队招人队伍成员
    public static final String URL_GROUP_MEMBERS = SERVER + "/ApiV2/Activity/getTeam";
    // 获取热门商圈列表
    public static final String URL_HOT_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getHotList";
    // 商圈活动列表
    public static final String URL_BUSINESS_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getClaimList";
    // 商圈活动详情
    public static final String URL_BUSINESS_ACTIVITY_DETAIL = SERVER + "/ApiV2/Activity/getClaim";
    // 加入商圈活动
    public static final String URL_JOIN_ACTIVITY = SERVER + "/ApiV2/Activity/joinClaim";
    // 发起商圈活动
    public static final String URL_ISSUE_ACTIVITY = SERVER + "/ApiV2/Activity/sjAddClaim";
    // 发起组队招人活动
    public static final String URL_ISSUE_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/sjAddTuan";
    // 申请商圈活动
    public static final String URL_BUSINESS_ACTIVITY_APPLY = SERVER + "/ApiV2/Activity/sjAddShenqing";
    // 获取我的申请列表
    public static final String URL_BUSINESS_ACTIVITY_APPLY_HISTORY = SERVER + "/ApiV2/Activity/sjGetShenqingList";
    // 接单大厅活动列表
    public static final String URL_ORDER_HALL_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/sjGetDatingClaimList";
    // 获取报名活动时所需要的补充字段
    public static final String URL_GET_JOIN_ACTIVITY_FIELD = SERVER + "/ApiV2/Activity/getClaimFieldList";
    // 认领商圈活动订单
    public static final String URL_REN_LING_ACTIVITIES_ACTIVITY = SERVER + "/ApiV2/Activity/sjRenlingCliamOrder";
    // 认领组队招人订单
    public static final String URL_REN_LING_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/sjRenlingTuanOrder";
    // 接单大厅活动
    public static final String URL_ORDER_HALL_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetDatingClaimOrder";
    // 判断接单大厅提示框
    public static final String URL_ORDER_HALL_ALERT = SERVER + "/ApiV2/Subscribe/cluesAlertWindow";
    // 接单大厅组队招人订单列表
    public static final String URL_ORDER_HALL_GROUP_LIST = SERVER + "/ApiV2/Activity/sjGetDatingTuanOrder";
    // 获取订单红点信息
    public static final String URL_GET_ORDER_RED_DOT = SERVER + "/ApiV2/Index/getOrderNewInfo";
    // 获取商家的组队招人列表
    public static final String URL_GET_MY_GROUP_ORDER = SERVER + "/ApiV2/Activity/sjGetTuanList";
    // 商家的组队招人订单
    public static final String URL_MY_ORDER_GROUP = SERVER + "/ApiV2/Activity/sjGetMyTuanOrder";
    // 商家的商圈活动订单
    public static final String URL_MY_ORDER_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetMyClaimOrder";
    // 商家的商圈活动订单
    public static final String URL_GET_MY_ACTIVITY_ORDER = SERVER + "/ApiV2/Activity/sjGetMyClaimOrder";
    // 获取自己组队招人的队伍
    public static final String URL_MY_GROUP_MEMBERS = SERVER + "/ApiV2/Activity/sjGetMyTuanTeamList";
    // 获取申请的组队招人(我的产品)
    public static final String URL_GET_MY_PRODUCT_GROUP = SERVER + "/ApiV2/Activity/sjGetTuanList";
    // 获取自己加入的活动
    public static final String URL_GET_OWN_JOIN_BUSINTSS_ACTIVITY = SERVER + "/ApiV2/Activity/getMyActivityJoin";
    // 获取申请的活动(我的产品)
    public static final String URL_GET_MY_PRODUCT_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetClaimList";
    // 商圈活动订单已联系
    public static final String URL_BUSINESS_ACTIVITY_ORDER_CONTACTED = SERVER + "/ApiV2/Activity/setActivityOrderDispatch";
    // 组队招人订单已联系
    public static final String URL_GROUP_ORDER_CONTACTED = SERVER + "/ApiV2/Activity/setTuanOrderDispatch";
    // 获取入驻服务商费用列表
    public static final String URL_IN_SERVICE_COST = SERVER + "/ApiV2/Cost/getCostList";
    // 获取入驻服务商阶梯费用列表
    public static final String URL_VIP_UPGRADE_COST = SERVER + "/ApiV2/Cost/getSettledCostList";
    // 获取提交订单待支付信息
    public static final String URL_GET_WAIT_PAID_INFO = SERVER + "/ApiV2/Payment/getSettledOrder";
    // 创建支付订单
    public static final String URL_CREADER_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrder";
    // 微信支付下单
    public static final String URL_WX_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrderByWeiXin";
    public static final String URL_ALI_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrderByAlipay";
    // 预约
    public static final String URL_QUOTE = SERVER + "/ApiV2/Subscribe/bespoke";
    // 获取自己预约的服务商
    public static final String URL_GET_OWN_RESERVATION = SERVER + "/ApiV2/Subscribe/getUserSubscribeList";
    // 服务商预约的订单
    public static final String URL_BUSINESS_RESERVATION_ORDER = SERVER + "/ApiV2/Subscribe/getDispatchList";
    // 服务商预约的订单大厅
    public static final String URL_HALL_RESERVATION_ORDER = SERVER + "/ApiV2/Subscribe/GetReceiptHallList";
    // 商家抢订单
    public static final String URL_RESERVATION_QIANG_ORDER = SERVER + "/ApiV2/Subscribe/buyDispatch";
    // 服务商订单已联系
    public static final String URL_BUSINESS_RESERVATION_ORDER_CONTACTED = SERVER + "/ApiV2/Subscribe/setDispatch";
    // 获取附近组队招人活动
    public static final String URL_GROUP_NEAR_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getNearbyTuanTeam";
    // 加入组队招人
    public static final String URL_JOIN_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/joinTuanTeam";
    // 创建组队招人
    public static final String URL_INITIATE_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/createTuanTeam";
    // 发起超级红包
    public static final String URL_BUY_HONG_BAO = SERVER + "/ApiV2/Hongbao/sjPayHongbao";
    // 获取店家发起的红包列表
    public static final String URL_GET_STORE_HONG_BAO_LIST = SERVER + "/ApiV2/Hongbao/sjGetHongbaoList";
    // 获取红包列表
    public static final String URL_GET_HONE_HONG_BAO = SERVER + "/ApiV2/Hongbao/getHongbaoList";
    // 获取用户获取的红包列表
    public static final String URL_GET_OWN_HONG_BAO = SERVER + "/ApiV2/Hongbao/getMyHongbaoList";
    // 领取超级红包
    public static final String URL_LING_QU_HONG_BAO = SERVER + "/ApiV2/Hongbao/signHongbao";
    // 账号销毁
    public static final String URL_ACCOUNT_OUT = SERVER + "/ApiV2/index/destructionUser";
    // 获取超级红包订单
    public static final String URL_MY_ORDER_RED_ENVELOPE = SERVER + "/ApiV2/Hongbao/sjGetHongbaoOrder";
    // 用户留言
    public static final String URL_GET_MY_LEAVE_MESSAGE = SERVER + "/ApiV2/Comment/getUserCommentsList";
    // 检查隐私协议版本号
    public static final String URL_PRIVACY_VERSION_UPDATE = SERVER + "/ApiV2/common/checkPrivacyModifyCode";

}
