package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the wallet, withdraw and sign-in (see {@link StandInServer}).
 *
 * <p>State: {@code coins} (the user's coins, kept by the coin paths), {@code wallet.withdrawals}
 * (each withdrawal: {@code amount} in cents, {@code createTimestamp}, {@code levelId}) and
 * {@code account} (the signed-in user, absent before sign-in). {@link #RATE} coins make one yuan.
 */
final class WalletRoutes {
    /** Coins per yuan. */
    static final int RATE = 10000;
    /** The daily withdraw tiers, in cents; a tier's level id is its place in this list, from 1. */
    static final int[] DAILY_TIERS = {30, 50, 100, 300};

    static void register(StandInServer server) {
        server.route("/promotion/task/relation_status", (req, s) -> walletStatus(s));
        server.route("/promotion/basic", (req, s) -> accountInfo(s));
        server.route("/promotion/withdraw/infos", (req, s) -> withdrawHistory(s));
        server.route("/", (req, s) -> signIn(s));
        // The coin paths take the withdraw request and pay it out of the coins; what they pay is kept here.
        StandInServer.Route relationTask = server.routes.get("/promotion/relation_task");
        if (relationTask != null) {
            server.route("/promotion/relation_task", (req, s) -> {
                int before = coins(s);
                Object answer = relationTask.answer(req, s);
                if (coins(s) < before) {
                    recordWithdrawal(s, (int) ((before - coins(s)) * 100L / RATE));
                }
                return answer;
            });
        }
    }

    /** Balance panels, the rate and today's tiers with those already withdrawn today. */
    static Map<String, Object> walletStatus(StandInServer s) {
        int coins = coins(s);
        List<Object> panels = new ArrayList<>();
        panels.add(map("name", "coin", "type", 1, "value", String.valueOf(coins)));
        panels.add(map("name", "balance", "type", 3, "value", String.valueOf(coins * 100L / RATE)));
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < DAILY_TIERS.length; i++) {
            daily.add(map("desc", yuan(DAILY_TIERS[i]), "level_id", i + 1, "level", DAILY_TIERS[i]));
        }
        Map<String, Object> withdrawn = new LinkedHashMap<>();
        long today = startOfToday();
        for (Map<String, Object> w : withdrawals(s)) {
            if ((Long) w.get("createTimestamp") >= today) {
                withdrawn.put(String.valueOf(w.get("levelId")), w.get("createTimestamp"));
            }
        }
        return map("panels", panels, "status",
                map("rate", RATE, "withdrawInfo", map("daily", daily), "withdrawn", withdrawn));
    }

    /** The signed-in user with coins (type 1) and balance in cents (type 3). */
    static Map<String, Object> accountInfo(StandInServer s) throws StandInServer.Refusal {
        Map<String, Object> account = account(s);
        int coins = coins(s);
        int cents = (int) (coins * 100L / RATE);
        int paid = 0;
        for (Map<String, Object> w : withdrawals(s)) {
            paid += (Integer) w.get("amount");
        }
        List<Object> currencies = new ArrayList<>();
        currencies.add(map("type", 1, "total", coins, "grandTotal", coins, "useful", coins, "frozen", 0));
        currencies.add(map("type", 3, "total", cents, "grandTotal", cents + paid, "useful", cents, "frozen", 0));
        Map<String, Object> info = new LinkedHashMap<>(account);
        info.put("isCheat", false);
        info.put("currencies", currencies);
        return info;
    }

    /** Withdrawals, newest first. */
    static Map<String, Object> withdrawHistory(StandInServer s) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> w : withdrawals(s)) {
            list.add(0, map("amount", w.get("amount"), "createTimestamp", w.get("createTimestamp")));
        }
        return map("dataList", list);
    }

    /** Signs the user in (WeChat login): one account per server, its id and token kept. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> signIn(StandInServer s) {
        Map<String, Object> account = (Map<String, Object>) s.state.get("account");
        if (account == null) {
            String uid = String.valueOf(100000 + (System.nanoTime() & 0xffff));
            account = map("uid", uid, "supaNo", uid, "nickName", "user" + uid, "mobile", null,
                    "openId", "wx" + uid, "upic", null, "token", Long.toHexString(System.nanoTime()));
            s.state.put("account", account);
        }
        return account;
    }

    /** Keeps a withdrawal of {@code cents}, with the daily tier of that amount (0 for none). */
    static void recordWithdrawal(StandInServer s, int cents) {
        int levelId = 0;
        for (int i = 0; i < DAILY_TIERS.length; i++) {
            if (DAILY_TIERS[i] == cents) {
                levelId = i + 1;
            }
        }
        withdrawals(s).add(map("amount", cents, "createTimestamp", System.currentTimeMillis(), "levelId", levelId));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> account(StandInServer s) throws StandInServer.Refusal {
        Object account = s.state.get("account");
        if (account == null) {
            throw new StandInServer.Refusal(40100, "not signed in");
        }
        return (Map<String, Object>) account;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> withdrawals(StandInServer s) {
        return (List<Map<String, Object>>) s.state.computeIfAbsent("wallet.withdrawals", k -> new ArrayList<>());
    }

    static int coins(StandInServer s) {
        Object coins = s.state.get("coins");
        return coins instanceof Number ? ((Number) coins).intValue() : 0;
    }

    private static String yuan(int cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : String.valueOf(cents / 100.0);
    }

    private static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
