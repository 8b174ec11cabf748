package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's notices (messages) to users. Notices are made by what happens to users
 * (notify), belong to the user of the mobile they were sent to (kept when that user changes the
 * mobile) and are listed newest first. State: 0 unread, 1 read; an invitation (type 2) becomes 3
 * when agreed and 4 when refused.
 */
public class Notices {

    static class Notice {
        Accounts.User user;
        String noticeNo;
        String noticeSign;
        int type;
        String title;
        String content;
        String sendMobile;
        String createTime;
        int state;
    }

    private final StubServer server;
    /** Newest first. */
    private final List<Notice> notices = new ArrayList<>();
    private int noticeCount;

    Notices(StubServer server) {
        this.server = server;
        server.route("user/notice/info/listByPage", this::list);
        server.route("user/notice/info/get", this::get);
        server.route("user/notice/sign/delete", call -> {
            notices.removeAll(selected(call));
            return new StubServer.Message("删除成功");
        });
        server.route("user/notice/sign/read", call -> {
            for (Notice notice : selected(call)) {
                if (notice.state == 0) {
                    notice.state = 1;
                }
            }
            return new StubServer.Message("标记成功");
        });
        server.route("user/userGroup/acceptUserInvate", this::answer);
    }

    /** Stores a new unread notice for a mobile: type 1 plain notice, 2 device-group invitation. */
    public void notify(String mobile, int type, String title, String content, String sendMobile, String noticeSign) {
        Notice notice = new Notice();
        notice.user = server.accounts.userByMobile(mobile);
        notice.type = type;
        notice.title = title;
        notice.content = content;
        notice.sendMobile = sendMobile;
        notice.noticeSign = noticeSign;
        notice.createTime = Hosts.now(0);
        synchronized (server) {
            notice.noticeNo = "N" + (++noticeCount);
            notices.add(0, notice);
        }
    }

    private List<Notice> own(StubServer.Call call) {
        List<Notice> own = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.user == call.user) {
                own.add(notice);
            }
        }
        return own;
    }

    /** flag false: the listed notices; flag true: all of the user's notices except those listed. */
    private List<Notice> selected(StubServer.Call call) {
        boolean all = call.body.has("flag") && call.body.get("flag").getAsBoolean();
        Set<String> listed = new HashSet<>();
        JsonArray list = call.body.has("noticeList") ? call.body.getAsJsonArray("noticeList") : new JsonArray();
        for (JsonElement e : list) {
            listed.add(e.getAsJsonObject().get("noticeNo").getAsString());
        }
        List<Notice> selected = new ArrayList<>();
        for (Notice notice : own(call)) {
            if (listed.contains(notice.noticeNo) != all) {
                selected.add(notice);
            }
        }
        return selected;
    }

    private Object list(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Notice notice : own(call)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("noticeNo", notice.noticeNo);
            row.put("noticeSign", notice.noticeSign);
            row.put("type", notice.type);
            row.put("title", notice.title);
            row.put("content", notice.content);
            row.put("createTime", notice.createTime);
            row.put("state", notice.state);
            rows.add(row);
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object get(StubServer.Call call) {
        for (Notice notice : own(call)) {
            if (notice.noticeNo.equals(call.str("noticeNo"))) {
                if (notice.state == 0) {
                    notice.state = 1;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", notice.title);
                data.put("content", notice.content);
                data.put("createTime", notice.createTime);
                data.put("sendMobile", notice.sendMobile);
                data.put("state", notice.state);
                return data;
            }
        }
        throw StubServer.refuse("消息不存在");
    }

    /** flag 1 agrees to the invitation named by noticeSign, 2 refuses; the inviter is told. */
    private Object answer(StubServer.Call call) {
        int flag = call.num("flag", 0);
        if (flag != 1 && flag != 2) {
            throw StubServer.refuse("参数错误");
        }
        for (Notice notice : own(call)) {
            if (notice.type == 2 && call.str("noticeSign").equals(notice.noticeSign)) {
                boolean agree = flag == 1;
                String inviter = server.groups.answerInvitation(notice.noticeSign, call.user, agree);
                notice.state = agree ? 3 : 4;
                notify(inviter, 1, "设备组邀请", call.user.mobile + (agree ? " 已同意" : " 已拒绝") + "您的设备组邀请",
                        call.user.mobile, "");
                return new StubServer.Message(agree ? "加入成功" : "已拒绝");
            }
        }
        throw StubServer.refuse("邀请不存在");
    }
}
