/*
 * Stand-in for the platform servers (test use only): the fixed data read from
 * standin/*.json on the test class path, and what the app has sent since (tokens, plans, bets,
 * statistics, request bodies).
 */
package com.obvalia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 数据文件里的固定数据，和 app 发来后保存在内存里的数据。所有访问都在 StandInServer 的锁内。
 */
final class StandInState {
    /** 数据文件里写 {date}（yyyyMMdd）和 {day}（yyyy-MM-dd），读入时换成今天，期号与投注记录都在今天 */
    private static final String DATE = "{date}";
    private static final String DAY = "{day}";

    final Gson gson = new Gson();

    // ---------- 固定数据 ----------
    /** 平台配置 JSON，{host} 在应答时换成请求的 Host */
    String platformJson;
    String betConfigJson;
    String checkUpdateJson;
    String h5Html;
    JsonObject gameRules;
    JsonObject appBase;
    /** 彩种 id → {rules, bet_no, next_second, history} */
    JsonObject openTimes;
    JsonArray news;
    JsonArray banners;
    JsonArray banks;
    JsonArray jhPlans;
    /** 平台彩种列表（lotteryId / blId），来自平台配置 */
    JsonArray lotteryList;

    // ---------- app 发来的数据 ----------
    final Map<String, StandInAccount> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String> lastTokens = new LinkedHashMap<>();
    final List<StandInBet> bets = new ArrayList<>();
    long nextBetId;
    /** 云端方案（add_plans_up），每个方案保存发来的全部字段加 uuid */
    final List<Map<String, String>> plans = new ArrayList<>();
    /** 加入云端跟投的方案（add_plans） */
    final List<Map<String, String>> cloudPlans = new ArrayList<>();
    /** 统计服务器收到的上报 */
    final List<String> statistics = new ArrayList<>();
    final Map<String, String> lastBodies = new LinkedHashMap<>();
    final Map<String, Map<String, String>> lastParams = new LinkedHashMap<>();
    final List<String> requestPaths = new ArrayList<>();
    /** 测试给出的下一次应答，按路径 */
    final Map<String, String> nextAnswers = new LinkedHashMap<>();

    StandInState() {
        load();
    }

    /**
     * 读入全部数据文件，丢弃内存里保存的数据
     */
    void load() {
        platformJson = read("platform.json");
        betConfigJson = read("betConfig2.json");
        checkUpdateJson = read("check_update.json");
        h5Html = read("h5.html");
        gameRules = JsonParser.parseString(read("game_rules.json")).getAsJsonObject();
        appBase = JsonParser.parseString(read("app_base.json")).getAsJsonObject();
        openTimes = JsonParser.parseString(read("open_times.json")).getAsJsonObject();
        news = JsonParser.parseString(read("news.json")).getAsJsonArray();
        banners = JsonParser.parseString(read("banners.json")).getAsJsonArray();
        banks = JsonParser.parseString(read("banks.json")).getAsJsonArray();
        jhPlans = JsonParser.parseString(read("jh_plans.json")).getAsJsonArray();
        lotteryList = JsonParser.parseString(platformJson).getAsJsonObject().getAsJsonArray("lotteryList");

        accounts.clear();
        for (StandInAccount account : gson.fromJson(read("accounts.json"), StandInAccount[].class)) {
            accounts.put(account.getUsername(), account);
        }
        tokens.clear();
        lastTokens.clear();
        bets.clear();
        nextBetId = 1;
        for (StandInBet bet : gson.fromJson(read("bets.json"), StandInBet[].class)) {
            bets.add(bet);
            nextBetId = Math.max(nextBetId, bet.id + 1);
        }
        plans.clear();
        cloudPlans.clear();
        statistics.clear();
        lastBodies.clear();
        lastParams.clear();
        requestPaths.clear();
        nextAnswers.clear();
    }

    private static String read(String name) {
        InputStream in = StandInState.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IllegalStateException("stand-in data file missing from the class path: standin/" + name);
        }
        try {
            String text = StandInServer.readAll(in);
            in.close();
            Date now = new Date();
            return text
                    .replace(DATE, new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now))
                    .replace(DAY, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read standin/" + name, e);
        }
    }

    // ---------- 账号与令牌 ----------

    String issueToken(StandInAccount account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getUsername());
        lastTokens.put(account.getUsername(), token);
        return token;
    }

    StandInAccount accountOfToken(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : accounts.get(username);
    }

    /**
     * valid 为 "<问题序号 1-3>##<答案>"，与该账号保存的密保答案比较
     */
    static boolean checkSecurityAnswer(StandInAccount account, String valid) {
        String[] parts = valid.split("##", 2);
        if (parts.length != 2) {
            return false;
        }
        List<String> answers = account.getSecurityAnswers();
        try {
            int index = Integer.parseInt(parts[0].trim()) - 1;
            return index >= 0 && index < answers.size() && answers.get(index).equals(parts[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---------- 彩种 ----------

    /**
     * 平台彩种：数字 id 或英文简称 blId 都认，返回 blId，找不到时返回 null
     */
    String blIdOf(String lottery) {
        if (lottery == null) {
            return null;
        }
        for (JsonElement e : lotteryList) {
            JsonObject item = e.getAsJsonObject();
            if (lottery.equals(item.get("lotteryId").getAsString()) || lottery.equals(item.get("blId").getAsString())) {
                return item.get("blId").getAsString();
            }
        }
        return null;
    }

    /**
     * 游戏的开奖数据，game id 未知时返回 null
     */
    JsonObject openTime(String gameId) {
        return gameId == null || !openTimes.has(gameId) ? null : openTimes.getAsJsonObject(gameId);
    }

    /**
     * 游戏可投注的规则：规则 id → 玩法名（组名 + 规则名），game id 未知时为空
     */
    Map<Integer, String> rulesOf(String gameId) {
        Map<Integer, String> rules = new LinkedHashMap<>();
        JsonObject openTime = openTime(gameId);
        if (openTime == null) {
            return rules;
        }
        JsonObject series = gameRules.getAsJsonObject(openTime.get("rules").getAsString());
        for (JsonElement group : series.getAsJsonArray("groups")) {
            String groupName = group.getAsJsonObject().get("name").getAsString();
            for (JsonElement team : group.getAsJsonObject().getAsJsonArray("teams")) {
                for (JsonElement rule : team.getAsJsonObject().getAsJsonArray("rules")) {
                    JsonObject r = rule.getAsJsonObject();
                    String name = r.get("name").getAsString();
                    rules.put(Integer.parseInt(r.get("id").getAsString()), name.startsWith(groupName) ? name : groupName + name);
                }
            }
        }
        return rules;
    }

    String ruleName(String gameId, int ruleId) {
        String name = rulesOf(gameId).get(ruleId);
        return name == null ? "" : name;
    }

    StandInBet bet(long id) {
        for (StandInBet bet : bets) {
            if (bet.id == id) {
                return bet;
            }
        }
        return null;
    }
}
