/*
 * Stand-in for the platform API server (test use only): answers S + "api/..." in the envelope
 * {code, msg, data} that MiddleHttpUtils.postJson's readers parse (success code 200), and the
 * GraphQL endpoint AppUtils.EXTRA_URL under it.
 */
package com.obvalia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obvalia.stub.StandInServer.Request;
import com.obvalia.stub.StandInServer.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 平台接口。除 public/login、game/rules、game/open_time、game/open_logs、news/list 外都要
 * Authorization 头带登录令牌。
 */
final class PlatformApi {
    private static final int OK = 200;
    private static final int FAIL = 400;
    private static final int NO_LOGIN = 401;
    private static final int PAGE_SIZE = 15;
    /** 失败原因放在 data 里读的接口（ModifyLoginPwdSuccessBean、BindQuestionResultBean） */
    private static final List<String> MESSAGE_IN_DATA = Arrays.asList(
            "user/login_password_set", "user/money_password_set", "user/question_set");
    private static final List<String> NEED_TOKEN = Arrays.asList(
            "user/info", "user/login_password_set", "user/money_password_set", "user/question_set",
            "app/base", "log/bets", "log/bet_detail", "bet/add", "bet/reback", "report/lottery",
            "APIV2/GraphQL");
    /** 投注单位：1元/2元、1角/2角、1分/2分、1厘/2厘 */
    private static final List<String> MONEY_UNITS = Arrays.asList("1", "2", "0.1", "0.2", "0.01", "0.02", "0.001", "0.002");

    private final StandInState state;

    PlatformApi(StandInState state) {
        this.state = state;
    }

    Response answer(Request request, String path) {
        switch (path) {
            case "public/login":
                return login(request);
            case "game/rules":
                return ok(state.gameRules);
            case "game/open_time":
                return openTime(request);
            case "game/open_logs":
                return openLogs(request);
            case "news/list":
                return newsList(request);
            default:
                break;
        }
        if (!NEED_TOKEN.contains(path)) {
            return Response.notFound();
        }
        if (request.authorization == null || request.authorization.isEmpty()) {
            return fail(path, NO_LOGIN, "请先登录");
        }
        StandInAccount user = state.accountOfToken(request.authorization);
        if (user == null) {
            return fail(path, NO_LOGIN, "登录已失效，请重新登录");
        }
        if ("APIV2/GraphQL".equals(path)) {
            return graphQL(request, user);
        }
        JsonObject body = request.json();
        if (body == null && !request.body.trim().isEmpty()) {
            return fail(path, FAIL, "参数错误");
        }
        if (body == null) {
            body = new JsonObject();
        }
        switch (path) {
            case "user/info":
                return ok(userInfo(user));
            case "user/login_password_set":
                return setLoginPassword(path, user, body);
            case "user/money_password_set":
                return setPayPassword(path, user, body);
            case "user/question_set":
                return setQuestions(path, user, body);
            case "app/base":
                return ok(state.appBase);
            case "log/bets":
                return betList(user, body);
            case "log/bet_detail":
                return betDetail(path, user, body);
            case "bet/add":
                return addBets(path, user, body);
            case "bet/reback":
                return cancelBet(path, user, body);
            default:
                return report(user, body);
        }
    }

    // ---------- 登录与账号 ----------

    private Response login(Request request) {
        String path = "public/login";
        JsonObject body = request.json();
        if (body == null) {
            return fail(path, FAIL, "参数错误");
        }
        String username = string(body, "username");
        String password = string(body, "password");
        String valid = string(body, "valid");
        if (username.isEmpty() || password.isEmpty()) {
            return fail(path, FAIL, "请输入用户名和密码");
        }
        StandInAccount account = state.accounts.get(username);
        if (account == null || !password.equals(account.getPassword())) {
            return fail(path, FAIL, "用户名或密码错误");
        }
        String check = account.getLoginCheck();
        if (check != null) {
            // 先答出提示语，app 弹出验证框后带 valid 再登录一次
            if (valid.isEmpty()) {
                return ok(check, "");
            }
            if (check.contains("谷歌验证器")) {
                if (!valid.equals(account.getGoogleCode())) {
                    return fail(path, FAIL, "谷歌验证码错误");
                }
            } else if (!StandInState.checkSecurityAnswer(account, valid)) {
                return fail(path, FAIL, "密保问题答案错误");
            }
        }
        return ok(state.issueToken(account), "登录成功");
    }

    private static JsonObject userInfo(StandInAccount user) {
        JsonObject data = new JsonObject();
        data.addProperty("username", user.getUsername());
        data.addProperty("role_id", user.getRoleId());
        data.addProperty("is_init_password", user.isInitPassword());
        data.addProperty("is_init_pay_password", user.isInitPayPassword());
        data.addProperty("is_bind_question", user.isBindQuestion());
        data.addProperty("is_login_verify_google_code", user.getLoginVerifyGoogleCode());
        data.addProperty("mode", user.getMode());
        return data;
    }

    private Response setLoginPassword(String path, StandInAccount user, JsonObject body) {
        String oldPassword = string(body, "old_password");
        String newPassword = string(body, "new_password");
        if (!oldPassword.equals(user.getPassword())) {
            return fail(path, FAIL, "原密码错误");
        }
        if (newPassword.isEmpty()) {
            return fail(path, FAIL, "新密码不能为空");
        }
        if (newPassword.equals(oldPassword)) {
            return fail(path, FAIL, "新密码不能与原密码相同");
        }
        user.setPassword(newPassword);
        return ok("登录密码修改成功", "");
    }

    /**
     * 资金密码：原密码为当前资金密码，未设置过时为登录密码
     */
    private Response setPayPassword(String path, StandInAccount user, JsonObject body) {
        String oldPassword = string(body, "old_password");
        String newPassword = string(body, "new_password");
        String current = user.getPayPassword() == null ? user.getPassword() : user.getPayPassword();
        if (!oldPassword.equals(current)) {
            return fail(path, FAIL, "原资金密码错误");
        }
        if (newPassword.isEmpty()) {
            return fail(path, FAIL, "新资金密码不能为空");
        }
        if (newPassword.equals(user.getPassword())) {
            return fail(path, FAIL, "资金密码不能与登录密码相同");
        }
        user.setPayPassword(newPassword);
        return ok("资金密码设置成功", "");
    }

    private Response setQuestions(String path, StandInAccount user, JsonObject body) {
        String[] answers = string(body, "answer").split("##", -1);
        if (answers.length != 3 || answers[0].isEmpty() || answers[1].isEmpty() || answers[2].isEmpty()) {
            return fail(path, FAIL, "请填写三个密保问题的答案");
        }
        user.setSecurityAnswers(Arrays.asList(answers));
        return ok("密保问题设置成功", "");
    }

    // ---------- 开奖与公告 ----------

    private Response openTime(Request request) {
        JsonObject body = request.json();
        JsonObject openTime = state.openTime(body == null ? null : string(body, "id"));
        if (openTime == null) {
            return fail("game/open_time", FAIL, "彩种不存在");
        }
        JsonObject data = new JsonObject();
        data.add("bet_no", openTime.get("bet_no"));
        data.add("next_second", openTime.get("next_second"));
        return ok(data);
    }

    private Response openLogs(Request request) {
        JsonObject body = request.json();
        JsonObject openTime = state.openTime(body == null ? null : string(body, "game_id"));
        if (openTime == null) {
            return fail("game/open_logs", FAIL, "彩种不存在");
        }
        int nums = integer(body, "nums", 10);
        JsonArray history = openTime.getAsJsonArray("history");
        JsonArray data = new JsonArray();
        for (int i = 0; i < history.size() && i < nums; i++) {
            data.add(history.get(i));
        }
        return ok(data);
    }

    private Response newsList(Request request) {
        JsonObject body = request.json();
        int pageNo = Math.max(1, integer(body, "page_no", 1));
        int pageSize = integer(body, "page_size", PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = 0; i < state.news.size(); i++) {
            if (pageSize < 0 || (i >= (pageNo - 1) * pageSize && i < pageNo * pageSize)) {
                list.add(state.news.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", state.news.size());
        return ok(data);
    }

    // ---------- 注单 ----------

    /**
     * 投注。注单体为 BettingConfirmInputBean：期号须是当前在售期，规则须属于该彩种，
     * 返点不超过账号的水位，单位为 MONEY_UNITS 之一
     */
    private Response addBets(String path, StandInAccount user, JsonObject body) {
        String gameId = string(body, "game_id");
        JsonObject openTime = state.openTime(gameId);
        if (openTime == null) {
            return fail(path, FAIL, "彩种不存在");
        }
        String betNo = string(body, "bet_no");
        if (betNo.isEmpty()) {
            return fail(path, FAIL, "期号不能为空");
        }
        if (!betNo.equals(openTime.get("bet_no").getAsString())) {
            return fail(path, FAIL, "第" + betNo + "期已停止投注");
        }
        JsonElement numbers = body.get("bet_numbers");
        if (numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() == 0) {
            return fail(path, FAIL, "请选择投注号码");
        }
        Map<Integer, String> rules = state.rulesOf(gameId);
        List<StandInBet> placed = new ArrayList<>();
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        for (JsonElement element : numbers.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                return fail(path, FAIL, "参数错误");
            }
            JsonObject item = element.getAsJsonObject();
            StandInBet bet = new StandInBet();
            try {
                bet.rule_id = item.get("rule_id").getAsInt();
                bet.mode = item.get("mode").getAsInt();
                bet.money = item.get("money").getAsDouble();
                bet.multiple = item.get("multiple").getAsInt();
                bet.zhushu = item.get("zhushu").getAsInt();
                bet.money_unit = item.get("money_unit").getAsBigDecimal().stripTrailingZeros().toPlainString();
            } catch (RuntimeException e) {
                return fail(path, FAIL, "参数错误");
            }
            bet.bet_number = string(item, "bet_number");
            if (!rules.containsKey(bet.rule_id)) {
                return fail(path, FAIL, "玩法不存在");
            }
            if (!betNo.equals(string(item, "bet_no"))) {
                return fail(path, FAIL, "注单期号与当前期号不一致");
            }
            if (bet.bet_number.trim().isEmpty()) {
                return fail(path, FAIL, "投注号码不能为空");
            }
            if (bet.zhushu <= 0) {
                return fail(path, FAIL, "注数错误");
            }
            if (bet.multiple <= 0) {
                return fail(path, FAIL, "倍数错误");
            }
            if (!MONEY_UNITS.contains(bet.money_unit)) {
                return fail(path, FAIL, "投注模式错误");
            }
            if (bet.mode <= 0 || bet.mode > user.getMode()) {
                return fail(path, FAIL, "返点错误");
            }
            if (bet.money <= 0) {
                return fail(path, FAIL, "投注金额错误");
            }
            bet.username = user.getUsername();
            bet.game_id = gameId;
            bet.bet_no = betNo;
            bet.status = StandInBet.STATUS_PENDING;
            bet.create_time = createTime;
            placed.add(bet);
        }
        JsonArray ids = new JsonArray();
        for (StandInBet bet : placed) {
            bet.id = state.nextBetId++;
            state.bets.add(bet);
            ids.add(bet.id);
        }
        return ok(ids, "投注成功");
    }

    private Response betList(StandInAccount user, JsonObject body) {
        int pageNo = Math.max(1, integer(body, "page_no", 1));
        int pageSize = integer(body, "page_size", PAGE_SIZE);
        List<StandInBet> mine = betsInRange(user, body);
        mine.sort((a, b) -> Long.compare(b.id, a.id));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < mine.size() && i < pageNo * pageSize; i++) {
            list.add(betJson(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        data.addProperty("page_no", pageNo);
        data.addProperty("page_size", pageSize);
        return ok(data);
    }

    /**
     * 账号在 btime～etime（含两端，空为不限）内的注单，按保存顺序
     */
    private List<StandInBet> betsInRange(StandInAccount user, JsonObject body) {
        String begin = string(body, "btime");
        String end = string(body, "etime");
        List<StandInBet> mine = new ArrayList<>();
        for (StandInBet bet : state.bets) {
            String day = bet.create_time.substring(0, 10);
            if (bet.username.equals(user.getUsername())
                    && (begin.isEmpty() || day.compareTo(begin) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)) {
                mine.add(bet);
            }
        }
        return mine;
    }

    private Response betDetail(String path, StandInAccount user, JsonObject body) {
        StandInBet bet = ownBet(user, body, "id");
        if (bet == null) {
            return fail(path, FAIL, "注单不存在");
        }
        return ok(betJson(bet));
    }

    private Response cancelBet(String path, StandInAccount user, JsonObject body) {
        StandInBet bet = ownBet(user, body, "bet_id");
        if (bet == null) {
            return fail(path, FAIL, "注单不存在");
        }
        if (bet.getStatus() != StandInBet.STATUS_PENDING) {
            return fail(path, FAIL, "该注单已开奖或已撤单，不能撤单");
        }
        bet.setStatus(StandInBet.STATUS_CANCELLED);
        return ok(JsonNull.INSTANCE, "撤单成功");
    }

    private StandInBet ownBet(StandInAccount user, JsonObject body, String key) {
        long id;
        try {
            id = body.get(key).getAsLong();
        } catch (RuntimeException e) {
            return null;
        }
        StandInBet bet = state.bet(id);
        return bet == null || !bet.username.equals(user.getUsername()) ? null : bet;
    }

    private JsonObject betJson(StandInBet bet) {
        JsonObject json = new JsonObject();
        json.addProperty("id", bet.id);
        json.addProperty("game_id", bet.game_id);
        json.addProperty("bet_no", bet.bet_no);
        json.addProperty("rule_id", bet.rule_id);
        json.addProperty("rules_name", state.ruleName(bet.game_id, bet.rule_id));
        json.addProperty("bet_number", bet.bet_number);
        json.addProperty("mode", bet.mode);
        json.addProperty("money", money(bet.money));
        json.addProperty("money_unit", bet.money_unit);
        json.addProperty("multiple", bet.multiple);
        json.addProperty("zhushu", bet.zhushu);
        json.addProperty("status", bet.getStatus());
        json.addProperty("win_num", bet.win_num);
        json.addProperty("win_money", money(bet.win_money));
        json.addProperty("open_number", bet.open_number);
        json.addProperty("create_time", bet.create_time);
        return json;
    }

    /**
     * 盈亏报表：日期区间内未撤单注单的投注额、中奖额与盈亏
     */
    private Response report(StandInAccount user, JsonObject body) {
        double betMoney = 0;
        double winMoney = 0;
        for (StandInBet bet : betsInRange(user, body)) {
            if (bet.getStatus() != StandInBet.STATUS_CANCELLED) {
                betMoney += bet.money;
                winMoney += bet.win_money;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("bet_money", money(betMoney));
        data.addProperty("win_money", money(winMoney));
        data.addProperty("profit", money(winMoney - betMoney));
        return ok(data);
    }

    // ---------- GraphQL（资金密码、银行卡） ----------

    private Response graphQL(Request request, StandInAccount user) {
        JsonObject body = request.json();
        if (body == null) {
            return graphQLError("", "请求格式错误");
        }
        String operation = string(body, "operationName");
        String query = string(body, "query");
        JsonObject variables = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        if (operation.isEmpty()) {
            operation = operationOf(query, variables);
        }
        switch (operation) {
            case "ModifyBalancePassword":
                return modifyBalancePassword(operation, user, variables);
            case "BindBankCard":
                return bindBankCard(operation, user, variables);
            case "UsefullBankList":
                // UsefullBankListBean 读 data.info
                JsonObject data = new JsonObject();
                data.add("info", state.banks);
                return graphQLData(data);
            default:
                return graphQLError(operation, "不支持的操作");
        }
    }

    /**
     * 没有 operationName 时按查询语句或变量认出操作
     */
    private static String operationOf(String query, JsonObject variables) {
        for (String name : Arrays.asList("ModifyBalancePassword", "BindBankCard", "UsefullBankList")) {
            if (query.contains(name)) {
                return name;
            }
        }
        if (variables.has("input")) {
            return "BindBankCard";
        }
        if (variables.has("new_password")) {
            return "ModifyBalancePassword";
        }
        return "UsefullBankList";
    }

    /**
     * 设置资金密码；已设置过时必须带对原密码
     */
    private Response modifyBalancePassword(String operation, StandInAccount user, JsonObject variables) {
        String newPassword = string(variables, "new_password");
        String oldPassword = string(variables, "old_password");
        if (newPassword.isEmpty()) {
            return graphQLError(operation, "请输入新密码");
        }
        if (user.getPayPassword() != null && !user.getPayPassword().equals(oldPassword)) {
            return graphQLError(operation, "原资金密码错误");
        }
        if (newPassword.equals(user.getPassword())) {
            return graphQLError(operation, "资金密码不能与登录密码相同");
        }
        user.setPayPassword(newPassword);
        JsonObject data = new JsonObject();
        data.addProperty(operation, true);
        return graphQLData(data);
    }

    private Response bindBankCard(String operation, StandInAccount user, JsonObject variables) {
        JsonObject input = variables.has("input") && variables.get("input").isJsonObject()
                ? variables.getAsJsonObject("input") : new JsonObject();
        String bankName = null;
        String bankId = string(input, "bank_id");
        for (JsonElement bank : state.banks) {
            if (bank.getAsJsonObject().get("id").getAsString().equals(bankId)) {
                bankName = bank.getAsJsonObject().get("bank_name").getAsString();
            }
        }
        String account = string(input, "bank_account");
        if (bankName == null) {
            return graphQLError(operation, "请选择开户银行");
        }
        if (string(input, "bank_branch").isEmpty() || string(input, "bank_owner").isEmpty()) {
            return graphQLError(operation, "请填写支行名称和开户人姓名");
        }
        if (!account.matches("\\d{16}|\\d{18}|\\d{19}")) {
            return graphQLError(operation, "银行卡号格式错误");
        }
        if (user.getPayPassword() == null) {
            return graphQLError(operation, "请先设置资金密码");
        }
        if (!user.getPayPassword().equals(string(input, "balance_password"))) {
            return graphQLError(operation, "资金密码错误");
        }
        for (Map<String, String> card : user.getBankCards()) {
            if (account.equals(card.get("bank_account"))) {
                return graphQLError(operation, "该银行卡已绑定");
            }
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bank_id", bankId);
        card.put("bank_name", bankName);
        card.put("bank_branch", string(input, "bank_branch"));
        card.put("bank_owner", string(input, "bank_owner"));
        card.put("bank_account", account);
        user.addBankCard(card);
        JsonObject data = new JsonObject();
        data.addProperty(operation, true);
        return graphQLData(data);
    }

    private static Response graphQLData(JsonObject data) {
        JsonObject json = new JsonObject();
        json.add("data", data);
        return Response.json(json);
    }

    private static Response graphQLError(String operation, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject data = new JsonObject();
        if (!operation.isEmpty()) {
            data.add(operation, JsonNull.INSTANCE);
        }
        JsonObject json = new JsonObject();
        json.add("errors", errors);
        json.add("data", data);
        return Response.json(json);
    }

    // ---------- 信封 ----------

    private static Response ok(JsonElement data) {
        return ok(data, "");
    }

    private static Response ok(String data, String msg) {
        return ok(new JsonPrimitive(data), msg);
    }

    private static Response ok(JsonElement data, String msg) {
        return Response.envelope(OK, msg, data);
    }

    private static Response fail(String path, int code, String msg) {
        return Response.envelope(code, msg, MESSAGE_IN_DATA.contains(path) ? new JsonPrimitive(msg) : null);
    }

    static String string(JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull() || !json.get(key).isJsonPrimitive()) {
            return "";
        }
        return json.get(key).getAsString();
    }

    private static int integer(JsonObject json, String key, int defaultValue) {
        try {
            return Integer.parseInt(string(json, key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
