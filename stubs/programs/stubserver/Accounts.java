package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in server's accounts: users by mobile with the encrypted password the app sends, SMS
 * codes per mobile and purpose, one-time markings from checkoutNode, and login tokens.
 */
public class Accounts {

    static class User {
        String userNo;
        String mobile;
        String password;
    }

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** "mobile#type" -> code; the code last sent to a mobile whatever its type, under "mobile". */
    private final Map<String, String> codes = new HashMap<>();
    /** marking -> "mobile#type" */
    private final Map<String, String> markings = new HashMap<>();
    private final Random random = new Random();
    private int userCount;

    private final StubServer server;

    Accounts(StubServer server) {
        this.server = server;
        server.openRoute("user/mobile/send/msg", this::sendCode);
        server.openRoute("user/mobile/checkoutNode", this::checkCode);
        server.openRoute("user/user/register", this::register);
        server.openRoute("user/user/login", this::login);
        server.openRoute("user/user/password/change", this::resetPassword);
        server.route("user/user/password/update", this::updatePassword);
        server.route("user/user/base/mobile/update", this::updateMobile);
        server.route("user/user/logout", call -> {
            tokens.remove(call.token);
            return new StubServer.Message("退出成功");
        });
    }

    /** The last SMS code "sent" to a mobile (a test's own call reads it, as a person reads an SMS). */
    public String lastCode(String mobile) {
        synchronized (server) {
            return codes.get(mobile);
        }
    }

    User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** Consumes the code sent to a mobile for an SMS type; false when the given code is not it. */
    boolean useCode(String mobile, int type, String code) {
        String sent = codes.get(mobile + "#" + type);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        consume(mobile, sent);
        return true;
    }

    /** A code is used once: it goes from every entry of that mobile that holds it. */
    private void consume(String mobile, String code) {
        codes.entrySet().removeIf(e -> e.getValue().equals(code)
                && (e.getKey().equals(mobile) || e.getKey().startsWith(mobile + "#")));
    }

    private Object sendCode(StubServer.Call call) {
        String mobile = call.str("mobile");
        int type = call.num("type", 0);
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw StubServer.refuse("手机号错误");
        }
        boolean known = usersByMobile.containsKey(mobile);
        if (type == 1 && known) {
            throw StubServer.refuse("该手机号已注册");
        }
        if (type != 1 && !known) {
            throw StubServer.refuse("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        codes.put(mobile, code);
        // No SMS leaves this stub; the code is only printed and kept for lastCode, where the real
        // server's send route texts it to the mobile.
        System.out.println("[stub-server] SMS code for " + mobile + " (type " + type + "): " + code);
        return new StubServer.Message("发送成功");
    }

    private Object checkCode(StubServer.Call call) {
        String key = call.str("mobile") + "#" + call.num("type", 0);
        if (!useCode(call.str("mobile"), call.num("type", 0), call.str("code"))) {
            throw StubServer.refuse("验证码错误");
        }
        String marking = UUID.randomUUID().toString().replace("-", "");
        markings.put(marking, key);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("marking", marking);
        return data;
    }

    /** Consumes a marking, which must have been issued for this mobile and SMS type. */
    private void useMarking(String marking, String mobile, int type) {
        String key = markings.remove(marking);
        if (key == null || !key.equals(mobile + "#" + type)) {
            throw StubServer.refuse("验证已失效，请重新获取验证码");
        }
    }

    private Object register(StubServer.Call call) {
        String mobile = call.str("mobile");
        useMarking(call.str("marking"), mobile, 1);
        if (usersByMobile.containsKey(mobile)) {
            throw StubServer.refuse("该手机号已注册");
        }
        User user = new User();
        user.userNo = "U" + (++userCount);
        user.mobile = mobile;
        user.password = call.str("password");
        usersByMobile.put(mobile, user);
        return new StubServer.Message("注册成功");
    }

    /** Password login, or code login when the body carries the code sent to that mobile. */
    private Object login(StubServer.Call call) {
        String mobile = call.str("mobile");
        User user = usersByMobile.get(mobile);
        if (call.body.has("code")) {
            String code = codes.get(mobile);
            if (user == null || code == null || !code.equals(call.str("code"))) {
                throw StubServer.refuse("验证码错误");
            }
            consume(mobile, code);
        } else if (user == null || !user.password.equals(call.str("password"))) {
            throw StubServer.refuse("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private Object resetPassword(StubServer.Call call) {
        String mobile = call.str("mobile");
        useMarking(call.str("marking"), mobile, 5);
        usersByMobile.get(mobile).password = call.str("password");
        return new StubServer.Message("密码修改成功");
    }

    private Object updatePassword(StubServer.Call call) {
        String mobile = call.str("mobile");
        if (!mobile.equals(call.user.mobile)) {
            throw StubServer.refuse("手机号与当前账号不符");
        }
        useMarking(call.str("marking"), mobile, 2);
        call.user.password = call.str("password");
        return new StubServer.Message("密码修改成功");
    }

    private Object updateMobile(StubServer.Call call) {
        String oldMobile = call.str("oldMobile");
        String newMobile = call.str("newMobile");
        if (!oldMobile.equals(call.user.mobile)) {
            throw StubServer.refuse("手机号与当前账号不符");
        }
        useMarking(call.str("oldMarking"), oldMobile, 2);
        useMarking(call.str("newMarking"), newMobile, 1);
        if (usersByMobile.containsKey(newMobile)) {
            throw StubServer.refuse("该手机号已注册");
        }
        usersByMobile.remove(oldMobile);
        call.user.mobile = newMobile;
        usersByMobile.put(newMobile, call.user);
        return new StubServer.Message("修改成功");
    }
}
