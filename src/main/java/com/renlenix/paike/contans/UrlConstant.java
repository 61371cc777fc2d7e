/*
 * Gathers the app's addresses as static constants: API endpoints built on API_PREFIX, H5 web pages
 * built on H5_PREFIX, and a separate image-host prefix. Many H5 constants end with a query key and
 * an equals sign, so callers must append the value. For example, H5_URL_INVITE plus a user id of
 * 42 ends in "/invite?userId=42". Constants that end in a bare path are used as they stand. One
 * int request code for login is kept here too.
 */
package com.renlenix.paike.contans;

public class UrlConstant {


    /**
     * An integer code for a login result, unrelated to the URL constants that follow.
     */
    public static final int REQUEST_CODE_LOGIN = 100;
    /**
     * Each API URL is a compile-time constant joined from this prefix, so other classes inline the
     * finished text. After changing it, recompile those classes as well as this one.
     */
    private static final String API_PREFIX = "https://api.shortvideo.example";

    /**
     * Public, unlike the API prefix, so other code can read it directly.
     */
    public static final String H5_PREFIX = "https://h5.shortvideo.example";

    //七牛云的前缀
    public static final String QINIU_PREFIX = "http://img.shortvideo.example/";

    //登录
    public static final String URL_LOGIN = API_PREFIX + "/api/user/login";

    //获取验证码
    public static final String URL_GET_CODE = API_PREFIX + "/api/common/sms";

    //获取七牛云Token
    public static final String URL_GET_QINIU_TOKEN = API_PREFIX + "/api/qiniu/uptoken";

    //推送视频
    public static final String URL_PUSH_VIDEO = API_PREFIX + "/api/video/publish";

    //获取推荐视频列表
    public static final String URL_GET_RECOMMEND = API_PREFIX + "/api/video/list";

    //获取同城列表
    public static final String URL_GET_SAMECITY = API_PREFIX + "/api/video/samecity/list";

    //获取视频详情
    public static final String URL_GET_VIDEO_DETAIL = API_PREFIX + "/api/video/detail";

    //获取用户信息
    public static final String URL_GET_USER_INFO = API_PREFIX + "/api/user/info";

    /**
     * Endpoint for the user's wine-coin data, under the jiubi path.
     */
    public static final String URL_GET_USER_WINE_COIN = API_PREFIX + "/api/jiubi/data";

    //关注用户
    public static final String URL_FOLLOW_USER = API_PREFIX + "/api/user/follow";

    //用户分享成功回调
    public static final String URL_SHARE_SUCCESS = API_PREFIX + "/api/video/share";

    //用户转让接口
    public static final String URL_TRANSFER = API_PREFIX + "/api/user/transfer";

    //用户转让轮询接口
    public static final String URL_RECEIPT = API_PREFIX + "/api/user/transfer/poll";


    //    获取在线用户数
    public static final String URL_GET_ONLINE_NUM = API_PREFIX + "/api/config/total/member";

    //商户详情
    public static final String URL_GET_USER_SELLER_INFO = API_PREFIX + "/api/user/seller/info";

    //我的推荐
    public static final String H5_URL_MY_RECOMMON = H5_PREFIX + "/myrecommon?userId=";

    //邀请
    public static final String H5_URL_INVITE = H5_PREFIX + "/invite?userId=";

    //商城
    public static final String H5_URL_MALL_HOME = H5_PREFIX + "/shop?userId=";

    //线下商城
    public static final String H5_URL_OFFLINE_MALL_HOME = H5_PREFIX + "/seller?userId=";

    //我的订单
    public static final String H5_URL_MY_ORDER = H5_PREFIX + "/order?userId=";

    //积分
    public static final String H5_URL_MY_JIFEN = H5_PREFIX + "/meIntegral?userId=";

    //酒币
    public static final String H5_URL_WINE_COIN = H5_PREFIX + "/winecoin?userId=";

    //转让
    public static final String H5_URL_TRANSFER = H5_PREFIX + "/transfer?userId=";

    //我的红包
    public static final String H5_URL_MY_RED_PACK = H5_PREFIX + "/getRedBag?userId=";

    //我的关注商户
    public static final String H5_URL_MY_GUANZHUSHANGJIA = H5_PREFIX + "/mylikebusiness?userId=";

    /**
     * The payment result pages that take userId expect the caller to append the user id after the
     * equals sign.
     */
    public static final String H5_URL_PAY_SUCCESS = H5_PREFIX + "/paySucceed?userId=";

    public static final String H5_URL_PAY_SUCCESS_SELLER = H5_PREFIX + "/applysuccess?userId=";

    /**
     * Keyed by id rather than userId, unlike the neighbouring payment pages, so the value appended
     * here differs.
     */
    public static final String H5_URL_PAY_FAILURE = H5_PREFIX + "/payFailed?id=";

    public static final String H5_URL_PAY_FAILURE_SELLER = H5_PREFIX + "/applydefeat?userId=";

    //商家详情
    public static final String H5_URL_SELLER_DETAIL = H5_PREFIX + "/particulars?sellerId=";

    /**
     * Holds the same address as H5_URL_CHANGE_TO_BOSS, so both open one page once a userId is
     * appended.
     */
    public static final String H5_URL_APPLY_SELLER = H5_PREFIX + "/applybusiness?userId=";

    public static final String H5_URL_CHANGE_TO_BOSS = H5_PREFIX + "/applybusiness?userId=";

    /**
     * Ends without a query key, so it is used as it stands, with nothing appended.
     */
    public static final String H5_URL_USER_AGREE = H5_PREFIX + "/useragreement";

    public static final String H5_URL_POST_SUCCESS = H5_PREFIX + "/businesssuccess";

    /**
     * The first-time business info page, whose path differs from the edit page declared a few
     * lines below.
     */
    public static final String H5_URL_EDIT_BUSINESSINFO_FIRST = H5_PREFIX + "/businessinfo?userId=";

    public static final String H5_URL_FREEZESELLER = H5_PREFIX + "/freezeseller";

    public static final String H5_URL_USER_INFO = H5_PREFIX + "/info?userId=";
    public static final String H5_URL_EDIT_BUSINESSINFO = H5_PREFIX + "/businessinfoedit?userId=";

    /**
     * The share page also takes a userId, which the caller appends.
     */
    public static final String H5_URL_SHARE_VIDEO = H5_PREFIX + "/share?userId=";

    //获取支付信息
    public static final String URL_GET_PAY_INFO = API_PREFIX + "/api/pay/getParams";

    //获取客服电话
    public static final String URL_GET_KEFU = API_PREFIX + "/api/config/kefuTel";

    //添加评论
    public static final String URL_ADD_COMMENT = API_PREFIX + "/api/video/evaluate";

    //红包状态
    public static final String URL_GET_RED_PACK_STATE = API_PREFIX + "/api/goods/check/redPacket";

    //获取评论列表
    public static final String URL_COMMENT_LIST = API_PREFIX + "/api/video/evaluate/list";

    //获取个人发布的视频的列表
    public static final String URL_GET_MY_POST_VIDEO = API_PREFIX + "/api/user/my/publish/videoList";

    //点赞视频
    public static final String URL_GET_LIKE_VIDEO = API_PREFIX + "/api/video/good";

    //我喜欢的视频
    public static final String URL_GET_MY_LIKE_VIDEO = API_PREFIX + "/api/user/my/good/videoList";

    //删除视频
    public static final String URL_DELETE_VIDEO = API_PREFIX + "/api/user/my/publish/videoDelete";
}
