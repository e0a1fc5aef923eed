/*
 * Registers the account routes on a StandInServer and keeps their state as JSON records in the
 * server's Store. Each handler reads its parameters from the Call and either returns null, returns
 * a JSON answer, or throws ApiError with a code the app's pages check. Handlers change records by
 * putting into the objects the store hands back, with no separate save step. Every login-type
 * route ends in loginAnswer, which in turn uses userJson to join a user with its account and count
 * related records. A verification code must first be stored by the send-code route before any
 * route that calls useCode can succeed.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Accounts: verification codes, register, log in (password, phone and code, token), profile,
 * password, e-mail and phone, personal recommendation, series auto-buy, log out and delete
 * (LoginApi, LoginApi2, AccountApi, AccountApi2, PurchaseApi,
 * AuthApi). Collections: users (the public record: userId, nickname, token, headUrl, signature,
 * sex, birthday ...), accounts (userId, mobilePhone, email, password: what one logs in with) and
 * verificationCodes (account, verifyType, code: the code the server would have sent by SMS or
 * mail; a test reads it from the store). A code is good for one use.
 */
final class AccountHandlers {

    /**
     * Error codes the login and verification pages read (MobileLoginActivity, CompleteDataActivity,
     * MobileVerifyActivity, ResponseErrorHandler).
     */
    static final int WRONG_PASSWORD = 5002;
    static final int WRONG_CODE = 5010;
    static final int ACCOUNT_EXISTS = 5011;
    static final int NO_SUCH_ACCOUNT = 5012;

    /** Days between two nickname changes. */
    static final int NICKNAME_INTERVAL_DAYS = 30;

    /**
     * One shared generator draws every verification code.
     */
    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    /**
     * Each route lambda captures this one store, so all of them read and write the same
     * collections.
     */
    static void register(StandInServer server) {
        final Store store = server.store();

        // LoginApi.sendVerificationCode (MobileVerifyActivity, MyLoginActivity, ChangeEmailActivity)
        server.route("POST", "/v7/verification/code", call -> {
            String account = call.require("verifyNo");
            JSONObject code = new JSONObject(true);
            code.put("account", account);
            // The type defaults to "3" when the app sends none.
            code.put("verifyType", call.param("verifyType", "3"));
            // nextInt(1000000) gives 0 to 999999, and %06d pads to six digits, so 4821 becomes
            // "004821".
            code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.put("sentAt", System.currentTimeMillis());
            // a new code replaces the account's older ones
            store.list("verificationCodes").removeAll(store.where("verificationCodes", "account", account));
            store.insert("verificationCodes", null, code);
            return null;
        });

        // LoginApi.checkVerificationCodeValidity: checks without using the code up
        server.route("GET", "/verification/code/validity", call -> {
            // findCode gives null for a missing or empty verifyCode, so a request without a code
            // fails here too.
            if (findCode(store, call.require("verifyNo"), call.param("verifyCode")) == null) {
                throw new ApiError(WRONG_CODE, "验证码错误");
            }
            return null;
        });

        // LoginApi.login: account (phone or e-mail) and password
        server.route("POST", "/session", call -> {
            // findAccount tries the phone field first and then the e-mail field.
            JSONObject account = findAccount(store, call.require("loginNo"));
            if (account == null) {
                throw new ApiError(NO_SUCH_ACCOUNT, "账号不存在");
            }
            String password = account.getString("password");
            // An account made through a code-only route stores an empty password, so it cannot log
            // in here until a password is set.
            if (password == null || password.isEmpty() || !password.equals(call.param("passwd"))) {
                throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
            }
            return loginAnswer(store, user(store, account), call);
        });

        // LoginApi2.login: phone and code (type 1) or phone and password; an unknown phone with a
        // good code is registered
        server.route("POST", "/sessions", call -> {
            String phone = call.require("phoneNum");
            JSONObject account = findAccount(store, phone);
            String passwd = call.param("passwd");
            // The password path is taken only when passwd is non-empty and verifyCode is missing
            // or empty. When both are sent, the code path wins.
            if (passwd != null && !passwd.isEmpty() && call.param("verifyCode", "").isEmpty()) {
                // An unknown phone on the password path gets WRONG_PASSWORD, not NO_SUCH_ACCOUNT.
                if (account == null || !passwd.equals(account.getString("password"))) {
                    throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
                }
            } else {
                // The code is checked and spent before any account is made, so a wrong code
                // registers nothing.
                useCode(store, phone, call.param("verifyCode"));
                if (account == null) {
                    account = createAccount(store, phone, null, null, null);
                }
            }
            return loginAnswer(store, user(store, account), call);
        });

        // LoginApi2.register: phone and code
        server.route("POST", "/accounts", call -> {
            String phone = call.require("phoneNum");
            // The duplicate check comes before useCode, so a refused registration leaves the code
            // unused.
            if (findAccount(store, phone) != null) {
                throw new ApiError(ACCOUNT_EXISTS, "该手机号已注册");
            }
            useCode(store, phone, call.param("verifyCode"));
            JSONObject account = createAccount(store, phone, null, null, null);
            JSONObject answer = loginAnswer(store, user(store, account), call);
            // The login answer is built first and then handed to the invitation step together with
            // the same user.
            MoneyHandlers.useInvitation(store, user(store, account), call.param("invitationCode"), answer);
            return answer;
        });

        // LoginApi.registerAccount (CompleteDataActivity): multipart with nickname, passwd,
        // accountNo, verifyCode, gender, birthday and the head image as "file"
        server.route("POST", "/v3/account", call -> {
            String accountNo = call.require("accountNo");
            if (findAccount(store, accountNo) != null) {
                // This route answers 5005, not ACCOUNT_EXISTS.
                throw new ApiError(5005, "该账号已注册"); // CompleteDataActivity's code for it
            }
            useCode(store, accountNo, call.param("verifyCode"));
            // createAccount stores accountNo as an e-mail if it contains "@" and as a phone
            // otherwise. A gender that is not a whole number makes Integer.parseInt throw.
            JSONObject account = createAccount(store, accountNo, call.param("passwd"), call.param("nickname"),
                    call.param("gender"));
            JSONObject user = user(store, account);
            if (call.param("birthday") != null) {
                user.put("birthday", call.param("birthday"));
            }
            // The head image comes from the multipart part named "file".
            if (call.files.containsKey("file")) {
                keepHead(server, user, call.files.get("file"));
            }
            // the page stores the new account's ids ("account") and then logs in with the password
            JSONObject answer = loginAnswer(store, user, call);
            // For a phone account the e-mail is absent, so getString gives null here; the same
            // holds for the phone of an e-mail account.
            JSONObject accountJson = new JSONObject(true);
            accountJson.put("userId", account.get("userId"));
            accountJson.put("mobilePhone", account.getString("mobilePhone"));
            accountJson.put("email", account.getString("email"));
            answer.put("account", accountJson);
            return answer;
        });

        // LoginApi.loginWithToken: a stored login
        server.route("POST", "/sessions/token", call -> {
            // loginAnswer returns the user's existing token unless it is empty.
            JSONObject user = call.requireUser();
            return loginAnswer(store, user, call);
        });

        // LoginApi.changePassword: reset with a code sent to the account
        server.route("PUT", "/v2/passwd", call -> {
            String accountNo = call.require("accountNo");
            JSONObject account = findAccount(store, accountNo);
            if (account == null) {
                throw new ApiError(NO_SUCH_ACCOUNT, "账号不存在");
            }
            useCode(store, accountNo, call.param("verifyCode"));
            account.put("password", call.require("newPasswd"));
            return null;
        });

        // AccountApi2.resetPassword
        server.route("POST", "/accounts/passwords", call -> {
            // Although the parameter is named phone, findAccount also matches an e-mail address.
            String phone = call.require("phone");
            JSONObject account = findAccount(store, phone);
            if (account == null) {
                throw new ApiError(NO_SUCH_ACCOUNT, "账号不存在");
            }
            useCode(store, phone, call.param("verifyCode"));
            account.put("password", call.require("password"));
            return null;
        });

        // AccountApi2.changePassword: the old password must match
        server.route("PUT", "/accounts/passwords", call -> {
            // accountOf makes an empty account record if the user has none yet.
            JSONObject account = accountOf(store, call.requireUser());
            String old = account.getString("password");
            // When no password is stored (null or empty), the old password is not checked, so a
            // code-registered user can set a first password.
            if (old != null && !old.isEmpty() && !old.equals(call.param("oldPassword"))) {
                throw new ApiError(WRONG_PASSWORD, "原密码错误");
            }
            account.put("password", call.require("password"));
            return null;
        });

        // AccountApi2.bindEmail / changeEmail: the code was sent to the new address
        StandInServer.Handler bindEmail = call -> {
            JSONObject account = accountOf(store, call.requireUser());
            String email = call.require("email");
            JSONObject other = findAccount(store, email);
            // The records are compared by identity: rebinding the address the account already has
            // is allowed, while an address held by another account is refused.
            if (other != null && other != account) {
                throw new ApiError(ACCOUNT_EXISTS, "该邮箱已被绑定");
            }
            // The code must have been sent to the new address, because codes are looked up by the
            // account string they were sent to.
            useCode(store, email, call.param("verifyCode"));
            account.put("email", email);
            return null;
        };
        server.route("POST", "/accounts/emails", bindEmail);
        server.route("PUT", "/accounts/emails", bindEmail);
        // AccountApi2.getEmail (MyInfoActivity.unbindEmail): the account's email is unbound
        server.route("DELETE", "/accounts/emails", call -> {
            // Unbinding stores an empty string. findAccount never matches an empty string, so the
            // cleared field cannot collide with anything.
            accountOf(store, call.requireUser()).put("email", "");
            return null;
        });

        // AccountApi2.bindPhone / changePhone
        StandInServer.Handler bindPhone = call -> {
            JSONObject account = accountOf(store, call.requireUser());
            String phone = call.require("phone");
            JSONObject other = findAccount(store, phone);
            if (other != null && other != account) {
                throw new ApiError(ACCOUNT_EXISTS, "该手机号已被绑定");
            }
            useCode(store, phone, call.param("verifyCode"));
            account.put("mobilePhone", phone);
            return null;
        };
        server.route("POST", "/accounts/mobilephones", bindPhone);
        server.route("PUT", "/accounts/mobilephones", bindPhone);

        // AccountApi.updateNickname / updateProfile
        server.route("POST", "/v2/account/{userId}", call -> {
            JSONObject user = call.requireUser();
            // A token whose user differs from the path's userId is answered as an expired login.
            if (!Store.sameValue(user.get("userId"), call.vars.get("userId"))) {
                throw new ApiError(ApiError.LOGIN_EXPIRED, "not this user");
            }
            String nickname = call.param("nickname");
            // Only a real change of name is rate-limited. The refusal is thrown before any field
            // is written, so a refused request changes nothing.
            if (nickname != null && !nickname.equals(user.getString("nickname"))) {
                if (nicknameRule(user).getIntValue("modifyStatus") != 1) {
                    throw new ApiError(5168, "昵称修改过于频繁");
                }
                user.put("nicknameModifyTime", System.currentTimeMillis());
            }
            // Missing parameters leave fields as they were, but an empty string does overwrite
            // them.
            for (String key : new String[]{"nickname", "signature", "birthday"}) {
                if (call.param(key) != null) {
                    user.put(key, call.param(key));
                }
            }
            if (call.param("sex") != null) {
                // A sex value that cannot be read falls back to -1.
                user.put("sex", call.intParam("sex", -1));
            }
            byte[] head = call.files.get("file");
            // The avatar is replaced only when isChangeAvatar is "1" and the file is non-empty.
            if ("1".equals(call.param("isChangeAvatar")) && head != null && head.length > 0) {
                keepHead(server, user, head);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("profileInfo", userJson(store, user));
            return answer;
        });

        // AccountApi.getAccountName / getAccountSignature
        server.route("GET", "/account/name", call -> {
            JSONObject answer = new JSONObject(true);
            JSONObject user = call.requireUser();
            answer.put("nickname", user.getString("nickname"));
            answer.put("modifyNickName", nicknameRule(user));
            return answer;
        });
        server.route("GET", "/account/signature", call -> {
            JSONObject answer = new JSONObject(true);
            JSONObject user = call.requireUser();
            answer.put("signature", user.getString("signature"));
            return answer;
        });

        // LoginApi.getUserInfos (MyInfoActivity): the logged-in user's record
        server.route("GET", "/users/infos", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("user", userJson(store, call.requireUser()));
            return answer;
        });

        // LoginApi.getPersonalRecommend / setPersonalRecommendStatus (RecommendSettingActivity):
        // personalised recommendation, on (1) until the user turns it off
        server.route("GET", "/personalrcmd", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            // Users who never set the flag read as 1.
            answer.put("personalStatus", user.containsKey("personalStatus") ? user.getIntValue("personalStatus") : 1);
            return answer;
        });
        server.route("POST", "/personalrcmd", call -> {
            JSONObject user = call.requireUser();
            user.put("personalStatus", call.intParam("status", 1));
            return null;
        });

        // PurchaseApi.getAutoPurchases (SeriesManageActivity): the series the user buys chapters
        // of automatically (autoPurchases: userId, objectId, type 0 text / 1 audio), named from
        // the book or audio set
        server.route("GET", "/autopurchases", call -> {
            JSONObject user = call.requireUser();
            JSONArray data = new JSONArray();
            for (JSONObject auto : store.where("autoPurchases", "userId", user.get("userId"))) {
                JSONObject item = new JSONObject(true);
                item.put("objectId", auto.get("objectId"));
                item.put("type", auto.getIntValue("type"));
                // Type 0 is looked up in books by bookName; any other type is looked up in
                // audioCollections by collectionName. A missing record gives an empty name.
                JSONObject named = auto.getIntValue("type") == 0
                        ? store.first("books", "bookId", auto.get("objectId"))
                        : store.first("audioCollections", "collectionId", auto.get("objectId"));
                item.put("object", named == null ? "" : named.getString(auto.getIntValue("type") == 0 ? "bookName" : "collectionName"));
                data.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("data", data);
            return answer;
        });

        // PurchaseApi.updateAutoPurchases: objectIds (and audioObjectIds) are the ones still on;
        // the user's others stop
        server.route("PUT", "/autopurchases", call -> {
            JSONObject user = call.requireUser();
            Set<String> on = new HashSet<>();
            // Both lists are merged. For example, "3, 7" and "" give {"3", "7", ""}; the empty id
            // matches no real objectId.
            for (String ids : new String[]{call.param("objectIds", ""), call.param("audioObjectIds", "")}) {
                for (String id : ids.split(",")) {
                    on.add(id.trim());
                }
            }
            for (JSONObject auto : store.where("autoPurchases", "userId", user.get("userId"))) {
                // Ids are compared as text through getString. This route only removes records; an
                // id in the parameters that has no record is not added.
                if (!on.contains(auto.getString("objectId"))) {
                    store.list("autoPurchases").remove(auto);
                }
            }
            return null;
        });

        // LoginApi.getLocalLoginAccounts (MyAccountActivity): the accounts this device uploaded
        // (POST /loginhistory, DeviceHandlers), newest first, each as the user's record now
        server.route("GET", "/loginhistory", call -> {
            // A device with no uploaded record gets an empty list and a count of 0.
            JSONObject record = store.first("loginHistories", "deviceId", call.param("deviceId", ""));
            JSONArray uploaded = record == null ? new JSONArray() : record.getJSONArray("accounts");
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 10);
            JSONArray histories = new JSONArray();
            // The offset indexes the uploaded list itself. Entries whose user no longer exists are
            // skipped without counting toward limit, but they still count in the returned count.
            for (int i = offset; i < uploaded.size() && histories.size() < limit; i++) {
                JSONObject model = uploaded.getJSONObject(i);
                JSONObject user = store.first("users", "userId", model.get("userId"));
                if (user == null) {
                    continue;
                }
                JSONObject json = userJson(store, user);
                JSONObject entry = new JSONObject(true);
                entry.put("userId", json.get("userId"));
                entry.put("nickname", json.getString("nickname"));
                entry.put("head", json.getString("head"));
                entry.put("mobilePhone", json.getString("mobilePhone"));
                // The password shown is the one the device uploaded, not the account's stored one.
                entry.put("pwd", model.getString("passwd") == null ? "" : model.getString("passwd"));
                entry.put("platform", model.getIntValue("platform"));
                entry.put("vip", user.getLongValue("vipEndTime") > System.currentTimeMillis() ? 1 : 0);
                histories.add(entry);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("count", uploaded.size());
            answer.put("loginHistories", histories);
            return answer;
        });

        // LoginApi.getUserLoginHistory (a stored account's close mark, MyAccountActivity and
        // LocalAccountFragment): the account leaves this device's list
        server.route("DELETE", "/loginhistory", call -> {
            JSONObject record = store.first("loginHistories", "deviceId", call.param("deviceId", ""));
            if (record != null) {
                // Every entry with the given userId is removed, and other devices' lists are
                // untouched.
                record.getJSONArray("accounts").removeIf(a -> Store.sameValue(((JSONObject) a).get("userId"), call.param("userId")));
            }
            return null;
        });

        // AuthApi.verifyLogout / AccountApi2.verifyLogout: what stands in the way of deleting the
        // account (income left, works, VIP rights)
        server.route("GET", "/logout/verify", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            JSONObject wallet = store.first("wallets", "userId", userId);
            JSONObject answer = new JSONObject(true);
            // ExistArticles adds the user's articles and books. For example, 2 articles and 1 book
            // give 3. AccountPerilous is always 0.
            answer.put("ExistAmounts", wallet != null && wallet.getDoubleValue("balance") > 0 ? 1 : 0);
            answer.put("ExistArticles", store.where("articles", "userId", userId).size()
                    + store.where("books", "userId", userId).size());
            answer.put("ExistRights", user.getLongValue("vipEndTime") > System.currentTimeMillis() ? 1 : 0);
            answer.put("AccountPerilous", 0);
            return answer;
        });

        // AuthApi.logout / AccountApi2.logout (forceLogout 1): deletes the account; its token
        // no longer logs in
        server.route("DELETE", "/logout", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            // Only forceLogout "1" skips the balance check.
            if (!"1".equals(call.param("forceLogout"))) {
                JSONObject wallet = store.first("wallets", "userId", userId);
                if (wallet != null && wallet.getDoubleValue("balance") > 0) {
                    throw new ApiError(5166, "账号还有余额");
                }
            }
            // Only the accounts and the user record are removed. Follows, wallets, articles and
            // other records keyed by this userId stay in the store.
            store.list("accounts").removeAll(store.where("accounts", "userId", userId));
            store.list("users").remove(user);
            return null;
        });
    }

    /**
     * Whether the user may change the nickname now (modifyStatus 1) or only after
     * NICKNAME_INTERVAL_DAYS from the last change (modifyStatus 0), with the texts the edit
     * screen shows.
     */
    static JSONObject nicknameRule(JSONObject user) {
        long last = user.getLongValue("nicknameModifyTime");
        // The long literal keeps the product in long: 30 × 86400000 = 2,592,000,000, which is
        // above the largest int. For a change at time T, the next one is allowed from T +
        // 2,592,000,000 ms.
        long next = last + NICKNAME_INTERVAL_DAYS * 86400000L;
        // A user who has never changed the name (time 0) may always change it.
        boolean may = last == 0 || next <= System.currentTimeMillis();
        JSONObject rule = new JSONObject(true);
        rule.put("modifyInterval", NICKNAME_INTERVAL_DAYS);
        rule.put("modifyStatus", may ? 1 : 0);
        rule.put("modifyTime", last);
        rule.put("modifyTips", may ? "*当前可修改昵称" : "*" + NICKNAME_INTERVAL_DAYS + "天内只能修改一次昵称");
        rule.put("tips", "昵称" + NICKNAME_INTERVAL_DAYS + "天内可修改一次");
        return rule;
    }

    /**
     * Keeps a new head as an upload (as /qiniu/upload keeps images); the head is its address, with
     * no "_" (MyInfoActivity.getHeadImage reads a head's "_" as ".jpg").
     */
    private static void keepHead(StandInServer server, JSONObject user, byte[] head) {
        // For example, user 12 with next upload id 5 gives the key "head12-5.jpg".
        String key = "head" + user.get("userId") + "-" + server.store().nextId("uploads", "uploadId") + ".jpg";
        JSONObject upload = new JSONObject(true);
        upload.put("key", key);
        upload.put("size", head.length);
        // The bytes are kept as Base64 text inside the upload record.
        upload.put("data", Base64.getEncoder().encodeToString(head));
        server.store().insert("uploads", "uploadId", upload);
        // The head's address is the server's own /qiniu/files path for the key.
        user.put("headUrl", server.baseUrl() + "/qiniu/files/" + key);
    }

    /** The account whose phone or e-mail is accountNo, or null. */
    static JSONObject findAccount(Store store, String accountNo) {
        // A null or empty number never matches, so cleared e-mail fields cannot be found this way.
        if (accountNo == null || accountNo.isEmpty()) {
            return null;
        }
        JSONObject found = store.first("accounts", "mobilePhone", accountNo);
        return found != null ? found : store.first("accounts", "email", accountNo);
    }

    /** The user's account record, made on first use. */
    static JSONObject accountOf(Store store, JSONObject user) {
        JSONObject account = store.first("accounts", "userId", user.get("userId"));
        if (account == null) {
            account = new JSONObject(true);
            account.put("userId", user.get("userId"));
            store.insert("accounts", null, account);
        }
        return account;
    }

    /**
     * Throws NO_SUCH_ACCOUNT when an account has no matching user record.
     */
    static JSONObject user(Store store, JSONObject account) throws ApiError {
        JSONObject user = store.first("users", "userId", account.get("userId"));
        if (user == null) {
            throw new ApiError(NO_SUCH_ACCOUNT, "账号不存在");
        }
        return user;
    }

    /**
     * Only codes stored for this exact account string are checked, so a code sent to a phone does
     * not work for an e-mail.
     */
    private static JSONObject findCode(Store store, String account, String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JSONObject c : store.where("verificationCodes", "account", account)) {
            if (code.equals(c.getString("code"))) {
                return c;
            }
        }
        return null;
    }

    /** Uses up the code sent to account; a wrong or missing code is refused. */
    static void useCode(Store store, String account, String code) throws ApiError {
        JSONObject found = findCode(store, account, code);
        if (found == null) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        // Removing the matched code is what makes each code good for a single use.
        store.list("verificationCodes").remove(found);
    }

    private static JSONObject createAccount(Store store, String accountNo, String password, String nickname,
                                            String gender) {
        JSONObject user = new JSONObject(true);
        // The default nickname is a fixed prefix followed by the new userId.
        long userId = store.nextId("users", "userId");
        user.put("userId", userId);
        user.put("nickname", nickname != null && !nickname.isEmpty() ? nickname : "用户" + userId);
        user.put("token", newToken());
        user.put("headUrl", "");
        user.put("signature", "");
        // A null gender is stored as -1.
        user.put("sex", gender == null ? -1 : Integer.parseInt(gender));
        user.put("coins", 0);
        user.put("ticketCount", 0);
        user.put("regdate", System.currentTimeMillis());
        store.insert("users", null, user);
        JSONObject account = new JSONObject(true);
        account.put("userId", userId);
        if (accountNo.contains("@")) {
            account.put("email", accountNo);
        } else {
            account.put("mobilePhone", accountNo);
        }
        // A missing password is stored as an empty string, which both password-login routes
        // refuse.
        account.put("password", password == null ? "" : password);
        store.insert("accounts", null, account);
        return account;
    }

    static String newToken() {
        // Each token is a fresh random UUID behind a fixed prefix.
        return "token-" + UUID.randomUUID();
    }

    /** The "user" object of a login answer (LoginResultSaver). */
    static JSONObject userJson(Store store, JSONObject user) {
        JSONObject account = store.first("accounts", "userId", user.get("userId"));
        JSONObject u = new JSONObject(true);
        u.put("userId", user.get("userId"));
        u.put("nickname", user.getString("nickname"));
        // Missing head and signature are sent as empty strings rather than null.
        u.put("head", user.getString("headUrl") == null ? "" : user.getString("headUrl"));
        u.put("signature", user.getString("signature") == null ? "" : user.getString("signature"));
        u.put("sex", user.containsKey("sex") ? user.getIntValue("sex") : -1);
        u.put("birthday", user.getLongValue("birthday"));
        // An account that lacks a phone or an e-mail yields null for that field. Only a missing
        // account record gives an empty string.
        u.put("mobilePhone", account == null ? "" : account.getString("mobilePhone"));
        u.put("email", account == null ? "" : account.getString("email"));
        u.put("pushCode", user.getIntValue("pushCode"));
        u.put("donationMask", user.getString("donationMask") == null ? "0" : user.getString("donationMask"));
        u.put("regdate", user.getLongValue("regdate"));
        // This is read from the user record, which createAccount never sets, not from the
        // account's password.
        u.put("pwd", user.getString("pwd") == null ? "" : user.getString("pwd"));
        Object userId = user.get("userId");
        // A follows record counts toward its userId's attention count and toward its
        // followUserId's fan count.
        u.put("attentioncount", store.where("follows", "userId", userId).size());
        u.put("fanscount", store.where("follows", "followUserId", userId).size());
        u.put("articlecount", store.where("articles", "userId", userId).size());
        u.put("favoriteCount", store.where("favorites", "userId", userId).size());
        return u;
    }

    private static JSONObject loginAnswer(Store store, JSONObject user, Call call) {
        // The token survives repeated logins and is only minted when missing or empty, so every
        // device of a user receives the same token.
        if (user.getString("token") == null || user.getString("token").isEmpty()) {
            user.put("token", newToken());
        }
        // Each login that sends a deviceToken overwrites the stored one.
        if (call.param("deviceToken") != null) {
            user.put("deviceToken", call.param("deviceToken"));
        }
        JSONObject account = store.first("accounts", "userId", user.get("userId"));
        JSONObject answer = new JSONObject(true);
        answer.put("token", user.getString("token"));
        answer.put("user", userJson(store, user));
        JSONObject accountInfo = new JSONObject(true);
        // This reports only whether a non-empty password is stored; the password itself is never
        // sent.
        accountInfo.put("password", account != null && account.getString("password") != null
                && !account.getString("password").isEmpty());
        answer.put("accountInfo", accountInfo);
        JSONObject vip = new JSONObject(true);
        // With no vipEndTime the value is 0, so vip is 0 and endDay is 0.
        long endDay = user.getLongValue("vipEndTime");
        vip.put("vip", endDay > System.currentTimeMillis() ? 1 : 0);
        vip.put("endDay", endDay);
        vip.put("ticketCount", user.getIntValue("ticketCount"));
        vip.put("isMonthly", user.getIntValue("isMonthly"));
        answer.put("userVipInfo", vip);
        return answer;
    }
}
