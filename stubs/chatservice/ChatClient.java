// Stand-in for the chat service the project sync and the friends tab were written for (no SDK of it is named): accounts, friend lists, text messages to a user.
package chatservice;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一台设备上的聊天客户端。服务端状态（账号、好友、未送达的消息）在本进程内共享，
 * 所以测试可以 new 一个客户端登录另一个账号，扮演另一台设备。
 * 账号首次登录时以该密码注册；发给某用户的文本在主线程交给该用户的接收回调，
 * 该用户不在线或未设回调时先存着，登录并设好回调后送达。
 */
public class ChatClient {

    /** 收到文本消息 */
    public interface MessageListener {
        void onMessage(String from, String text);
    }

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, List<String>> friends = new HashMap<>();
    private static final Map<String, ChatClient> online = new HashMap<>();
    private static final Map<String, List<String[]>> inbox = new HashMap<>();
    private static final ChatClient device = new ChatClient();

    private String user;
    private MessageListener listener;

    /** 本机的客户端 */
    public static ChatClient getInstance() {
        return device;
    }

    /** 登录；账号不存在时注册。密码不符返回 false */
    public boolean login(String userName, String password) {
        synchronized (ChatClient.class) {
            if (userName == null || (passwords.containsKey(userName) && !passwords.get(userName).equals(password))) {
                return false;
            }
            passwords.put(userName, password);
            logout();
            user = userName;
            online.put(userName, this);
        }
        deliverPending();
        return true;
    }

    public void logout() {
        synchronized (ChatClient.class) {
            if (user != null && online.get(user) == this) {
                online.remove(user);
            }
            user = null;
        }
    }

    /** 当前登录的账号，未登录为 null */
    public String getCurrentUser() {
        return user;
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
        deliverPending();
    }

    /** 以当前账号给 to 发文本；未登录返回 false */
    public boolean sendText(String to, String text) {
        synchronized (ChatClient.class) {
            if (user == null || to == null) {
                return false;
            }
            List<String[]> box = inbox.get(to);
            if (box == null) {
                box = new ArrayList<>();
                inbox.put(to, box);
            }
            box.add(new String[]{user, text});
            ChatClient receiver = online.get(to);
            if (receiver != null) {
                receiver.deliverPending();
            }
        }
        return true;
    }

    /** 当前账号的好友 */
    public List<String> getFriends() {
        synchronized (ChatClient.class) {
            List<String> list = user == null ? null : friends.get(user);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    public boolean addFriend(String name) {
        synchronized (ChatClient.class) {
            if (user == null || name == null) {
                return false;
            }
            List<String> list = friends.get(user);
            if (list == null) {
                list = new ArrayList<>();
                friends.put(user, list);
            }
            if (!list.contains(name)) {
                list.add(name);
            }
            return true;
        }
    }

    public boolean deleteFriend(String name) {
        synchronized (ChatClient.class) {
            List<String> list = user == null ? null : friends.get(user);
            return list != null && list.remove(name);
        }
    }

    /** 把存着的消息按顺序在主线程交给接收回调 */
    private void deliverPending() {
        final List<String[]> messages;
        final MessageListener l = listener;
        synchronized (ChatClient.class) {
            if (user == null || l == null || !inbox.containsKey(user)) {
                return;
            }
            messages = inbox.remove(user);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String[] m : messages) {
                    l.onMessage(m[0], m[1]);
                }
            }
        });
    }
}
