// Stand-in for the shop's API servers: the endpoints of the user part (login, SMS codes, register,
// passwords, profile, account bindings, user centre, settings, suggestions, coupons, collections,
// browsing history, VIP club).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Seeded from server/user.json. Accounts live in this server's state: a login checks the password
 * (or an SMS code this server sent), register adds an account, password and profile changes stay.
 * The logged-in user is the one whose token the Authorization header carries. SMS codes go to
 * {@link #sentCode}, the stand-in's SMS gateway, as the server has no phone to send them to.
 */
public class UserEndpoints implements EndpointGroup {
    static final String SHOP = "m.shop.example";
    private static final String MALL = "m.mall.example";
    private static final String API = "/web/api/";

    /** The last code the latest server sent to each number: what the phone's owner would read. */
    private static final Map<String, String> OUTBOX = new HashMap<>();
    /** Where the gap of the latest captcha picture is (x from its left edge): what the user sees. */
    private static int captchaGap = -1;

    private JsonObject seed;
    private List<JsonObject> accounts;
    private ServerState state;
    /** Codes still valid, by phone number. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> failedLogins = new HashMap<>();
    private final Map<Integer, List<JsonObject>> coupons = new HashMap<>();
    private final Map<Integer, List<JsonObject>> prizes = new HashMap<>();
    private Map<Integer, List<JsonObject>> collections;
    private final Map<Integer, List<JsonObject>> histories = new HashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<Integer, List<String>> wishes = new HashMap<>();
    /** The gap of the captcha each device (its token) was given last. */
    private final Map<String, Integer> captchas = new HashMap<>();
    /** Devices whose captcha check passed: their next login needs no other check. */
    private final Set<String> passedCaptchas = new HashSet<>();
    private final Random random = new Random();
    private int nextUserId = 2001;

    /** The code last sent to the phone number, or null. */
    public static synchronized String sentCode(String phone) {
        return OUTBOX.get(phone);
    }

    /** The x (in the picture's 300 units) of the latest captcha's gap, or -1 before any. */
    public static synchronized int captchaGap() {
        return captchaGap;
    }

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("user");
        accounts = state.accounts;
        this.state = state;
        synchronized (UserEndpoints.class) {
            // A new server sent nothing yet.
            OUTBOX.clear();
            captchaGap = -1;
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject().deepCopy());
        }
        load(seed.getAsJsonObject("coupons"), coupons);
        collections = state.collections;
        load(seed.getAsJsonObject("collections"), collections);
        load(seed.getAsJsonObject("histories"), histories);

        r.post(SHOP, API + "user/login/v2", this::login);
        r.post(SHOP, API + "dynamicPwdSms/v2", this::sendLoginCode);
        r.any(SHOP, API + "user/registerSendVerify/v2", this::sendRegisterCode);
        r.any(SHOP, API + "user/registerVerification/v1", this::checkRegisterCode);
        r.post(SHOP, API + "user/register/v1", this::registerAccount);
        r.post(SHOP, API + "user/updatePwd/v2", this::resetPassword);
        r.any(SHOP, API + "user/updatePassword/v2", this::changePassword);
        r.any(SHOP, API + "user/checkPasswordIsNull/v1", req -> withUser(req, a -> ApiResponse.ok(!a.has("password"))));
        r.any(SHOP, API + "user/reLoginInfo/v1", this::reLoginInfo);
        r.any(SHOP, API + "user/getMyInfo/v1", req -> withUser(req, this::myInfo));
        r.post(SHOP, API + "user/updateMyInfo/v1", this::updateMyInfo);
        r.any(SHOP, API + "user/sendUpdateMobileVerifyCode/v1", req -> sendCode(req.param("mobile", "")));
        r.any(SHOP, API + "user/updateMobile/v1", this::updateMobile);
        r.any(SHOP, API + "user/checkUserBindInfo/v1", req -> withUser(req, this::bindInfo));
        r.any(SHOP, API + "user/userBindManage/v2", this::bindManage);
        r.any(SHOP, API + "member/index/v4", req -> loggedIn(req) == null ? guestCenter() : userCenter(loggedIn(req)));
        r.any(SHOP, API + "member/settingIndex/v1", req -> loggedIn(req) == null ? guestCenter() : userCenter(loggedIn(req)));
        r.any(SHOP, API + "memberUpgradeNotify/send/v1", req -> withUser(req, this::upgradeSeen));
        r.any(SHOP, API + "member/outLogin/v1", req -> ApiResponse.okMsg("退出成功"));
        r.any(SHOP, API + "user/updateAvatar/v1", this::updateAvatar);
        r.any(SHOP, API + "user/checkBindByPhone", this::checkBindByPhone);
        r.post(SHOP, API + "user/qqOrWeixinLogin/v1", this::socialLogin);
        r.post(SHOP, API + "user/qqOrWeixinBind/v1", this::socialBind);
        r.post(MALL, "/validation/api/image/getCode", this::captchaImage);
        r.post(MALL, "/validation/api/image/check", this::captchaCheck);
        r.any(SHOP, API + "order/callUs/v1", req -> withUser(req, a -> ApiResponse.ok(seed.get("serviceStaffs"))));
        r.any(SHOP, API + "pageContent/query/list/v1", req -> ApiResponse.ok(seed.get("settings")));
        r.post(SHOP, API + "clientComments/giveOpinion", this::suggest);
        r.any(SHOP, API + "youhuima/getYouHuiMaList/v3", req -> withUser(req, this::couponList));
        r.any(SHOP, API + "youhuima/getRecommendYouHuiMaList", this::recommendCoupons);
        r.any(SHOP, API + "exchangeCode/prizeExchangeCodeList/v2", req -> withUser(req, this::prizeList));
        r.any(SHOP, API + "exchangeCode/serviceCodeList/v2", req -> withUser(req, this::serviceList));
        r.any(SHOP, API + "exchangeCode/addPrizeCode/v2", this::addPrizeCode);
        r.any(SHOP, API + "user/getMyCollectionByUserId/v1", req -> withUser(req, a -> page(req, collections, a, "current", "size")));
        r.any(SHOP, API + "user/deleteMyCollection/v1", req -> withUser(req, a -> remove(collections, a, "id", req.param("collectionId", ""))));
        r.any(SHOP, API + "user/cleanMyCollection/v1", req -> withUser(req, a -> clear(collections, a)));
        r.any(SHOP, API + "member/browsingHistory/v3", req -> withUser(req, a -> page(req, histories, a, "page", "pageSize")));
        r.any(SHOP, API + "userBrowse/delete/v2", req -> withUser(req, a -> remove(histories, a, "ppid", req.param("id", ""))));
        r.any(SHOP, API + "userBrowse/deleteBatch/v2", req -> withUser(req, a -> remove(histories, a, "ppid", req.param("id", ""))));
        r.any(SHOP, API + "userBrowse/clean/v2", req -> withUser(req, a -> clear(histories, a)));
        r.any(SHOP, API + "vipClub/index/v4", req -> withUser(req, this::vipClub));
        r.any(SHOP, API + "centerTask/getCenterTasks/v2", req -> withUser(req, this::tasks));
        r.any(SHOP, API + "vipClub/addWish/v1", this::addWish);
        r.any(SHOP, API + "vipClub/sign/v1", req -> withUser(req, a -> points(a, 5, "签到成功，积分+5")));
        r.any(SHOP, API + "vipClub/exchangeCode/v1", req -> withUser(req, a -> points(a, -100, "兑换成功")));
    }

    private static void load(JsonObject byUser, Map<Integer, List<JsonObject>> into) {
        for (Map.Entry<String, JsonElement> e : byUser.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject().deepCopy());
            }
            into.put(Integer.parseInt(e.getKey()), list);
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int userId(JsonObject account) {
        return account.get("userId").getAsInt();
    }

    private JsonObject byMobileOrName(String name) {
        for (JsonObject a : accounts) {
            if (text(a, "mobile").equals(name) || text(a, "userName").equals(name)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject loggedIn(ApiRequest req) {
        String token = req.header("Authorization");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject a : accounts) {
            if (text(a, "token").equals(token)) {
                return a;
            }
        }
        return null;
    }

    private interface AccountEndpoint {
        ApiResponse handle(JsonObject account) throws Exception;
    }

    /** Code 1000 (the app logs out and opens the login) when nobody is logged in. */
    private ApiResponse withUser(ApiRequest req, AccountEndpoint endpoint) throws Exception {
        JsonObject account = loggedIn(req);
        return account == null ? ApiResponse.fail(1000, "请先登录") : endpoint.handle(account);
    }

    private static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    private ApiResponse sendCode(String phone) {
        if (!isMobile(phone)) {
            return ApiResponse.fail(1, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        synchronized (UserEndpoints.class) {
            OUTBOX.put(phone, code);
        }
        return ApiResponse.okMsg("验证码已发送");
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** The login answer the app keeps: the user, and the token later requests send as Authorization. */
    private JsonObject loginData(JsonObject account) {
        JsonObject userinfo = new JsonObject();
        userinfo.addProperty("username", text(account, "userName"));
        userinfo.addProperty("userrealname", text(account, "realName"));
        userinfo.addProperty("nikename", text(account, "nickName"));
        userinfo.addProperty("usermobile", text(account, "mobile"));
        userinfo.addProperty("userlevel", levelNumber(account));
        userinfo.addProperty("face", text(account, "avatar"));
        userinfo.addProperty("authorization", text(account, "token"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userId", String.valueOf(userId(account)));
        userInfo.addProperty("userName", text(account, "userName"));
        JsonObject extra = new JsonObject();
        extra.add("userInfo", userInfo);
        JsonObject data = new JsonObject();
        data.addProperty("data", String.valueOf(userId(account)));
        data.addProperty("signTicket", text(account, "token"));
        data.add("userinfo", userinfo);
        data.add("extra", extra);
        return data;
    }

    /**
     * type 2: account (phone or user name) and password; type 1: phone and the SMS code sent to
     * it (a number without an account gets one). After three wrong passwords the account asks
     * for the image check (2001) first.
     */
    private ApiResponse login(ApiRequest req) {
        String username = req.param("username", "");
        String password = req.param("password", "");
        JsonObject account = byMobileOrName(username);
        if ("1".equals(req.param("type", "2"))) {
            if (!codeMatches(username, password)) {
                return ApiResponse.fail(1, "验证码错误");
            }
            codes.remove(username);
            if (account == null) {
                account = newAccount(username, null);
            }
        } else {
            if (account == null) {
                return ApiResponse.fail(1, "账号不存在");
            }
            int failed = failedLogins.getOrDefault(username, 0);
            if (failed >= 3 && req.param("verify", "").isEmpty() && !passedCaptchas.remove(device(req))) {
                JsonObject data = new JsonObject();
                data.addProperty("needVerify", true);
                return ApiResponse.fail(2001, "请完成安全验证").with("data", data);
            }
            if (!account.has("password") || !password.equals(text(account, "password"))) {
                failedLogins.put(username, failed + 1);
                return ApiResponse.fail(1, "账号或密码错误");
            }
            failedLogins.remove(username);
        }
        return ApiResponse.ok(loginData(account));
    }

    private ApiResponse sendLoginCode(ApiRequest req) {
        return sendCode(req.param("phone", ""));
    }

    private ApiResponse sendRegisterCode(ApiRequest req) {
        String mobile = req.param("mobile", "");
        JsonObject account = byMobileOrName(mobile);
        if (account != null) {
            return ApiResponse.fail(1, "该手机号已经注册过，用户名为" + text(account, "userName"));
        }
        return sendCode(mobile);
    }

    private ApiResponse checkRegisterCode(ApiRequest req) {
        return codeMatches(req.param("mobile", ""), req.param("SMSCode", ""))
                ? ApiResponse.okMsg("验证通过") : ApiResponse.fail(1, "验证码错误");
    }

    /** A new account for the phone number; without a password it logs in by SMS code only. */
    private JsonObject newAccount(String mobile, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("userId", nextUserId++);
        account.addProperty("userName", mobile);
        account.addProperty("nickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
        account.addProperty("mobile", mobile);
        if (password != null) {
            account.addProperty("password", password);
        }
        account.addProperty("token", "token-" + userId(account) + "-" + Integer.toHexString(random.nextInt()));
        account.addProperty("level", "普通会员");
        account.addProperty("growthValue", 0);
        account.addProperty("points", 0);
        accounts.add(account);
        return account;
    }

    /** A new account for a phone number that has none, with the code sent to it. */
    private ApiResponse registerAccount(ApiRequest req) {
        String mobile = req.param("mobile", "");
        String password = req.param("password", "");
        if (byMobileOrName(mobile) != null) {
            return ApiResponse.fail(1, "该手机号已注册");
        }
        if (!codeMatches(mobile, req.param("SMSCode", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        // An empty password (the screen's "skip") makes an account that logs in by SMS code.
        if (!password.isEmpty() && password.length() < 6) {
            return ApiResponse.fail(1, "密码长度至少6位");
        }
        codes.remove(mobile);
        JsonObject account = newAccount(mobile, password.isEmpty() ? null : password);
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId(account));
        data.addProperty("username", mobile);
        data.addProperty("signTicket", text(account, "token"));
        return ApiResponse.ok(data);
    }

    /** Find password: a new password for the phone's account, with the code sent to it. */
    private ApiResponse resetPassword(ApiRequest req) {
        String mobile = req.param("mobile", "");
        String password = req.param("password", "");
        JsonObject account = byMobileOrName(mobile);
        if (account == null) {
            return ApiResponse.fail(1, "账号不存在");
        }
        if (!codeMatches(mobile, req.param("validCode", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        if (password.length() < 6) {
            return ApiResponse.fail(1, "密码长度至少6位");
        }
        codes.remove(mobile);
        account.addProperty("password", password);
        failedLogins.remove(mobile);
        return ApiResponse.okMsg("密码修改成功");
    }

    /** Change password when logged in: the old password must match. */
    private ApiResponse changePassword(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String newPwd = req.param("newPwd", "");
            if (account.has("password") && !req.param("oldPwd", "").equals(text(account, "password"))) {
                return ApiResponse.fail(1, "原密码错误");
            }
            if (newPwd.length() < 6) {
                return ApiResponse.fail(1, "密码长度至少6位");
            }
            account.addProperty("password", newPwd);
            return ApiResponse.okMsg("密码修改成功");
        });
    }

    private ApiResponse reLoginInfo(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            JsonObject info = new JsonObject();
            info.addProperty("userName", text(account, "userName"));
            String mobile = text(account, "mobile");
            info.addProperty("displayName", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            info.addProperty("msg", "为了您的账号安全，请输入登录密码");
            return ApiResponse.ok(info);
        });
    }

    private ApiResponse myInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        info.addProperty("userName", text(account, "userName"));
        info.addProperty("nickName", text(account, "nickName"));
        info.addProperty("realName", text(account, "realName"));
        info.addProperty("avatar", text(account, "avatar"));
        info.addProperty("mobile", text(account, "mobile"));
        info.addProperty("email", text(account, "email"));
        // Kept as 1 (male) / 2 (female), as the screen sends it; shown as the words it reads.
        info.addProperty("sex", "1".equals(text(account, "sex")) ? "男" : "2".equals(text(account, "sex")) ? "女" : "");
        info.addProperty("birthday", text(account, "birthday"));
        info.addProperty("studentConfirm", false);
        info.addProperty("addCode", account.has("addCode") && account.get("addCode").getAsBoolean());
        return ApiResponse.ok(info);
    }

    /** The profile change of UpdateInfoData: updateCode says which field (1 nickname, 2 user name, 3 email, 5 real name, 6 sex, 7 birthday, 9 the add-code switch). */
    private ApiResponse updateMyInfo(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            JsonObject change = req.json().getAsJsonObject();
            int updateCode = change.has("updateCode") ? change.get("updateCode").getAsInt() : 0;
            String[][] fields = {{"1", "nickName"}, {"2", "userName"}, {"3", "email"}, {"5", "realName"}, {"6", "sex"}, {"7", "birthday"}};
            for (String[] field : fields) {
                if (Integer.parseInt(field[0]) == updateCode) {
                    String value = text(change, field[1]).trim();
                    if (value.isEmpty()) {
                        return ApiResponse.fail(1, "内容不能为空");
                    }
                    if (field[1].equals("userName") && byMobileOrName(value) != null && byMobileOrName(value) != account) {
                        return ApiResponse.fail(1, "用户名已存在");
                    }
                    account.addProperty(field[1], value);
                    return ApiResponse.okMsg("修改成功");
                }
            }
            if (updateCode == 9) {
                account.addProperty("addCode", change.has("addCode") && change.get("addCode").getAsBoolean());
                return ApiResponse.okMsg("修改成功");
            }
            return ApiResponse.fail(1, "不支持的修改");
        });
    }

    private ApiResponse updateMobile(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String mobile = req.param("newMobile", "");
            if (!codeMatches(mobile, req.param("verifyCode", ""))) {
                return ApiResponse.fail(1, "验证码错误");
            }
            if (byMobileOrName(mobile) != null) {
                return ApiResponse.fail(1, "该手机号已绑定其他账号");
            }
            codes.remove(mobile);
            account.addProperty("mobile", mobile);
            return ApiResponse.okMsg("更新成功");
        });
    }

    private ApiResponse bindInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        info.addProperty("qqBind", account.has("qqOpenid"));
        info.addProperty("qqopenid", text(account, "qqOpenid"));
        info.addProperty("qqnickname", text(account, "qqNickname"));
        info.addProperty("wxBind", account.has("wxOpenid"));
        info.addProperty("wxopenid", text(account, "wxOpenid"));
        info.addProperty("wxnickname", text(account, "wxNickname"));
        JsonObject wx = new JsonObject();
        wx.addProperty("unionid", text(account, "wxUnionid"));
        info.add("userWxInfo", wx);
        return ApiResponse.ok(info);
    }

    /** Binds or unbinds a WeChat (kinds 1) or QQ (kinds 2) user; one bound elsewhere needs rebindFlag. */
    private ApiResponse bindManage(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String prefix = "1".equals(req.param("kinds", "1")) ? "wx" : "qq";
            JsonObject result = new JsonObject();
            if ("unbind".equals(req.param("operate", ""))) {
                account.remove(prefix + "Openid");
                account.remove(prefix + "Nickname");
                account.remove(prefix + "Unionid");
                return ApiResponse.ok(result);
            }
            String openid = req.param("openid", "");
            if (openid.isEmpty()) {
                return ApiResponse.fail(1, "授权信息无效");
            }
            for (JsonObject other : accounts) {
                if (other != account && openid.equals(text(other, prefix + "Openid"))) {
                    if (!Boolean.parseBoolean(req.param("rebindFlag", "false"))) {
                        JsonObject tip = new JsonObject();
                        tip.addProperty("rebindTips", "该微信已绑定其他账号，是否绑定到当前账号？");
                        result.add("rebindTip", tip);
                        return ApiResponse.ok(result);
                    }
                    other.remove(prefix + "Openid");
                }
            }
            account.addProperty(prefix + "Openid", openid);
            account.addProperty(prefix + "Nickname", req.param("nickname", ""));
            account.addProperty(prefix + "Unionid", req.param("unionid", ""));
            return ApiResponse.ok(result);
        });
    }

    /** The number of the account's level (its "level" in the seed's levels, 5 钻石会员), "" for none. */
    private String levelNumber(JsonObject account) {
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (text(e.getAsJsonObject(), "name").equals(text(account, "level"))) {
                return text(e.getAsJsonObject(), "level");
            }
        }
        return "";
    }

    private JsonObject levelOf(JsonObject account) {
        JsonObject level = new JsonObject();
        String name = text(account, "level");
        int growth = account.get("growthValue").getAsInt();
        level.addProperty("name", name);
        level.addProperty("levelName", name);
        level.addProperty("growthValue", growth);
        JsonArray levels = seed.getAsJsonArray("levels");
        for (JsonElement e : levels) {
            JsonObject next = e.getAsJsonObject();
            if (next.get("growthValue").getAsInt() > growth) {
                level.addProperty("nextLevelName", text(next, "name"));
                level.addProperty("nextLevelGrowthValue", next.get("growthValue").getAsInt());
                break;
            }
        }
        level.addProperty("link", "https://m.shop.example/member/vip-club");
        level.addProperty("url", "https://m.shop.example/member/vip-club");
        level.addProperty("backgroundColor", "#333333");
        level.addProperty("cardBgColor", "#444444");
        level.addProperty("cardColor", "#FFFFFF");
        level.addProperty("privilegeColor", "#F5D08C");
        return level;
    }

    /** The user centre: the logged-in user's card, figures (points, coupons, collections) and menus. */
    private ApiResponse userCenter(JsonObject account) {
        int id = userId(account);
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("username", text(account, "userName"));
        user.addProperty("nickName", text(account, "nickName"));
        user.addProperty("avatar", text(account, "avatar"));
        user.add("level", levelOf(account));
        user.add("integral", figure("积分", String.valueOf(account.get("points").getAsInt()), "https://m.shop.example/member/points"));
        JsonObject wechat = new JsonObject();
        wechat.addProperty("bind", account.has("wxOpenid"));
        wechat.addProperty("text", account.has("wxOpenid") ? "已绑定微信" : "绑定微信");
        wechat.addProperty("link", "accountManager");
        user.add("wechat", wechat);
        JsonArray property = new JsonArray();
        property.add(figure("积分", String.valueOf(account.get("points").getAsInt()), "https://m.shop.example/member/points"));
        property.add(figure("优惠券", String.valueOf(coupons.getOrDefault(id, new ArrayList<>()).size()), "https://m.shop.example/member/coupon"));
        property.add(figure("收藏", String.valueOf(collections.getOrDefault(id, new ArrayList<>()).size()), "https://m.shop.example/member/collection"));
        // the white-bill entry opens the instalment home by its checks, not by a link
        property.add(figure("商城白条", state.finance.usableCredit(id), ""));
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("property", property);
        data.add("menu", seed.get("menu"));
        data.addProperty("stay", 0);
        return ApiResponse.ok(withUpgradeRemind(account, data));
    }

    /** The centre as it shows nobody signed in: user 0 (the app's guest), empty figures, the menus. */
    private ApiResponse guestCenter() {
        JsonObject user = new JsonObject();
        user.addProperty("userId", 0);
        user.addProperty("username", "");
        user.addProperty("nickName", "");
        user.addProperty("avatar", "");
        JsonObject level = new JsonObject();
        level.addProperty("name", "");
        level.addProperty("growthValue", 0);
        user.add("level", level);
        user.add("integral", figure("积分", "0", "https://m.shop.example/member/points"));
        JsonObject wechat = new JsonObject();
        wechat.addProperty("bind", false);
        wechat.addProperty("text", "");
        user.add("wechat", wechat);
        JsonArray property = new JsonArray();
        for (String title : new String[]{"积分", "优惠券", "收藏"}) {
            property.add(figure(title, "0", ""));
        }
        property.add(figure("商城白条", "", ""));
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("property", property);
        data.add("menu", seed.get("menu"));
        data.addProperty("stay", 0);
        return ApiResponse.ok(data);
    }

    /**
     * Tells of a level the user reached since the last level they were told of (remindedLevel,
     * which memberUpgradeNotify/send sets when the dialog closes).
     */
    private JsonObject withUpgradeRemind(JsonObject account, JsonObject data) {
        String level = text(account, "level");
        if (!account.has("remindedLevel") || level.equals(text(account, "remindedLevel"))) {
            return data;
        }
        JsonObject remind = new JsonObject();
        remind.addProperty("name", level);
        remind.addProperty("copyWriting", "恭喜您升级为" + level);
        remind.addProperty("backgroundImg", "https://img.mall.example/vip/" + level + ".png");
        remind.addProperty("url", "https://m.shop.example/member/vip-club");
        JsonArray privileges = seed.getAsJsonObject("vip").getAsJsonArray("privilege");
        String[] keys = {"One", "Two", "Three"};
        for (int i = 0; i < Math.min(keys.length, privileges.size()); i++) {
            JsonObject privilege = privileges.get(i).getAsJsonObject();
            remind.addProperty("interests" + keys[i] + "Desc", text(privilege, "name"));
            remind.addProperty("interests" + keys[i] + "Img", text(privilege, "icon"));
        }
        data.add("memberUpgradeRemind", remind);
        return data;
    }

    private ApiResponse upgradeSeen(JsonObject account) {
        account.addProperty("remindedLevel", text(account, "level"));
        return ApiResponse.okMsg("已读");
    }

    private static JsonObject figure(String title, String number, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("name", title);
        o.addProperty("number", number);
        o.addProperty("link", link);
        return o;
    }

    /** A suggestion needs its text; answers its number. */
    private ApiResponse suggest(ApiRequest req) {
        JsonObject body = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
        String content = text(body, "comment").trim();
        if (content.isEmpty()) {
            return ApiResponse.fail(1, "反馈内容不能为空");
        }
        suggestions.add(body);
        return ApiResponse.ok(String.valueOf(suggestions.size()));
    }

    /** The user's coupons and the category tabs. */
    private ApiResponse couponList(JsonObject account) {
        JsonObject data = new JsonObject();
        data.add("tabs", seed.get("couponTabs"));
        JsonArray list = new JsonArray();
        for (JsonObject coupon : coupons.getOrDefault(userId(account), new ArrayList<>())) {
            list.add(dressed(coupon));
        }
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    /** A copy of the card with the colours the server gives every card (its label, button and face). */
    private JsonObject dressed(JsonObject card) {
        JsonObject colors = seed.getAsJsonObject("cardColors");
        JsonObject copy = card.deepCopy();
        copy.add("youHuiMaColor", colors.get("youHuiMaColor"));
        copy.add("receivedYouHuiMaColor", colors.get("receivedYouHuiMaColor"));
        copy.add("cardColor", colors.get("youHuiMaColor"));
        copy.add("labelBackColor", colors.get("labelBackColor"));
        return copy;
    }

    private ApiResponse recommendCoupons(ApiRequest req) {
        JsonObject data = new JsonObject();
        data.addProperty("title", "为你推荐");
        JsonArray list = new JsonArray();
        for (JsonElement coupon : seed.getAsJsonArray("recommendCoupons")) {
            list.add(dressed(coupon.getAsJsonObject()));
        }
        data.add("list", list);
        data.add("bottomLinks", new JsonArray());
        return ApiResponse.ok(data);
    }

    private ApiResponse prizeList(JsonObject account) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject prize : prizes.getOrDefault(userId(account), new ArrayList<>())) {
            list.add(dressed(prize));
        }
        data.add("exchangeCodeList", list);
        data.add("bottomLink", new JsonArray());
        return ApiResponse.ok(data);
    }

    private ApiResponse serviceList(JsonObject account) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        JsonElement seeded = seed.getAsJsonObject("serviceCodes").get(String.valueOf(userId(account)));
        if (seeded != null) {
            for (JsonElement code : seeded.getAsJsonArray()) {
                list.add(dressed(code.getAsJsonObject()));
            }
        }
        data.add("serviceCodeList", list);
        data.add("bottomLink", new JsonArray());
        return ApiResponse.ok(data);
    }

    /** A seeded prize code joins the user's exchange coupons once. */
    private ApiResponse addPrizeCode(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String code = req.param("code", "").trim().toUpperCase();
            JsonElement prize = seed.getAsJsonObject("prizeCodes").get(code);
            if (prize == null) {
                return ApiResponse.fail(1, "兑换码无效");
            }
            List<JsonObject> mine = prizes.computeIfAbsent(userId(account), k -> new ArrayList<>());
            for (JsonObject held : mine) {
                if (text(held, "exchangeCode").equals(code)) {
                    return ApiResponse.fail(1, "兑换码已使用");
                }
            }
            JsonObject added = prize.getAsJsonObject().deepCopy();
            added.addProperty("exchangeCode", code);
            mine.add(added);
            JsonObject result = new JsonObject();
            result.addProperty("myCode", code);
            result.addProperty("msg", "兑换成功");
            // A prize code joins the gift codes: the coupon screen's second tab.
            result.addProperty("buttonText", "查看兑换码");
            result.addProperty("buttonLink", "https://m.coupon-shop.example/member/coupon?tab=2");
            return ApiResponse.ok(result);
        });
    }

    /** One page (1-based) of the user's list; records, current and pages as the list screen reads them. */
    private ApiResponse page(ApiRequest req, Map<Integer, List<JsonObject>> lists, JsonObject account, String pageKey, String sizeKey) {
        List<JsonObject> all = lists.getOrDefault(userId(account), new ArrayList<>());
        int size = Math.max(1, (int) req.doubleParam(sizeKey, 10));
        int current = Math.max(1, (int) req.doubleParam(pageKey, 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", current);
        data.addProperty("pages", (all.size() + size - 1) / size);
        data.add("records", records);
        if (all.isEmpty()) {
            // An empty list answers the empty page's text and where its button leads.
            data.addProperty("name", "暂无记录，去逛逛吧");
            data.addProperty("linkUrl", "https://m.shop.example/");
        }
        return ApiResponse.ok(data);
    }

    /** Removes the items whose key is one of the comma-separated ids. */
    private ApiResponse remove(Map<Integer, List<JsonObject>> lists, JsonObject account, String key, String ids) {
        List<JsonObject> all = lists.getOrDefault(userId(account), new ArrayList<>());
        int before = all.size();
        for (String id : ids.split(",")) {
            String ppid = id.contains("-") ? id.substring(0, id.indexOf('-')) : id;
            all.removeIf(item -> text(item, key).equals(ppid.trim()));
        }
        return all.size() < before ? ApiResponse.ok(true) : ApiResponse.fail(1, "记录不存在");
    }

    private ApiResponse clear(Map<Integer, List<JsonObject>> lists, JsonObject account) {
        lists.put(userId(account), new ArrayList<>());
        return ApiResponse.ok(true);
    }

    /** The VIP club of the logged-in user: card and level, privileges, points, menus and wishes. */
    private ApiResponse vipClub(JsonObject account) {
        JsonObject vip = seed.getAsJsonObject("vip");
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("avatar", text(account, "avatar"));
        userInfo.addProperty("nickName", text(account, "nickName"));
        userInfo.addProperty("username", text(account, "userName"));
        userInfo.add("level", levelOf(account));
        JsonObject pointInfo = new JsonObject();
        int points = account.get("points").getAsInt();
        pointInfo.addProperty("newPoints", points);
        pointInfo.addProperty("oldPoints", points);
        pointInfo.addProperty("pointInfo", "积分明细");
        pointInfo.addProperty("link", "https://m.shop.example/member/points");
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        data.addProperty("growUp", "成长值 " + account.get("growthValue").getAsInt());
        data.addProperty("privilegeCount", vip.getAsJsonArray("privilege").size() + "项特权");
        data.add("privilege", vip.get("privilege"));
        data.add("pointInfo", pointInfo);
        data.addProperty("integralLink", "https://m.shop.example/member/points");
        data.addProperty("privilegeLink", "https://m.shop.example/member/vip/privileges");
        data.add("menu", vip.get("menu"));
        // Today's exchange runs until midnight: started (0 s to go) and the seconds left to its end.
        JsonObject exchange = vip.getAsJsonObject("exchangeGoods").deepCopy();
        exchange.addProperty("startTime", "0");
        exchange.addProperty("endTime", String.valueOf(86400 - LocalTime.now().toSecondOfDay()));
        data.add("exchangeGoods", exchange);
        data.add("ad", vip.get("ad"));
        data.add("moreWelfareButton", vip.get("moreWelfareButton"));
        data.add("sales", vip.get("sales"));
        return ApiResponse.ok(data);
    }

    private ApiResponse tasks(JsonObject account) {
        JsonObject data = new JsonObject();
        data.add("basicsTasks", seed.getAsJsonObject("vip").get("tasks"));
        data.add("advancedTasks", new JsonArray());
        data.add("dailyTasks", new JsonArray());
        data.addProperty("taskLink", "https://m.shop.example/member/tasks");
        return ApiResponse.ok(data);
    }

    private ApiResponse addWish(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return ApiResponse.fail(1, "请填写您的心愿");
            }
            wishes.computeIfAbsent(userId(account), k -> new ArrayList<>()).add(content);
            return ApiResponse.okMsg("许愿成功");
        });
    }

    private ApiResponse points(JsonObject account, int change, String message) {
        int points = account.get("points").getAsInt() + change;
        if (points < 0) {
            return ApiResponse.fail(1, "积分不足");
        }
        account.addProperty("points", points);
        return ApiResponse.ok(message);
    }

    /** The device a request comes from (the app sends its UUID), lower case as the captcha's token. */
    private static String device(ApiRequest req) {
        String uuid = req.header("UUID");
        return uuid == null ? "" : uuid.toLowerCase();
    }

    /**
     * A puzzle captcha for the device: a 300x200 picture cut in 30x100 slices (10 columns, 2 rows)
     * and sent shuffled, "array" naming each sent slice's place; a 40x40 piece is cut out of it at
     * a random x, its top sent as "y". The device's answer is checked against that x.
     */
    private ApiResponse captchaImage(ApiRequest req) throws IOException {
        int gap = 40 + random.nextInt(190);
        int top = 20 + random.nextInt(120);
        BufferedImage picture = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        for (int x = 0; x < 300; x += 30) {
            g.setColor(new Color(60 + x / 3, 120, 200 - x / 3));
            g.fillRect(x, 0, 30, 200);
        }
        BufferedImage piece = picture.getSubimage(gap, top, 40, 40);
        BufferedImage small = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        small.getGraphics().drawImage(piece, 0, 0, null);
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(gap, top, 40, 40);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        BufferedImage shuffled = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 20; i++) {
            int from = order.get(i);
            shuffled.getGraphics().drawImage(picture.getSubimage(from % 10 * 30, from / 10 * 100, 30, 100), i % 10 * 30, i / 10 * 100, null);
        }
        StringBuilder array = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            array.append(i == 0 ? "" : ",").append(order.get(i));
        }
        captchas.put(req.param("token", ""), gap);
        synchronized (UserEndpoints.class) {
            captchaGap = gap;
        }
        JsonObject data = new JsonObject();
        data.addProperty("normal", "data:image/png;base64," + png(shuffled));
        data.addProperty("small", "data:image/png;base64," + png(small));
        data.addProperty("array", array.toString());
        data.addProperty("imgx", 300);
        data.addProperty("imgy", 200);
        data.addProperty("y", top);
        return ApiResponse.ok(data);
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The piece was dragged to the gap (within 8 units): the device has passed, once. */
    private ApiResponse captchaCheck(ApiRequest req) {
        String token = req.param("token", "");
        Integer gap = captchas.remove(token);
        if (gap == null || Math.abs(req.doubleParam("point", -100) - gap) > 8) {
            return ApiResponse.fail(1, "验证失败，请重试");
        }
        passedCaptchas.add(token);
        return ApiResponse.okMsg("验证通过");
    }

    /** The uploaded picture (its path on the image host) becomes the user's avatar. */
    private ApiResponse updateAvatar(ApiRequest req) throws Exception {
        return withUser(req, account -> {
            String path = req.param("avatar", "");
            if (path.isEmpty()) {
                return ApiResponse.fail(1, "请选择头像");
            }
            account.addProperty("avatar", "https://img.mall.example" + (path.startsWith("/") ? "" : "/") + path);
            return ApiResponse.okMsg("头像修改成功");
        });
    }

    /** "1" a QQ user, anything else a WeChat user: the prefix of the account's fields. */
    private static String socialPrefix(String type) {
        return "1".equals(type) ? "qq" : "wx";
    }

    /** Logs in the account a QQ (type 1) or WeChat (type 2) user is bound to; unbound: code 1. */
    private ApiResponse socialLogin(ApiRequest req) {
        String prefix = socialPrefix(req.param("type", ""));
        String openId = req.param("openId", "");
        for (JsonObject account : accounts) {
            if (!openId.isEmpty() && openId.equals(text(account, prefix + "Openid"))) {
                return ApiResponse.ok(loginData(account));
            }
        }
        return ApiResponse.fail(1, "该账号还未绑定手机号");
    }

    /**
     * Before a QQ (type 1) or WeChat (type 0) user is bound to a phone: isBind says the number can
     * be checked (the screen then sends its code), dialogFlag that the number's account has a user
     * of that kind already, with the dialog that offers logging in to that account.
     */
    private ApiResponse checkBindByPhone(ApiRequest req) {
        String phone = req.param("phone", "");
        if (!isMobile(phone)) {
            return ApiResponse.fail(1, "请输入正确的手机号");
        }
        String kind = "1".equals(req.param("type", "")) ? "QQ" : "微信";
        JsonObject account = byMobileOrName(phone);
        boolean taken = account != null && account.has(("QQ".equals(kind) ? "qq" : "wx") + "Openid");
        JsonObject data = new JsonObject();
        data.addProperty("isBind", true);
        data.addProperty("dialogFlag", taken);
        if (taken) {
            JsonObject dialog = new JsonObject();
            dialog.addProperty("title", "温馨提示");
            dialog.addProperty("message", "该手机号已绑定其他" + kind + "，可用手机号登录原账号");
            dialog.addProperty("showCancelBtn", true);
            dialog.addProperty("confirmBtnText", "登录原账号");
            dialog.addProperty("cancelBtnText", "换个手机号");
            data.add("dialog", dialog);
        }
        return ApiResponse.ok(data);
    }

    /**
     * Binds the QQ (bindType 1) or WeChat (bindType 2) user to the phone's account, made when the
     * number has none, with the code sent to it (sent as "password"); answers the login.
     */
    private ApiResponse socialBind(ApiRequest req) {
        String mobile = req.param("username", "");
        String openId = req.param("openId", "");
        if (!codeMatches(mobile, req.param("password", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        if (openId.isEmpty()) {
            return ApiResponse.fail(1, "授权信息无效");
        }
        codes.remove(mobile);
        JsonObject account = byMobileOrName(mobile);
        if (account == null) {
            account = newAccount(mobile, null);
        }
        String prefix = socialPrefix(req.param("bindType", ""));
        account.addProperty(prefix + "Openid", openId);
        account.addProperty(prefix + "Nickname", req.param("nickname", ""));
        account.addProperty(prefix + "Unionid", req.param("unionId", ""));
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId(account));
        data.addProperty("username", text(account, "userName"));
        data.addProperty("signTicket", text(account, "token"));
        data.addProperty("needResetPassword", false);
        return ApiResponse.ok(data);
    }
}
