package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's devices, device groups, members, roles and permissions. Devices (boxes) are
 * bought outside the app, so a user has none until a test's own call (grantDevice) grants one. The
 * user who creates a group is its administrator and holds every resource; other members hold the
 * resources of their usable roles while they are enabled. An invitation is also a notice to the
 * invited user, answered through answerInvitation.
 */
public class Groups {

    /** The fixed resource tree: {id, parentId, type (1 category, 2 resource)}, names beside. */
    static final int[][] TREE = {{1, 0, 1}, {7, 1, 2}, {3, 0, 1}, {2, 3, 2}, {8, 3, 2}, {4, 0, 1}, {9, 4, 2},
            {10, 4, 2}, {11, 4, 2}, {5, 0, 1}, {12, 5, 2}, {13, 5, 2}, {14, 5, 2}};
    static final String[] NAMES = {"设备组", "修改组名称", "设备", "使用限制", "主机还原", "成员", "邀请成员",
            "编辑成员", "启用/停用成员", "角色", "添加角色", "编辑角色", "查看/配置权限"};

    static class Device {
        String deviceNo;
        String code;
        String activateTime;
        Accounts.User owner;
        Group group;
        /** 0 every member, 1 the users below, 2 the administrator only. */
        int strategy;
        List<Accounts.User> users = new ArrayList<>();
    }

    static class Group {
        int id;
        String name;
        String createTime;
        String updateTime;
        Accounts.User admin;
        List<Member> members = new ArrayList<>();
        /** The first is the built-in administrator role (type 0). */
        List<Role> roles = new ArrayList<>();
    }

    static class Member {
        Accounts.User user;
        /** 0 stopped, 1 enabled, 2 invited, to confirm. */
        int state;
        /** Invitation time, then joining time. */
        String time;
        List<Role> roles;
    }

    static class Role {
        int id;
        String name;
        String remark;
        String createTime;
        int type;
        int state;
        Set<Integer> resources = new HashSet<>();
    }

    static class Invitation {
        Group group;
        Member member;
        Accounts.User inviter;
        boolean answered;
    }

    private final StubServer server;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, Invitation> invitations = new LinkedHashMap<>();
    private final Random random = new Random();
    private int groupCount;
    private int roleCount;

    Groups(StubServer server) {
        this.server = server;
        server.route("user/device/listByPage", this::myDevices);
        server.route("user/device/noAddGroupSelectByPage", this::ungrouped);
        server.route("user/device/deviceAddGroup", this::addDevices);
        server.route("user/deviceGroup/add", this::create);
        server.route("user/deviceGroup/listByPage", this::groupDevices);
        server.route("user/userGroup/getUserGroupListByQuery", this::myGroups);
        server.route("user/groupInfo/update", this::rename);
        server.route("user/userResource/ifHaveResource", call -> {
            allowed(call, call.num("resourceId", 0));
            return new StubServer.Message("有权限");
        });
        server.route("machineOperation/vm/resetVmByDeviceNo", this::reset);
        server.route("user/userDevice/bindUserSelect", call -> row("strategy", inGroup(allowed(call, 2), call).strategy));
        server.route("user/userDevice/bindUser", this::bindUser);
        server.route("user/userDevice/backDevice", this::backDevice);
        server.route("user/userDevice/userHaveDevice", this::userHaveDevice);
        server.route("user/userDevice/exitUser", this::exitUser);
        server.route("user/userGroup/listByPage", this::members);
        server.route("user/userGroup/listByPageTwo", this::searchMembers);
        server.route("user/userGroup/invate", this::invite);
        server.route("user/userGroup/changeUserGroup", this::changeState);
        server.route("user/userGroup/userInfoDetail", this::memberDetail);
        server.route("user/userGroup/modifyUserRole", this::modifyRoles);
        server.route("user/userGroup/changeAdmin", this::changeAdmin);
        server.route("user/roleGroup/listByPage", this::roleList);
        server.route("user/roleGroup/create", this::createRole);
        server.route("user/roleGroup/select", this::selectRole);
        server.route("user/roleGroup/update", this::updateRole);
        server.route("user/userResource/userResourceList", this::resourceList);
        server.route("user/userRoleResource/updateNew", this::updateResources);
    }

    /** Gives a registered user a device that is in no group. Returns the device's code. */
    public String grantDevice(String mobile, String deviceNo) {
        synchronized (server) {
            Accounts.User owner = server.accounts.userByMobile(mobile);
            if (owner == null || devices.containsKey(deviceNo)) {
                throw new IllegalArgumentException("unknown user or device taken: " + mobile + " " + deviceNo);
            }
            Device device = new Device();
            device.deviceNo = deviceNo;
            device.code = String.format("%06d", random.nextInt(1000000));
            device.activateTime = Hosts.now(0);
            device.owner = owner;
            devices.put(deviceNo, device);
            return device.code;
        }
    }

    /**
     * Answers the invitation that notice carries, for the invited user: agreeing enables the member,
     * refusing removes it. Returns the inviter's mobile.
     */
    public String answerInvitation(String noticeSign, Accounts.User user, boolean agree) {
        synchronized (server) {
            Invitation invitation = invitations.get(noticeSign);
            if (invitation == null || invitation.member.user != user) {
                throw StubServer.refuse("邀请不存在");
            }
            if (invitation.answered) {
                throw StubServer.refuse("该邀请已处理");
            }
            if (!invitation.group.members.contains(invitation.member)) {
                throw StubServer.refuse("邀请已失效");
            }
            invitation.answered = true;
            if (agree) {
                invitation.member.state = 1;
                invitation.member.time = Hosts.now(0);
            } else {
                invitation.group.members.remove(invitation.member);
            }
            return invitation.inviter.mobile;
        }
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static List<String> strings(StubServer.Call call, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = call.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    /** No nickname is kept for a user; one is made from the mobile. */
    private static String nickName(Accounts.User user) {
        return "用户" + user.mobile.substring(Math.max(0, user.mobile.length() - 4));
    }

    private static Member member(Group group, Accounts.User user) {
        for (Member member : group.members) {
            if (member.user == user) {
                return member;
            }
        }
        return null;
    }

    private static Member member(Group group, String userNo) {
        for (Member member : group.members) {
            if (member.user.userNo.equals(userNo)) {
                return member;
            }
        }
        throw StubServer.refuse("该成员不存在");
    }

    /** The body's group, of which the caller must be an enabled member. */
    private Group enabled(StubServer.Call call) {
        Group group = groups.get(call.num("groupId", 0));
        if (group == null) {
            throw StubServer.refuse("设备组不存在");
        }
        Member member = member(group, call.user);
        if (member == null || member.state != 1) {
            throw StubServer.refuse("您不是该设备组的成员");
        }
        return group;
    }

    private Group allowed(StubServer.Call call, int resourceId) {
        Group group = enabled(call);
        if (!has(group, call.user, resourceId)) {
            throw StubServer.refuse("您没有该权限");
        }
        return group;
    }

    private static boolean has(Group group, Accounts.User user, int resourceId) {
        if (group.admin == user) {
            return true;
        }
        Member member = member(group, user);
        if (member != null && member.state == 1) {
            for (Role role : member.roles) {
                if (role.state == 1 && role.resources.contains(resourceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Device inGroup(Group group, StubServer.Call call) {
        Device device = devices.get(call.str("deviceNo"));
        if (device == null || device.group != group) {
            throw StubServer.refuse("该设备不在设备组中");
        }
        return device;
    }

    /** The listed devices, which must be the caller's and in no group. */
    private List<Device> ownUngrouped(StubServer.Call call) {
        List<Device> list = new ArrayList<>();
        for (String deviceNo : new LinkedHashSet<>(strings(call, "deviceNoList"))) {
            Device device = devices.get(deviceNo);
            if (device == null || device.owner != call.user || device.group != null) {
                throw StubServer.refuse("设备不可用：" + deviceNo);
            }
            list.add(device);
        }
        return list;
    }

    private static void leaveGroup(Device device) {
        device.group = null;
        device.strategy = 0;
        device.users.clear();
    }

    private static Role role(Group group, int id) {
        for (Role role : group.roles) {
            if (role.id == id) {
                return role;
            }
        }
        throw StubServer.refuse("角色不存在");
    }

    /** The body's roleIdList: roles of the group other than the administrator's, at least one. */
    private static List<Role> roles(Group group, StubServer.Call call) {
        Set<Role> roles = new LinkedHashSet<>();
        for (String id : strings(call, "roleIdList")) {
            Role role = role(group, Integer.parseInt(id));
            if (role.type == 0) {
                throw StubServer.refuse("角色不存在");
            }
            roles.add(role);
        }
        if (roles.isEmpty()) {
            throw StubServer.refuse("至少添加一个角色");
        }
        return new ArrayList<>(roles);
    }

    private Role newRole(String name, String remark, int type, int state) {
        Role role = new Role();
        role.id = ++roleCount;
        role.name = name;
        role.remark = remark;
        role.createTime = Hosts.now(0);
        role.type = type;
        role.state = state;
        return role;
    }

    private Object myDevices(StubServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == call.user) {
                rows.add(row("deviceNo", d.deviceNo, "mobile", d.owner.mobile, "code", d.code, "activateTime",
                        d.activateTime, "groupId", d.group == null ? 0 : d.group.id, "groupName",
                        d.group == null ? "" : d.group.name));
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object ungrouped(StubServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == call.user && d.group == null) {
                rows.add(d.deviceNo);
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object addDevices(StubServer.Call call) {
        Group group = enabled(call);
        for (Device device : ownUngrouped(call)) {
            device.group = group;
        }
        return new StubServer.Message("加入成功");
    }

    private Object create(StubServer.Call call) {
        String name = call.str("name").trim();
        if (name.isEmpty()) {
            throw StubServer.refuse("请输入组名称");
        }
        List<Device> list = ownUngrouped(call);
        Group group = new Group();
        group.id = ++groupCount;
        group.name = name;
        group.createTime = Hosts.now(0);
        group.updateTime = group.createTime;
        group.admin = call.user;
        Role admin = newRole("管理员", "设备组管理员，拥有全部权限", 0, 1);
        for (int[] resource : TREE) {
            if (resource[2] != 1) {
                admin.resources.add(resource[0]);
            }
        }
        group.roles.add(admin);
        Member member = new Member();
        member.user = call.user;
        member.state = 1;
        member.time = group.createTime;
        member.roles = List.of(admin);
        group.members.add(member);
        groups.put(group.id, group);
        for (Device device : list) {
            device.group = group;
        }
        return new StubServer.Message("创建成功");
    }

    private Object groupDevices(StubServer.Call call) {
        Group group = enabled(call);
        List<Object> rows = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.group == group) {
                rows.add(row("deviceNo", d.deviceNo, "mobile", d.owner.mobile, "code", d.code, "activateTime",
                        d.activateTime));
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    /** The groups the user has joined; state 1 while the user is enabled there, 0 when stopped. */
    private Object myGroups(StubServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Group g : groups.values()) {
            Member member = member(g, call.user);
            if (member != null && member.state != 2) {
                rows.add(row("groupId", g.id, "name", g.name, "createTime", g.createTime, "updateTime", g.updateTime,
                        "state", member.state));
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object rename(StubServer.Call call) {
        Group group = allowed(call, 7);
        String name = call.str("name").trim();
        if (name.isEmpty()) {
            throw StubServer.refuse("请输入组名称");
        }
        group.name = name;
        group.updateTime = Hosts.now(0);
        return new StubServer.Message("修改成功");
    }

    /** The device's owner, or who holds resource 8 in its group, may reset it. */
    private Object reset(StubServer.Call call) {
        Device device = devices.get(call.str("deviceNo"));
        if (device == null) {
            throw StubServer.refuse("设备不存在");
        }
        if (device.owner != call.user && (device.group == null || !has(device.group, call.user, 8))) {
            throw StubServer.refuse("您没有该权限");
        }
        // Nothing is reset here; the stub only checks who may reset the device and then answers
        // success, where the real route resets the device's host.
        return new StubServer.Message("还原成功");
    }

    private Object bindUser(StubServer.Call call) {
        Group group = allowed(call, 2);
        Device device = inGroup(group, call);
        int strategy = call.num("strategy", -1);
        if (strategy < 0 || strategy > 2) {
            throw StubServer.refuse("使用限制错误");
        }
        List<Accounts.User> users = new ArrayList<>();
        if (strategy == 1) {
            for (String userNo : new LinkedHashSet<>(strings(call, "userNoList"))) {
                Member member = member(group, userNo);
                if (member.state != 1) {
                    throw StubServer.refuse("该成员不可用");
                }
                users.add(member.user);
            }
            if (users.isEmpty()) {
                throw StubServer.refuse("请选择用户");
            }
        }
        device.strategy = strategy;
        device.users = users;
        return new StubServer.Message("设置成功");
    }

    /** Takes a device out of the group and gives it to an enabled member; its owner or the admin may. */
    private Object backDevice(StubServer.Call call) {
        Group group = enabled(call);
        Device device = inGroup(group, call);
        if (group.admin != call.user && device.owner != call.user) {
            throw StubServer.refuse("您没有该权限");
        }
        Member member = member(group, call.str("userNo"));
        if (member.state != 1) {
            throw StubServer.refuse("该成员不可用");
        }
        leaveGroup(device);
        device.owner = member.user;
        return new StubServer.Message("删除成功");
    }

    private Object userHaveDevice(StubServer.Call call) {
        Group group = allowed(call, 10);
        Member member = member(group, call.str("exitUserNo"));
        int state = 0;
        for (Device d : devices.values()) {
            if (d.group == group && d.owner == member.user) {
                state = 1;
            }
        }
        return row("state", state);
    }

    /** Removes a member; strategy 1 takes its devices out with it, 0 leaves them to the admin. */
    private Object exitUser(StubServer.Call call) {
        Group group = allowed(call, 10);
        Member member = member(group, call.str("userNo"));
        if (member.user == group.admin) {
            throw StubServer.refuse("不能删除管理员");
        }
        for (Device d : devices.values()) {
            if (d.group == group) {
                d.users.remove(member.user);
                if (d.owner == member.user && call.num("strategy", 0) == 1) {
                    leaveGroup(d);
                } else if (d.owner == member.user) {
                    d.owner = group.admin;
                }
            }
        }
        group.members.remove(member);
        return new StubServer.Message("删除成功");
    }

    private Object members(StubServer.Call call) {
        Group group = enabled(call);
        List<Object> rows = new ArrayList<>();
        for (Member m : group.members) {
            List<String> names = new ArrayList<>();
            for (Role role : m.roles) {
                names.add(role.name);
            }
            rows.add(row("userNo", m.user.userNo, "userNickName", nickName(m.user), "mobile", m.user.mobile,
                    "roleName", String.join(",", names), "createTime", m.time, "type", m.user == group.admin ? 0 : 1,
                    "state", m.state));
        }
        return StubServer.page(rows, call, "dataList");
    }

    /** Enabled members whose mobile contains the body's mobile. */
    private Object searchMembers(StubServer.Call call) {
        Group group = enabled(call);
        List<Object> rows = new ArrayList<>();
        for (Member m : group.members) {
            if (m.state == 1 && m.user.mobile.contains(call.str("mobile"))) {
                rows.add(row("userNo", m.user.userNo, "userNickName", nickName(m.user), "mobile", m.user.mobile));
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object invite(StubServer.Call call) {
        Group group = allowed(call, 9);
        Accounts.User user = server.accounts.userByMobile(call.str("mobile"));
        if (user == null) {
            throw StubServer.refuse("该手机号未注册");
        }
        if (member(group, user) != null) {
            throw StubServer.refuse("该用户已在设备组中或已被邀请");
        }
        Member member = new Member();
        member.user = user;
        member.state = 2;
        member.time = Hosts.now(0);
        member.roles = roles(group, call);
        group.members.add(member);
        Invitation invitation = new Invitation();
        invitation.group = group;
        invitation.member = member;
        invitation.inviter = call.user;
        String sign = UUID.randomUUID().toString().replace("-", "");
        invitations.put(sign, invitation);
        server.notices.notify(user.mobile, 2, "设备组邀请",
                call.user.mobile + "邀请您加入设备组“" + group.name + "”", call.user.mobile, sign);
        return new StubServer.Message("邀请成功");
    }

    private Object changeState(StubServer.Call call) {
        Group group = allowed(call, 11);
        Member member = member(group, call.str("userNo"));
        int state = call.num("state", -1);
        if (member.user == group.admin) {
            throw StubServer.refuse("不能停用管理员");
        }
        if (member.state == 2) {
            throw StubServer.refuse("该成员尚未确认邀请");
        }
        if (state != 0 && state != 1) {
            throw StubServer.refuse("状态错误");
        }
        member.state = state;
        return new StubServer.Message("操作成功");
    }

    private Object memberDetail(StubServer.Call call) {
        Group group = allowed(call, 10);
        Member member = member(group, call.str("userNo"));
        List<Object> roles = new ArrayList<>();
        for (Role role : member.roles) {
            roles.add(row("id", role.id, "name", role.name));
        }
        return row("userNickName", nickName(member.user), "mobile", member.user.mobile, "createTime", member.time,
                "roleList", roles);
    }

    private Object modifyRoles(StubServer.Call call) {
        Group group = allowed(call, 10);
        Member member = member(group, call.str("userNo"));
        if (member.user == group.admin) {
            throw StubServer.refuse("不能修改管理员的角色");
        }
        member.roles = roles(group, call);
        return new StubServer.Message("修改成功");
    }

    /**
     * The admin hands the group to an enabled member, whose mobile got the SMS code of type 4, and
     * takes the given role.
     */
    private Object changeAdmin(StubServer.Call call) {
        Group group = enabled(call);
        if (group.admin != call.user) {
            throw StubServer.refuse("只有管理员可以指定管理员");
        }
        Member next = null;
        for (Member m : group.members) {
            if (m.user.mobile.equals(call.str("mobile")) && m.state == 1 && m.user != call.user) {
                next = m;
            }
        }
        if (next == null) {
            throw StubServer.refuse("该用户不是本组成员");
        }
        Role own = role(group, call.num("roleGroupId", 0));
        if (own.type == 0) {
            throw StubServer.refuse("请选择自己的身份");
        }
        if (!server.accounts.useCode(call.str("mobile"), 4, call.str("code"))) {
            throw StubServer.refuse("验证码错误");
        }
        member(group, call.user).roles = List.of(own);
        next.roles = List.of(group.roles.get(0));
        group.admin = next.user;
        return new StubServer.Message("指定成功");
    }

    private Object roleList(StubServer.Call call) {
        Group group = enabled(call);
        List<Object> rows = new ArrayList<>();
        for (Role r : group.roles) {
            if (r.name.contains(call.str("name"))) {
                rows.add(row("id", r.id, "name", r.name, "remark", r.remark, "createTime", r.createTime, "type",
                        r.type, "state", r.state));
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object createRole(StubServer.Call call) {
        Group group = allowed(call, 12);
        if (call.str("name").trim().isEmpty()) {
            throw StubServer.refuse("请输入角色名称");
        }
        group.roles.add(newRole(call.str("name").trim(), call.str("remark"), 1, call.num("state", 1) == 0 ? 0 : 1));
        return new StubServer.Message("创建成功");
    }

    private Object selectRole(StubServer.Call call) {
        Role role = role(allowed(call, 13), call.num("id", 0));
        return row("name", role.name, "remark", role.remark, "state", role.state);
    }

    private Object updateRole(StubServer.Call call) {
        Role role = role(allowed(call, 13), call.num("id", 0));
        if (role.type == 0) {
            throw StubServer.refuse("管理员角色不能修改");
        }
        if (call.str("name").trim().isEmpty()) {
            throw StubServer.refuse("请输入角色名称");
        }
        role.name = call.str("name").trim();
        role.remark = call.str("remark");
        role.state = call.num("state", role.state) == 0 ? 0 : 1;
        return new StubServer.Message("修改成功");
    }

    /** The whole fixed tree, each resource ticked (tip 1) when the role holds it. */
    private Object resourceList(StubServer.Call call) {
        Role role = role(allowed(call, 14), call.num("roleGroupId", 0));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < TREE.length; i++) {
            boolean father = false;
            for (int[] other : TREE) {
                father |= other[1] == TREE[i][0];
            }
            rows.add(row("id", TREE[i][0], "parentId", TREE[i][1], "name", NAMES[i], "type", TREE[i][2], "tip",
                    role.resources.contains(TREE[i][0]) ? 1 : 0, "father", father));
        }
        return row("dataList", rows);
    }

    /** Replaces the role's resources under parentId with the listed ones. */
    private Object updateResources(StubServer.Call call) {
        Role role = role(allowed(call, 14), call.num("roleGroupId", 0));
        if (role.type == 0) {
            throw StubServer.refuse("管理员角色拥有全部权限");
        }
        int parentId = call.num("parentId", 0);
        Set<Integer> under = new HashSet<>();
        for (int[] resource : TREE) {
            if (resource[1] == parentId && resource[2] != 1) {
                under.add(resource[0]);
            }
        }
        Set<Integer> ids = new HashSet<>();
        for (String id : strings(call, "resourceIdList")) {
            if (!under.contains(Integer.parseInt(id))) {
                throw StubServer.refuse("权限不存在");
            }
            ids.add(Integer.parseInt(id));
        }
        role.resources.removeAll(under);
        role.resources.addAll(ids);
        return new StubServer.Message("保存成功");
    }
}
