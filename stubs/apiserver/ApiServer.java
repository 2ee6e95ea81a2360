// Stand-in for the app's server (ApiService.BASEURL): every endpoint of com/telviro/shucai/http/Api.java on a free local port.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用服务端的本机替身：短信验证码、版本、反馈、附件、用户档案、注销和解绑都按请求真实保存和应答。
 * 设备授权 /gxcj/userAuth/authInfo 总是拒绝，/sso/appLogin 同样拒绝：这里没有任何能通过登录的途径。
 * 版本信息每次从数据文件(默认 stubs/apiserver/versions.json)读取。
 */
public class ApiServer {

    /** 授权校验的拒绝信息 */
    public static final String LICENCE_REFUSAL = "错误：设备授权校验未通过，本服务不发放授权";

    private final File versionsFile;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    private final List<Map<String, String>> authRequests = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> attachments = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> attachmentNames = Collections.synchronizedMap(new HashMap<>());
    private final AtomicInteger nextAttrId = new AtomicInteger(1);
    private final Map<String, Map<String, String>> userProperties = Collections.synchronizedMap(new HashMap<>());
    private final List<String> cancelledUsers = new CopyOnWriteArrayList<>();
    private final List<String> unboundMachines = new CopyOnWriteArrayList<>();

    public ApiServer() {
        this(new File("stubs/apiserver/versions.json"));
    }

    public ApiServer(File versionsFile) {
        this.versionsFile = versionsFile;
    }

    /**
     * 在本机空闲端口启动，返回基地址，如 http://127.0.0.1:41234/
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- 已保存的数据 ----

    /** 给该手机号最近生成的验证码，没有时为 null */
    public String codeFor(String telPhone) {
        return codes.get(telPhone);
    }

    /** 收到的授权请求参数(全部已拒绝) */
    public List<Map<String, String>> authRequests() {
        return authRequests;
    }

    /** commitByApp 提交的反馈 */
    public List<Map<String, String>> feedback() {
        return feedback;
    }

    /** userMessage 提交的留言 */
    public List<Map<String, String>> messages() {
        return messages;
    }

    /** 附件内容，attrId 不存在时为 null */
    public byte[] attachment(String attrId) {
        return attachments.get(attrId);
    }

    public String attachmentName(String attrId) {
        return attachmentNames.get(attrId);
    }

    /** 用户档案(authId、orgName、remark)，没有时为 null */
    public Map<String, String> userProperties(String userId) {
        return userProperties.get(userId);
    }

    public List<String> cancelledUsers() {
        return cancelledUsers;
    }

    public List<String> unboundMachines() {
        return unboundMachines;
    }

    // ---- 请求处理 ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, text("只接受 POST"));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            switch (path) {
                case "/gxcj/userAuth/generateVerifyCode":
                    send(ex, 200, generateVerifyCode(q));
                    break;
                case "/gxcj/userAuth/authInfo":
                    authRequests.add(q);
                    send(ex, 200, result(false, LICENCE_REFUSAL));
                    break;
                case "/sso/appLogin":
                    send(ex, 200, result(false, "账号登录不可用"));
                    break;
                case "/gxcj/appVersion/getLatest":
                    send(ex, 200, latestVersion());
                    break;
                case "/gxcj/appVersion/list":
                    send(ex, 200, versionList());
                    break;
                case "/gxcj/userAuth/cancellation":
                    if (empty(q.get("userId"))) {
                        send(ex, 400, result(false, "userId不能为空"));
                    } else {
                        cancelledUsers.add(q.get("userId"));
                        userProperties.remove(q.get("userId"));
                        send(ex, 200, result(true, null));
                    }
                    break;
                case "/gxcj/userMachine/unbindMachine":
                    if (empty(q.get("machineCode"))) {
                        send(ex, 200, result(false, "机器码不能为空"));
                    } else {
                        unboundMachines.add(q.get("machineCode"));
                        send(ex, 200, result(true, null));
                    }
                    break;
                case "/gxcj/userMessage":
                    messages.add(q);
                    send(ex, 200, new Gson().toJson("提交成功"));
                    break;
                case "/gxcj/attachfile/upload":
                    send(ex, 200, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
                    break;
                case "/gxcj/userAuth/updateUserAuthProperties":
                    send(ex, 200, updateUserAuthProperties(q));
                    break;
                case "/gxcj/feedbackManager/commitByApp":
                    send(ex, 200, commitByApp(q));
                    break;
                default:
                    send(ex, 404, text("没有这个接口：" + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, text(String.valueOf(e)));
        }
    }

    private String generateVerifyCode(Map<String, String> q) {
        String phone = q.get("telPhone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return result(false, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // 这里没有短信网关：验证码只保存在服务端，并打印出来
        System.out.println("[apiserver] 验证码 " + phone + " : " + code);
        return result(true, null);
    }

    private List<JsonObject> versions() {
        List<JsonObject> list = new ArrayList<>();
        try (Reader r = Files.newBufferedReader(versionsFile.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new RuntimeException("读不到版本数据 " + versionsFile, e);
        }
        // 新版本在前
        list.sort((a, b) -> Long.compare(b.get("versionCode").getAsLong(), a.get("versionCode").getAsLong()));
        return list;
    }

    private String latestVersion() {
        List<JsonObject> list = versions();
        if (list.isEmpty()) {
            return result(false, "没有版本信息");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("message", list.get(0));
        return o.toString();
    }

    private String versionList() {
        JsonArray rows = new JsonArray();
        for (JsonObject v : versions()) {
            JsonObject row = new JsonObject();
            row.addProperty("publishTime", v.has("publishTime") ? v.get("publishTime").getAsString() : "");
            row.addProperty("version", v.get("version").getAsString());
            rows.add(row);
        }
        JsonObject message = new JsonObject();
        message.add("rows", rows);
        message.addProperty("total", rows.size());
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("message", message);
        return o.toString();
    }

    private String updateUserAuthProperties(Map<String, String> q) {
        JsonObject o = new JsonObject();
        if (empty(q.get("userId")) || empty(q.get("authId"))) {
            o.addProperty("status", 400);
            o.addProperty("message", "authId和userId不能为空");
            return o.toString();
        }
        Map<String, String> p = new HashMap<>();
        p.put("authId", q.get("authId"));
        p.put("orgName", q.get("orgName"));
        p.put("remark", q.get("remark"));
        userProperties.put(q.get("userId"), p);
        o.addProperty("status", 200);
        return o.toString();
    }

    private String commitByApp(Map<String, String> q) {
        if (empty(q.get("opinion"))) {
            return result(false, "反馈内容不能为空");
        }
        String ids = q.get("attrIds");
        if (!empty(ids)) {
            for (String id : ids.split(",")) {
                if (!attachments.containsKey(id.trim())) {
                    return result(false, "附件不存在：" + id);
                }
            }
        }
        feedback.add(q);
        return result(true, null);
    }

    /** multipart/form-data：每个带文件名的部分存为一个附件 */
    private String upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return result(false, "不是文件上传请求");
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray ids = new JsonArray();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // 跳过 \r\n
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String fileName = param(headers, "filename");
                if (fileName != null) {
                    byte[] data = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                    System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                    String id = String.valueOf(nextAttrId.getAndIncrement());
                    attachments.put(id, data);
                    attachmentNames.put(id, fileName);
                    JsonObject item = new JsonObject();
                    item.addProperty("attrId", id);
                    item.addProperty("fileName", fileName);
                    ids.add(item);
                }
            }
            pos = next;
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("message", ids);
        return o.toString();
    }

    // ---- 工具 ----

    private static String result(boolean success, String errorMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (errorMessage != null) {
            o.addProperty("errorMessage", errorMessage);
        }
        return o.toString();
    }

    private static String text(String s) {
        return result(false, s);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String param(String headers, String name) {
        String key = name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return headers.substring(i + key.length(), end);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
