package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's cloud hosts and app releases. A user has no host until a test's own call
 * (grantHost) grants one: the host list answers empty (unpaid) otherwise. getStatus lets a host be
 * opened only while it is running and not past its due date. version/check compares the app's
 * version with the latest release published here, whose file this server serves itself.
 */
public class Hosts {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static class Host {
        Accounts.User owner;
        String productName;
        String machineKey;
        String createTime;
        String dueTime;
        int state;
    }

    private final StubServer server;
    private final List<Host> hosts = new ArrayList<>();
    private String latestVersion = "1.0.0";
    private String introduce = "";
    private int forceUpgrade;

    Hosts(StubServer server) {
        this.server = server;
        server.route("product/vmInfo/getVmInfoList", this::list);
        server.route("machineOperation/vm/getStatus", this::status);
        server.openRoute("version/check", this::checkVersion);
    }

    static String now(long offsetMillis) {
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /**
     * Grants a user a host due in the given number of days (negative: already due), in state 1
     * running, 2 stopped or 3 being allocated. Returns its machineKey.
     */
    public String grantHost(String mobile, String productName, int dueInDays, int state) {
        Host host = new Host();
        host.productName = productName;
        host.createTime = now(0);
        host.dueTime = now(dueInDays * 86400000L);
        host.state = state;
        synchronized (server) {
            host.owner = server.accounts.userByMobile(mobile);
            host.machineKey = "MK" + (hosts.size() + 1);
            hosts.add(host);
        }
        return host.machineKey;
    }

    /** Sets a granted host's state (1 running, 2 stopped, 3 being allocated), as its operator would. */
    public void setHostState(String machineKey, int state) {
        synchronized (server) {
            for (Host host : hosts) {
                if (host.machineKey.equals(machineKey)) {
                    host.state = state;
                }
            }
        }
    }

    /** Publishes a release; its file is served at download/app-<version>.apk. */
    public void publishVersion(String version, String introduce, boolean force) {
        synchronized (server) {
            latestVersion = version;
            this.introduce = introduce;
            forceUpgrade = force ? 1 : 0;
        }
        server.file("download/app-" + version + ".apk", ("apk " + version).getBytes(StandardCharsets.UTF_8));
    }

    private Object list(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Host host : hosts) {
            if (host.owner == call.user) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("machineKey", host.machineKey);
                order.put("createTime", host.createTime);
                order.put("dueTime", host.dueTime);
                order.put("state", host.state);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productName", host.productName);
                row.put("currentTime", now(0));
                row.put("durationOrderVO", order);
                rows.add(row);
            }
        }
        return StubServer.page(rows, call, "dataList");
    }

    private Object status(StubServer.Call call) {
        for (Host host : hosts) {
            if (host.owner == call.user && host.machineKey.equals(call.str("machineKey"))) {
                if (host.state == 2) {
                    throw StubServer.refuse("主机已停用");
                }
                if (host.state == 3) {
                    throw StubServer.refuse("主机分配中，请稍后再试");
                }
                if (host.dueTime.compareTo(now(0)) <= 0) {
                    throw StubServer.refuse("主机已到期");
                }
                return new StubServer.Message("主机可用");
            }
        }
        throw StubServer.refuse("主机不存在");
    }

    private Object checkVersion(StubServer.Call call) {
        String version = call.query.getOrDefault("v", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("check_version", version);
        data.put("file", server.address() + "download/app-" + latestVersion + ".apk");
        data.put("force_upgrade", forceUpgrade);
        data.put("has_new", compare(latestVersion, version) > 0);
        data.put("introduce", introduce);
        data.put("last_version", latestVersion);
        data.put("platform", call.query.getOrDefault("p", ""));
        return data;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
