/*
 * Stand-in for the delivery app's backend, which can't be had: a small HTTP server (the JDK's
 * HttpServer with Gson) that answers the /api paths the app calls, whatever the host. It loads
 * its state (staff, shops, orders, goods, waybills) from stubs/server/seed.json at start, answers
 * every call from that state and the request, and changes the state as calls come. Without a
 * session cookie (given by a successful login) every path but the login answers HTTP 401.
 * Text messages are not sent: the verification code is written to this server's log instead.
 *
 * On its own: java -cp <classes and jars> server.DeliveryServer [port] [seed file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class DeliveryServer {

    public static final String SEED = "stubs/server/seed.json";

    /** Matches the public key in com.lorvatec.delivery.utils.RsaUtils. */
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAL0FuItCPx9m5iqoyQOFV2dbC+9wQuzbQbz4X0b0hN3fgroCNNLe9PWbkeeug9ygwWekP3WRCKHt4G710L6+gSavR3nT/yxJo4WHm6vd0fyfAgcx8IXi/n6jxihqIqBwMTSQMIuzKVRoIqQkXVoxPArNti4TkBNkcDWYa9rGNRPfAgMBAAECgYBruOfsDSv2FGlVpG0yYXpnP570rNCnNWkobY+220EhRPC2Wu2Jw2Bs3GTxWSZyxPaTvyofMTFvPyapddOp8N2emGShJLh4KIClJUPokfe7ZVXWr5f/peSxqhqyjwl+Htpr+9PW9joc5KLtXQ8BdSOKYN5JbixSgRNKPq6rt+LyUQJBAON/ZjyWo17cXfaFBlEdwuJNq2H/xiEef+1RxCXRHSrEdt28DjdjOntQCfB5f2B3iraiujNYjaeCNOg/OTbxzTcCQQDUtEqbtWgAy5I0v1aRmkzabErw4lp6u3G3COfGTykinXZV6rNGezz3P831mJBezTxqSD+++bL69JLgTHkoIQKZAkANniuthsriu8g4IIBfTKvExidzJ09h3iSEPTfDl7/qNnZzEXW8ZQk0Jndh2LQCP0WjZxxERJG+LDIkkNxI6LKDAkEAmH1In6jGDwvinX4vCeOdBVptv5QHWcXYGGiCAWHvE6nflGjWbckcRAWyGkht+AkbLvbs/HT3I4MDaVpp4aMIwQJBAKAd2Oxv94pA9VBesmjVcbFs7PlxrFVS0/BByBAlsJ75EPj1cCk9xufPsC9RFYcm86wH+6AMgsDPw1xa/pnza2E=";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject state;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    /** What one login holds: its staff and the phone change in progress. */
    private static class Session {
        JsonObject staff;
        String sentCode;
        boolean codeVerified;
    }

    /** One request: its path, its parameters (query and form), its raw body and its session. */
    private static class Call {
        String method;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        String body;
        Session session;
    }

    /** An answer: the HTTP status and the body. */
    private static class Answer {
        final int status;
        final String body;
        String cookie;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public DeliveryServer(String seedFile) throws IOException {
        state = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DeliveryServer server = new DeliveryServer(args.length > 1 ? args[1] : SEED);
        server.start(port);
        System.out.println("delivery server stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts on the port (0 takes a free one) of the loopback address. */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines this server has logged, the text messages it stands in for among them. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The state as it stands, for a reader of this server. */
    public synchronized JsonObject state() {
        return state.deepCopy();
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[delivery server] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(call.body, call.params);
        }
        Answer answer;
        synchronized (this) {
            call.session = sessions.get(cookie(exchange.getRequestHeaders().getFirst("Cookie")));
            try {
                answer = route(call);
            } catch (RuntimeException e) {
                log("500 " + call.path + ": " + e);
                answer = new Answer(500, "");
            }
        }
        Map<String, String> shown = new LinkedHashMap<>(call.params);
        for (String secret : new String[]{"Password", "oldPsw", "newPsw"}) {
            shown.computeIfPresent(secret, (key, value) -> "***");
        }
        log(call.method + " " + call.path + " " + shown + " -> " + answer.status);
        if (answer.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SID=" + answer.cookie + "; Path=/");
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(Call call) {
        String path = call.path;
        if (path.equals("/api/Login/StaffLogin")) {
            return login(call);
        }
        if (call.session == null) {
            return new Answer(401, "");
        }
        JsonObject staff = call.session.staff;
        switch (path) {
            // account and shops
            case "/api/Login/GetNodeList":
                return json(shopInfo(staffByName(call.params.get("model.loginName"))));
            case "/api/Node/SetEmployeeNode":
                return json(setNode(staff, intParam(call, "NodeId")));
            case "/api/Base/ChangePsw":
                return changePassword(staff, call);
            case "/api/Base/SendVCEmployee":
                return sendCode(call);
            case "/api/Base/VerifyCode":
                call.session.codeVerified = call.session.sentCode != null && call.session.sentCode.equals(call.params.get(""));
                return json(call.session.codeVerified);
            case "/api/Employee/ChangePhone":
                if (!call.session.codeVerified) {
                    return json(JsonNull.INSTANCE);
                }
                call.session.codeVerified = false;
                call.session.sentCode = null;
                staff.addProperty("Phone", call.params.get(""));
                return json(userBean(staff));
            case "/api/Employee/ChangeAddr":
                staff.addProperty("HomeAddress", call.params.get(""));
                return json(userBean(staff));
            case "/api/Employee/GetMyCode": {
                JsonObject code = new JsonObject();
                code.addProperty("Code", staff.get("Code").getAsString());
                code.addProperty("Count", staff.get("CodeCount").getAsInt());
                code.addProperty("Comment", staff.get("CodeComment").getAsString());
                return json(code);
            }
            // orders
            case "/api/Delivery/GetWaitingOrderList":
                return json(waiting(staff, false));
            case "/api/Delivery/GetDeliveryOrderList":
                return json(waiting(staff, true));
            case "/api/Delivery/Receipt":
                return json(receipt(staff, intParam(call, ""), false));
            case "/api/Delivery/Receipt1":
                return json(receipt(staff, intParam(call, ""), true));
            case "/api/Delivery/GetActiveOrderList5":
                return json(active(staff));
            case "/api/Delivery/OutOfNodeConfirm":
            case "/api/Delivery/OutOfNodeConfirm1":
                return json(outOfNode(staff, intParam(call, "")));
            case "/api/Delivery/Cancel":
            case "/api/Delivery/Cancel1":
                return json(giveUp(staff, intParam(call, "")));
            case "/api/Delivery/GetOrderList2":
                return json(orderPage(staff, intParam(call, "page"), intParam(call, "pageSize")));
            case "/api/Delivery/PageQuerySelfExtractList":
                return json(selfExtractPage(intParam(call, "nodeId"), intParam(call, "page"), intParam(call, "limit")));
            case "/api/Delivery/VerifyCode":
                return json(verifyReceipt(staff, intParam(call, "OrderId"), call.params.get("Code")));
            case "/api/Delivery/PickUpOrder":
                return json(pickUp(staff, intParam(call, "OrderId"), call.params.get("Code")));
            case "/api/Order/PrePartDel":
                return json(partReturn(staff, new JsonParser().parse(call.body).getAsJsonObject(), false));
            case "/api/Order/DeletePart":
                return json(partReturn(staff, new JsonParser().parse(call.body).getAsJsonObject(), true));
            // inventory check
            case "/api/Commodity/GetCategories1":
                return json(categories(0));
            case "/api/Commodity/GetCategories2":
                return json(categories(intParam(call, "")));
            case "/api/Commodity/GetInventoryByCategory":
                return json(filter("goods", g -> g.get("Category_ID").getAsInt() == intParam(call, "")));
            case "/api/Inventory/GetInventoryById":
                return good(find("goods", g -> g.get("Com_ID").getAsString().equals(call.params.get("id"))));
            case "/api/Inventory/GetInventoryByBarcode":
                return good(find("goods", g -> g.get("BarCode").getAsString().equals(call.params.get("id"))));
            case "/api/Inventory/GetInventoryListByKeyword": {
                String key = call.params.get("id");
                return json(filter("goods", g -> g.get("Name").getAsString().contains(key) || g.get("BarCode").getAsString().contains(key)));
            }
            case "/api/Inventory/CreateCallOut":
                return tally(intParam(call, ""), true);
            case "/api/Inventory/DelCallOut":
                return tally(intParam(call, ""), false);
            case "/api/Inventory/UpdateDiff":
                return updateDiff(staff, call);
            // inflow
            case "/api/InflowByApp/GetWaybills":
                return json(waybills(staff));
            case "/api/InflowByApp/GetWaybillDetails":
                return json(waybillDetails(intParam(call, "WaybillDetailID")));
            case "/api/InflowByApp/SaveInflowInfo":
                return json(saveInflow(call));
            default:
                if (path.startsWith("/api/Order/PartDelClean/")) {
                    return json(returnOrder(ownOrder(staff, Integer.parseInt(path.substring("/api/Order/PartDelClean/".length())))));
                }
                return new Answer(404, "");
        }
    }

    // ---------------------------------------------------------------- helpers

    private interface Test {
        boolean test(JsonObject item);
    }

    private Answer json(Object value) {
        return new Answer(200, gson.toJson(value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("SID")) {
                return pair[1];
            }
        }
        return null;
    }

    private static int intParam(Call call, String key) {
        String value = call.params.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean flag(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsBoolean();
    }

    private JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    private JsonObject find(String name, Test test) {
        for (JsonElement element : list(name)) {
            if (test.test(element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String name, Test test) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list(name)) {
            if (test.test(element.getAsJsonObject())) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject staffByName(String userName) {
        return find("staff", s -> s.get("UserName").getAsString().equals(userName));
    }

    // ---------------------------------------------------------------- account and shops

    private Answer login(Call call) {
        JsonObject staff = staffByName(call.params.get("UserName"));
        if (staff == null || !staff.get("Password").getAsString().equals(call.params.get("Password"))) {
            JsonObject refused = new JsonObject();
            refused.addProperty("Status", 400);
            refused.addProperty("Msg", "账号或密码错误");
            return json(refused);
        }
        Session session = new Session();
        session.staff = staff;
        String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        Answer answer = json(userBean(staff));
        answer.cookie = id;
        return answer;
    }

    private JsonObject userBean(JsonObject staff) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"Name", "Phone", "HomeAddress", "Sex", "PhotoUrl", "Post", "DeliveryMode", "NodeId", "IdentId"}) {
            data.add(key, staff.get(key));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Status", 200);
        bean.addProperty("Msg", "");
        bean.add("Data", data);
        return bean;
    }

    private JsonObject shopInfo(JsonObject staff) {
        JsonObject info = new JsonObject();
        if (staff == null) {
            info.addProperty("Status", 404);
            info.addProperty("Msg", "没有该员工");
            return info;
        }
        JsonArray shops = new JsonArray();
        for (JsonElement node : staff.getAsJsonArray("Nodes")) {
            JsonObject shop = find("shops", s -> s.get("NodeId").equals(node)).deepCopy();
            shop.addProperty("HasSelect", node.getAsInt() == staff.get("NodeId").getAsInt());
            shops.add(shop);
        }
        info.addProperty("Status", 200);
        info.addProperty("Msg", "");
        info.add("Data", shops);
        return info;
    }

    private JsonObject setNode(JsonObject staff, int nodeId) {
        JsonObject result = new JsonObject();
        for (JsonElement node : staff.getAsJsonArray("Nodes")) {
            if (node.getAsInt() == nodeId) {
                staff.addProperty("NodeId", nodeId);
                result.addProperty("Status", 200);
                result.addProperty("Msg", "切换成功");
                return result;
            }
        }
        result.addProperty("Status", 403);
        result.addProperty("Msg", "您不属于该门店");
        return result;
    }

    private Answer changePassword(JsonObject staff, Call call) {
        if (!staff.get("Password").getAsString().equals(call.params.get("oldPsw"))) {
            return json(false);
        }
        staff.addProperty("Password", call.params.get("newPsw"));
        return json(true);
    }

    /** Decrypts the phone, makes a 6-digit code and logs it in place of the text message. */
    private Answer sendCode(Call call) {
        String phone;
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            phone = new String(cipher.doFinal(Base64.getDecoder().decode(call.params.get(""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return json("手机号无法解密");
        }
        call.session.sentCode = String.format("%06d", random.nextInt(1000000));
        call.session.codeVerified = false;
        log("SMS to " + phone + ": code " + call.session.sentCode);
        return json("OK");
    }

    // ---------------------------------------------------------------- orders

    private JsonArray waiting(JsonObject staff, boolean storeDelivery) {
        int node = staff.get("NodeId").getAsInt();
        return withTotals(filter("orders", o -> o.get("Status").getAsInt() == 1 && o.get("Emp_ID").getAsInt() == 0
                && o.get("Nod_ID").getAsInt() == node && !flag(o, "SelfExtract") && flag(o, "IsStoreDelivery") == storeDelivery));
    }

    private JsonObject order(int id) {
        return find("orders", o -> o.get("ID").getAsInt() == id);
    }

    private JsonObject ownOrder(JsonObject staff, int id) {
        JsonObject order = order(id);
        return order != null && order.get("Emp_ID").equals(staff.get("ID")) ? order : null;
    }

    private boolean receipt(JsonObject staff, int id, boolean storeDelivery) {
        JsonObject order = order(id);
        if (order == null || order.get("Status").getAsInt() != 1 || order.get("Emp_ID").getAsInt() != 0
                || flag(order, "IsStoreDelivery") != storeDelivery || flag(order, "SelfExtract")) {
            return false;
        }
        order.add("Emp_ID", staff.get("ID"));
        order.addProperty("Status", 2);
        order.addProperty("AcceptTime", now());
        return true;
    }

    private JsonArray active(JsonObject staff) {
        return withTotals(filter("orders", o -> o.get("Emp_ID").equals(staff.get("ID"))
                && (o.get("Status").getAsInt() == 2 || o.get("Status").getAsInt() == 3)));
    }

    private boolean outOfNode(JsonObject staff, int id) {
        JsonObject order = ownOrder(staff, id);
        if (order == null || order.get("Status").getAsInt() != 2) {
            return false;
        }
        order.addProperty("Status", 3);
        order.addProperty("OutOfNodeTime", now());
        return true;
    }

    private boolean giveUp(JsonObject staff, int id) {
        JsonObject order = ownOrder(staff, id);
        if (order == null || order.get("Status").getAsInt() != 2) {
            return false;
        }
        order.addProperty("Emp_ID", 0);
        order.addProperty("Status", 1);
        order.add("AcceptTime", JsonNull.INSTANCE);
        return true;
    }

    private boolean verifyReceipt(JsonObject staff, int id, String code) {
        JsonObject order = ownOrder(staff, id);
        if (order == null || order.get("Status").getAsInt() != 3 || !String.valueOf(order.get("ReceivingCode").getAsInt()).equals(code)) {
            return false;
        }
        order.addProperty("Status", 4);
        order.addProperty("ReceiptTime", now());
        return true;
    }

    private JsonObject pickUp(JsonObject staff, int id, String code) {
        JsonObject order = order(id);
        JsonObject result = new JsonObject();
        if (order == null || !flag(order, "SelfExtract") || order.get("Status").getAsInt() != 1) {
            result.addProperty("Status", 404);
            result.addProperty("Msg", "没有待提货的订单");
        } else if (!String.valueOf(order.get("ReceivingCode").getAsInt()).equals(code)) {
            result.addProperty("Status", 400);
            result.addProperty("Msg", "提货码错误");
        } else {
            order.add("Emp_ID", staff.get("ID"));
            order.addProperty("Status", 4);
            order.addProperty("ReceiptTime", now());
            result.addProperty("Status", 200);
            result.addProperty("Msg", "交接成功");
        }
        return result;
    }

    /** Sorts newest first and takes page (from 1) of size entries. */
    private static JsonArray page(JsonArray all, int page, int size) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement element : all) {
            sorted.add(element.getAsJsonObject());
        }
        sorted.sort((a, b) -> b.get("OrderTime").getAsString().compareTo(a.get("OrderTime").getAsString()));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(sorted.size(), page * size); i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    private JsonObject orderPage(JsonObject staff, int page, int size) {
        JsonArray mine = filter("orders", o -> o.get("Emp_ID").equals(staff.get("ID")));
        JsonObject result = new JsonObject();
        result.addProperty("Total", mine.size());
        result.addProperty("Page", page);
        result.addProperty("TotalPage", size == 0 ? 0 : (mine.size() + size - 1) / size);
        result.addProperty("PageSize", size);
        result.add("List", withTotals(page(mine, page, size)));
        return result;
    }

    private JsonObject selfExtractPage(int nodeId, int page, int limit) {
        JsonArray all = filter("orders", o -> flag(o, "SelfExtract") && o.get("Nod_ID").getAsInt() == nodeId);
        JsonArray data = new JsonArray();
        for (JsonElement element : page(all, page, limit)) {
            JsonObject order = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.add("OrderId", order.get("ID"));
            bean.add("OrderStatus", order.get("Status"));
            for (String key : new String[]{"OrderType", "OrderNumber", "ContactName", "ContacPhone", "ExactAddress", "Comment",
                    "OrderTime", "AcceptTime", "OutOfNodeTime", "CancelTime", "ReceiptTime"}) {
                bean.add(key, order.has(key) ? order.get(key) : JsonNull.INSTANCE);
            }
            bean.addProperty("Sum", orderSum(order));
            JsonArray details = new JsonArray();
            for (JsonElement detail : order.getAsJsonArray("Details")) {
                JsonObject line = detail.getAsJsonObject().deepCopy();
                line.add("ComId", line.get("Com_ID"));
                details.add(line);
            }
            bean.add("OrderDetails", details);
            data.add(bean);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Status", 200);
        result.addProperty("Msg", "");
        result.addProperty("TotalCount", all.size());
        result.add("Data", data);
        return result;
    }

    /** Copies of the orders, each with its Sum and GoodsCount (the sum of its lines' Count). */
    private static JsonArray withTotals(JsonArray orders) {
        JsonArray out = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement detail : order.getAsJsonArray("Details")) {
                count += detail.getAsJsonObject().get("Count").getAsInt();
            }
            order.addProperty("Sum", orderSum(order));
            order.addProperty("GoodsCount", count);
            out.add(order);
        }
        return out;
    }

    private static double orderSum(JsonObject order) {
        double sum = 0;
        for (JsonElement detail : order.getAsJsonArray("Details")) {
            sum += detail.getAsJsonObject().get("Price").getAsDouble() * detail.getAsJsonObject().get("Count").getAsInt();
        }
        for (JsonElement fee : order.getAsJsonArray("OtherFees")) {
            sum += fee.getAsJsonObject().get("Sum").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }

    /**
     * The order as a partial return shows it: each line's count back (CountReduces), what stays
     * paid (SumNow) and the refund. A weighed line with a weighed price (BulkPayMoney) stays paid
     * at that price, and its refund is left out of the order's RefundAmount (the screen adds it).
     * Null once the order has had its partial return.
     */
    private JsonObject returnOrder(JsonObject order) {
        if (order == null || flag(order, "PartReturned")) {
            return null;
        }
        JsonObject dto = order.deepCopy();
        dto.remove("OtherFees");
        double sumNow = 0;
        double refund = 0;
        int reduces = 0;
        JsonArray details = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            double price = line.get("Price").getAsDouble();
            int count = line.get("Count").getAsInt();
            int back = line.has("CountReduces") ? line.get("CountReduces").getAsInt() : 0;
            double bulk = line.has("BulkPayMoney") ? line.get("BulkPayMoney").getAsDouble() : 0;
            double paid = bulk > 0 ? bulk : price * (count - back);
            line.addProperty("CountReduces", back);
            line.addProperty("BulkPayMoney", bulk);
            line.addProperty("SumOld", price * count);
            line.addProperty("SumNow", Math.round(paid * 100) / 100.0);
            line.addProperty("RefundAmount", Math.round((price * count - paid) * 100) / 100.0);
            sumNow += paid;
            if (bulk <= 0) {
                refund += price * count - paid;
            }
            reduces += back;
            details.add(line);
        }
        JsonArray fees = new JsonArray();
        int feeId = 1;
        for (JsonElement element : order.getAsJsonArray("OtherFees")) {
            JsonObject fee = new JsonObject();
            double sum = element.getAsJsonObject().get("Sum").getAsDouble();
            fee.addProperty("ID", feeId++);
            fee.add("Name", element.getAsJsonObject().get("Name"));
            fee.addProperty("SumOld", sum);
            fee.addProperty("SumNow", sum);
            fee.addProperty("RefundAmount", 0.0);
            sumNow += sum;
            fees.add(fee);
        }
        dto.add("Details", details);
        dto.add("OtherFeeList", fees);
        dto.addProperty("SumOld", orderSum(order));
        dto.addProperty("SumNow", Math.round(sumNow * 100) / 100.0);
        dto.addProperty("RefundAmount", Math.round(refund * 100) / 100.0);
        dto.addProperty("GoodsCountReduces", reduces);
        return dto;
    }

    /** Applies the request's lines to a copy (preview) or to the order itself (save). */
    private Object partReturn(JsonObject staff, JsonObject request, boolean save) {
        JsonObject order = ownOrder(staff, request.get("OrderId").getAsInt());
        if (order == null || flag(order, "PartReturned")) {
            return save ? Boolean.FALSE : null;
        }
        JsonObject target = save ? order : order.deepCopy();
        for (JsonElement element : request.getAsJsonArray("Details")) {
            JsonObject change = element.getAsJsonObject();
            for (JsonElement line : target.getAsJsonArray("Details")) {
                JsonObject detail = line.getAsJsonObject();
                if (detail.get("ID").getAsInt() == change.get("ID").getAsInt()) {
                    int back = Math.max(0, Math.min(detail.get("Count").getAsInt(), change.get("ReductionCount").getAsInt()));
                    detail.addProperty("CountReduces", back);
                    detail.add("BulkPayMoney", change.get("BulkPayMoney"));
                }
            }
        }
        if (!save) {
            return returnOrder(target);
        }
        order.addProperty("PartReturned", true);
        return Boolean.TRUE;
    }

    // ---------------------------------------------------------------- inventory check

    private JsonArray categories(int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement element : filter("categories", c -> c.get("ParentID").getAsInt() == parent)) {
            JsonObject category = new JsonObject();
            category.add("ID", element.getAsJsonObject().get("ID"));
            category.add("Name", element.getAsJsonObject().get("Name"));
            out.add(category);
        }
        return out;
    }

    private Answer good(JsonObject good) {
        return good == null ? new Answer(200, "") : json(good);
    }

    private static boolean awaitsApproval(JsonObject good) {
        return good.getAsJsonArray("Diff").size() > 0;
    }

    private Answer tally(int comId, boolean tallied) {
        JsonObject good = find("goods", g -> g.get("Com_ID").getAsInt() == comId);
        if (good == null) {
            return json(false);
        }
        if (awaitsApproval(good)) {
            return new Answer(410, "");
        }
        good.addProperty("HasTallied", tallied);
        return json(true);
    }

    private Answer updateDiff(JsonObject staff, Call call) {
        JsonObject good = find("goods", g -> g.get("Com_ID").getAsInt() == intParam(call, "Com_ID"));
        if (good == null) {
            return json(false);
        }
        if (awaitsApproval(good)) {
            return new Answer(410, "");
        }
        JsonObject diff = new JsonObject();
        diff.addProperty("Diff_ID", list("goods").size() * 100 + good.get("Com_ID").getAsInt());
        diff.add("Emp_ID", staff.get("ID"));
        diff.add("Emp_Name", staff.get("Name"));
        diff.addProperty("Diff_Count", intParam(call, "Diff"));
        diff.addProperty("Reason", call.params.get("Reason"));
        diff.addProperty("UpdateTime", now());
        good.getAsJsonArray("Diff").add(diff);
        return json(true);
    }

    // ---------------------------------------------------------------- inflow

    private JsonArray waybills(JsonObject staff) {
        JsonArray out = new JsonArray();
        for (JsonElement element : filter("waybills", w -> w.get("Node_ID").equals(staff.get("NodeId")))) {
            JsonObject waybill = element.getAsJsonObject().deepCopy();
            waybill.remove("Details");
            out.add(waybill);
        }
        return out;
    }

    private JsonArray waybillDetails(int waybillId) {
        JsonObject waybill = find("waybills", w -> w.get("ID").getAsInt() == waybillId);
        return waybill == null ? new JsonArray() : waybill.getAsJsonArray("Details");
    }

    private boolean saveInflow(Call call) {
        int rowId = intParam(call, "WaybillDetailID");
        for (JsonElement waybill : list("waybills")) {
            for (JsonElement element : waybill.getAsJsonObject().getAsJsonArray("Details")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("ID").getAsInt() == rowId) {
                    String date = call.params.get("ProductionDate");
                    row.addProperty("ActualCoverCount", intParam(call, "Count"));
                    row.addProperty("ProductionDate", date == null || date.isEmpty() ? null : date);
                    row.addProperty("ShelfLife", intParam(call, "ShelfLife"));
                    return true;
                }
            }
        }
        return false;
    }
}
