/*
 * Keeps the signed-in user's profile and a few app-wide values in a preference store opened under
 * the name user_info, always through the application context. Each field has a save/get pair that
 * goes through one shared PreferencesUtils instance, so all fields share one store. saveUser fills
 * most fields from a UserBean and cleanUser writes them back to their getter defaults. Login state
 * is derived from the stored user id alone, so every other field may hold stale data while isLogin
 * already reports logged out.
 */
package com.renlenix.paike.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renlenix.paike.base.BaseApplication;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.ui.login.LoginActivity;

public class UserUtils {
    public final static String PRE_NAME = "user_info";
    /**
     * Created once, when the class is first loaded, and used by every accessor below.
     */
    private static PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(PRE_NAME);
    private static final String USER_ID = "userId";
    private static final String NICK_NAME = "nickName";
    private static final String MOBILE = "mobile";
    private static final String LOGO = "logo";
    private static final String CITY_NAME = "city_name";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String VIP = "vip";
    private static final String MARRIAGE_TYPE = "marriage_type";
    private static final String USERCONTANT = "user_contant";
    private static final String VIDEO_NUM= "video_num";
    private static final String KEFU_PHONE= "kefu_phone";
    private static final String JIFENNUM= "jifen_num";
    private static final String COLLECTSELLERNUM= "collect_seller_num";
    private static final String QR_URL= "qr_url";
    private static final String SELLER_STATUE= "seller_status";
    private static final String USER_POINT = "user_point";
    private static final String IS_FORZEN= "is_forzen";
    private static final String LIKE_NUM = "like_num";
    private static final String JIUBINUM = "jiubi_num";

    /**
     * A value of 0 is what cleanUser writes and what getUserId returns when nothing is stored, and
     * isLogin reads both as logged out.
     */
    public static void saveUserId(int userId) {
        preferencesUtils.putInt(BaseApplication.getApplication(), USER_ID, userId);
    }

    /**
     * Returns 0 when no id has ever been saved.
     */
    public static int getUserId() {
        return preferencesUtils.getInt(BaseApplication.getApplication(), USER_ID, 0);
    }

    public static void saveNickName(String nickName) {
        preferencesUtils.putString(BaseApplication.getApplication(), NICK_NAME, nickName);
    }

    public static String getNickName() {
        return preferencesUtils.getString(BaseApplication.getApplication(), NICK_NAME, "");
    }

    public static void saveMobile(String mobile) {
        preferencesUtils.putString(BaseApplication.getApplication(), MOBILE, mobile);
    }

    public static String getMobile() {
        return preferencesUtils.getString(BaseApplication.getApplication(), MOBILE, "");
    }

    public static void saveLogo(String logo) {
        preferencesUtils.putString(BaseApplication.getApplication(), LOGO, logo);
    }

    public static String getLogo() {
        return preferencesUtils.getString(BaseApplication.getApplication(), LOGO, "");
    }

    public static void saveCityName(String cityName) {
        preferencesUtils.putString(BaseApplication.getApplication(), CITY_NAME, cityName);
    }

    public static String getCityName() {
        return preferencesUtils.getString(BaseApplication.getApplication(), CITY_NAME, "");
    }

    /**
     * Stored as text built by string concatenation, so 31.23 is written as "31.23" and read back
     * by getLatitude.
     */
    public static void saveLatitude(double latitude) {
        preferencesUtils.putString(BaseApplication.getApplication(), LATITUDE, latitude + "");
    }

    /**
     * An empty stored string, or one Double.parseDouble rejects, gives 0.0. A stored 0.0 therefore
     * reads the same as no location at all.
     */
    public static double getLatitude() {
        String stLatitude = preferencesUtils.getString(BaseApplication.getApplication(), LATITUDE, "");
        if (!TextUtils.isEmpty(stLatitude))
            try {
                return Double.parseDouble(stLatitude);
            } catch (Exception e) {
                return 0.0d;
            }
        return 0.0d;
    }

    /**
     * Same text encoding as saveLatitude.
     */
    public static void saveLongitude(double longitude) {
        preferencesUtils.putString(BaseApplication.getApplication(), LONGITUDE, longitude + "");
    }

    /**
     * Same parsing rules as getLatitude: empty or unparsable text gives 0.0.
     */
    public static double getLongitude() {
        String stLongitude = preferencesUtils.getString(BaseApplication.getApplication(), LONGITUDE, "");
        if (!TextUtils.isEmpty(stLongitude))
            try {
                return Double.parseDouble(stLongitude);
            } catch (Exception e) {
                return 0.0d;
            }
        return 0.0d;
    }

    public static void saveVip(int vip) {
        preferencesUtils.putInt(BaseApplication.getApplication(), VIP, vip);
    }

    public static int getVip() {
        return preferencesUtils.getInt(BaseApplication.getApplication(), VIP, 0);
    }

    public static void saveMarriageType(int marriageType) {
        preferencesUtils.putInt(BaseApplication.getApplication(), MARRIAGE_TYPE, marriageType);
    }

    /**
     * Defaults to 2 rather than 0 when never saved, unlike the other int fields here.
     */
    public static int getMarriageType() {
        return preferencesUtils.getInt(BaseApplication.getApplication(), MARRIAGE_TYPE, 2);
    }

    public static void saveUserContant(String userContant) {
        preferencesUtils.putString(BaseApplication.getApplication(), USERCONTANT, userContant);
    }

    public static String getUserContant() {
        return preferencesUtils.getString(BaseApplication.getApplication(), USERCONTANT, "");
    }

    public static void saveUserVideoNum(int videoNum){
        preferencesUtils.putInt(BaseApplication.getApplication(), VIDEO_NUM, videoNum);
    }
    public static int getUserVideoNum(){
        return preferencesUtils.getInt(BaseApplication.getApplication(), VIDEO_NUM, 0);
    }

    /**
     * Points are kept as a string, not an int.
     */
    public static void saveUserJifen(String jifen){
        preferencesUtils.putString(BaseApplication.getApplication(), JIFENNUM, jifen);
    }
    /**
     * Defaults to "0", the same value cleanUser writes, so a reset and a fresh install read alike.
     */
    public static String getUserJifen(){
        return preferencesUtils.getString(BaseApplication.getApplication(), JIFENNUM, "0");
    }

    /**
     * Neither saveUser nor any other method shown fills this from a UserBean; only direct callers
     * and cleanUser write it.
     */
    public static void saveUserJiuBi(String jiubi){
        preferencesUtils.putString(BaseApplication.getApplication(), JIUBINUM, jiubi);
    }
    public static String getUserJiuBi(){
        return preferencesUtils.getString(BaseApplication.getApplication(), JIUBINUM, "0");
    }

    public static void saveCollectSellerNum(int collect_seller_num){
        preferencesUtils.putInt(BaseApplication.getApplication(), COLLECTSELLERNUM, collect_seller_num);
    }
    public static int getCollectSellerNum(){
        return preferencesUtils.getInt(BaseApplication.getApplication(), COLLECTSELLERNUM, 0);
    }

    public static void saveKefuPhone(String kefuphone){
        preferencesUtils.putString(BaseApplication.getApplication(),KEFU_PHONE, kefuphone);
    }
    public static String getKefuPhone(){
        return preferencesUtils.getString(BaseApplication.getApplication(), KEFU_PHONE, "");
    }

    public static void saveSellerStaus(int s_statue){
        preferencesUtils.putInt(BaseApplication.getApplication(), SELLER_STATUE, s_statue);
    }
    public static int getSellerStatus(){
        return preferencesUtils.getInt(BaseApplication.getApplication(), SELLER_STATUE, 0);
    }

    public static void saveUserQrUrl(String userQrUrl){
        preferencesUtils.putString(BaseApplication.getApplication(), QR_URL, userQrUrl);
    }
    public static String getUserQrUrl(){
        return preferencesUtils.getString(BaseApplication.getApplication(), QR_URL, "");
    }
    public static void saveForzen(int forzen){
        preferencesUtils.putInt(BaseApplication.getApplication(), IS_FORZEN, forzen);
    }
    public static int getForzen(){
        return preferencesUtils.getInt(BaseApplication.getApplication(), IS_FORZEN, 0);
    }

    public static void saveLikeNum(int likeNum) { preferencesUtils.putInt(BaseApplication.getApplication(), LIKE_NUM, likeNum);};
    public static int getLikeNum(){
        return preferencesUtils.getInt(BaseApplication.getApplication(), LIKE_NUM, 0);
    }

    /**
     * Copies twelve fields from the bean, one write each. City, coordinates, vip, marriage type,
     * service phone and jiubi are left as they were. A null userBean throws NullPointerException
     * at the first getter, after nothing has been written.
     */
    public static void saveUser(UserBean userBean) {
        UserUtils.saveUserId(userBean.getId());
        UserUtils.saveNickName(userBean.getNick_name());
        UserUtils.saveLogo(userBean.getLogo());
        UserUtils.saveMobile(userBean.getMobile());
        UserUtils.saveUserContant(userBean.getAutograph());
        UserUtils.saveUserVideoNum(userBean.getMy_video_num());
        UserUtils.saveUserJifen(userBean.getPoint_num());
        UserUtils.saveSellerStaus(userBean.getIs_seller());
        UserUtils.saveCollectSellerNum(userBean.getCollect_seller_num());
        UserUtils.saveUserQrUrl(userBean.getQrcode_url());
        UserUtils.saveForzen(userBean.getIs_frozen());
        UserUtils.saveLikeNum(userBean.getVideo_good_num());
    }
    /**
     * Writes each of twelve fields back to the value its getter returns by default, including
     * jiubi, which saveUser does not set. Like count, city, coordinates, vip, marriage type and
     * service phone keep their stored values.
     */
    public static void cleanUser() {
        UserUtils.saveUserId(0);
        UserUtils.saveNickName("");
        UserUtils.saveLogo("");
        UserUtils.saveMobile("");
        UserUtils.saveUserContant("");
        UserUtils.saveUserVideoNum(0);
        UserUtils.saveUserJifen("0");
        UserUtils.saveCollectSellerNum(0);
        UserUtils.saveUserQrUrl("");
        UserUtils.saveSellerStaus(0);
        UserUtils.saveForzen(0);
        UserUtils.saveUserJiuBi("0");
    }

    /**
     * Both -1 and 0 count as logged out. Any other id, positive or negative, counts as logged in.
     */
    public static boolean isLogin() {
        return UserUtils.getUserId() != -1 && UserUtils.getUserId() != 0;
    }

    /**
     * Same test as isLogin(), but on failure it also opens the login screen from the given
     * activity before returning false.
     */
    public static boolean isLogin(Activity context) {
        if (getUserId() == -1 || getUserId() == 0) {
            LoginActivity.start(context);
            return false;
        } else {

            return true;
        }

    }
}
