/*
 * Stand-in for the platform's side servers (test use only): the collection (AC) server, the
 * cloud-plan (Yun) server, the plan (JH) server, the statistics (TJ) server and the H5 pages.
 */
package com.obvalia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvalia.stub.StandInServer.Request;
import com.obvalia.stub.StandInServer.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.obvalia.stub.StandInServer.Response.envelope;

/**
 * AC、Yun 以 code 1 表示成功；JH 直接答数组或对象，没有信封；TJ 的应答 app 不读。
 */
final class OtherServers {
    private static final int YUN_OK = 1;
    private static final int YUN_FAIL = 0;
    /** 安装包的大小，够 app 报出几次下载进度 */
    private static final int APK_SIZE = 256 * 1024;
    private static final byte[] APK = apk();

    private final StandInState state;

    OtherServers(StandInState state) {
        this.state = state;
    }

    // ---------- 采集服务器 AC ----------

    Response collection(Request request, String path) {
        switch (path) {
            case "anzhuo/betConfig2.json":
                return Response.text(200, "application/json; charset=utf-8", state.betConfigJson);
            case "api/home/index/user_code": {
                String username = request.params.get("username");
                if (username == null || !state.accounts.containsKey(username)) {
                    return envelope(YUN_FAIL, "用户不存在", null);
                }
                return envelope(YUN_OK, "登录成功", null);
            }
            case "api/home/index/tz_thumb":
                return envelope(YUN_OK, "", hostOf(request, state.banners));
            case "api/home/index/check_update":
                return Response.text(200, "application/json; charset=utf-8", request.withHost(state.checkUpdateJson));
            case "anzhuo/app.apk":
                return new Response(200, "application/vnd.android.package-archive", APK);
            default:
                return Response.notFound();
        }
    }

    private static byte[] apk() {
        byte[] apk = new byte[APK_SIZE];
        apk[0] = 'P';
        apk[1] = 'K';
        for (int i = 2; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        return apk;
    }

    private static JsonElement hostOf(Request request, JsonArray data) {
        return JsonParser.parseString(request.withHost(StandInServer.OUT.toJson(data)));
    }

    // ---------- 云端方案服务器 Yun ----------

    /**
     * add_plans：方案加入云端跟投；add_plans_up：保存方案（带已有 uuid 时更新，否则新建）；
     * get_plan_detail：按 uuid 取回方案。都要 LoginID 与 Password（账号的登录密码）。
     * 方案的 lotteryId 按 blId 保存与应答，app 发来数字 id 时换成 blId。
     */
    Response cloudPlan(Request request, String path) {
        if (!path.equals("api/home/Slides/add_plans") && !path.equals("api/home/Slides/add_plans_up")
                && !path.equals("api/home/Slides/get_plan_detail")) {
            return Response.notFound();
        }
        Map<String, String> params = request.params;
        String loginId = params.get("LoginID");
        String password = params.get("Password");
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            return envelope(YUN_FAIL, "缺少登录信息，请重新登录", null);
        }
        StandInAccount account = state.accounts.get(loginId);
        if (account == null || !password.equals(account.getPassword())) {
            return envelope(YUN_FAIL, "账号或密码错误", null);
        }
        Map<String, String> plan = new LinkedHashMap<>(params);
        plan.remove("Password");
        switch (path) {
            case "api/home/Slides/add_plans":
                state.cloudPlans.add(plan);
                return envelope(YUN_OK, "方案已加入云端", null);
            case "api/home/Slides/add_plans_up":
                return savePlan(loginId, plan);
            default: {
                Map<String, String> saved = ownPlan(loginId, planKey(params));
                if (saved == null) {
                    return envelope(YUN_FAIL, "方案不存在", null);
                }
                return envelope(YUN_OK, "", state.gson.toJsonTree(saved));
            }
        }
    }

    private Response savePlan(String loginId, Map<String, String> plan) {
        String blId = state.blIdOf(plan.get("lotteryId"));
        String playCode = plan.get("lotteryPlayCode");
        if (blId == null || playCode == null || playCode.isEmpty()) {
            return envelope(YUN_FAIL, "方案彩种或玩法错误", null);
        }
        String planName = plan.get("planName");
        if (planName == null || planName.trim().isEmpty()) {
            return envelope(YUN_FAIL, "方案名称不能为空", null);
        }
        plan.put("lotteryId", blId);
        String uuid = planKey(plan);
        Map<String, String> saved;
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            plan.put("uuid", uuid);
            state.plans.add(plan);
            saved = plan;
        } else {
            saved = ownPlan(loginId, uuid);
            if (saved == null) {
                return envelope(YUN_FAIL, "方案不存在", null);
            }
            saved.putAll(plan);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        return envelope(YUN_OK, "方案保存成功", data);
    }

    private static String planKey(Map<String, String> params) {
        String uuid = params.get("uuid");
        return uuid == null || "null".equals(uuid) ? "" : uuid.trim();
    }

    private Map<String, String> ownPlan(String loginId, String uuid) {
        for (Map<String, String> plan : state.plans) {
            if (uuid.equals(plan.get("uuid")) && loginId.equals(plan.get("LoginID"))) {
                return plan;
            }
        }
        return null;
    }

    // ---------- 计划服务器 JH ----------

    /**
     * lotteryId 为 blId（也认数字 id）。GetGundongPlanName 为连中 3 期及以上的计划，
     * GetDashenPlanName 为大神计划，GetFanmaiPlanName 为反买计划，GetAllplanName 为全部；
     * GetDetail 取一个计划，找不到时答 404 和 msg。
     */
    Response planServer(Request request, String path) {
        Map<String, String> params = request.params;
        String blId = state.blIdOf(params.get("lotteryId"));
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement element : state.jhPlans) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("lotteryId").getAsString().equals(blId)) {
                plans.add(plan);
            }
        }
        if (path.equals("GetDetail")) {
            for (JsonObject plan : plans) {
                if (plan.get("planId").getAsString().equals(params.get("planId"))) {
                    JsonObject detail = plan.deepCopy();
                    detail.remove("kind");
                    return Response.json(detail);
                }
            }
            JsonObject error = new JsonObject();
            error.addProperty("msg", "计划不存在");
            return Response.json(404, error);
        }
        String kind;
        switch (path) {
            case "GetGundongPlanName":
                kind = null;
                plans.removeIf(plan -> plan.get("notice").getAsInt() < 3);
                plans.sort((a, b) -> b.get("notice").getAsInt() - a.get("notice").getAsInt());
                break;
            case "GetDashenPlanName":
                kind = "dashen";
                break;
            case "GetFanmaiPlanName":
                kind = "fanmai";
                break;
            case "GetAllplanName":
                kind = null;
                break;
            default:
                return Response.notFound();
        }
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans) {
            if (kind == null || kind.equals(plan.get("kind").getAsString())) {
                JsonObject item = plan.deepCopy();
                item.remove("kind");
                item.remove("history");
                list.add(item);
            }
        }
        return Response.json(list);
    }

    // ---------- 统计服务器 TJ ----------

    Response statistics(Request request) {
        state.statistics.add(request.body);
        return envelope(YUN_OK, "ok", null);
    }

    // ---------- H5 ----------

    /**
     * 任一 h5 路径都答同一个小页面，标题按路径；页面读 localStorage 的 isLogin 与 main
     */
    Response h5(Request request, String path) {
        if (path.matches(".*\\.(png|jpg|gif|js|css|ico)$")) {
            return Response.notFound();
        }
        String title;
        if (path.isEmpty()) {
            title = "首页";
        } else if (path.startsWith("userIndex")) {
            title = "个人中心";
        } else if (path.startsWith("record")) {
            title = "投注记录";
        } else if (path.startsWith("notice")) {
            title = "平台公告";
        } else if (path.startsWith("login")) {
            title = "登录";
        } else {
            title = "页面";
        }
        String html = state.h5Html.replace("{title}", title);
        return Response.text(200, "text/html; charset=utf-8", request.withHost(html));
    }
}
