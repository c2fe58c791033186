package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's coin paths (see {@link StandInServer}): the hourly task list with the user's
 * coins ({@code /promotion/home}) and the task submissions ({@code /promotion/relation_task}: a reward,
 * a sign-in, a withdrawal). State: {@code coins} (int), {@code claimedHours}
 * (the hours of today whose reward was taken), {@code withdrawn} (double).
 */
final class CoinRoutes {
    static final int HOURLY_TASKS = 8;

    static void register(StandInServer server) {
        server.route("/promotion/home", (req, s) -> home(s));
        server.route("/promotion/relation_task", CoinRoutes::relationTask);
    }

    static int coins(StandInServer s) {
        return ((Number) s.state.getOrDefault("coins", 0)).intValue();
    }

    @SuppressWarnings("unchecked")
    static List<Integer> claimedHours(StandInServer s) {
        return (List<Integer>) s.state.computeIfAbsent("claimedHours", k -> new ArrayList<Integer>());
    }

    static Map<String, Object> userInfo(StandInServer s) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("ctime", System.currentTimeMillis());
        user.put("intraDayCoinEarnings", coins(s));
        user.put("isWthdrawed", s.state.containsKey("withdrawn"));
        user.put("panels", WalletRoutes.walletStatus(s).get("panels"));
        return user;
    }

    /** One countdown task an hour, from the current hour on; a task whose hour was claimed waits for the next. */
    static Map<String, Object> home(StandInServer s) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        List<Object> tasks = new ArrayList<>();
        for (int i = 0; i < HOURLY_TASKS && hour + i < 24; i++) {
            int h = hour + i;
            Calendar start = (Calendar) calendar.clone();
            start.set(Calendar.HOUR_OF_DAY, h);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            int wait = i == 0 ? 0 : (int) ((start.getTimeInMillis() - now) / 1000);
            if (claimedHours(s).contains(h)) wait = -1;
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("now_time", now);
            status.put("double_flag", h % 2 == 0);
            status.put("start_hour", h + ":00");
            status.put("wait_seconds", wait);
            status.put("done", wait < 0 ? 1 : 0);
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", h);
            task.put("taskName", "hour_" + h);
            task.put("title", h + ":00");
            task.put("open", wait >= 0);
            task.put("status", status);
            tasks.add(task);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", 1);
        group.put("tasks", tasks);
        List<Object> taskInfo = new ArrayList<>();
        taskInfo.add(group);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userInfo(s));
        data.put("taskInfo", taskInfo);
        return data;
    }

    /** The content the request carries as JSON (its key is hidden in the app, so it is found by shape). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> content(Map<String, Object> req) {
        for (Object value : req.values()) {
            if (value instanceof String && ((String) value).startsWith("{")) {
                return new Gson().fromJson((String) value, Map.class);
            }
            if (value instanceof Map) return (Map<String, Object>) value;
        }
        return new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static Object relationTask(Map<String, Object> req, StandInServer s) throws StandInServer.Refusal {
        Map<String, Object> content = content(req);
        int value;
        if (content.get("withdraw") != null) {
            double amount = ((Number) content.getOrDefault("amount", 0.0)).doubleValue();
            int cost = (int) Math.round(amount * 10000);
            if (cost > coins(s)) {
                throw new StandInServer.Refusal(0, "not enough coins");
            }
            s.state.put("coins", coins(s) - cost);
            s.state.put("withdrawn", ((Number) s.state.getOrDefault("withdrawn", 0.0)).doubleValue() + amount);
            value = -cost;
        } else {
            Map<String, Object> reward = (Map<String, Object>) content.get("reward");
            value = reward != null
                    ? ((Number) reward.getOrDefault("value", 0)).intValue()
                    : (int) Math.round(((Number) content.getOrDefault("amount", 0.0)).doubleValue());
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (reward != null && !claimedHours(s).contains(hour)) claimedHours(s).add(hour);
            s.state.put("coins", coins(s) + value);
        }
        Map<String, Object> incent = new LinkedHashMap<>();
        incent.put("value", value);
        incent.put("total", coins(s));
        List<Object> incents = new ArrayList<>();
        incents.add(incent);
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("incentContents", incents);
        promotion.put("total", coins(s));
        promotion.put("serverTime", System.currentTimeMillis());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("submitTaskCode", "success");
        data.put("promotion", promotion);
        data.put("userInfo", userInfo(s));
        return data;
    }
}
