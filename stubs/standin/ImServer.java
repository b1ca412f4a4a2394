// Stand-in for the RongCloud IM server: an in-process store of private conversations (each message
// kept as the type name and encoded bytes its sender's client wrote), unread counts, message
// expansions and blacklists. The io.rong.* stand-in is its client; the backend stand-in may call it
// as the IM server's own API (send a message, update an expansion).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ImServer {

    /** A connected client: the server pushes new messages and expansion changes to it. */
    public interface Client {
        void onMessage(Record record);

        void onExpansion(Record record);
    }

    /** One stored message. */
    public static final class Record {
        public final int id;
        public final String uid;
        public final String objectName;
        public final String senderId;
        public final String targetId;
        public final byte[] content;
        public final String extra;
        public final long sentTime;
        public final Map<String, String> expansion = new ConcurrentHashMap<>();

        Record(int id, String objectName, String senderId, String targetId, byte[] content, String extra) {
            this.id = id;
            this.uid = "M" + id;
            this.objectName = objectName;
            this.senderId = senderId;
            this.targetId = targetId;
            this.content = content;
            this.extra = extra;
            this.sentTime = System.currentTimeMillis();
        }

        /** The other side of this message's conversation, seen from userId. */
        public String peerOf(String userId) {
            return userId.equals(senderId) ? targetId : senderId;
        }
    }

    private static final List<Record> MESSAGES = new ArrayList<>();
    private static final Map<String, Client> CLIENTS = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static final Map<String, Integer> UNREAD = new HashMap<>();

    private ImServer() {}

    public static synchronized void connect(String userId, Client client) {
        CLIENTS.put(userId, client);
    }

    public static synchronized void disconnect(String userId, Client client) {
        CLIENTS.remove(userId, client);
    }

    /**
     * Stores a message from senderId to targetId and pushes it to the target's client if it is
     * connected. Returns null, storing nothing, when the target has blacklisted the sender.
     */
    public static Record send(String senderId, String targetId, String objectName, byte[] content,
                              String extra, Map<String, String> expansion) {
        Record record;
        Client client;
        synchronized (ImServer.class) {
            if (blacklist(targetId).contains(senderId)) {
                return null;
            }
            record = new Record(MESSAGES.size() + 1, objectName, senderId, targetId, content, extra);
            if (expansion != null) {
                record.expansion.putAll(expansion);
            }
            MESSAGES.add(record);
            UNREAD.merge(key(targetId, senderId), 1, Integer::sum);
            client = CLIENTS.get(targetId);
        }
        if (client != null) {
            client.onMessage(record);
        }
        return record;
    }

    /** The messages between userId and peerId, oldest first. */
    public static synchronized List<Record> messages(String userId, String peerId) {
        List<Record> list = new ArrayList<>();
        for (Record record : MESSAGES) {
            if ((record.senderId.equals(userId) || record.targetId.equals(userId)) && record.peerOf(userId).equals(peerId)) {
                list.add(record);
            }
        }
        return list;
    }

    /** userId's conversations, as the newest message with each peer, newest conversation first. */
    public static synchronized List<Record> conversations(String userId) {
        Map<String, Record> latest = new LinkedHashMap<>();
        for (int i = MESSAGES.size() - 1; i >= 0; i--) {
            Record record = MESSAGES.get(i);
            if (record.senderId.equals(userId) || record.targetId.equals(userId)) {
                latest.putIfAbsent(record.peerOf(userId), record);
            }
        }
        return new ArrayList<>(latest.values());
    }

    public static synchronized int unread(String userId, String peerId) {
        return UNREAD.getOrDefault(key(userId, peerId), 0);
    }

    public static synchronized void clearUnread(String userId, String peerId) {
        UNREAD.remove(key(userId, peerId));
    }

    /** Sets keys of a message's expansion and pushes the change to both sides. False if no such message. */
    public static boolean updateExpansion(String uid, Map<String, String> values) {
        Record record = null;
        List<Client> clients = new ArrayList<>();
        synchronized (ImServer.class) {
            for (Record r : MESSAGES) {
                if (r.uid.equals(uid)) {
                    record = r;
                }
            }
            if (record == null) {
                return false;
            }
            record.expansion.putAll(values);
            for (String user : new String[]{record.senderId, record.targetId}) {
                if (CLIENTS.get(user) != null) {
                    clients.add(CLIENTS.get(user));
                }
            }
        }
        for (Client client : clients) {
            client.onExpansion(record);
        }
        return true;
    }

    /** Forgets every message, unread count and blacklist (connected clients stay). */
    public static synchronized void clear() {
        MESSAGES.clear();
        UNREAD.clear();
        BLACKLISTS.clear();
    }

    /** userId blocks (or unblocks) messages from otherId. */
    public static synchronized void setBlocked(String userId, String otherId, boolean blocked) {
        if (blocked) {
            BLACKLISTS.computeIfAbsent(userId, k -> new HashSet<>()).add(otherId);
        } else {
            blacklist(userId).remove(otherId);
        }
    }

    private static Set<String> blacklist(String userId) {
        return BLACKLISTS.getOrDefault(userId, new HashSet<>());
    }

    private static String key(String userId, String peerId) {
        return userId + "\n" + peerId;
    }
}
