// Stand-in for the app's backend server: plans (business trip, travel, same-city partner) and
// life posts with their feeds, matching users for a plan, and the config, address and articles.
package standin.server;

import static standin.server.Store.obj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Refused;
import standin.server.Store.Plan;
import standin.server.Store.Post;
import standin.server.Store.User;

final class Feeds {

    /** Diamonds a plan costs to be shown on top. */
    static final int TOP_PRICE = 10;
    /** The weight the feeds give a plan on top (the app badges 20 to 30 as on top). */
    private static final int TOP_WEIGHT = 20;
    private static final String[] PLAN_NAMES = {"出差搭子", "约人旅游", "同城约伴"};

    /** Places the address stand-in knows: province, city, area, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"北京市", "北京市", "朝阳区", 39.92, 116.44}, {"北京市", "北京市", "海淀区", 39.96, 116.30},
            {"上海市", "上海市", "浦东新区", 31.22, 121.54}, {"上海市", "上海市", "黄浦区", 31.23, 121.48},
            {"广东省", "广州市", "天河区", 23.12, 113.36}, {"广东省", "深圳市", "南山区", 22.53, 113.93},
            {"浙江省", "杭州市", "西湖区", 30.26, 120.13}, {"四川省", "成都市", "武侯区", 30.64, 104.04},
    };

    /** Agreement and rule articles by the type numbers the app opens them with. */
    private static final Map<Integer, String> ARTICLES = Map.of(1, "用户协议", 2, "隐私政策", 6, "用户行为规范",
            7, "社区公约", 8, "第三方信息共享清单", 9, "个人信息收集清单", 10, "充值协议");

    private final StandInServer server;
    private final Store store;

    Feeds(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("api/v1/index/home/index", true, c -> feed(c, visiblePlans(c.user, 0)));
        server.route("api/v1/index/home/city", true, this::sameCity);
        server.route("api/v1/travel/config/index", true, this::planCards);
        server.route("api/v1/travel/config/detail", true, c -> {
            List<Object> mine = new ArrayList<>();
            for (Plan plan : newestFirst(store.plans)) {
                if (plan.uid == c.user.uid && plan.type == c.num("type", 0) && plan.ended() == 0) {
                    mine.add(obj("id", String.valueOf(plan.id), "title", plan.title(), "content", plan.content, "date", plan.date,
                            "begin", plan.begin, "end", plan.end, "vehicle", plan.vehicle, "theme", plan.theme, "area", plan.area, "type", plan.type));
                }
            }
            return obj("is_vip", c.user.vip() ? 1 : 0, "list", mine);
        });
        server.route("api/v1/travel/tourism/config", true, c -> obj("button", Arrays.asList(
                        obj("send_type", 0, "price", 0, "title", "发布"), obj("send_type", 1, "price", 0, "title", "会员可见发布")),
                "is_vip", c.user.vip() ? 1 : 0, "price", TOP_PRICE));
        server.route("api/v1/travel/evection/add", true, c -> {
            int type = c.num("type", 0);
            if (type != 1 && type != 2) throw new Refused(0, "计划类型错误");
            if (c.str("date").isEmpty() || c.str("begin").isEmpty() || c.str("end").isEmpty()) throw new Refused(0, "请完善计划信息");
            Plan plan = newPlan(c, type);
            plan.begin = c.str("begin");
            plan.end = c.str("end");
            plan.vehicle = c.str("vehicle");
            return publish(c, plan);
        });
        server.route("api/v1/travel/tourism/add", true, c -> {
            if (c.str("city").isEmpty() || c.str("date").isEmpty() || c.str("theme").isEmpty()) throw new Refused(0, "请完善计划信息");
            Plan plan = newPlan(c, 3);
            plan.theme = c.str("theme");
            plan.province = c.str("province");
            plan.city = c.str("city");
            plan.area = c.str("area");
            c.user.province = plan.province;
            c.user.city = plan.city;
            c.user.area = plan.area;
            return publish(c, plan);
        });
        server.route("api/v1/travel/tourism/index", true, this::matching);
        server.route("api/v1/travel/tourism/del", true, c -> {
            if (!store.plans.removeIf(plan -> plan.uid == c.user.uid && String.valueOf(plan.id).equals(c.str("id")))) {
                throw new Refused(0, "计划不存在");
            }
            return obj();
        });
        server.route("api/v1/travel/evection/myNews", true, c -> {
            List<Object> rows = new ArrayList<>();
            List<Plan> theirs = visiblePlans(c.user, 0);
            theirs.removeIf(plan -> plan.uid != c.num("uid", 0));
            for (Plan plan : Store.page(theirs, c.num("page", 1), c.num("pageSize", 10))) {
                rows.add(obj("area", plan.area, "begin", plan.begin, "city", plan.city, "content", plan.content, "date", plan.date,
                        "end", plan.end, "id", plan.id, "is_end", plan.ended(), "theme", plan.theme, "type", plan.type, "vehicle", plan.vehicle));
            }
            return rows;
        });
        server.route("api/v1/travel/news/send", true, c -> {
            if (c.str("content").trim().isEmpty() && c.list("images").isEmpty()) throw new Refused(0, "请填写内容或选择图片");
            Post post = new Post();
            post.id = store.nextId();
            post.uid = c.user.uid;
            post.title = c.str("title");
            post.content = c.str("content");
            post.city = c.user.city;
            post.images = store.saveImages(c.list("images"), c.base);
            post.created = System.currentTimeMillis();
            store.posts.add(post);
            return obj();
        });
        server.route("api/v1/travel/news/index", true, c -> {
            List<Object> rows = new ArrayList<>();
            for (Post post : Store.page(visiblePosts(c.user, 0), c.num("page", 1), c.num("pageSize", 20))) {
                User user = store.user(post.uid);
                rows.add(obj("id", String.valueOf(post.id), "title", post.title, "content", post.content,
                        "createtime", Store.format("yyyy-MM-dd HH:mm", post.created), "city", post.city,
                        "user", obj("avatar", user.avatar, "nickname", user.nickname, "uid", user.uid, "age", user.age(), "sex", user.sex),
                        "image", post.images));
            }
            return rows;
        });
        server.route("api/v1/travel/news/myNews", true, c -> {
            List<Object> rows = new ArrayList<>();
            for (Post post : Store.page(visiblePosts(c.user, c.num("id", 0)), c.num("page", 1), c.num("pageSize", 10))) {
                rows.add(obj("id", post.id, "content", post.content, "image", post.images, "title", post.title,
                        "createtime", Store.format("yyyy-MM-dd HH:mm", post.created)));
            }
            return rows;
        });
        server.route("api/v1/common/config/index", false, c -> obj(
                "traffic", Arrays.asList("飞机", "高铁", "客车", "自驾"),
                "theme", Arrays.asList("唱歌", "看电影", "健身", "美食", "游戏", "露营", "演出"),
                "reportList", Arrays.asList("色情低俗", "诈骗", "骚扰谩骂", "虚假资料", "其他"),
                "selectList", nextDays(7), "findList", Arrays.asList(PLAN_NAMES), "send_img", 1,
                "user", obj("user_figure", Arrays.asList("苗条", "匀称", "健硕", "微胖"),
                        "user_job", Arrays.asList("IT互联网", "金融", "教育", "医疗", "自由职业", "学生", "其他"))));
        server.route("api/v1/common/config/getAddress", false, this::address);
        server.route("api/v1/common/article/index", false, c -> {
            String title = ARTICLES.get(c.num("type", 0));
            if (title == null) throw new Refused(0, "文章不存在");
            return obj("title", title, "content", "<p>" + title + "（占位文本：此处为" + title + "的正文。）</p>");
        });
        // No newer release than the caller's own exists here.
        server.route("api/v1/common/versions/android", false, c -> obj("download_url", "", "is_must", 0,
                "version", c.headers.getOrDefault("yilutx-version", ""),
                "version_code", c.headers.getOrDefault("yilutx-version-code", "0"), "version_note", ""));
    }

    private Plan newPlan(Call c, int type) {
        Plan plan = new Plan();
        plan.uid = c.user.uid;
        plan.type = type;
        plan.date = c.str("date");
        plan.content = c.str("content");
        plan.top = c.num("is_top", 0);
        plan.vipOnly = c.num("is_vip", 0) == 0 ? 0 : 1;
        plan.province = c.user.province;
        plan.city = c.user.city;
        plan.area = c.user.area;
        return plan;
    }

    /** Members-only plans and the members' send need VIP; a plan on top costs {@link #TOP_PRICE} diamonds. */
    private Object publish(Call c, Plan plan) {
        User user = c.user;
        if ((plan.vipOnly == 1 || c.num("send_type", 0) == 1) && !user.vip()) throw new Refused(6, "开通会员后可使用会员发布");
        if (plan.top == 1 && user.diamonds < TOP_PRICE) throw new Refused(2, "钻石不足");
        if (plan.top == 1) user.diamonds -= TOP_PRICE;
        plan.id = store.nextId();
        plan.created = System.currentTimeMillis();
        plan.images = store.saveImages(c.list("images"), c.base);
        store.plans.add(plan);
        return obj();
    }

    private static <T> List<T> newestFirst(List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        return sorted;
    }

    /**
     * Plans the viewer may see, top ones first, then newest: not ended, not from a blocked user,
     * members-only ones for members and their owner; type 0 means every type.
     */
    private List<Plan> visiblePlans(User viewer, int type) {
        List<Plan> plans = new ArrayList<>();
        for (Plan plan : newestFirst(store.plans)) {
            User owner = store.user(plan.uid);
            if ((type == 0 || plan.type == type) && plan.ended() == 0 && !store.blocked(viewer, owner)
                    && (plan.vipOnly == 0 || viewer.vip() || owner == viewer)) plans.add(plan);
        }
        plans.sort(Comparator.comparingInt((Plan plan) -> plan.top).reversed());
        return plans;
    }

    /** Life posts, newest first, without blocked users'; uid 0 means everyone's. */
    private List<Post> visiblePosts(User viewer, int uid) {
        List<Post> posts = new ArrayList<>();
        for (Post post : newestFirst(store.posts)) {
            if ((uid == 0 || post.uid == uid) && !store.blocked(viewer, store.user(post.uid))) posts.add(post);
        }
        return posts;
    }

    private boolean hasPlan(User user, int type) {
        for (Plan plan : store.plans) if (plan.uid == user.uid && plan.type == type && plan.ended() == 0) return true;
        return false;
    }

    /** The recommend and same-city feed body: a page of plans and which plan types the user has. */
    private Map<String, Object> feed(Call c, List<Plan> plans) {
        List<Object> rows = new ArrayList<>();
        for (Plan plan : Store.page(plans, c.num("page", 1), c.num("pageSize", 20))) {
            User user = store.user(plan.uid);
            rows.add(obj("area", plan.area, "begin", plan.begin, "city", plan.city, "content", plan.content, "date", plan.date,
                    "end", plan.end, "id", String.valueOf(plan.id), "theme", plan.theme, "title", plan.title(), "type", plan.type,
                    "sex", user.sex, "is_end", plan.ended(), "weight", plan.top == 1 ? TOP_WEIGHT : 0, "vehicle", plan.vehicle,
                    "createtime", Store.format("yyyy-MM-dd HH:mm", plan.created), "image", plan.images,
                    "user", obj("avatar", user.avatar, "nickname", user.nickname, "uid", user.uid, "age", user.age())));
        }
        return obj("list", rows, "download_url", "", "is_chuchai", hasPlan(c.user, 1) ? 1 : 0,
                "is_lvtou", hasPlan(c.user, 2) ? 1 : 0, "is_city", hasPlan(c.user, 3) ? 1 : 0, "is_click", 0,
                "is_reg", c.user.perfected ? 1 : 0);
    }

    /** Plans in the caller's city; inner code 101 when the caller has sent no location yet. */
    private Object sameCity(Call c) {
        if (c.user.city.isEmpty()) return obj("code", 101, "list", new ArrayList<>());
        List<Plan> plans = visiblePlans(c.user, 0);
        plans.removeIf(plan -> !plan.city.equals(c.user.city));
        Map<String, Object> feed = feed(c, plans);
        feed.put("code", 1);
        return feed;
    }

    /**
     * Other users' plans matching the caller's plan of a type: the same destination for trips
     * and travel, the same city for same-city partners.
     */
    private List<Plan> matches(User me, int type, String end) {
        Plan mine = null;
        for (Plan plan : store.plans) if (plan.uid == me.uid && plan.type == type) mine = plan;
        String place = type == 3 ? (mine != null ? mine.city : me.city) : (end.isEmpty() || end.equals("null")) && mine != null ? mine.end : end;
        List<Plan> plans = visiblePlans(me, type);
        plans.removeIf(plan -> plan.uid == me.uid || !(type == 3 ? plan.city : plan.end).equals(place));
        return plans;
    }

    private Object matching(Call c) {
        List<Plan> all = matches(c.user, c.num("type", 0), c.str("end"));
        List<Object> rows = new ArrayList<>();
        List<Integer> uids = new ArrayList<>();
        for (Plan plan : all) if (!uids.contains(plan.uid)) uids.add(plan.uid);
        for (Plan plan : Store.page(all, c.num("page", 1), c.num("pageSize", 10))) {
            User user = store.user(plan.uid);
            rows.add(obj("id", String.valueOf(plan.id), "type", plan.type, "content", plan.content, "date", plan.date, "theme", plan.theme,
                    "begin", plan.begin, "end", plan.end, "vehicle", plan.vehicle, "area", plan.area, "is_end", plan.ended(),
                    "weight", plan.top == 1 ? TOP_WEIGHT : 0, "image", plan.images.isEmpty() ? "" : plan.images.get(0), "city", plan.city,
                    "user", obj("avatar", user.avatar, "nickname", user.nickname, "uid", user.uid, "age", user.age())));
        }
        return obj("num", uids, "list", rows, "total", all.size(), "is_vip", c.user.vip() ? 1 : 0);
    }

    /** The three plan cards of the home header: content shows how many match the caller's plan. */
    private Object planCards(Call c) {
        List<Object> cards = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            int matching = matches(c.user, type, "").size();
            cards.add(obj("city", c.user.city, "num", matching, "title", PLAN_NAMES[type - 1], "type", type,
                    "content", hasPlan(c.user, type) ? matching + "人匹配" : ""));
        }
        return cards;
    }

    /** [province, city, area] of the nearest known place; a signed-in caller's location is kept. */
    private Object address(Call c) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.str("lat"));
            lng = Double.parseDouble(c.str("long_"));
        } catch (NumberFormatException e) {
            throw new Refused(0, "位置错误");
        }
        Object[] nearest = PLACES[0];
        for (Object[] place : PLACES) {
            if (distance(place, lat, lng) < distance(nearest, lat, lng)) nearest = place;
        }
        if (c.user != null) {
            c.user.province = (String) nearest[0];
            c.user.city = (String) nearest[1];
            c.user.area = (String) nearest[2];
        }
        return Arrays.asList(nearest[0], nearest[1], nearest[2]);
    }

    private static double distance(Object[] place, double lat, double lng) {
        double dLat = (Double) place[3] - lat;
        double dLng = (Double) place[4] - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** The departure-date choices: today and the following days. */
    private static List<String> nextDays(int count) {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < count; i++) days.add(Store.format("yyyy-MM-dd", System.currentTimeMillis() + i * 86_400_000L));
        return days;
    }
}
