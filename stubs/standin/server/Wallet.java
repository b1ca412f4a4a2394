// Stand-in for the app's backend server: WeChat numbers and their unlocking, diamonds, VIP and
// points (billing is a plain stand-in: an order is placed, and paying it answers what the channel's
// SDK takes to start a payment that never completes here, as no provider is reached; only a test's
// StandInServer.markPaid completes one), withdrawals, task rewards and exposure.
package standin.server;

import static standin.server.Store.obj;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Refused;
import standin.server.Store.User;

final class Wallet {

    static final int DIAMONDS = 1;
    static final int VIP = 2;
    /** Diamond packs by order type: price in yuan, diamonds. */
    static final int[][] DIAMOND_PACKS = {{6, 60}, {30, 300}, {98, 1000}, {298, 3100}};
    /** VIP cards by order type (= level): price in yuan, name. */
    private static final Object[][] VIP_CARDS = {{30, "月会员"}, {78, "季会员"}, {238, "年会员"}, {598, "永久会员"}};
    /** Withdrawal options by type: points, yuan. */
    private static final int[][] CASH = {{1000, 10}, {3000, 30}, {5000, 50}};
    /** Diamonds to unlock another user's WeChat number (free for members). */
    static final int WECHAT_PRICE = 20;
    /** Diamonds for one exposure (members only). */
    static final int EXPOSURE_PRICE = 50;
    /** The merchant settings a pay reply names (no provider knows them). */
    private static final String WECHAT_APP_ID = "wx5f2c0e1b7d9a4c36";
    private static final String WECHAT_MERCHANT_ID = "1650000001";
    private static final String ALIPAY_APP_ID = "2021000100000001";

    private final StandInServer server;
    private final Store store;

    Wallet(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // status: 1 uploaded, 3 none (no reviewer here, so 0 "in review" and 2 "failed" never occur).
        server.route("api/v1/wechat/wx/index", true, c -> wechatState(c.user));
        server.route("api/v1/wechat/wx/add", true, c -> {
            String number = c.str("wx_number").trim();
            if (!number.matches("[A-Za-z0-9_-]{5,30}")) throw new Refused(0, "请输入正确的微信号");
            c.user.wechat = number;
            return obj();
        });
        server.route("api/v1/wechat/wx/del", true, c -> {
            if (c.user.wechat.isEmpty()) throw new Refused(0, "未上传微信");
            c.user.wechat = "";
            return wechatState(c.user);
        });
        server.route("api/v1/wechat/wx_show/alert", true, c -> obj("code", seeWechatCode(c.user, other(c))));
        server.route("api/v1/wechat/wx_show/config", true, c -> {
            User other = other(c);
            int unlockedBy = 0;
            for (User user : store.users.values()) if (user.wechatsUnlocked.contains(other.uid)) unlockedBy++;
            return obj("is_vip", c.user.vip() ? 1 : 0, "price", WECHAT_PRICE, "status", unlocked(c.user, other) ? 1 : 0,
                    "str1", "解锁后可添加" + other.nickname + "的微信", "str2", "已有" + unlockedBy + "人解锁",
                    "str3", "每次解锁消耗" + WECHAT_PRICE + "钻石，会员免费解锁。", "wx_number", other.wechat);
        });
        server.route("api/v1/wechat/wx_show/unlock", true, c -> {
            User other = other(c);
            if (other.wechat.isEmpty()) throw new Refused(0, "对方未上传微信");
            if (!unlocked(c.user, other)) {
                if (!c.user.vip() && c.user.diamonds < WECHAT_PRICE) throw new Refused(2, "钻石不足");
                if (!c.user.vip()) c.user.diamonds -= WECHAT_PRICE;
                c.user.wechatsUnlocked.add(other.uid);
            }
            return obj("status", 1);
        });
        server.route("api/v1/recharge/money/index", true, c -> {
            List<Object> packs = new ArrayList<>();
            for (int i = 0; i < DIAMOND_PACKS.length; i++) {
                packs.add(obj("type", i + 1, "send", DIAMOND_PACKS[i][1], "price", DIAMOND_PACKS[i][0],
                        "ios_price", DIAMOND_PACKS[i][0] + ".00", "select", false));
            }
            return obj("balance", String.valueOf(c.user.diamonds), "desc", "钻石可用于解锁微信、置顶计划和曝光。", "list", packs);
        });
        server.route("api/v1/recharge/money/lists", true, c -> {
            List<Object> cards = new ArrayList<>();
            for (int i = 0; i < VIP_CARDS.length; i++) {
                cards.add(obj("type", i + 1, "price", VIP_CARDS[i][0], "flower", 0, "send", 0, "title", VIP_CARDS[i][1],
                        "name", VIP_CARDS[i][1], "desc", "免费解锁微信、查看照片、全网曝光", "str", "¥" + VIP_CARDS[i][0],
                        "ios_price", VIP_CARDS[i][0] + ".00", "select", false));
            }
            return obj("banner", Arrays.asList(obj("title", "免费解锁微信", "desc", "会员解锁微信不消耗钻石"),
                    obj("title", "全网曝光", "desc", "会员可曝光出行计划")), "list", cards);
        });
        server.route("api/v1/recharge/pay/addOrder", true, c -> {
            int product = c.num("order_product", 0);
            int type = c.num("order_type", 0);
            int count = product == DIAMONDS ? DIAMOND_PACKS.length : product == VIP ? VIP_CARDS.length : 0;
            if (type < 1 || type > count) throw new Refused(0, "商品不存在");
            Store.Order order = new Store.Order();
            order.no = "SO" + Store.format("yyyyMMddHHmmss", System.currentTimeMillis()) + store.nextId();
            order.uid = c.user.uid;
            order.product = product;
            order.type = type;
            store.orders.put(order.no, order);
            return obj("order_no", order.no);
        });
        server.route("api/v1/recharge/pay/pay", true, c -> {
            Store.Order order = store.orders.get(c.str("order_no"));
            if (order == null || order.uid != c.user.uid) throw new Refused(0, "订单不存在");
            if (order.paid) return obj("content", null);
            return obj("content", payContent(order, c.str("channel")));
        });
        server.route("api/v1/recharge/exchange/index", true, c -> {
            List<Object> options = new ArrayList<>();
            for (int i = 0; i < CASH.length; i++) options.add(obj("type", i + 1, "point", CASH[i][0], "price", CASH[i][1], "select", false));
            return obj("balance", c.user.points, "cash", options, "desc", "100积分可兑换1元，提现1-3个工作日到账。",
                    "price", String.format("%.2f", c.user.points / 100.0));
        });
        server.route("api/v1/recharge/exchange/withdraw", true, c -> {
            int type = c.num("type", 0);
            if (type < 1 || type > CASH.length) throw new Refused(0, "请选择提现金额");
            int[] option = CASH[type - 1];
            if (c.user.points < option[0]) throw new Refused(0, "积分不足");
            c.user.points -= option[0];
            store.withdrawals.add(obj("uid", c.user.uid, "title", "提现" + option[1] + "元", "desc", "消耗" + option[0] + "积分",
                    "time", Store.format("yyyy-MM-dd HH:mm", System.currentTimeMillis())));
            return obj("balance", c.user.points);
        });
        server.route("api/v1/recharge/exchange/log", true, c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> record : store.withdrawals) {
                if (record.get("uid").equals(c.user.uid)) mine.add(0, obj("desc", record.get("desc"), "time", record.get("time"), "title", record.get("title")));
            }
            return Store.page(mine, c.num("page", 1), c.num("pageSize", 10));
        });
        server.route("api/v1/reward/user_reward/receive", true, c -> {
            for (Map<String, Object> reward : rewards(store, c.user)) {
                if (!reward.get("id").equals(c.num("id", 0))) continue;
                if ((int) reward.get("status") == 2) throw new Refused(0, "奖励已领取");
                if ((int) reward.get("status") == 0) throw new Refused(0, "任务未完成");
                c.user.points += (int) reward.get("num");
                c.user.rewardsClaimed.add(c.num("id", 0));
                return obj();
            }
            throw new Refused(0, "奖励不存在");
        });
        server.route("api/v1/index/baoguang/config", true, c -> obj("is_vip", c.user.vip() ? 1 : 0, "list", Arrays.asList(
                obj("type", 1, "name", "全网曝光", "price", String.valueOf(EXPOSURE_PRICE), "button", "立即曝光"))));
        server.route("api/v1/index/baoguang/add", true, c -> {
            if (!c.user.vip()) throw new Refused(0, "开通会员后可曝光");
            if (c.user.diamonds < EXPOSURE_PRICE) throw new Refused(0, "钻石不足");
            c.user.diamonds -= EXPOSURE_PRICE;
            c.user.exposures++;
            store.exposed.remove((Integer) c.user.uid);
            store.exposed.add(0, c.user.uid);
            return obj();
        });
        server.route("api/v1/index/baoguang/lists", true, this::exposureList);
    }

    /** What the channel's SDK takes to pay the order: WeChat's PayReq fields, or Alipay's order string. */
    private static Object payContent(Store.Order order, String channel) {
        int yuan = order.product == DIAMONDS ? DIAMOND_PACKS[order.type - 1][0] : (int) VIP_CARDS[order.type - 1][0];
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (channel.equals("wechat")) {
            Map<String, Object> req = obj("appid", WECHAT_APP_ID, "noncestr", sign(order.no + time).substring(0, 16), "package", "Sign=WXPay",
                    "partnerid", WECHAT_MERCHANT_ID, "prepayid", "wx" + order.no, "timestamp", time);
            // The sign here is the uppercase MD5 of the map's toString text, with no merchant key.
            // WeChat Pay instead signs the parameters sorted by name as key=value pairs joined by
            // "&", with "&key=" and the merchant's API key appended, before taking the uppercase
            // MD5.
            req.put("sign", sign(req.toString()));
            return req;
        }
        if (channel.equals("alipay")) {
            String info = "app_id=" + ALIPAY_APP_ID + "&biz_content={\"out_trade_no\":\"" + order.no + "\",\"total_amount\":\"" + yuan
                    + ".00\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + time + "&version=1.0";
            // The sign is an MD5 hex of the unencoded text, and no sign_type parameter is added.
            // Alipay's app payment string instead carries an RSA or RSA2 signature named by
            // sign_type, with the parameter values URL-encoded.
            return info + "&sign=" + sign(info);
        }
        throw new Refused(0, "不支持的支付方式");
    }

    private static String sign(String text) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User other(Call c) {
        User other = store.userOrNull(c.num("uid", 0));
        if (other == null) throw new Refused(0, "用户不存在");
        return other;
    }

    private Map<String, Object> wechatState(User user) {
        return obj("status", user.wechat.isEmpty() ? 3 : 1, "wx_number", user.wechat);
    }

    private static boolean unlocked(User me, User other) {
        return me == other || me.wechatsUnlocked.contains(other.uid);
    }

    /** 200 may see it, 101 needs membership (or diamonds), 102 must upload one's own, 103 none to see. */
    private static int seeWechatCode(User me, User other) {
        if (other.wechat.isEmpty()) return 103;
        if (unlocked(me, other)) return 200;
        if (me.wechat.isEmpty()) return 102;
        return me.vip() || me.diamonds >= WECHAT_PRICE ? 200 : 101;
    }

    /** Task rewards (points): status 0 not done, 1 to claim, 2 claimed. */
    static List<Map<String, Object>> rewards(Store store, User user) {
        boolean invited = false;
        for (User other : store.users.values()) invited |= other != user && other.invitedWith.equalsIgnoreCase(user.inviteCode());
        Object[][] tasks = {{1, "完善个人资料", 50, user.perfectRatio() == 100}, {2, "上传微信号", 30, !user.wechat.isEmpty()},
                {3, "邀请好友注册", 100, invited}};
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Object[] task : tasks) {
            int status = user.rewardsClaimed.contains((Integer) task[0]) ? 2 : (Boolean) task[3] ? 1 : 0;
            rewards.add(obj("id", task[0], "is_show", 1, "is_ts", status == 1 ? 1 : 0, "num", task[2], "status", status,
                    "title", task[1], "type", task[0]));
        }
        return rewards;
    }

    /** Exposed users, latest first (the caller's own entry as "my"), and the caller's diamonds. */
    private Object exposureList(Call c) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> my = null;
        for (int uid : store.exposed) {
            User user = store.userOrNull(uid);
            if (user == null || store.blocked(c.user, user)) continue;
            if (user == c.user) {
                my = obj("uid", user.uid, "sex", user.sex, "nickname", user.nickname, "avatar", user.avatar, "plan", latestPlan(user));
            } else {
                list.add(obj("uid", user.uid, "sex", user.sex, "age", user.age(), "nickname", user.nickname, "avatar", user.avatar,
                        "job", user.job, "plan", latestPlan(user), "exposure", user.exposures));
            }
        }
        return obj("list", list, "point", c.user.diamonds, "my", my);
    }

    private String latestPlan(User user) {
        String latest = "";
        for (Store.Plan plan : store.plans) if (plan.uid == user.uid && plan.ended() == 0) latest = plan.title();
        return latest;
    }
}
