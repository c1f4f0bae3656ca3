/*
 * Collects every server endpoint the app calls as public string constants. Each one appends a path
 * to the single domain constant, and the chat socket address and aliases for the GET and POST
 * request modes sit beside them. All the strings are compile-time constants, so javac copies their
 * values into each class that reads them, and changing the domain means recompiling every caller,
 * not only this class. Most paths take the form app/module/controller/action. Several constants
 * with different names resolve to the very same string.
 */
package com.evdevex.hanyu.impl;

import com.evdevex.hanyu.http.HttpSender;

/**
 * Every member is static and final, so the class carries no per-instance state and its values
 * cannot change at run time.
 */
public class URL {

    /**
     * chat
     */

    public static final String CHATSERVICE = "ws://203.0.113.10:3232";

    /**
     * doman
     */
    public static final String url =
            "http://shop.example/";

    /**
     * Get Post
     **/
    public static final HttpSender.HttpMode get = HttpSender.HttpMode.Get;
    /**
     * These aliases refer to enum constants, so unlike the strings they are not compile-time
     * constants and are not inlined into callers.
     */
    public static final HttpSender.HttpMode post = HttpSender.HttpMode.Post;

    /**
     * userlogin
     **/
    public static final String user_login = url + "app/user/login";// 登录
    /**
     * The domain already ends in a slash, so each path here starts without one to give exactly one
     * separator after the host.
     */
    public static final String user_regist = url + "app/user/regist";// 注册
    public static final String user_findpwd = url + "app/user/findpwd";// 找回密码
    public static final String user_personreg = url + "app/user/personreg";//个人注册
    public static final String user_shopreg = url + "app/user/shopreg";//商家注册
    public static final String user_editpwd = url + "app/user/editpwd";//修改密码
    /**
     * This sits under app/user; sendCode in the finance group has the same action name but lives
     * on app/business/finance, so the two are different endpoints.
     */
    public static final String user_sendCode = url + "app/user/sendCode";//发送验证码
    public static final String user_logout = url + "app/user/logout";//退出登录
    public static final String user_bscope = url + "app/user/bscope";//商家二维码
    /**
     * getadvert and getAvert on the next line build identical strings, so either name reaches the
     * same app/user/getAdvert path.
     */
    public static final String getadvert = url + "app/user/getAdvert";//获取轮播接口
    public static final String getAvert = url + "app/user/getAdvert";//获取轮播接口
    /**
     * home
     **/
    public static final String homeindex = url + "app/products/home/index";//商品列表
    /**
     * Targets the opportunity module's home controller, while homeindex just above targets
     * products; both end in the same index action.
     */
    public static final String businessindex = url + "app/opportunity/home/index";//商机列表
    public static final String gooddetial = url + "app/products/home/detail";//ashop商品详情
    public static final String cartsCounts = url + "app/products/home/updateCart";//更新购物车数量
    /**
     * This is app/products/home/getAdvertisement, a separate path from the app/user/getAdvert
     * entries despite the similar name.
     */
    public static final String getAdvertisement = url + "app/products/home/getAdvertisement";//首页轮播接口
    public static final String getPersonalInfo = url + "app/usercenter/home/getPersonalInfo";//个人中心获取数据接口
    public static final String getMerchantInfo = url + "app/usercenter/home/getMerchantInfo";//商家中心获取数据接口
    public static final String modifyBasicInfo = url + "app/usercenter/home/modifyBasicInfo";//修改基本信息接口
    public static final String modifyHead = url + "app/usercenter/home/modifyHead";//修改头像接口
    /**
     * exchangeCredit and exchangeLevel share app/usercenter/points/, which also holds the index
     * action two lines down.
     */
    public static final String exchangeCredit = url + "app/usercenter/points/exchangeCredit";//积分兑换
    public static final String exchangeLevel = url + "app/usercenter/points/exchangeLevel";//等级兑换
    public static final String points_index = url + "app/usercenter/points/index";//等级和积分兑换状况
    /**
     * Lives under app/circle, not under the myAttention controller used by the follow entries in
     * the user group.
     */
    public static final String circle_attentionFriend = url + "app/circle/attentionFriend";//关注好友(动圈)
    /**
     * Starts with welcome/ instead of app/, the only entry in this group outside the app/ path
     * tree.
     */
    public static final String pointsDescription = url + "welcome/pointsDescription";//积分说明
    /**
     * Values keep the exact mixed casing of the server actions, such as toPay here, so a new path
     * must be copied letter for letter.
     */
    public static final String usercentertoPay = url + "app/usercenter/home/toPay";//去支付
    /**
     * Goes to app/business/order, the same controller as business_order_index and
     * business_order_delivery in the merchant order group.
     */
    public static final String getNotReadOrders = url + "app/business/order/getNotReadOrders";//橙色通知
    /**
     * Index action of the app/usercenter/home controller that the info, head and payment entries
     * above also use.
     */
    public static final String usercenterhomeindex = url + "app/usercenter/home/index";//个人中心首页
    // the path deliberately starts with a slash, giving a double slash after the domain
    public static final String getOrderNumbers = url + "/app/usercenter/home/getOrderNumbers";//订单数量
    /**
     * Built the usual way with no leading slash, so only the order-count entry directly above
     * yields two slashes after the domain.
     */
    public static final String businessMark = url + "app/usercenter/home/businessMark";
    /**
     * user
     **/
    public static final String userCenterReceive = url + "app/usercenter/myComment/receive";//接收到评论
    /**
     * Received and sent comments are the receive and send actions on one app/usercenter/myComment
     * controller.
     */
    public static final String userCenterMyComment = url + "app/usercenter/myComment/send";//我的评论
    /**
     * attproducts and attentionpro both sit under myAttention but call different actions, products
     * and attention; no_attention keeps its underscore.
     */
    public static final String attproducts = url + "app/usercenter/myAttention/products";//关注的产品
    public static final String attentionpro = url + "app/usercenter/myAttention/attention";//关注的商品
    public static final String myattentionbusiness = url + "app/usercenter/myAttention/business";//关注的商家
    public static final String noattentionpro = url + "app/usercenter/myAttention/no_attention";//取消关注
    /**
     * Same string as goodparameter in the advert group; both resolve to app/goods/infopar.
     */
    public static final String goods_parameter = url + "app/goods/infopar";//商品参数列表
    /**
     * toEditGoods differs from the edit action that getGoodsedit uses later on the same
     * app/business/goods controller.
     */
    public static final String goodstoEditGoods = url + "app/business/goods/toEditGoods";//商品编辑
    public static final String goodsdelCaseimg = url + "app/business/goods/delCaseimg";//删除案例图
    public static final String goodsdelMoreimg = url + "app/business/goods/delMoreimg";//删除多图
    public static final String goodsdelGallery = url + "app/business/goods/delGallery";//删除相册图
    /**
     * The personal order actions share app/myorder/, and myOrderDetail in a later group adds the
     * detail action on that controller.
     */
    public static final String myorder_index = url + "app/myorder/index";//我的订单
    public static final String myorder_getitem = url + "app/myorder/getitem";//开始评价
    public static final String myorder_subcomm = url + "app/myorder/subcomm";//评价提交
    public static final String myorder_delorder = url + "app/myorder/delorder";//删除订单
    public static final String stores_recstore = url + "app/stores/recstore";//推荐商家
    /**
     * The value ends in storeinfo, so the constant name and the server action differ; go by the
     * string.
     */
    public static final String stores_detail = url + "app/stores/storeinfo";//商家详情
    public static final String business_merchant_agree = url + "app/business/merchant/agree";//同意授权
    /**
     * Index action of the merchant controller that agree and lookApply also use, with no
     * description of its own.
     */
    public static final String business_merchant_index = url + "app/business/merchant/index";
    public static final String circle_searchMember = url + "app/circle/searchMember";//查找朋友
    /**
     * Same string as circle_searchMember on the line above.
     */
    public static final String searchMember = url + "app/circle/searchMember";//查找朋友
    public static final String business_agent_index = url + "app/business/agent/index";//代理列表
    public static final String business_agent_myAgency = url + "app/business/agent/myAgency";//我的代理
    public static final String business_agent_delmyAgency = url + "app/business/agent/delmyAgency";//删除我的代理
    public static final String business_merchant_lookApply = url + "app/business/merchant/lookApply";//同意授权查看
    /**
     * mineContacts and localcontacts differ in casing as well as name; each string matches its
     * action exactly.
     */
    public static final String circle_mineContacts = url + "app/circle/mineContacts";//我的联系人
    public static final String circle_localcontacts = url + "app/circle/localcontacts";//本地联系人
    public static final String circle_applyFriend = url + "app/circle/applyFriend";//添加好友
    /**
     * The action name agree also appears on app/business/merchant for business_merchant_agree,
     * which is a different path from this app/circle one.
     */
    public static final String circle_agree = url + "app/circle/agree";
    public static final String circle_auditFriend = url + "app/circle/auditFriend";//审核好友申请
    public static final String circle_moments = url + "app/circle/moments";// 动态
    public static final String circle_myMoments = url + "app/circle/myMoments";// 我的动态
    /**
     * talk_advance, talk_praise and talk_update use underscore actions under app/circle, unlike
     * the camelCase paths around them.
     */
    public static final String circle_talk_advance = url + "app/circle/talk_advance";
    public static final String circle_talk_praise = url + "app/circle/talk_praise";// 说说点赞
    public static final String circle_talk_update = url + "app/circle/talk_update";
    /**
     * Uploads through app/opportunity/home, separate from business_decorate_upload on the decorate
     * controller.
     */
    public static final String bannerUpload = url + "app/opportunity/home/bannerUpload";// 上传banner
    public static final String get_store_infocate = url + "app/stores/infocate";// 查看商家动态个数
    /**
     * Shares app/business/fans/ with business_fans, which calls its index action two lines down.
     */
    public static final String editRemark = url + "app/business/fans/editRemark";// 修改备注
    public static final String talkDetail = url + "app/opportunity/home/talkDetail";// 说说详情
    public static final String business_fans = url + "app/business/fans/index"; //粉丝列表
    public static final String report = url + "app/usercenter/home/report"; //举报
    /**
     * From here to delFriend every action lives on app/opportunity/home except clearAll, which
     * goes to app/circle.
     */
    public static final String friendsPublish = url + "app/opportunity/home/friendsPublish";//商机(说说)列表
    public static final String noticeList = url + "app/opportunity/home/noticeList";//通知列表
    public static final String circleMessage = url + "app/opportunity/home/mineMessage";//我的消息
    public static final String notReadTalkReply = url + "app/opportunity/home/notReadTalkReply";//有无未读信息
    public static final String delTalkReply = url + "app/opportunity/home/delTalkReply";//删除消息
    /**
     * Its value ends in clearTalkReply; the constant named clearAll two lines down is a separate
     * path under app/circle.
     */
    public static final String clearAllcircle = url + "app/opportunity/home/clearTalkReply";//清空所有回复
    public static final String delNotice = url + "app/opportunity/home/delNotice";//删除通知
    public static final String clearAll = url + "app/circle/clearAll";//清除所有消息
    public static final String delChatMessage = url + "app/opportunity/home/delChatMessage";//删除聊天
    /**
     * Friend removal is on app/opportunity/home, while delFriendApply on the next line goes to
     * app/usercenter/home.
     */
    public static final String delFriend = url + "app/opportunity/home/delFriend";//解除好友关系
    public static final String delFriendApply = url + "app/usercenter/home/delFriendApply";//删除好友申请记录
    public static final String friendChat = url + "app/circle/friendChat";//好友聊天
    /**
     * peopleDetail and peopleCircleDetail on the next line hold the same string, so both labels
     * reach one endpoint.
     */
    public static final String peopleDetail = url + "app/circle/peopleDetail";//商机聊天最近联系人
    public static final String peopleCircleDetail = url + "app/circle/peopleDetail";//动圈聊天最近联系人
    /**
     * chatUpload and voiceUpload both sit directly under app/circle rather than on a home
     * controller.
     */
    public static final String chatUpload = url + "app/circle/chatUpload";//聊天上传
    public static final String voiceUpload = url + "app/circle/voiceUpload";//上传音频

    /**
     * business
     **/
    public static final String decorateindex = url + "app/business/decorate/index";//店面装修
    /**
     * getplaint and complaintSubmit sit under app/goods, not under the business tree that most of
     * this group uses.
     */
    public static final String getplaint = url + "app/goods/getplaint";//获取投诉信息
    public static final String complaintSubmit = url + "app/goods/complaintSubmit";//商家投诉接口
    public static final String businessDynamic = url + "app/opportunity/home/businessDynamic";//商机动态
    /**
     * Refresh lives on app/usercenter/myPublish, the controller delSpace also uses in the personal
     * center group.
     */
    public static final String spaceRefresh = url + "app/usercenter/myPublish/spaceRefresh";//商机刷新
    public static final String home_talk_del = url + "app/opportunity/home/talk_del";//删除说说
    public static final String business_home_index = url + "app/business/home/index";//商家首页
    public static final String business_information_index = url + "app/business/information/index";//商家资料
    public static final String business_information_onlyModify = url + "app/business/information/onlyModify";//修改商家资料
    public static final String business_information_reAuthentication = url + "app/business/information/reAuthentication";//重新认证
    /**
     * The finance entries share app/business/finance/; its sendCode differs from user_sendCode in
     * the account group.
     */
    public static final String financeindex = url + "app/business/finance/index";//财务
    public static final String incomeLog = url + "app/business/finance/incomeLog";//收入记录
    public static final String sendCode = url + "app/business/finance/sendCode";//发送验证码
    public static final String withdrawalsApply = url + "app/business/finance/withdrawalsApply";//申请提现
    public static final String withdrawalsLog = url + "app/business/finance/withdrawalsLog";//提现记录

    /**
     * business--Goods 商城
     **/
    public static final String askbuycate = url + "app/askbuy/getcate";//求购分类
    /**
     * askbuycate calls getcate and publishcate calls cate, two different actions on app/askbuy.
     */
    public static final String publishcate = url + "app/askbuy/cate";//发布分类
    /**
     * Starts with wap/ rather than app/, the only entry in this group on that branch.
     */
    public static final String appGoodsIntroduce = url + "wap/goods/appGoodsIntroduce";// 商品介绍
    public static final String business_goods_index = url + "app/business/goods/index";//商品列表
    public static final String business_goods_merchants = url + "app/business/goods/merchants";//指定商家
    /**
     * Pairs with business_goods_merchants above and with toSpecialSell further down, all on
     * app/business/goods.
     */
    public static final String business_goods_submitSpecialSell = url + "app/business/goods/submitSpecialSell";//指定商家提交
    public static final String buyinfo = url + "app/askbuy/buy";//求购详情接口
    public static final String submitBuy = url + "app/askbuy/submitBuy";//提交求购
    public static final String mycomment = url + "app/askbuy/mycomment";//我的评论
    public static final String obtaincomment = url + "app/askbuy/obtaincomment";//收到的评论
    /**
     * demand, asksample and abnormalsample sit under app/goods, while the other buying entries use
     * app/askbuy.
     */
    public static final String demand = url + "app/goods/demand";//求购商品详情页面
    public static final String asksample = url + "app/goods/asksample";//申请样品
    public static final String abnormalsample = url + "app/goods/abnormalsample";//异常样品列表
    public static final String myinform = url + "app/askbuy/myinform";//我被通知
    /**
     * The value ends in offer, not myoffer, so the constant name and the action differ.
     */
    public static final String myoffer = url + "app/askbuy/offer";//我发布的报价接口


    public static final String business_goods_toSelectProduct = url + "app/business/goods/toSelectProduct";//添加商品列表
    public static final String business_goods_getUnit = url + "app/business/goods/getUnit";//获取单位
    public static final String business_goods_getTemplet = url + "app/business/goods/getTemplet";//获取获取模板
    public static final String business_goods_getTempletInfo = url + "app/business/goods/getTempletInfo";//获取模板属性
    public static final String business_goods_getAttributes = url + "app/business/goods/getAttributes";//添加商品添加分属性类型
    public static final String business_goods_getChildTypes = url + "app/business/goods/getChildTypes";//添加商品二级分类
    /**
     * Same string as business_goods_getChildTypes just above; the next entry differs, using
     * app/goods instead of app/business/goods.
     */
    public static final String getChildTypes = url + "app/business/goods/getChildTypes";//添加商品二级分类
    public static final String business_goods_getGoodsTypes = url + "app/goods/getChildTypes";//添加商品二级分类
    public static final String business_goods_addProduct = url + "app/business/goods/addProduct";//添加商品提交
    public static final String business_goods_toSpecialSell = url + "app/business/goods/toSpecialSell";//指定商家添加商品
    public static final String business_goods_promote = url + "app/business/goods/promote";//推广
    /**
     * business_goods_promote and this entry share a description but hit different controllers,
     * goods/promote and promote/index.
     */
    public static final String business_promote_index = url + "app/business/promote/index";//推广
    public static final String promoteComment = url + "app/business/promote/promoteComment";//推广评论
    public static final String goodspraise = url + "app/business/goods/praise";//点赞
    /**
     * Same string as goodspraise on the line above.
     */
    public static final String praise = url + "app/business/goods/praise";//点赞
    public static final String grounding = url + "app/business/goods/grounding";//上架
    public static final String undercarriage = url + "app/business/goods/undercarriage";//下架
    public static final String delGoods = url + "app/business/goods/delGoods";//删除
    /**
     * Calls the edit action, a different path from toEditGoods on the same controller.
     */
    public static final String getGoodsedit = url + "app/business/goods/edit";//业务员修改商品基本信息接口
    /**
     * The cart entries share app/carts/; delcart and the address actions in the purchaser group
     * also live there.
     */
    public static final String addcart = url + "app/carts/addcart";//添加购物车
    public static final String showcart = url + "app/carts/showcart";//获取购物车
    public static final String goods_goodslist = url + "app/goods/goodslist";//商品市场
    /**
     * Builds the same string as decorateindex at the start of the business group.
     */
    public static final String business_decorate_index = url + "app/business/decorate/index";//店面装修
    public static final String business_decorate_upload = url + "app/business/decorate/upload";//店面装修上传
    /**
     * The four service entries share app/service/home/ and differ only in their final action.
     */
    public static final String service_home_index = url + "app/service/home/index";//服务支持筛选
    public static final String service_home_serviceDetail = url + "app/service/home/serviceDetail";//服务支持详情
    public static final String service_home_serviceLog = url + "app/service/home/serviceLog";//服务支持记录
    public static final String service_home_submitOrder = url + "app/service/home/submitOrder";//服务支持提交订单
    /**
     * Both comment actions sit on app/business/goodsComment, so index and delComment differ only
     * in the last segment.
     */
    public static final String business_goodsComment_index = url + "app/business/goodsComment/index";//回复评论
    public static final String business_goodsComment_delComment = url + "app/business/goodsComment/delComment";//删除留言

    /**
     * business-order 我的订单(商家)
     **/
    public static final String businessorder_detail = url + "app/business/order/detail";//详情;
    public static final String business_order_index = url + "app/business/order/index";//订单列表
    /**
     * Delivery shares the app/business/order controller with getNotReadOrders in the home group.
     */
    public static final String business_order_delivery = url + "app/business/order/delivery";//确认发货

    /**
     * business-order 我的订单(个人)
     **/
    public static final String myOrderDetail = url + "app/myorder/detail";//订单详情

    /**
     * purchaser--cart 采购车
     **/
    public static final String delcart = url + "app/carts/delcart";//删除购物车商品
    /**
     * Address reading and editing go through app/carts, while delAddress further down uses
     * app/products/home.
     */
    public static final String getaddrs = url + "app/carts/getaddrs";//获取地址
    public static final String editaddrs = url + "app/carts/editaddrs";//编辑地址

    /**
     * purchaser--订单支付
     **/
    public static final String submitOrd = url + "app/products/home/submitOrder";//提交订单
    /**
     * Shares app/products/home with submitOrd above and with confirm and delAddress below.
     */
    public static final String getDefaultAddress = url + "app/products/home/getDefaultAddress";//默认地址
    // relative path without the domain
    public static final String singleConfirm = "app/products/home/singleConfirm";

    /**
     * purchaser--地址管理
     **/
    public static final String confirm = url + "app/products/home/confirm";//确认
    /**
     * Deleting an address is the only address action on app/products/home, the others being on
     * app/carts.
     */
    public static final String delAddress = url + "app/products/home/delAddress";//删除地址

    /**
     * my inform--推送
     **/
    public static final String message = url + "app/circle/message";//推送消息

    /**
     * advert--广告
     **/
    public static final String getstorelist = url + "app/stores/storelist";//获取商家
    public static final String get_storecate = url + "app/stores/storecate";//获取商家分类
    /**
     * addsjattention further down builds the same app/stores/addattention string.
     */
    public static final String addattention = url + "app/stores/addattention";//关注商家
    /**
     * Same string as goods_parameter in the user group.
     */
    public static final String goodparameter = url + "app/goods/infopar";//商品计算参数
    public static final String news_mlist = url + "app/news/mlist";//新闻列表

    /**
     * version
     **/
    public static final String versionCode = URL.url + "app/version/index";//升级

    /**
     * nearpeople
     **/
    public static final String nearPeople = url + "app/circle/nearPeople";//附近的人

    /**
     * special
     **/
    public static final String specialgoods = url + "app/special/index";//指定

    /**
     * storedyn
     **/
    public static final String storedyn_details = url + "app/storedyn/details";//动态详情

    /**
     * submitagent
     **/
    public static final String submitagent = url + "app/products/home/submitAgent";//代理提交

    /**
     * addinformattention
     **/
    public static final String addsjattention = url + "app/stores/addattention";//关注商户

    /**
     * circle
     **/
    public static final String home_area = url + "app/bundoora/home";//获取城市
    //出租=======================================
    public static final String leaseType = url + "app/bundoora/home/leaseType";//出租类型接口
    /**
     * The value ends in leaseAcreage, so the constant name and the action differ.
     */
    public static final String areaType = url + "app/bundoora/home/leaseAcreage";//面积分类接口
    /**
     * The value ends in submitRent; the constant name follows its description, not the path.
     */
    public static final String Iwillrent = url + "app/bundoora/home/submitRent";//我要出租提交接口
    public static final String releaseLease = url + "app/bundoora/home/releaseLease";//出租信息
    public static final String leaseDetails = url + "app/bundoora/home/leaseDetails";//出租详情

    //招聘===========================================
    public static final String bundoora_invite_getExperience = url + "app/bundoora/invite/getExperience";//获取经验
    public static final String bundoora_invite_inviteType = url + "app/bundoora/invite/inviteType";//招聘分类
    public static final String bundoora_invite_jobPosted = url + "app/bundoora/invite/jobPosted";//招聘发布
    public static final String bundoora_invite_recruitmentDetail = url + "app/bundoora/invite/recruitmentDetail";//招聘详情
    public static final String bundoora_invite_resume = url + "app/bundoora/invite/resume";//投递简历
    /**
     * Same action name as editBasic in the personal center group, but this one is on
     * app/bundoora/invite, a different path.
     */
    public static final String bundoora_invite_editBasic = url + "app/bundoora/invite/editBasic";//修改基本信息
    /**
     * Holds the bare app/bundoora/invite prefix of the entries above, with no trailing slash, so
     * joining an action to it needs a separator.
     */
    public static final String bundoorainvite = url + "app/bundoora/invite";//主页

    //个人中心======================================
    public static final String myPublishmyRelease = url + "app/usercenter/myPublish/myRelease";//我的发布接口
    public static final String delSpace = url + "app/usercenter/myPublish/delSpace";//删除动态
    /**
     * Has no description; it lists recruitment entries from the same myPublish controller as
     * myRelease and myBuy.
     */
    public static final String myRecruitment = url + "app/usercenter/myPublish/myRecruitment";
    public static final String myPublishmyBuy = url + "app/usercenter/myPublish/myBuy";//我的发布求购
    public static final String delJobInfo = url + "app/usercenter/myPublish/delJobInfo";//删除简历接口
    public static final String getContactService = url + "app/usercenter/home/getContactService";//联系客服
    public static final String myPublish_myJob = url + "app/usercenter/myPublish/myJob";//我的求职
    public static final String toEdit = url + "app/usercenter/myPublish/toEdit";
    /**
     * editLease and submitEditLease form a pair, as do the recruitment and buy edit entries below.
     */
    public static final String editLease = url + "app/usercenter/myPublish/editLease";
    public static final String submitEditLease = url + "app/usercenter/myPublish/submitEditLease";
    public static final String myPublishrecruitmentDetail = url + "app/usercenter/myPublish/recruitmentDetail";//我的招聘详情
    /**
     * The value ends in refreshRecruitment; use the constant name exactly as spelled.
     */
    public static final String refreshRecruitmen = url + "app/usercenter/myPublish/refreshRecruitment";//刷新招聘
    public static final String editRecruitment = url + "app/usercenter/myPublish/editRecruitment";//编辑招聘
    public static final String submitEditRecruitment = url + "app/usercenter/myPublish/submitEditRecruitment";//提交编辑招聘
    /**
     * The buy entries share app/usercenter/myPublish/ and differ only in their edit, submit,
     * refresh and delete actions.
     */
    public static final String editBuy = url + "app/usercenter/myPublish/editBuy";//修改求购
    public static final String submitEditBuy = url + "app/usercenter/myPublish/submitEditBuy";//提交修改求购
    public static final String refreshBuy = url + "app/usercenter/myPublish/refreshBuy";//刷新求购
    public static final String delBuy = url + "app/usercenter/myPublish/delBuy";//删除求购
    /**
     * This editBasic is on app/usercenter/myPublish, separate from bundoora_invite_editBasic under
     * app/bundoora/invite.
     */
    public static final String editBasic = url + "app/usercenter/myPublish/editBasic";//修改简历接口
    public static final String editEducation = url + "app/usercenter/myPublish/editEducation";//修改教育经历接口
    public static final String editExperience = url + "app/usercenter/myPublish/editExperience";//修改工作经验接口
    public static final String exEdit = url + "app/usercenter/myPublish/exEdit";//修改经验提交
    /**
     * Sits under app/usercenter/home, while getNotReadOrders, which carries the same notice label,
     * goes to app/business/order.
     */
    public static final String sendMessageNotice = url + "app/usercenter/home/sendMessageNotice";//发送橙色通知


}
