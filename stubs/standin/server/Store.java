// Stand-in for the app's backend server: its in-memory records (users, sessions, plans, posts,
// notices, orders, images) and the values derived from them. Callers hold the store's lock.
package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import standin.ImServer;
import standin.ImTokens;

final class Store {

    static final class User {
        final int uid;
        final String mobile;
        String nickname = "";
        String avatar = "";
        int sex;
        String birthday = "";
        String bio = "";
        String figure = "";
        String height = "";
        String job = "";
        String weight = "";
        String invitedWith = "";
        boolean perfected;
        int vipLevel;
        int diamonds;
        int points;
        String wechat = "";
        String province = "";
        String city = "";
        String area = "";
        int exposures;
        /** Album slot (1 cover, 2 and 3 life photos) to image URL. */
        final Map<Integer, String> album = new TreeMap<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blacklist = new LinkedHashSet<>();
        final Set<Integer> wechatsUnlocked = new LinkedHashSet<>();
        final Set<String> imagesViewed = new LinkedHashSet<>();
        final Set<Integer> rewardsClaimed = new LinkedHashSet<>();
        /** The users this one has opened chats with. */
        final Set<Integer> chats = new LinkedHashSet<>();

        User(int uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
        }

        /** The number shown as the user's id and searched for. */
        int yid() {
            return 100000 + uid;
        }

        String inviteCode() {
            return "YL" + uid;
        }

        int age() {
            return ageOf(birthday);
        }

        String starsign() {
            int[] ymd = ymd(birthday);
            if (ymd == null) return "";
            String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            return signs[ymd[2] < firstDays[ymd[1] - 1] ? ymd[1] - 1 : ymd[1]];
        }

        /** Share of the profile filled in, in percent (ten parts). */
        int perfectRatio() {
            String[] parts = {nickname, avatar, birthday, bio, figure, height, job, weight, wechat,
                    album.isEmpty() ? "" : "album"};
            int filled = 0;
            for (String part : parts) if (!part.isEmpty()) filled++;
            return filled * 10;
        }

        boolean vip() {
            return vipLevel > 0;
        }
    }

    static final class Session {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String imToken = UUID.randomUUID().toString().replace("-", "");
        final int uid;

        Session(int uid) {
            this.uid = uid;
        }
    }

    /** A plan: 1 business trip, 2 travel, 3 same-city partner. */
    static final class Plan {
        int id;
        int uid;
        int type;
        String date = "";
        String begin = "";
        String end = "";
        String vehicle = "";
        String theme = "";
        String content = "";
        String province = "";
        String city = "";
        String area = "";
        List<String> images = new ArrayList<>();
        int top;
        int vipOnly;
        long created;

        /** The plan's date has passed ("到期后计划不再展示"). */
        int ended() {
            int[] ymd = ymd(date);
            if (ymd == null) return 0;
            return ymd[0] * 10000 + ymd[1] * 100 + ymd[2] < Integer.parseInt(format("yyyyMMdd", System.currentTimeMillis())) ? 1 : 0;
        }

        String title() {
            return type == 3 ? theme : begin + "→" + end;
        }
    }

    static final class Post {
        int id;
        int uid;
        String title = "";
        String content = "";
        String city = "";
        List<String> images = new ArrayList<>();
        long created;
    }

    /** A notice for {@code uid}: type 1 notification, type 3 visitor. */
    static final class Notice {
        int uid;
        int from;
        int type;
        String content;
        long time;
    }

    static final class Order {
        String no;
        int uid;
        int product;
        int type;
        boolean paid;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Plan> plans = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Uids of exposed users, latest exposure first. */
    final List<Integer> exposed = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUid = 1001;
    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    User user(int uid) {
        User user = users.get(uid);
        if (user == null) throw new IllegalArgumentException("no such user: " + uid);
        return user;
    }

    User userOrNull(int uid) {
        return users.get(uid);
    }

    User userOfToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session == null ? null : users.get(session.uid);
    }

    User userOfMobile(String mobile, boolean create) {
        for (User user : users.values()) if (user.mobile.equals(mobile)) return user;
        if (!create) return null;
        User user = new User(nextUid++, mobile);
        users.put(user.uid, user);
        return user;
    }

    Session newSession(User user) {
        Session session = new Session(user.uid);
        sessions.put(session.token, session);
        ImTokens.register(session.imToken, String.valueOf(user.uid));
        return session;
    }

    void endSessions(String token, boolean allOfUser) {
        Session ended = sessions.get(token);
        if (ended == null) return;
        sessions.values().removeIf(session -> {
            boolean end = session == ended || (allOfUser && session.uid == ended.uid);
            if (end) ImTokens.revoke(session.imToken);
            return end;
        });
    }

    /** Either user has blocked the other. */
    boolean blocked(User a, User b) {
        return a.blacklist.contains(b.uid) || b.blacklist.contains(a.uid);
    }

    /** The IM account that tells users of their notices; its conversation opens the notices screen. */
    static final String SYSTEM_ID = "1";

    void notice(int uid, int from, int type, String content) {
        if (type == 3) notices.removeIf(n -> n.uid == uid && n.from == from && n.type == 3);
        Notice notice = new Notice();
        notice.uid = uid;
        notice.from = from;
        notice.type = type;
        notice.content = content;
        notice.time = System.currentTimeMillis();
        notices.add(notice);
        ImServer.send(SYSTEM_ID, String.valueOf(uid), "RC:TxtMsg",
                new Gson().toJson(Collections.singletonMap("content", content)).getBytes(StandardCharsets.UTF_8), null, null);
    }

    /**
     * Keeps an uploaded image (a data URI as the app sends it, "data:image/png;base64,...") and
     * returns the URL it is served at; any other text is taken as a URL already.
     */
    String saveImage(String image, String base) {
        if (image == null || !image.startsWith("data:")) return image == null ? "" : image;
        String name = nextId() + ".png";
        images.put(name, Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));
        return base + "img/" + name;
    }

    List<String> saveImages(List<String> list, String base) {
        List<String> urls = new ArrayList<>();
        for (String image : list) if (!image.isEmpty()) urls.add(saveImage(image, base));
        return urls;
    }

    byte[] image(String name) {
        return images.get(name);
    }

    /** Whole years since the birthday, or 0 when there is none. */
    static int ageOf(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) return 0;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - ymd[0];
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return monthDay < ymd[1] * 100 + ymd[2] ? age - 1 : age;
    }

    /** Year, month, day from text such as "1995/06/15" or "2024-05-01", or null. */
    static int[] ymd(String date) {
        String[] parts = date == null ? new String[0] : date.trim().split("\\D+");
        if (parts.length < 3) return null;
        try {
            int[] ymd = {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            return ymd[1] >= 1 && ymd[1] <= 12 ? ymd : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** The page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(page, 1) * size - size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object for a reply, from name/value pairs. */
    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }
}
