// Stand-in for the app's backend server: sign-in by SMS code, users and profiles, blacklist,
// reports and feedback, follows, notifications and visitors, and the chat-side checks.
package standin.server;

import static standin.server.Store.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Refused;
import standin.server.Store.User;

final class Accounts {

    /** How many different users a non-member may open chats with; members chat without limit. */
    static final int FREE_CHATS = 3;

    private final StandInServer server;
    private final Store store;
    private final Random random = new Random();

    Accounts(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("api/v1/common/sms/send", false, this::sendSms);
        server.route("api/v1/login/login/mobilelogin", false, this::login);
        server.route("api/v1/login/login/logout", true, c -> {
            store.endSessions(c.token, false);
            return null;
        });
        server.route("api/v1/login/login/logoff", true, this::cancelAccount);
        server.route("api/v1/user/mine/index", true, this::mine);
        server.route("api/v1/user/member/index", true, this::profile);
        server.route("api/v1/user/member/info", true, c -> {
            User other = other(c, "id");
            return obj("is_black", c.user.blacklist.contains(other.uid) ? 1 : 0, "avatar", other.avatar, "nickname", other.nickname);
        });
        server.route("api/v1/user/member/refresh", true, c -> {
            User user = c.num("uid", 0) == 0 ? c.user : other(c, "uid");
            return obj("id", user.uid, "avatar", user.avatar, "nickname", user.nickname);
        });
        server.route("api/v1/user/user_edit/index", true, this::information);
        server.route("api/v1/user/user_edit/edit", true, this::saveInformation);
        server.route("api/v1/user/user_edit/perfect", true, this::perfect);
        server.route("api/v1/user/user_edit/checkCode", true, c -> inviter(c.str("code"), c.user) != null
                ? obj("code", 1, "message", "邀请码有效") : obj("code", 103, "message", "邀请码不存在"));
        server.route("api/v1/user/user_album/add", true, c -> {
            int slot = c.num("type", 0);
            if (slot < 1 || slot > 3 || c.str("image").isEmpty()) throw new Refused(0, "照片无效");
            c.user.album.put(slot, store.saveImage(c.str("image"), c.base));
            return obj();
        });
        server.route("api/v1/user/user_album/del", true, c -> {
            if (c.user.album.remove(c.num("type", 0)) == null) throw new Refused(0, "照片不存在");
            return obj();
        });
        server.route("api/v1/message/chat_info/find", true, c -> {
            // Every finished profile whose shown id begins with the typed digits.
            List<Object> found = new ArrayList<>();
            for (User user : store.users.values()) {
                if (String.valueOf(user.yid()).startsWith(c.str("yid").trim()) && user.perfected) {
                    found.add(obj("age", user.age(), "avatar", user.avatar, "job", user.job, "nickname", user.nickname, "sex", user.sex, "uid", user.uid));
                }
            }
            return found;
        });
        server.route("api/v1/report/black/add", true, c -> {
            User other = other(c, "uid");
            boolean nowBlack = !c.user.blacklist.remove(other.uid) && c.user.blacklist.add(other.uid);
            return obj("is_black", nowBlack ? 1 : 0);
        });
        server.route("api/v1/report/tip/index", true, c -> {
            User other = other(c, "uid");
            if (c.str("type").isEmpty() || c.str("type").equals("null")) throw new Refused(0, "请选择举报类型");
            store.reports.add(obj("uid", other.uid, "type", c.str("type"), "content", c.str("content"),
                    "images", store.saveImages(c.list("images"), c.base), "by", c.user.uid));
            return obj();
        });
        server.route("api/v1/report/feedback/index", true, c -> {
            if (c.str("content").trim().isEmpty()) throw new Refused(0, "请填写反馈内容");
            store.feedback.add(obj("content", c.str("content"), "image", store.saveImage(c.str("image"), c.base), "by", c.user.uid));
            return obj();
        });
        server.route("api/v1/collect/user_fans/like", true, this::follow);
        server.route("api/v1/collect/user_fans/index", true, this::follows);
        server.route("api/v1/message/notice/index", true, this::notices);
        server.route("api/v1/message/chat_info/index", true, c -> {
            List<Object> infos = new ArrayList<>();
            for (String uid : c.str("uids").split(",")) {
                if (uid.trim().equals(Store.SYSTEM_ID)) infos.add(obj("avatar", "", "is_sys", 1, "nickname", "系统消息", "uid", 1));
                User user = uid.trim().matches("\\d+") ? store.userOrNull(Integer.parseInt(uid.trim())) : null;
                if (user != null) infos.add(obj("avatar", user.avatar, "is_sys", 0, "nickname", user.nickname, "uid", user.uid));
            }
            return infos;
        });
        // is_go 1 sends the tap to the profile instead of the chat: the chat is closed by a block.
        server.route("api/v1/message/alert/listAlert", true, c -> {
            User other = store.userOrNull(c.num("uid", 0));
            return obj("is_go", other != null && store.blocked(c.user, other) ? 1 : 0);
        });
        server.route("api/v1/message/alert/chat", true, c -> {
            User other = other(c, "uid");
            if (other == c.user) throw new Refused(0, "不能和自己聊天");
            if (store.blocked(c.user, other)) throw new Refused(0, "对方无法接收你的消息");
            if (needVip(c.user, other)) throw new Refused(0, "开通VIP无限畅聊");
            c.user.chats.add(other.uid);
            return obj();
        });
        // Locked chat images: members view them (102), others are offered membership (101).
        server.route("api/v1/message/image/alert", true, c -> c.user.vip()
                ? obj("code", 102, "message", "会员可直接查看该照片")
                : obj("code", 101, "message", "开通会员后可查看该照片"));
        server.route("api/v1/message/image/view", true, c -> {
            other(c, "uid");
            if (!c.user.vip()) throw new Refused(0, "开通会员后可查看该照片");
            c.user.imagesViewed.add(c.str("msguid"));
            standin.ImServer.updateExpansion(c.str("msguid"), Map.of("status", "1"));
            return obj();
        });
    }

    /** Whether a chat with the other user is for members only: a non-member past the free chats, with someone new. */
    private static boolean needVip(User me, User other) {
        return !me.vip() && me != other && !me.chats.contains(other.uid) && me.chats.size() >= FREE_CHATS;
    }

    /** The user named by the parameter, or a refusal. */
    private User other(Call c, String param) {
        User other = store.userOrNull(c.num(param, 0));
        if (other == null) throw new Refused(0, "用户不存在");
        return other;
    }

    private Object sendSms(Call c) {
        String mobile = c.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new Refused(0, "手机号格式错误");
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put(mobile, code);
        System.out.println("stand-in server: SMS code for " + mobile + " is " + code);
        return obj();
    }

    /** is_new == 1: a new user, who sets up a profile first; 0: the profile is done, go home. */
    private Object login(Call c) {
        String mobile = c.str("mobile").trim();
        String expected = store.smsCodes.get(mobile);
        if (expected == null || !expected.equals(c.str("code").trim())) throw new Refused(0, "验证码错误");
        store.smsCodes.remove(mobile);
        User user = store.userOfMobile(mobile, true);
        Store.Session session = store.newSession(user);
        return obj("userinfo", obj("avatar", user.avatar, "id", user.uid, "identity", 0, "level", user.vipLevel,
                "nickname", user.nickname, "rytoken", session.imToken, "token", session.token, "is_new", user.perfected ? 0 : 1));
    }

    private Object cancelAccount(Call c) {
        if (c.user.diamonds > 0 || c.user.points > 0) throw new Refused(0, "账户内还有钻石或积分，暂不能注销");
        int uid = c.user.uid;
        store.endSessions(c.token, true);
        store.users.remove(uid);
        store.plans.removeIf(plan -> plan.uid == uid);
        store.posts.removeIf(post -> post.uid == uid);
        store.notices.removeIf(notice -> notice.uid == uid || notice.from == uid);
        store.exposed.remove((Integer) uid);
        for (User user : store.users.values()) user.follows.remove(uid);
        return obj();
    }

    private Object mine(Call c) {
        User me = c.user;
        return obj("avatar", me.avatar, "cash_coins", String.valueOf(me.points), "cover_num", fans(me).size(),
                "friend_num", friends(me).size(), "invite_code", me.inviteCode(), "is_vip", me.vip() ? 1 : 0,
                "level", me.vipLevel, "nickname", me.nickname, "perfect_ratio", me.perfectRatio(),
                "rain_coins", String.valueOf(me.diamonds), "reward_list", Wallet.rewards(store, me),
                "self_num", me.follows.size(), "sex", me.sex, "uid", me.uid);
    }

    /** Another user's profile; looking at it leaves a visitor entry for them. */
    private Object profile(Call c) {
        User me = c.user;
        User user = other(c, "id");
        if (user != me) store.notice(user.uid, me.uid, 3, "访问了你的主页");
        boolean wechatShown = user == me || me.wechatsUnlocked.contains(user.uid);
        return obj("avatar", user.avatar, "bio", user.bio, "area", user.area, "city", user.city, "figure", user.figure,
                "height", user.height, "job", user.job, "nickname", user.nickname, "province", user.province,
                "starsign", user.starsign(), "weight", user.weight,
                "wx_number", wechatShown || user.wechat.isEmpty() ? user.wechat : user.wechat.charAt(0) + "***",
                "age", user.age(), "album", new ArrayList<>(user.album.values()), "level", user.vipLevel, "need_vip", needVip(me, user) ? 1 : 0,
                "sex", user.sex, "uid", user.uid, "yid", user.yid(), "is_black", me.blacklist.contains(user.uid) ? 1 : 0,
                "is_like", me.follows.contains(user.uid) ? 1 : 0, "is_send", store.blocked(me, user) ? 0 : 1, "send_price", 0);
    }

    private Object information(Call c) {
        User me = c.user;
        List<Object> album = new ArrayList<>();
        me.album.forEach((slot, src) -> album.add(obj("src", src, "type", slot)));
        return obj("bio", me.bio, "birthday", me.birthday, "figure", me.figure, "height", me.height, "job", me.job,
                "nickname", me.nickname, "weight", me.weight, "album", album);
    }

    private Object saveInformation(Call c) {
        User me = c.user;
        if (c.params.containsKey("nickname") && c.str("nickname").trim().isEmpty()) throw new Refused(0, "昵称不能为空");
        if (c.params.containsKey("birthday") && !c.str("birthday").isEmpty() && Store.ymd(c.str("birthday")) == null) {
            throw new Refused(0, "生日格式错误");
        }
        me.nickname = c.params.containsKey("nickname") ? c.str("nickname").trim() : me.nickname;
        me.birthday = c.params.containsKey("birthday") ? c.str("birthday") : me.birthday;
        me.bio = c.params.containsKey("bio") ? c.str("bio") : me.bio;
        me.figure = c.params.containsKey("figure") ? c.str("figure") : me.figure;
        me.height = c.params.containsKey("height") ? c.str("height") : me.height;
        me.job = c.params.containsKey("job") ? c.str("job") : me.job;
        me.weight = c.params.containsKey("weight") ? c.str("weight") : me.weight;
        return obj();
    }

    /** Onboarding: avatar, nickname, birthday (18 or older), sex, optional invitation code. */
    private Object perfect(Call c) {
        User me = c.user;
        int sex = c.num("sex", 0);
        String code = c.str("invite_code").trim();
        if (c.str("nickname").trim().isEmpty()) throw new Refused(0, "请填写昵称");
        if (sex != 1 && sex != 2) throw new Refused(0, "请选择性别");
        if (Store.ymd(c.str("birthday")) == null) throw new Refused(0, "请选择生日");
        if (Store.ageOf(c.str("birthday")) < 18) throw new Refused(0, "未满18岁不能注册");
        if (!code.isEmpty() && inviter(code, me) == null) throw new Refused(0, "邀请码不存在");
        me.nickname = c.str("nickname").trim();
        me.birthday = c.str("birthday");
        me.sex = sex;
        me.invitedWith = code;
        if (!c.str("avatar").isEmpty()) me.avatar = store.saveImage(c.str("avatar"), c.base);
        me.perfected = true;
        return obj();
    }

    private User inviter(String code, User me) {
        for (User user : store.users.values()) if (user != me && user.inviteCode().equalsIgnoreCase(code.trim())) return user;
        return null;
    }

    private List<User> fans(User me) {
        List<User> fans = new ArrayList<>();
        for (User user : store.users.values()) if (user.follows.contains(me.uid)) fans.add(user);
        return fans;
    }

    private List<User> friends(User me) {
        List<User> friends = fans(me);
        friends.removeIf(fan -> !me.follows.contains(fan.uid));
        return friends;
    }

    /** Follows or unfollows; a new follow leaves a notification for the user followed. */
    private Object follow(Call c) {
        User me = c.user;
        User other = other(c, "uid");
        if (other == me) throw new Refused(0, "不能关注自己");
        boolean nowFollowing = !me.follows.remove(other.uid) && me.follows.add(other.uid);
        if (nowFollowing) store.notice(other.uid, me.uid, 1, me.nickname + "关注了你");
        return obj("is_like", nowFollowing ? 1 : 0);
    }

    /** type 1 follows, 2 fans, 3 friends (both ways). */
    private Object follows(Call c) {
        User me = c.user;
        List<User> users = new ArrayList<>();
        int type = c.num("type", 1);
        if (type == 1) {
            for (int uid : me.follows) if (store.userOrNull(uid) != null) users.add(store.user(uid));
        } else {
            users = type == 2 ? fans(me) : friends(me);
        }
        List<Object> rows = new ArrayList<>();
        for (User user : Store.page(users, c.num("page", 1), c.num("pageSize", 10))) {
            rows.add(obj("uid", user.uid, "age", user.age(), "nickname", user.nickname, "avatar", user.avatar, "job", user.job,
                    "city", user.city, "sex", user.sex, "is_like", me.follows.contains(user.uid) ? 1 : 0));
        }
        return rows;
    }

    /** type 1 notifications, type 3 visitors; newest first. */
    private Object notices(Call c) {
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice notice : store.notices) if (notice.uid == c.user.uid && notice.type == c.num("type", 1)) mine.add(notice);
        mine.sort(Comparator.comparingLong((Store.Notice notice) -> notice.time).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Notice notice : Store.page(mine, c.num("page", 1), c.num("pageSize", 10))) {
            User from = store.userOrNull(notice.from);
            rows.add(obj("uid", notice.from, "updatetime", Store.format("yyyy-MM-dd HH:mm", notice.time), "content", notice.content,
                    "nickname", from == null ? "" : from.nickname, "avatar", from == null ? "" : from.avatar,
                    "city", from == null ? "" : from.city, "is_go", from == null ? 0 : 1));
        }
        return obj("list", rows);
    }
}
