package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's rental backend, for runs and tests. An HTTP server on 127.0.0.1 that answers
 * the app's ports (JSON POSTs to the paths of constant/PortUrl) from an in-memory state seeded from
 * seed.json beside this class, in the {"status":{code,msg},"result":...} envelope the
 * postDownJsonBean classes read. It also takes uploads and serves them (/files/), seed pictures
 * (/img/) and contract pages (/contract/). Payment orders stay unpaid until {@link #markOrderPaid}.
 */
public class StubBackend {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String RENT_MARK = "b87b642d-625c-46af-90cc-ce0013eab814";
    private static final String DEPOSIT_MARK = "d6a1c0e2-5b7f-4f39-9a59-0c7f5e3b2a10";
    /** REQUEST_PAY_RESULT resultStatus of a paid order (Alipay's "9000"); anything else is unpaid. */
    private static final int PAID = 9000, UNPAID = 6001;

    /** One port: answers the request body, for the logged-in tenant (null when none). */
    private interface Port {
        Object answer(JsonObject q, JsonObject user);
    }

    /** A business failure, answered as status {code, msg}. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject db;
    private final Map<String, Port> ports = new HashMap<>();
    private final Set<String> tenantPorts = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 30000;

    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String seed = new String(readAll(StubBackend.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastCheckCode(String phone) {
        return codes.get(phone);
    }

    /** The version CHECK_APP_VERSION compares against; mustReplace makes an older app's update required. */
    public synchronized void setAppVersion(String latest, boolean mustReplace) {
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("latest", latest);
        v.addProperty("mustReplace", mustReplace);
    }

    /** The payment app's confirmation: the order is paid and what it was for is settled. */
    public synchronized void markOrderPaid(String outTradeNo) {
        JsonObject order = find("orders", "outTradeNo", outTradeNo);
        if (order == null) throw new IllegalArgumentException("no order " + outTradeNo);
        settle(order);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int code = 200;
        byte[] out;
        try {
            out = answer(ex, path, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = utf8(String.valueOf(e));
        }
        if (out == null) {
            code = 404;
            out = utf8("not found");
        }
        ex.getResponseHeaders().set("Content-Type", type(path));
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String type(String path) {
        if (path.startsWith("/files/")) return "application/octet-stream";
        if (path.startsWith("/img/")) return "image/png";
        return path.startsWith("/contract/") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
    }

    /** The answer to one request; null when nothing is there. */
    private synchronized byte[] answer(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.equals("/UploadAllObjectServlet")) return utf8(upload(ex, body).toString());
        if (path.startsWith("/files/")) return files.get(fileId(path));
        if (path.startsWith("/img/")) return picture(path);
        if (path.startsWith("/contract/")) return contractPage(path) == null ? null : utf8(contractPage(path));
        return ports.containsKey(path) ? utf8(call(path, new String(body, StandardCharsets.UTF_8))) : null;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private String call(String path, String body) {
        JsonObject status = o("code", 200, "msg", "成功");
        JsonElement result;
        try {
            JsonObject q = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            result = json(ports.get(path).answer(q, session(q, tenantPorts.contains(path))));
        } catch (Fail f) {
            status = o("code", f.code, "msg", f.getMessage());
            result = JsonNull.INSTANCE;
        }
        return o("status", status, "result", result).toString();
    }

    /**
     * A non-empty token must be live (else 208). Ports that act for a tenant also need one; the
     * catalogue ports answer an empty token (the app before login) as a public call.
     */
    private JsonObject session(JsonObject q, boolean needTenant) {
        String token = str(q, "token");
        JsonObject user = null;
        if (!empty(token)) {
            String phone = sessions.get(token);
            if (phone == null) throw new Fail(208, "登录已失效，请重新登录");
            user = find("users", "phone", phone);
        }
        if (needTenant && user == null) throw new Fail(208, "请先登录");
        return user;
    }

    private JsonObject upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : m.find() ? raw.split(Pattern.quote("--" + m.group(1))) : new String[0]) {
            int h = part.indexOf("\r\n\r\n");
            String head = h < 0 ? "" : new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (!head.contains("name=\"file\"")) continue;
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = fn.find() ? fn.group(1) : query(ex, "fileName");
            String id = String.valueOf(++seq);
            files.put(id, data.getBytes(StandardCharsets.ISO_8859_1));
            return o("success", true, "url", base + "/files/" + id + "-" + URLEncoder.encode(empty(name) ? "file" : name, "UTF-8").replace("+", "%20"));
        }
        return o("success", false, "url", null);
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
            if (kv.startsWith(key + "=")) return URLDecoder.decode(kv.substring(key.length() + 1), "UTF-8");
        return null;
    }

    private static String fileId(String path) {
        String seg = path.substring("/files/".length());
        return seg.contains("-") ? seg.substring(0, seg.indexOf('-')) : seg;
    }

    /** A small solid picture whose colour comes from its name, for every seed picture URL. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String contractPage(String path) {
        JsonObject ct = find("contracts", "chengzuId", path.replaceAll("^/contract/|\\.html$", ""));
        if (ct == null) return null;
        JsonObject room = get("rooms", str(ct, "houseId")), store = storeOf(typeOf(room));
        return "<html><head><meta charset=\"utf-8\"><title>房屋租赁合同</title></head><body><h2>房屋租赁合同 "
                + str(ct, "chengzuId") + "</h2><p>出租方：" + str(store, "name") + "</p><p>承租方：" + str(ct, "zukeName")
                + "（" + str(ct, "phone") + "）</p><p>房屋：" + address(room) + "</p><p>租期：" + str(ct, "beginDate")
                + " 至 " + str(ct, "endDate") + "</p><p>月租金：" + money(num(ct, "rent")) + " 元</p></body></html>";
    }

    // ---------------------------------------------------------------- ports

    private void pub(String path, Port p) {
        ports.put(path, p);
    }

    private void my(String path, Port p) {
        ports.put(path, p);
        tenantPorts.add(path);
    }

    private void routes() {
        String app = "/v2/clientAPP/app/";
        // start-up, login and the catalogue
        pub(app + "check_version", (q, u) -> version(str(q, "androidVersion")));
        pub(app + "get_city_list", (q, u) -> list(all("cities").stream().map(c -> o("id", str(c, "id"), "name", str(c, "name"),
                "jian", str(c, "jian"), "quan", str(c, "quan"), "cityCode", str(c, "id"), "lat", str(c, "lat"), "lng", str(c, "lng")))));
        pub(app + "get_townList_by_cityId", (q, u) -> list(areas(str(q, "cityId")).stream()
                .map(a -> o("id", str(a, "id"), "townName", str(a, "townName"), "name", str(a, "townName")))));
        pub(app + "get_item_list", (q, u) -> storeList(q));
        pub(app + "business_recommendation", (q, u) -> recommendation(str(q, "cityId")));
        pub(app + "banner_promotion", (q, u) -> o("bannerPicList", all("banners").stream()
                .filter(b -> str(b, "cityId").equals(str(q, "cityId")))
                .sorted(Comparator.comparingDouble(b -> num(b, "sortNum"))).map(this::bannerBean).collect(Collectors.toList())));
        pub(app + "get_code", (q, u) -> o("phone", sendCode(str(q, "phone"))));
        pub(app + "login", (q, u) -> login(q));
        pub(app + "get_itemInformation_by_city", (q, u) -> list(all("stores").stream()
                .filter(s -> str(s, "cityId").equals(str(q, "cityId"))).map(this::storeForMap)));
        pub(app + "get_item_details", (q, u) -> storeDetail(get("stores", str(q, "houseItemId"))));
        pub(app + "get_room_type_list", (q, u) -> list(typesOf(get("stores", str(q, "houseItemId"))).stream().map(this::typeBean)));
        pub(app + "get_roomType_details", (q, u) -> houseDetail(get("roomTypes", str(q, "id")), u));
        pub(app + "get_roomTypeList_by_itemId", (q, u) -> list(typesOf(get("stores", str(q, "houseItemId"))).stream()
                .map(t -> o("roomTypeId", str(t, "id"), "roomTypeName", str(t, "name")))));
        // only rooms free to book or sign; a let or booked room is no longer offered
        pub(app + "get_houseNo_by_roomTypeId", (q, u) -> list(roomsOf(get("roomTypes", str(q, "roomTypeId"))).stream().filter(this::free)
                .map(r -> o("houseId", str(r, "id"), "fangNo", str(r, "fangNo"), "status", n(r, "status")))));
        pub(app + "get_house_details", (q, u) -> roomBean(get("rooms", str(q, "houseId"))));
        pub("/v2/sys/zi_dian/get_list_by_mark", (q, u) -> dictionary(str(q, "mark")));
        pub(app + "getDiscount_clientApp", (q, u) -> list(all("activities").stream()
                .filter(a -> num(a, "minMonths") <= months(day(str(q, "startTime")), day(str(q, "endTime"))))
                .map(a -> o("id", str(a, "id"), "activeName", str(a, "activeName"), "simultaneousUse", n(a, "simultaneousUse")))));
        pub("/v2/compact/chengzu/anticipated_revenue_kangqiaoExpend", (q, u) -> list(signedBill(q).stream()));

        // account
        my(app + "getUserInfo", (q, u) -> userBean(u));
        my(app + "modify_personal_information", (q, u) -> resetUser(q, u));

        // favourites, viewings, pre-bookings, signing
        my(app + "collector_houseType", (q, u) -> collect(u, str(q, "roomTypeId")));
        my(app + "cancel_houseCollection", (q, u) -> {
            JsonObject f = mine("favourites", u).filter(x -> str(x, "id").equals(str(q, "collectionId"))
                    || str(x, "roomTypeId").equals(str(q, "roomTypeId"))).findFirst().orElseThrow(() -> new Fail(99, "未收藏该房型"));
            remove("favourites", f);
            return "取消收藏成功";
        });
        my(app + "get_favorites_list", (q, u) -> list(mine("favourites", u).map(f -> favouriteBean(get("roomTypes", str(f, "roomTypeId"))))));
        my(app + "yu_yue", (q, u) -> reserve(q, u));
        my(app + "get_reservation_list", (q, u) -> o("renterInfoArr", all("reservations").stream()
                .filter(r -> phone(u).equals(str(r, "owner"))).map(this::reserveBean).collect(Collectors.toList())));
        my(app + "cancel_appointment", (q, u) -> {
            JsonObject r = all("reservations").stream().filter(x -> phone(u).equals(str(x, "owner")) && str(x, "id").equals(str(q, "id")))
                    .findFirst().orElseThrow(() -> new Fail(99, "预约不存在"));
            remove("reservations", r);
            return "撤销成功";
        });
        my(app + "book_house", (q, u) -> preordain(q, u));
        my(app + "get_preordain_list", (q, u) -> list(mine("preordains", u)
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "ct")).reversed()).map(this::preordainBean)));
        my(app + "cancel_book", (q, u) -> cancelPreordain(myPreordain(u, str(q, "id"))));
        my(app + "sign_contract", (q, u) -> sign(q, u));

        // contracts, bills, coupons, payments
        my(app + "get_contract_list", (q, u) -> list(mine("contracts", u).map(this::contractBean)));
        my(app + "get_contract_by_id", (q, u) -> contractDetail(myContract(u, str(q, "id"))));
        my("/v2/contract/electronic_contract/selcontract", (q, u) -> base + "/contract/" + str(myContract(u, str(q, "id")), "chengzuId") + ".html");
        my(app + "get_renter_list", (q, u) -> billList(q, u));
        my("/v2/coupon/coupon/get_coupon_list_by_app", (q, u) -> list(mine("coupons", u)
                .filter(c -> empty(str(q, "chengzuId")) || "0".equals(str(c, "couponUsed"))).map(this::couponBean)));
        my("/v2/coupon/coupon/get_shudiain_coulist_app", (q, u) -> list(mine("coupons", u).filter(c -> "0".equals(str(c, "couponUsed"))
                && ((int) num(c, "typecode") & 1) != 0 && num(c, "couponLimitMoney") <= num(q, "money")).map(this::couponBean)));
        my("/v2/coupon/coupon/get_app_dikou_money", (q, u) -> deduction(u, arr(q, "json")));
        my(app + "bill_or_deposit_payment", (q, u) -> weChat(() -> billOrder(q, u, arr(q, "ids"), new JsonArray())));
        my(app + "bill_or_deposit_payment_by_coupon", (q, u) -> weChat(() -> billOrder(q, u, arr(q, "ids"), arr(q, "json"))));
        my(app + "get_alipay_order", (q, u) -> aliPay(() -> billOrder(q, u, arr(q, "ids"), new JsonArray())));
        my(app + "get_alipay_order_by_coupon", (q, u) -> aliPay(() -> billOrder(q, u, arr(q, "ids"), arr(q, "json"))));
        my(app + "use_coupon_pay_balance", (q, u) -> {
            JsonArray json = arr(q, "json");
            if (billsTotal(u, bidsOf(json)) > couponsTotal(u, cidsOf(json))) throw new Fail(99, "优惠券不足以全额抵扣");
            settle(newOrder(u, "bill", "ids", bidsOf(json), "coupons", cidsOf(json), "amount", 0));
            return "支付成功";
        });
        my(app + "check_aliPay", (q, u) -> {
            JsonObject order = find("orders", "outTradeNo", str(q, "outTradeNo"));
            // 6001 is what Alipay's app payment reports for a payment the user cancelled. Here it
            // is given for every order not marked paid, whether or not a payment was tried.
            return o("resultStatus", order != null && bool(order, "paid") ? PAID : UNPAID);
        });

        // meters and top-ups
        my("/v2/device/mineShuiBiao", (q, u) -> {
            List<JsonObject> ms = meters(u, str(q, "houseId")).filter(m -> num(m, "type") < 30).collect(Collectors.toList());
            return o("list", ms.stream().map(this::waterBean).collect(Collectors.toList()),
                    "hasWater", ms.stream().anyMatch(m -> num(m, "type") == 10), "hasHot", ms.stream().anyMatch(m -> num(m, "type") == 20));
        });
        my("/v2/device/mineDianBiao", (q, u) -> electricBean(meters(u, str(q, "houseId")).filter(m -> num(m, "type") == 30)
                .findFirst().orElseThrow(() -> new Fail(99, "未查询到电表信息"))));
        my(app + "water_meter_recharge_record", (q, u) -> rechargeList(u, strs(arr(q, "ids"))));
        my(app + "electric_meter_recharge_record", (q, u) -> rechargeList(u, java.util.Collections.singletonList(str(q, "id"))));
        my(app + "water_Meter_Payment_By_Coupon", (q, u) -> weChat(() -> rechargeOrder(q, u)));
        my(app + "water_or_electric_recharge_coupon", (q, u) -> aliPay(() -> rechargeOrder(q, u)));
        my("/v2/costpay/bind_recharge_order/use_couponlist_pay_shuidian", (q, u) -> {
            if (num(q, "totalFee") > couponsTotal(u, arr(q, "couponids"))) throw new Fail(99, "优惠券不足以全额抵扣");
            settle(rechargeOrder(q, u));
            return "充值成功";
        });

        // door lock
        my(app + "getMyLockMsg", (q, u) -> list(locks(u, str(q, "houseId")).map(this::lockBean)));
        my(app + "weChatRemoteUnlocking", (q, u) -> {
            JsonObject lock = myLock(u, str(q, "lockId"));
            coll("lockOpens").add(o("lockid", str(lock, "lockid"), "phone", phone(u), "time", now()));
            return "开门成功";
        });
        my("/v2/sciencelock/send_verification_code", (q, u) -> {
            sendCode(empty(str(q, "phone")) ? phone(u) : str(q, "phone"));
            return "验证码已发送";
        });
        my(app + "updatePwd", (q, u) -> {
            JsonObject lock = myLock(u, str(q, "lockid"));
            String phone = empty(str(q, "userphone")) ? phone(u) : str(q, "userphone");
            if (empty(str(q, "code")) || !str(q, "code").equals(codes.get(phone))) throw new Fail(99, "验证码错误");
            if (empty(str(q, "password"))) throw new Fail(99, "请输入新密码");
            codes.remove(phone);
            lock.addProperty("password", str(q, "password"));
            return "密码修改成功";
        });

        // tenant services
        my(app + "get_maintain_list", (q, u) -> list(newestFirst(mine("fixes", u)).map(this::ticketBean)));
        my(app + "apply_maintain", (q, u) -> str(ticket("fixes", q, u, "typeId", str(q, "typeId"), "urls", arr(q, "urls"),
                "expectCompletionTime", str(q, "expectCompletionTime"), "noOneCanRepair", str(q, "noOneCanRepair")), "id"));
        my(app + "get_cleaning_list", (q, u) -> list(newestFirst(mine("cleans", u)).map(this::ticketBean)));
        my(app + "apply_cleaning", (q, u) -> str(ticket("cleans", q, u, "expectCompletionTime", str(q, "expectCompletionTime")), "id"));
        my(app + "serviceRating", (q, u) -> {
            JsonObject e = o("id", "ev" + (++seq), "phone", phone(u), "houseItemId", str(q, "houseItemId"), "remark", decode(str(q, "remark")), "ct", now());
            for (String k : new String[]{"serviceAttitude", "processingSpeed", "hardwareFacilities", "environmentalHygiene", "safetyManagement"})
                e.addProperty(k, num(q, k));
            coll("evaluations").add(e);
            return str(e, "id");
        });
        my(app + "suggestions", (q, u) -> {
            JsonObject s = o("id", "sg" + (++seq), "phone", phone(u), "customer", str(q, "customer"), "customerCalls", str(q, "customerCalls"),
                    "contractNumber", str(q, "contractNumber"), "houseId", str(q, "houseId"), "title", decode(str(q, "repairContent")),
                    "repairContent", decode(str(q, "repairServiceContent")), "repairDetail", "", "status", 1, "ct", now());
            coll("suggestions").add(s);
            return o("id", str(s, "id"));
        });
        my(app + "get_complaint_letter_list", (q, u) -> list(mine("suggestions", u).map(s -> o("id", str(s, "id"),
                "customer", str(s, "customer"), "customerCalls", str(s, "customerCalls"), "title", str(s, "title"),
                "repairContent", str(s, "repairContent"), "repairDetail", str(s, "repairDetail"), "status", n(s, "status")))));
        my(app + "cancel_complaint", (q, u) -> {
            JsonObject s = mine("suggestions", u).filter(x -> str(x, "id").equals(str(q, "id"))).findFirst().orElseThrow(() -> new Fail(99, "工单不存在"));
            if (num(s, "status") > 2) throw new Fail(99, "该工单已不能撤销");
            s.addProperty("status", 4);
            s.addProperty("deleteWhy", str(q, "deleteWhy"));
            s.addProperty("deleteDate", str(q, "deleteDate"));
            return "撤销成功";
        });
        my("/v2/clientApps/client_message_pool/get_list", (q, u) -> messages(q, u));
    }

    // ---------------------------------------------------------------- account

    private JsonObject version(String current) {
        JsonObject v = db.getAsJsonObject("version");
        String latest = str(v, "latest");
        boolean replace = compareVersions(current, latest) < 0, must = replace && bool(v, "mustReplace");
        return o("replace", replace, "mustReplace", must, "currentVersion", latest,
                "hint", !replace ? "已是最新版本" : "发现新版本 " + latest + (must ? "，请更新后使用" : "，是否更新？"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\D+"), y = String.valueOf(b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (d != 0) return d < 0 ? -1 : 1;
        }
        return 0;
    }

    /** The SMS channel: a fresh 6-digit code for the phone, printed to stdout. */
    private String sendCode(String phone) {
        if (empty(phone)) throw new Fail(99, "请输入手机号码");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return phone;
    }

    private JsonObject login(JsonObject q) {
        String phone = str(q, "phone"), code = str(q, "checkCode");
        if (empty(code) || !code.equals(codes.get(phone))) throw new Fail(208, "验证码错误");
        codes.remove(phone);
        JsonObject u = find("users", "phone", phone);
        if (u == null) coll("users").add(u = o("phone", phone, "userId", "u" + (++seq), "userName", "", "email", "", "sign", "", "headPicUrl", "", "picWeixin", ""));
        for (String rt : strs(arr(q, "collectRoomIds"))) if (find("roomTypes", "id", rt) != null) collect(u, rt);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return o("userName", str(u, "userName"), "userPhoneNumber", phone, "userId", str(u, "userId"), "token", token,
                "headpicUrl", str(u, "headPicUrl"), "userSign", str(u, "sign"), "userMail", str(u, "email"));
    }

    private JsonObject userBean(JsonObject u) {
        return o("id", str(u, "userId"), "userId", str(u, "userId"), "userName", str(u, "userName"), "phone", phone(u),
                "phoneNumber", phone(u), "sign", str(u, "sign"), "email", str(u, "email"), "headPicUrl", str(u, "headPicUrl"),
                "picWeixin", str(u, "picWeixin"));
    }

    private String resetUser(JsonObject q, JsonObject u) {
        String[][] fields = {{"petName", "userName"}, {"email", "email"}, {"sign", "sign"}, {"avatar", "headPicUrl"}};
        for (String[] f : fields) if (str(q, f[0]) != null) u.addProperty(f[1], str(q, f[0]));
        return "保存成功";
    }

    // ---------------------------------------------------------------- catalogue

    private List<JsonObject> areas(String cityId) {
        JsonObject city = find("cities", "id", cityId);
        return city == null ? new ArrayList<>() : objects(city.getAsJsonArray("areas"));
    }

    private JsonObject storeList(JsonObject q) {
        String city = str(q, "cityId"), area = str(q, "quyuId"), stay = str(q, "preStayTime");
        LocalDate by = empty(stay) ? null : day(stay);
        Stream<JsonObject> s = all("stores").stream()
                .filter(st -> empty(city) || city.equals(str(st, "cityId")))
                .filter(st -> empty(area) || area.equals(str(st, "areaId")))
                .filter(st -> by == null || roomsOfStore(st).stream().anyMatch(r -> free(r) && !day(str(r, "kezuTime")).isAfter(by)));
        if ("zujin_".equals(str(q, "sortFields"))) {
            Comparator<JsonObject> rent = Comparator.comparingDouble(st -> minRent(roomsOfStore(st)));
            s = s.sorted("desc".equals(str(q, "sortType")) ? rent.reversed() : rent);
        }
        return list(s.map(this::storeBean));
    }

    private JsonObject recommendation(String cityId) {
        Predicate<JsonObject> inCity = st -> str(st, "cityId").equals(cityId) && bool(st, "pick");
        List<JsonObject> rooms = all("roomTypes").stream().filter(t -> bool(t, "pick") && str(storeOf(t), "cityId").equals(cityId)).map(t -> {
            List<JsonObject> rs = roomsOf(t);
            return o("roomTypeId", str(t, "id"), "roomTypeName", str(t, "name"), "itemName", str(storeOf(t), "name"),
                    "roomTypePic", pic(first(t)), "roomTypeArea", money(num(t, "area")), "roomTypeLowestprice", money(minRent(rs)));
        }).collect(Collectors.toList());
        List<JsonObject> items = all("stores").stream().filter(inCity)
                .map(st -> o("itemId", str(st, "id"), "itemName", str(st, "name"), "itemPic", pic(first(st)))).collect(Collectors.toList());
        return o("roomTypeList", rooms, "itemList", items);
    }

    private JsonObject bannerBean(JsonObject b) {
        return o("id", str(b, "id"), "bannerManagerId", str(b, "id"), "name", str(b, "name"), "desc", str(b, "desc"),
                "picUrl", base + "/img/" + str(b, "pic") + ".png", "promotionType", n(b, "promotionType"),
                "houseItemId", str(b, "houseItemId"), "houseRoomTypeId", str(b, "houseRoomTypeId"), "picBindLink", str(b, "link"),
                "wechatLink", str(b, "link"), "sortNum", n(b, "sortNum"), "isDelete", 0, "picStatus", 1,
                "cId", "", "eId", "", "ct", "2026-11-01 09:00:00", "et", "2027-03-31 23:59:59");
    }

    private JsonObject storeBean(JsonObject st) {
        List<JsonObject> rooms = roomsOfStore(st);
        return o("id", str(st, "id"), "itemName", str(st, "name"), "houseItemAddress", str(st, "address"), "itemStatus", str(st, "status"),
                "houseCount", rooms.size(), "roomTypeCount", typesOf(st).size(), "minRent", minRent(rooms), "picObj", pic(first(st)));
    }

    private JsonObject storeForMap(JsonObject st) {
        List<JsonObject> rooms = roomsOfStore(st);
        return o("id", str(st, "id"), "deptId", str(st, "deptId"), "hiAreaId", str(st, "areaId"), "hiItemName", str(st, "name"),
                "lng", num(st, "lng"), "lat", num(st, "lat"), "mendianPhone", str(st, "phone"), "hiDetailedAddress", str(st, "address"),
                "minRent", money(minRent(rooms)), "maxRent", money(rooms.stream().mapToDouble(r -> num(r, "rent")).max().orElse(0)),
                "zhouBiandesc", str(st, "around"), "itemDesc", str(st, "desc"), "itemStatus", str(st, "status"),
                "roomTypeCount", String.valueOf(typesOf(st).size()), "picArr", pics(st));
    }

    private JsonObject storeDetail(JsonObject st) {
        JsonObject city = get("cities", str(st, "cityId"));
        JsonObject area = areas(str(city, "id")).stream().filter(a -> str(a, "id").equals(str(st, "areaId"))).findFirst().orElse(new JsonObject());
        List<String> have = strs(st.getAsJsonArray("sheshi"));
        return o("id", str(st, "id"), "gcid", "", "hiItemName", str(st, "name"), "mendianPhone", str(st, "phone"),
                "hiDetailedAddress", str(st, "address"), "lng", num(st, "lng"), "lat", num(st, "lat"), "ct", str(st, "ct"),
                "kezuNum", roomsOfStore(st).stream().filter(this::free).count(), "hiAreaId", str(st, "areaId"), "hiCityId", str(st, "cityId"),
                "departmentId", str(st, "deptId"), "isDelete", 0, "itemStatus", str(st, "status"), "hiItemDesc", str(st, "desc"),
                "hiZhoubianDesc", str(st, "around"), "roomTypeArr", typesOf(st).stream().map(this::typeBean).collect(Collectors.toList()),
                "picArr", pics(st), "sheshiArr", all("facilities").stream().map(f -> o("id", str(f, "id"), "type", n(f, "type"),
                        "name", str(f, "name"), "iconUrl", base + "/img/" + str(f, "id") + ".png", "isHave", have.contains(str(f, "id")) ? 1 : 0))
                        .collect(Collectors.toList()),
                "hiArea", o("id", str(area, "id"), "name", str(area, "townName")),
                "hiCity", o("id", str(city, "id"), "name", str(city, "name"), "jian", str(city, "jian"), "quan", str(city, "quan"), "cityCode", str(city, "id")));
    }

    /** A room type as RoomList_bean, StoreDetail_bean.RoomList_ and ReserveRoomTypeJson_bean read it. */
    private JsonObject typeBean(JsonObject t) {
        List<JsonObject> rooms = roomsOf(t);
        JsonObject st = storeOf(t);
        double minRent = minRent(rooms);
        return o("id", str(t, "id"), "gcid", "", "houseItemId", str(st, "id"), "houseItemAddress", str(st, "address"),
                "roomTypeName", str(t, "name"), "shi", n(t, "shi"), "ting", n(t, "ting"), "roomTypeArea", num(t, "area"),
                "mianji", num(t, "area"), "rentPrice", minRent, "minZujin", minRent, "minPrice", minRent,
                "minMianji", rooms.stream().mapToDouble(r -> num(r, "mianJi")).min().orElse(0),
                "maxMianji", rooms.stream().mapToDouble(r -> num(r, "mianJi")).max().orElse(0),
                "roomTypeIntro", !empty(str(t, "intro")), "roomTypeTntro", str(t, "intro"),
                "huXing", dict(str(t, "huXing")), "zhuangXiu", dict(str(t, "zhuangXiu")),
                "huXingId", str(dict(str(t, "huXing")), "id"), "zhuangXiuId", str(dict(str(t, "zhuangXiu")), "id"),
                "picObj", pic(first(t)), "pic", pic(first(t)),
                "pics", pics(t).stream().map(p -> str(p, "big")).collect(Collectors.joining(",")));
    }

    private JsonObject houseDetail(JsonObject t, JsonObject u) {
        List<JsonObject> rooms = roomsOf(t);
        JsonObject st = storeOf(t);
        JsonObject fav = u == null ? null : mine("favourites", u).filter(f -> str(f, "roomTypeId").equals(str(t, "id"))).findFirst().orElse(null);
        return o("collectionId", fav == null ? "" : str(fav, "id"), "collectionStatus", fav == null ? 0 : 1, "pic", pics(t),
                "rentPrice", minRent(rooms), "minPrice", minRent(rooms), "minZujin", minRent(rooms),
                "maxZujin", rooms.stream().mapToDouble(r -> num(r, "rent")).max().orElse(0), "roomTypeIntro", str(t, "intro"),
                "itemId", str(st, "id"), "itemName", str(st, "name"), "itemPhone", str(st, "phone"), "itemStatus", str(st, "status"),
                "kezuNum", rooms.stream().filter(this::free).count(), "shi", n(t, "shi"), "ting", n(t, "ting"),
                "huXing", dict(str(t, "huXing")), "zhuangXiu", dict(str(t, "zhuangXiu")), "roomTypeArea", num(t, "area"),
                "maxMianji", rooms.stream().mapToDouble(r -> num(r, "mianJi")).max().orElse(0), "roomTypeName", str(t, "name"),
                "roomTypePeizhi", strs(t.getAsJsonArray("peizhi")).stream().map(p -> o("peizhi", p)).collect(Collectors.toList()),
                "chaoxiang", strs(t.getAsJsonArray("chaoxiang")).stream().map(c -> o("chaoxiang", c)).collect(Collectors.toList()));
    }

    private JsonObject roomBean(JsonObject r) {
        JsonObject t = typeOf(r), st = storeOf(t);
        return o("templateId", str(r, "templateId"), "kezuTime", str(r, "kezuTime"), "fangNo", str(r, "fangNo"), "unit", str(r, "unit"),
                "roomTypeName", str(t, "name"), "mianJi", num(r, "mianJi"), "houseItemName", str(st, "name"), "huXing", str(t, "huXing"),
                "roomTypePeizhi", strs(t.getAsJsonArray("peizhi")).stream().map(p -> o("peizhi", p)).collect(Collectors.toList()),
                "fee", java.util.Collections.singletonList(st.get("fee")), "chaoXiang", str(r, "chaoXiang"), "rent", num(r, "rent"),
                "houseStatus", n(r, "status"));
    }

    private JsonObject dictionary(String mark) {
        JsonArray items = db.getAsJsonObject("dicts").getAsJsonArray(mark);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : items == null ? new ArrayList<JsonObject>() : objects(items))
            list.add(o("gcid", "", "id", str(i, "id"), "type", 0, "mark", str(i, "mark"), "value", str(i, "value") == null ? str(i, "key") : str(i, "value"),
                    "isDelete", 0, "order", list.size() + 1, "dictionary", mark, "parentId", mark, "key", str(i, "key"), "desc", str(i, "key")));
        return o("totalRecord", list.size(), "totalPage", 1, "pageNo", 1, "pageSize", list.size(), "list", list);
    }

    // ---------------------------------------------------------------- favourites, viewings, pre-bookings, signing

    private String collect(JsonObject u, String roomTypeId) {
        get("roomTypes", roomTypeId);
        JsonObject f = mine("favourites", u).filter(x -> str(x, "roomTypeId").equals(roomTypeId)).findFirst().orElse(null);
        if (f == null) coll("favourites").add(f = o("id", "fv" + (++seq), "phone", phone(u), "roomTypeId", roomTypeId));
        return str(f, "id");
    }

    private JsonObject favouriteBean(JsonObject t) {
        JsonObject st = storeOf(t);
        return o("roomTypeId", str(t, "id"), "roomTypeName", str(t, "name"), "shi", n(t, "shi"), "ting", n(t, "ting"),
                "roomTypePic", pic(first(t)), "pic", pic(first(st)), "hiItemName", str(st, "name"), "hiItemStatus", str(st, "status"),
                "hiDetailedAddress", str(st, "address"));
    }

    private String reserve(JsonObject q, JsonObject u) {
        get("roomTypes", str(q, "roomTypeId"));
        if (empty(str(q, "seeTime"))) throw new Fail(99, "请选择看房时间");
        JsonObject r = o("id", "rv" + (++seq), "owner", phone(u), "name", str(q, "name"), "phone", str(q, "phone"), "age", num(q, "age"),
                "seeTime", str(q, "seeTime"), "roomTypeId", str(q, "roomTypeId"), "remark", str(q, "needRemark"), "ct", now());
        coll("reservations").add(r);
        return str(r, "id");
    }

    private JsonObject reserveBean(JsonObject r) {
        JsonObject t = get("roomTypes", str(r, "roomTypeId")), type = typeBean(t), st = storeOf(t);
        type.add("itemJson", o("id", str(st, "id"), "depId", str(st, "deptId"), "deptId", str(st, "deptId"), "hiItemName", str(st, "name"),
                "hiAreaId", str(st, "areaId"), "hiDetailedAddress", str(st, "address"), "mendianPhone", str(st, "phone"),
                "itemDesc", str(st, "desc"), "zhouBiandesc", str(st, "around"), "lat", num(st, "lat"), "lng", num(st, "lng")));
        return o("id", str(r, "id"), "name", str(r, "name"), "phone", str(r, "phone"), "age", n(r, "age"), "seeTime", str(r, "seeTime"),
                "houseType", str(t, "name"), "roomTypeId", str(t, "id"), "roomTypeJson", type, "ct", str(r, "ct"));
    }

    private JsonObject preordain(JsonObject q, JsonObject u) {
        JsonObject room = get("rooms", str(q, "houseId"));
        if (!free(room)) throw new Fail(99, "该房间已被预定");
        JsonObject p = o("id", "pd" + (++seq), "tbsId", "tbs" + seq, "phone", phone(u), "houseId", str(room, "id"),
                "zukeName", str(q, "zukeName"), "zukePhone", str(q, "zukePhone"), "zukeSfz", str(q, "zukeSfz"), "signTime", str(q, "signTime"),
                "endtime", str(q, "endtime"), "money", num(q, "money"), "bookInAdvance", str(q, "bookInAdvance"), "remark", str(q, "remark"),
                "indentType", "1", "ct", now(), "cancleDate", "");
        coll("preordains").add(p);
        room.add("before", room.get("status"));
        room.addProperty("status", 30);
        return o("id", str(p, "id"), "indentType", "1", "ct", str(p, "ct"), "signTime", str(p, "signTime"), "zukeName", str(p, "zukeName"),
                "zukePhone", str(p, "zukePhone"), "houseItem", o("deptId", str(storeOf(typeOf(room)), "deptId")));
    }

    private JsonObject preordainBean(JsonObject p) {
        JsonObject room = get("rooms", str(p, "houseId")), t = typeOf(room), st = storeOf(t);
        return o("id", str(p, "id"), "tbsId", str(p, "tbsId"), "ct", str(p, "ct"), "zukeName", str(p, "zukeName"), "zukePhone", str(p, "zukePhone"),
                "signTime", str(p, "signTime"), "picObj", pic(first(t)), "indentType", str(p, "indentType"), "cancleDate", str(p, "cancleDate"),
                "houseJson", o("houseId", str(room, "id"), "louNo", str(room, "louNo"), "fangNo", str(room, "fangNo"), "rent", num(room, "rent"),
                        "itemJson", o("hiItemName", str(st, "name"), "hiDetailedAddress", str(st, "address"), "mendianPhone", str(st, "phone"),
                                "deptId", str(st, "deptId"))));
    }

    private JsonObject myPreordain(JsonObject u, String id) {
        return mine("preordains", u).filter(p -> str(p, "id").equals(id)).findFirst().orElseThrow(() -> new Fail(99, "预定不存在"));
    }

    private String cancelPreordain(JsonObject p) {
        if (!"1".equals(str(p, "indentType")) && !"2".equals(str(p, "indentType"))) throw new Fail(99, "该预定已不能取消");
        p.addProperty("indentType", "3");
        p.addProperty("cancleDate", now());
        JsonObject room = get("rooms", str(p, "houseId"));
        room.addProperty("status", room.has("before") ? n(room, "before") : 20);
        return "取消成功";
    }

    /** The bills a lease would have: the deposit, then one rent bill per pay period (months of the pay type). */
    private List<JsonObject> signedBill(JsonObject q) {
        LocalDate begin = day(str(q, "beginDate")), end = day(str(q, "endDate"));
        int months = months(begin, end), prepay = (int) num(q, "prepaymentDays");
        JsonObject payType = objects(db.getAsJsonObject("dicts").getAsJsonArray("31841886-28ec-45dc-aaec-67c40f7a73fe")).stream()
                .filter(i -> str(i, "id").equals(str(q, "payTypeId"))).findFirst().orElseThrow(() -> new Fail(99, "请选择支付方式"));
        int per = (int) num(payType, "value") <= 0 ? months : (int) num(payType, "value");
        double month = num(q, "monthMoney"), deposit = q.has("yaJin") ? num(q, "yaJin") : month;
        List<JsonObject> acts = strs(arr(q, "dids")).stream().map(id -> find("activities", "id", id)).filter(Objects::nonNull).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        list.add(o("type", "2", "feiYongTypeId", DEPOSIT_MARK, "feiYongDesc", "押金", "bqCount", "1", "bqMonthMoney", money(deposit),
                "originalAmount", money(deposit), "discountedPrice", money(deposit), "bqBeginDate", day(begin), "bqEndDate", day(end),
                "bqBackPayDate", day(begin.minusDays(prepay))));
        for (int start = 0; start < months; start += per) {
            LocalDate from = begin.plusMonths(start), to = begin.plusMonths(Math.min(start + per, months)).minusDays(1);
            int count = Math.min(per, months - start);
            double original = month * count, pay = original;
            for (JsonObject a : acts) pay = a.has("rate") ? pay * num(a, "rate") : start == 0 ? Math.max(0, pay - num(a, "minus")) : pay;
            list.add(o("type", "1", "feiYongTypeId", empty(str(q, "feiYongTypeId")) ? RENT_MARK : str(q, "feiYongTypeId"),
                    "feiYongDesc", "房租", "bqCount", String.valueOf(count), "bqMonthMoney", money(pay), "originalAmount", money(original),
                    "discountedPrice", money(pay), "bqBeginDate", day(from), "bqEndDate", day(to.isAfter(end) ? end : to),
                    "bqBackPayDate", day(from.minusDays(prepay))));
        }
        return list;
    }

    /** Signing: the room becomes the tenant's contract, with one unpaid bill per shouZhiList item. */
    private String sign(JsonObject q, JsonObject u) {
        JsonObject room = get("rooms", str(q, "houseId"));
        JsonObject pre = empty(str(q, "shoudingId")) ? null : myPreordain(u, str(q, "shoudingId"));
        if (!free(room) && !(pre != null && num(room, "status") == 30 && str(pre, "houseId").equals(str(room, "id"))))
            throw new Fail(99, "该房间已不可签约");
        LocalDate begin = day(str(q, "startTime")), end = day(str(q, "endTime"));
        String id = "ct" + (++seq);
        List<JsonObject> cotenants = objects(arr(q, "cotenantList")).stream()
                .map(c -> o("residentName", str(c, "nickname"), "redidentPhone", str(c, "phone"))).collect(Collectors.toList());
        coll("contracts").add(o("chengzuId", id, "phone", phone(u), "houseId", str(room, "id"), "status", begin.isAfter(LocalDate.now()) ? 1 : 2,
                "rent", num(q, "jiage") > 0 ? num(q, "jiage") : num(room, "rent"), "beginDate", day(begin), "endDate", day(end),
                "zukeName", empty(str(q, "nickname")) ? str(u, "userName") : str(q, "nickname"), "sfzNo", str(q, "sfzNo"), "isShared", 0,
                "isElectron", empty(str(q, "isElectron")) ? "1" : str(q, "isElectron"), "cotenants", cotenants,
                "idPics", o("front", str(q, "zukeSfzZheng"), "back", str(q, "zukeSfzFan"), "handheld", str(q, "handheldIdentityCard"))));
        for (JsonObject item : objects(arr(q, "shouZhiList")))
            coll("bills").add(o("id", ++seq, "chengzuId", id, "beginTime", day(day(str(item, "beginTime"))), "endTime", day(day(str(item, "endTime"))),
                    "money", num(item, "money"), "mark", "1".equals(str(item, "type")) ? RENT_MARK : DEPOSIT_MARK, "paid", false));
        room.addProperty("status", 50);
        room.addProperty("kezuTime", day(end.plusDays(1)));
        if (pre != null) pre.addProperty("indentType", "4");
        return id;
    }

    // ---------------------------------------------------------------- contracts, bills, coupons, payments

    private JsonObject myContract(JsonObject u, String id) {
        return mine("contracts", u).filter(c -> str(c, "chengzuId").equals(id)).findFirst().orElseThrow(() -> new Fail(99, "合同不存在"));
    }

    private JsonObject contractBean(JsonObject c) {
        JsonObject room = get("rooms", str(c, "houseId")), t = typeOf(room), st = storeOf(t);
        return o("chengzuId", str(c, "chengzuId"), "houseId", str(room, "id"), "buildingNo", str(room, "louNo"), "houseNo", str(room, "fangNo"),
                "fangNo", str(room, "fangNo"), "houseItemName", str(st, "name"), "houseItemId", str(st, "id"), "isJiZhong", n(st, "isJiZhong"),
                "rent", num(c, "rent"), "isShared", n(c, "isShared"), "roomTypePic", pic(first(t)), "status", n(c, "status"),
                "zukeName", str(c, "zukeName"), "zukePhone", str(c, "phone"), "shi", str(t, "shi"), "ting", str(t, "ting"),
                "electricityId", meterId(room, 30), "waterId", meterId(room, 10), "hotWaterId", meterId(room, 20),
                "deptId", str(st, "deptId"), "isElectron", str(c, "isElectron"), "beginDate", str(c, "beginDate"), "endDate", str(c, "endDate"));
    }

    private JsonObject contractDetail(JsonObject c) {
        JsonObject d = contractBean(c);
        JsonElement pic = d.get("roomTypePic");
        d.addProperty("roomTypePic", pic.isJsonObject() ? str(pic.getAsJsonObject(), "big") : "");
        d.add("chengZuZuKeList", c.has("cotenants") ? c.get("cotenants") : new JsonArray());
        return d;
    }

    private JsonObject billList(JsonObject q, JsonObject u) {
        boolean history = "2".equals(str(q, "indentType"));
        String contract = str(q, "indentChengzuId");
        Set<String> mine = mine("contracts", u).map(c -> str(c, "chengzuId")).filter(id -> empty(contract) || id.equals(contract)).collect(Collectors.toSet());
        Comparator<JsonObject> byTime = Comparator.comparing(b -> str(b, "beginTime"));
        return list(all("bills").stream().filter(b -> mine.contains(str(b, "chengzuId")) && bool(b, "paid") == history)
                .sorted(history ? byTime.reversed() : byTime).map(this::billBean));
    }

    private JsonObject billBean(JsonObject b) {
        JsonObject c = find("contracts", "chengzuId", str(b, "chengzuId")), room = get("rooms", str(c, "houseId")), st = storeOf(typeOf(room));
        return o("id", b.get("id"), "chengzuId", str(b, "chengzuId"), "beginTime", str(b, "beginTime"), "endTime", str(b, "endTime"),
                "money", money(num(b, "money")), "status", bool(b, "paid") ? 1 : 0, "payTime", str(b, "payTime"),
                "type", o("mark", str(b, "mark"), "key", str(db.getAsJsonObject("billTypes"), str(b, "mark"))),
                "house", o("id", str(room, "id"), "louNo", str(room, "louNo"), "fangNo", str(room, "fangNo")),
                "houseItem", o("id", str(st, "id"), "hiItemName", str(st, "name"), "departId", str(st, "deptId")));
    }

    private JsonObject couponBean(JsonObject c) {
        return o("id", str(c, "id"), "couponTitle", str(c, "couponTitle"), "couponType", str(c, "couponType"), "couponMoney", num(c, "couponMoney"),
                "couponLimitMoney", num(c, "couponLimitMoney"), "couponBeginTime", str(c, "couponBeginTime"), "couponEndTime", str(c, "couponEndTime"),
                "couponUsed", str(c, "couponUsed"), "couponUsedItemId", str(c, "couponUsedItemId"), "couponItemName", str(c, "couponItemName"),
                "ov", o("begintime", str(c, "couponBeginTime"), "endtime", str(c, "couponEndTime"), "typecode", n(c, "typecode")));
    }

    /** The tenant's unpaid bills of these ids; fails when one is not. */
    private double billsTotal(JsonObject u, JsonArray ids) {
        Set<String> mine = mine("contracts", u).map(c -> str(c, "chengzuId")).collect(Collectors.toSet());
        double sum = 0;
        for (String id : strs(ids)) {
            JsonObject b = find("bills", "id", id);
            if (b == null || !mine.contains(str(b, "chengzuId"))) throw new Fail(99, "账单不存在");
            if (bool(b, "paid")) throw new Fail(99, "账单已支付，请勿重复缴费");
            sum += num(b, "money");
        }
        if (sum <= 0) throw new Fail(99, "请选择需要缴费的账单");
        return sum;
    }

    /** The tenant's unused coupons of these ids; fails when one is not. */
    private double couponsTotal(JsonObject u, JsonArray ids) {
        double sum = 0;
        for (String id : strs(ids)) {
            JsonObject c = mine("coupons", u).filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
            if (c == null || !"0".equals(str(c, "couponUsed"))) throw new Fail(99, "优惠券不可用");
            sum += num(c, "couponMoney");
        }
        return sum;
    }

    private static JsonArray cidsOf(JsonArray json) {
        return idsOf(json, "cid");
    }

    private static JsonArray bidsOf(JsonArray json) {
        return idsOf(json, "bid");
    }

    private static JsonArray idsOf(JsonArray json, String key) {
        JsonArray all = new JsonArray();
        for (JsonObject x : objects(json)) all.addAll(arr(x, key));
        return all;
    }

    /** REQUEST_YOU_HUI_JIN_E: per month, the coupons take off at most that month's bills. */
    private JsonObject deduction(JsonObject u, JsonArray json) {
        double total = 0, pay = 0;
        for (JsonObject month : objects(json)) {
            double bills = billsTotal(u, arr(month, "bid"));
            total += bills;
            pay += Math.max(0, bills - couponsTotal(u, arr(month, "cid")));
        }
        return o("total", money(total), "pay", money(pay));
    }

    private JsonObject newOrder(JsonObject u, String kind, Object... fields) {
        JsonObject order = o("outTradeNo", "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq),
                "phone", phone(u), "kind", kind, "paid", false, "ct", now());
        for (int i = 0; i < fields.length; i += 2) order.add((String) fields[i], json(fields[i + 1]));
        coll("orders").add(order);
        return order;
    }

    /** A bill order (type "1": ids are bill ids, json the cid/bid months) or a deposit order (type "2": ids holds the pre-booking id). */
    private JsonObject billOrder(JsonObject q, JsonObject u, JsonArray ids, JsonArray json) {
        if ("2".equals(str(q, "type"))) {
            JsonObject p = myPreordain(u, strs(ids).isEmpty() ? "" : strs(ids).get(0));
            if (!"1".equals(str(p, "indentType"))) throw new Fail(99, "该预定无需支付定金");
            return newOrder(u, "deposit", "ids", ids, "amount", num(p, "money"));
        }
        JsonArray cids = cidsOf(json);
        double bills = billsTotal(u, ids), coupons = couponsTotal(u, cids);
        return newOrder(u, "bill", "ids", ids, "coupons", cids, "amount", Math.max(0, bills - coupons));
    }

    private JsonObject rechargeOrder(JsonObject q, JsonObject u) {
        JsonObject meter = find("meters", "id", str(q, "meterId"));
        if (meter == null || meters(u, str(meter, "houseId")).noneMatch(m -> m == meter)) throw new Fail(99, "未获取到有效表信息");
        double fee = num(q, "totalFee");
        if (fee <= 0) throw new Fail(99, "请输入充值金额");
        JsonArray cids = arr(q, "couponids");
        return newOrder(u, "recharge", "meterId", str(meter, "id"), "totalFee", fee, "coupons", cids,
                "amount", Math.max(0, fee - couponsTotal(u, cids)));
    }

    private JsonObject weChat(Supplier<JsonObject> order) {
        try {
            JsonObject ord = order.get();
            String no = str(ord, "outTradeNo"), nonce = Long.toHexString(random.nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The appid, partnerid and prepayid here are made up, and sign is a String.hashCode in
            // hex. In WeChat Pay the prepayid comes from WeChat's own order call, and sign is an
            // MD5 or HMAC-SHA256 signature made with the merchant key.
            return o("status", o("code", 200, "msg", "成功"), "map", o("appid", "wx00stub00backend", "partnerid", "1900000109",
                    "prepayid", "wx" + no, "noncestr", nonce, "timestamp", stamp, "outTradeNo", no, "package", "Sign=WXPay",
                    "packageValue", "Sign=WXPay", "sign", Integer.toHexString((no + nonce + stamp).hashCode()).toUpperCase(Locale.ROOT)));
        } catch (Fail f) {
            return o("status", o("code", 99, "msg", f.getMessage()));
        }
    }

    private JsonObject aliPay(Supplier<JsonObject> order) {
        try {
            JsonObject ord = order.get();
            String no = str(ord, "outTradeNo");
            // The order string carries a fixed sign=stub and puts out_trade_no, total_amount and
            // subject at top level. Alipay's app payment wants those inside biz_content, with an
            // RSA signature, sign_type and its other common parameters.
            return o("status", o("code", 200, "msg", "成功"), "outTradeNo", no, "orderStr", "app_id=2021000000000000&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + no + "&total_amount=" + money(num(ord, "amount")) + "&subject=" + str(ord, "kind") + "&sign=stub");
        } catch (Fail f) {
            return o("status", o("code", 99, "msg", f.getMessage()), "outTradeNo", null, "orderStr", null);
        }
    }

    /** Settles what a paid order was for: bills, a pre-booking deposit or a meter top-up; its coupons are used up. */
    private void settle(JsonObject order) {
        if (bool(order, "paid")) return;
        order.addProperty("paid", true);
        order.addProperty("payTime", now());
        String kind = str(order, "kind"), item = "";
        if (kind.equals("bill")) for (String id : strs(arr(order, "ids"))) {
            JsonObject b = find("bills", "id", id);
            b.addProperty("paid", true);
            b.addProperty("payTime", now());
            item = id;
        }
        if (kind.equals("deposit")) find("preordains", "id", strs(arr(order, "ids")).get(0)).addProperty("indentType", "2");
        if (kind.equals("recharge")) {
            JsonObject m = get("meters", str(order, "meterId"));
            double fee = num(order, "totalFee");
            m.addProperty("balance", num(m, "balance") + fee);
            coll("recharges").add(o("meterId", str(m, "id"), "rechargeDate", now(), "rechargeCount", money(fee),
                    "waterMeter", n(m, "type"), "shuiLiang", money(fee / num(m, "price"))));
            item = str(m, "id");
        }
        for (String id : strs(arr(order, "coupons"))) {
            JsonObject c = get("coupons", id);
            c.addProperty("couponUsed", "1");
            c.addProperty("couponUsedItemId", item);
        }
    }

    // ---------------------------------------------------------------- meters, locks, services, messages

    /** The tenant's houses: those of their contracts that are not over. */
    private Set<String> myHouses(JsonObject u) {
        return mine("contracts", u).filter(c -> num(c, "status") <= 2).map(c -> str(c, "houseId")).collect(Collectors.toSet());
    }

    private Stream<JsonObject> meters(JsonObject u, String houseId) {
        return all("meters").stream().filter(m -> str(m, "houseId").equals(houseId) && myHouses(u).contains(houseId));
    }

    private String meterId(JsonObject room, int type) {
        return all("meters").stream().filter(m -> str(m, "houseId").equals(str(room, "id")) && num(m, "type") == type)
                .map(m -> str(m, "id")).findFirst().orElse("");
    }

    private JsonObject waterBean(JsonObject m) {
        return o("id", str(m, "id"), "type", n(m, "type"), "brand", str(m, "brand"), "shuiFei", money(num(m, "price")),
                "shuiYuE", money(num(m, "balance")), "shuiYuLiang", money(num(m, "balance") / num(m, "price")), "shuiLiang", money(num(m, "month")),
                "sumShui", money(num(m, "sum")), "fullAdress", address(get("rooms", str(m, "houseId"))), "deptId", deptOf(m));
    }

    private JsonObject electricBean(JsonObject m) {
        return o("id", str(m, "id"), "brand", str(m, "brand"), "dianFei", money(num(m, "price")), "dianYuE", money(num(m, "balance")),
                "dianYuLiang", money(num(m, "balance") / num(m, "price")), "dianLiang", money(num(m, "month")), "sumDian", money(num(m, "sum")),
                "fullAdress", address(get("rooms", str(m, "houseId"))), "deptId", deptOf(m));
    }

    private String deptOf(JsonObject meter) {
        return str(storeOf(typeOf(get("rooms", str(meter, "houseId")))), "deptId");
    }

    private JsonObject rechargeList(JsonObject u, List<String> meterIds) {
        Set<String> mine = all("meters").stream().filter(m -> myHouses(u).contains(str(m, "houseId"))).map(m -> str(m, "id")).collect(Collectors.toSet());
        return list(all("recharges").stream().filter(r -> meterIds.contains(str(r, "meterId")) && mine.contains(str(r, "meterId")))
                .sorted(Comparator.comparing((JsonObject r) -> str(r, "rechargeDate")).reversed())
                .map(r -> o("rechargeDate", str(r, "rechargeDate"), "rechargeCount", str(r, "rechargeCount"),
                        "waterMeter", n(r, "waterMeter"), "shuiLiang", str(r, "shuiLiang"))));
    }

    private Stream<JsonObject> locks(JsonObject u, String houseId) {
        if (!myHouses(u).contains(houseId)) throw new Fail(201, "未查询到门锁信息");
        return all("locks").stream().filter(l -> str(l, "houseId").equals(houseId));
    }

    private JsonObject myLock(JsonObject u, String lockId) {
        JsonObject lock = find("locks", "lockid", lockId);
        if (lock == null || !myHouses(u).contains(str(lock, "houseId"))) throw new Fail(201, "门锁信息有误");
        return lock;
    }

    private JsonObject lockBean(JsonObject l) {
        return o("lockid", str(l, "lockid"), "lockType", n(l, "lockType"), "electricQuantity", str(l, "electricQuantity"),
                "parenthousrid", str(l, "houseId"), "fullAdress", address(get("rooms", str(l, "houseId"))));
    }

    /** A repair or cleaning request; its free texts arrive Base64-encoded and are kept decoded. */
    private JsonObject ticket(String kind, JsonObject q, JsonObject u, Object... fields) {
        get("rooms", str(q, "houseId"));
        String title = decode(str(q, "repairServiceContent"));
        if (empty(title)) throw new Fail(99, "请填写标题");
        JsonObject t = o("id", kind.substring(0, 2) + (++seq), "phone", phone(u), "houseId", str(q, "houseId"), "customer", str(q, "customer"),
                "customerCalls", str(q, "customerCalls"), "title", title, "description", decode(str(q, "description")), "status", 1, "filingTime", now());
        for (int i = 0; i < fields.length; i += 2) t.add((String) fields[i], json(fields[i + 1]));
        coll(kind).add(t);
        return t;
    }

    private Stream<JsonObject> newestFirst(Stream<JsonObject> s) {
        return s.sorted(Comparator.comparing((JsonObject t) -> str(t, "filingTime")).reversed());
    }

    private JsonObject ticketBean(JsonObject t) {
        JsonObject room = get("rooms", str(t, "houseId")), st = storeOf(typeOf(room));
        return o("houseId", str(room, "id"), "buildingNo", str(room, "louNo"), "fangNo", str(room, "fangNo"), "houseItemName", str(st, "name"),
                "houseItemID", str(st, "id"), "title", encode(str(t, "title")), "filingTime", str(t, "filingTime"), "status", n(t, "status"));
    }

    /** Messages to the tenant (or to everyone) newer than queryTime, of the type when given, sorted and paged. */
    private JsonObject messages(JsonObject q, JsonObject u) {
        String type = str(q, "type"), after = str(q, "queryTime");
        if (!empty(after) && after.matches("\\d{10,}")) after = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(after)),
                java.time.ZoneId.systemDefault()).format(TIME);
        String since = after;
        Comparator<JsonObject> byTime = Comparator.comparing(m -> str(m, "ct"));
        List<JsonObject> all = all("messages").stream()
                .filter(m -> empty(str(m, "userPhone")) || phone(u).equals(str(m, "userPhone")))
                .filter(m -> empty(type) || type.equals(str(m, "type")))
                .filter(m -> empty(since) || str(m, "ct").compareTo(since) > 0)
                .sorted("asc".equals(str(q, "sortType")) ? byTime : byTime.reversed()).collect(Collectors.toList());
        int size = num(q, "pageSize") > 0 ? (int) num(q, "pageSize") : Math.max(1, all.size()), page = Math.max(1, (int) num(q, "pageNo"));
        List<JsonObject> part = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)).stream()
                .map(m -> o("id", str(m, "id"), "userPhone", phone(u), "type", str(m, "type"), "title", str(m, "title"), "content", str(m, "content"),
                        "ct", str(m, "ct"), "ctId", "", "et", str(m, "ct"), "etId", "", "isDelete", "0", "houseId", str(m, "houseId")))
                .collect(Collectors.toList());
        return o("list", part, "totalRecord", all.size(), "totalPage", (all.size() + size - 1) / size, "pageNo", page, "pageSize", size, "nowDate", now());
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        return objects(coll(name));
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject x : all(name)) if (Objects.equals(str(x, key), value)) return x;
        return null;
    }

    /** By id; an unknown id is a business failure. */
    private JsonObject get(String name, String id) {
        JsonObject x = find(name, "id", id);
        if (x == null) throw new Fail(99, "信息有误，未找到 " + id);
        return x;
    }

    private Stream<JsonObject> mine(String name, JsonObject u) {
        return all(name).stream().filter(x -> phone(u).equals(str(x, "phone")));
    }

    private void remove(String name, JsonObject x) {
        coll(name).remove(x);
    }

    private static String phone(JsonObject u) {
        return str(u, "phone");
    }

    private JsonObject typeOf(JsonObject room) {
        return get("roomTypes", str(room, "roomTypeId"));
    }

    private JsonObject storeOf(JsonObject roomType) {
        return get("stores", str(roomType, "storeId"));
    }

    private List<JsonObject> typesOf(JsonObject st) {
        return all("roomTypes").stream().filter(t -> str(t, "storeId").equals(str(st, "id"))).collect(Collectors.toList());
    }

    private List<JsonObject> roomsOf(JsonObject t) {
        return all("rooms").stream().filter(r -> str(r, "roomTypeId").equals(str(t, "id"))).collect(Collectors.toList());
    }

    private List<JsonObject> roomsOfStore(JsonObject st) {
        return typesOf(st).stream().flatMap(t -> roomsOf(t).stream()).collect(Collectors.toList());
    }

    /** Free to book or sign: vacant (20) or let but bookable ahead (40). */
    private boolean free(JsonObject room) {
        return num(room, "status") == 20 || num(room, "status") == 40;
    }

    private static double minRent(List<JsonObject> rooms) {
        return rooms.stream().mapToDouble(r -> num(r, "rent")).min().orElse(0);
    }

    private String address(JsonObject room) {
        return str(storeOf(typeOf(room)), "address") + " " + str(room, "louNo") + "栋" + str(room, "fangNo") + "室";
    }

    private static String first(JsonObject withPics) {
        JsonArray p = withPics.getAsJsonArray("pics");
        return p == null || p.size() == 0 ? null : p.get(0).getAsString();
    }

    private List<JsonObject> pics(JsonObject withPics) {
        return strs(withPics.getAsJsonArray("pics")).stream().map(this::pic).collect(Collectors.toList());
    }

    private JsonObject pic(String name) {
        if (name == null) return null;
        String url = base + "/img/" + name + ".png";
        return o("id", name, "name", name + ".png", "fileType", "png", "small", url, "middle", url, "big", url);
    }

    private static JsonObject dict(String text) {
        return o("id", "d" + Integer.toHexString(String.valueOf(text).hashCode()), "key", text, "value", text, "type", "", "mark", "");
    }

    // ---------------------------------------------------------------- value helpers

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], json(kv[i + 1]));
        return r;
    }

    private static JsonObject list(Stream<?> items) {
        return o("list", items.collect(Collectors.toList()));
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return empty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int n(JsonObject o, String key) {
        return (int) num(o, key);
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key)) || "1".equals(str(o, key));
    }

    /** An array field, also when it arrives as the text of a JSON array or as one bare value. */
    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            JsonElement p = JsonParser.parseString(e.getAsString());
            if (p.isJsonArray()) return p.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // a plain value
        }
        JsonArray one = new JsonArray();
        if (!empty(str(o, key))) one.add(e);
        return one;
    }

    private static List<String> strs(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) l.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return l;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A date from the first three numbers of the text, so "2016-3-9" and "2015年12月11日（星期三）" both read. */
    private static LocalDate day(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(String.valueOf(text));
        if (!m.find()) throw new Fail(99, "日期格式有误：" + text);
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static String day(LocalDate d) {
        return d.toString();
    }

    /**
     * Whole months from begin to end, a started month counting as one; the end date closes the last month
     * (2027-01-15..2027-07-15 is 6, 2027-01-01..2027-12-31 is 12).
     */
    private static int months(LocalDate begin, LocalDate end) {
        int n = 0;
        while (begin.plusMonths(n).isBefore(end)) n++;
        return Math.max(1, n);
    }

    private static String decode(String base64) {
        if (empty(base64)) return "";
        try {
            return new String(java.util.Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    private static String encode(String text) {
        return empty(text) ? "" : java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
