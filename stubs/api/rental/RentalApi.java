/*
 * 替身：租车服务器的接口部分（测试与 README 启动用的替身服务器，见 RentalServer）。
 * 按路径和 ajax_action 回答应用的每个调用，回答的格式与应用解析的一致；
 * 车辆来自 cars.csv / comments.csv，版本与城市来自 site.properties，用户、验证码、收藏、浏览、上传和订单只在内存里。
 * 应用要的每张图片（.png .jpg .jpeg .gif）都回一张代码画的纯色小图。
 */
package rental;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class RentalApi implements HttpHandler {

    /** 应用用到的服务器主机名（另加直接访问的 127.0.0.1 / localhost）；其它主机一律 404 */
    static final Set<String> HOSTS = Set.of("app.carrental.example", "app.rental.example", "app.example",
            "api.example", "api.rental.example", "app.luxcar.example", "127.0.0.1", "localhost");

    /** 只出图片的主机：横幅、品牌标志、车辆品牌图 */
    static final Set<String> PICTURE_HOSTS = Set.of("app.carhire.example", "cdn.carlogos.example",
            "static.carimages.example");

    /**
     * list_cars 的行：列的顺序就是 HomeFragment 读的下标（0 id, 2 品牌, 5 主图, 6 型号, 13 门市价,
     * 16..21 热门 超跑 商务 婚庆 豪车 敞篷, 22..25 点击 评论 收藏 图片）。
     */
    static final String[] ROW = {"id", "车牌号", "品牌", "款型年份", "车辆颜色", "车辆主图", "车辆型号", "车辆性质",
            "发动机号", "车架号", "入车时间", "车辆估价", "最低押金", "门市价", "会员价", "白金价",
            "热门", "超跑", "商务", "婚庆", "豪车", "敞篷",
            "社交数据_点击", "社交数据_评论", "社交数据_收藏", "社交数据_图片",
            "车辆状态", "车主", "标签", "备注", "详细介绍", "车辆图片", "调度用户", "用户"};

    /** zupload.php?pic= 的取值（sfz3 是手持身份证照，get_user 里没有对应的资料项） */
    static final Set<String> PICTURES = Set.of("sfz", "sfz2", "sfz3", "house1", "house2", "car1", "car2");

    /** 订单状态的数字，和 OrderDetailsActivity 显示的文字 */
    static final Map<String, String> ORDER_STATES = Map.of("1", "未付定金审核", "2", "进行中",
            "3", "订单完成，但未对该车进行评论反馈", "4", "售后/退款");

    static final String FAILED = "{\"status\":\"failed\"}";
    /** check_id 查不到姓名时应用逐字比较的回答 */
    static final String CHECK_ID_FAILED = "{\n    \"status\": \"failed\"\n}";

    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 回答：状态码、Content-Type、正文（String 或 byte[]；null 为没有正文的 404） */
    record Reply(int status, String type, Object body) {
    }

    static final class User {
        final String uid;
        final String type;
        final String account;
        final String secret;
        String name;
        String number;
        String carNumber;
        String carModel;
        /** pic -> 上传的字节数 */
        final Map<String, Integer> uploads = new LinkedHashMap<>();
        /** 收藏、浏览过的车 id，后加的在后 */
        final Set<String> favourites = new LinkedHashSet<>();
        final Set<String> visits = new LinkedHashSet<>();

        User(String uid, String type, String account, String secret) {
            this.uid = uid;
            this.type = type;
            this.account = account;
            this.secret = secret;
        }
    }

    final List<Map<String, String>> cars;
    final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    final Properties site = new Properties();
    final byte[] apk = new byte[64 * 1024];
    /** 每张图片的回答：代码画的 30x20 纯色 PNG（不提交图片文件） */
    final byte[] picture;

    private final Random random = new SecureRandom();

    /** 键为 "type|account" */
    final Map<String, User> users = new LinkedHashMap<>();
    /** 手机号 -> 最后一次发出的验证码 */
    final Map<String, String> codes = new HashMap<>();
    final List<Map<String, String>> orders = new ArrayList<>();
    final Set<String> paid = new HashSet<>();
    /** 车 id -> 本次运行里的点击数（加在数据里的基数上） */
    final Map<String, Integer> views = new HashMap<>();
    /** 走明文 http、带着 token 或来取 token 的请求："主机/路径 ajax_action" */
    final List<String> cleartext = new ArrayList<>();
    int nextUid = 1001;

    RentalApi() {
        cars = readCsv("cars.csv");
        for (Map<String, String> c : readCsv("comments.csv")) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("姓名", c.get("姓名"));
            comment.put("时间", c.get("时间"));
            comment.put("评分", Integer.valueOf(c.get("评分")));
            comment.put("评论", c.get("评论"));
            comment.put("图片", split(c.get("图片")));
            comments.computeIfAbsent(c.get("car_id"), k -> new ArrayList<>()).add(comment);
        }
        try (Reader in = resource("site.properties")) {
            site.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // 更新包：一段确定的字节，开头是 zip 的签名
        new Random(1).nextBytes(apk);
        apk[0] = 'P';
        apk[1] = 'K';
        apk[2] = 3;
        apk[3] = 4;
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x8FA8C0));
        g.fillRect(0, 0, 30, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        picture = png.toByteArray();
    }

    synchronized void reset() {
        cleartext.clear();
        users.clear();
        codes.clear();
        orders.clear();
        paid.clear();
        views.clear();
        nextUid = 1001;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);

            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            Reply reply;
            try {
                decode(uri.getRawQuery(), false, p);
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    decode(new String(body, StandardCharsets.UTF_8), true, p);
                } else if (type.startsWith("multipart/")) {
                    multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), p, files);
                }
                if ("http".equals(uri.getScheme()) && (p.containsKey("token") || p.containsKey("auth_token")
                        || "get_token".equals(p.get("ajax_action")))) {
                    synchronized (this) {
                        cleartext.add(host + uri.getPath() + " " + p.getOrDefault("ajax_action", ""));
                    }
                }
                reply = route(host, uri.getPath() == null ? "" : uri.getPath(), p, files);
            } catch (IllegalArgumentException e) {
                reply = new Reply(400, "text/plain; charset=utf-8", "bad request");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain; charset=utf-8", e.toString());
            }
            if (reply.body() == null) {
                ex.sendResponseHeaders(reply.status(), -1);
                return;
            }
            byte[] out = reply.body() instanceof byte[] ? (byte[]) reply.body()
                    : ((String) reply.body()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    synchronized Reply route(String host, String path, Map<String, String> p, Map<String, byte[]> files) {
        if (path.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif)")
                && (HOSTS.contains(host) || PICTURE_HOSTS.contains(host))) {
            return new Reply(200, "image/png", picture);
        }
        if (!HOSTS.contains(host)) {
            return notFound();
        }
        switch (path) {
            case "/api.php":
                return api(p.getOrDefault("ajax_action", ""), p);
            case "/code.php":
                return code(p.get("tel"));
            case "/zupload.php":
                return upload(p, files);
            case "/android/H-car.apk":
                return new Reply(200, "application/vnd.android.package-archive", apk);
            default:
                // WebView 才打开的页面
                return notFound();
        }
    }

    private Reply api(String action, Map<String, String> p) {
        switch (action) {
            case "version":
                return version();
            case "get_token":
                return getToken(p.get("type"), p.get("value"));
            case "get_user":
                return getUser(auth(p.get("type"), p.get("value"), p.get("token")));
            case "check_id":
                return checkId(p.get("uid"));
            case "list_cars":
                return listCars(p);
            case "list_car_detail":
                return carDetail(p);
            case "love_car":
                return loveCar(p.get("action"), p.get("uid"), p.get("car_id"));
            case "list_love_log":
                return json(log(p.get("uid"), true));
            case "list_visit_log":
                return json(log(p.get("uid"), false));
            case "search_car":
                return searchCar(p.getOrDefault("string", ""));
            case "location":
                return json(Map.of("location", split(site.getProperty("location"), ",")));
            case "place_order":
                return placeOrder(p);
            case "list_order":
                return listOrder(p);
            case "list_order_detail":
                return orderDetail(p);
            case "check_payment":
                return json(Map.of("status", paid.contains(p.get("order_id")) ? "paid" : "pending"));
            default:
                return notFound();
        }
    }

    // ---------------------------------------------------------------- 用户

    private Reply version() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("status", "success");
        v.put("andriod_version", site.getProperty("android_version"));
        v.put("andriod_update_info", site.getProperty("android_update_info"));
        v.put("ios_version", site.getProperty("ios_version"));
        v.put("ios_update_info", site.getProperty("ios_update_info"));
        return json(v);
    }

    private Reply code(String tel) {
        if (tel == null || !tel.matches("1[3-9]\\d{9}")) {
            return json(FAILED);
        }
        int code = 100000 + random.nextInt(900000);
        codes.put(tel, String.valueOf(code));
        user("phone", tel);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "success");
        r.put("code", code);
        return json(r);
    }

    /** 返回账号的密钥（整个正文就是它），账号第一次出现时建用户 */
    private Reply getToken(String type, String value) {
        if (!("phone".equals(type) || "qq".equals(type)) || value == null || value.isEmpty()
                || "phone".equals(type) && !value.matches("1[3-9]\\d{9}")) {
            return new Reply(400, "application/json; charset=utf-8", FAILED);
        }
        return new Reply(200, "text/plain; charset=utf-8", user(type, value).secret);
    }

    private User user(String type, String account) {
        return users.computeIfAbsent(type + "|" + account, k -> {
            StringBuilder secret = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                secret.append(Character.forDigit(random.nextInt(16), 16));
            }
            return new User(String.valueOf(nextUid++), type, account, secret.toString());
        });
    }

    User byUid(String uid) {
        for (User u : users.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** token 是 SecureCodec.encrypt("type|account", 密钥)；对不上返回 null */
    private User auth(String type, String value, String token) {
        User u = users.get(type + "|" + value);
        return u != null && (type + "|" + value).equals(TokenCodec.decrypt(token, u.secret)) ? u : null;
    }

    /** 没登录的请求三项都是空串 */
    private static boolean anonymous(String type, String value, String token) {
        return isEmpty(type) && isEmpty(value) && isEmpty(token);
    }

    private Reply getUser(User u) {
        if (u == null) {
            return json(FAILED);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u.uid);
        info.put("phone", "phone".equals(u.type) ? u.account : "");
        String area = "未知";
        for (Map<String, String> o : orders) {
            if (o.get("用户ID").equals(u.uid)) {
                area = o.get("取车城市");
            }
        }
        info.put("客户地区", area);
        info.put("身份证正面照", flag(u.uploads.containsKey("sfz")));
        info.put("身份证反面照", flag(u.uploads.containsKey("sfz2")));
        info.put("身份证姓名", flag(u.name != null));
        info.put("身份证号", flag(u.number != null));
        info.put("房产资料1", flag(u.uploads.containsKey("house1")));
        info.put("房产资料2", flag(u.uploads.containsKey("house2")));
        info.put("车牌号", flag(u.carNumber != null));
        info.put("车辆详情", flag(u.carModel != null));
        info.put("车辆图片1", flag(u.uploads.containsKey("car1")));
        info.put("车辆图片2", flag(u.uploads.containsKey("car2")));
        // 全部、未付、进行中、待评价、售后
        int[] count = new int[5];
        for (Map<String, String> o : orders) {
            if (o.get("用户ID").equals(u.uid)) {
                count[0]++;
                count[Integer.parseInt(o.get("订单状态"))]++;
            }
        }
        info.put("count", Arrays.asList(count[0], count[1], count[2], count[3], count[4]));
        return json(info);
    }

    private Reply checkId(String uid) {
        User u = byUid(uid);
        if (u == null || u.name == null) {
            return json(CHECK_ID_FAILED);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "success");
        r.put("name", u.name);
        return json(r);
    }

    /** 上传证件照片，或提交姓名和身份证号、车牌号和车型 */
    private Reply upload(Map<String, String> p, Map<String, byte[]> files) {
        User u = auth(p.get("type"), p.get("value"), p.get("token"));
        if (u == null) {
            return json(FAILED);
        }
        String pic = p.get("pic");
        if (pic != null) {
            if (!PICTURES.contains(pic) || files.isEmpty()) {
                return json(FAILED);
            }
            u.uploads.put(pic, files.values().iterator().next().length);
        } else if (!isEmpty(p.get("name")) && !isEmpty(p.get("number"))) {
            u.name = p.get("name");
            u.number = p.get("number");
        } else if (!isEmpty(p.get("car_number")) && !isEmpty(p.get("car_model"))) {
            u.carNumber = p.get("car_number");
            u.carModel = p.get("car_model");
        } else {
            return json(FAILED);
        }
        return json(Map.of("status", "success"));
    }

    // ---------------------------------------------------------------- 车辆

    private Map<String, String> car(String id) {
        for (Map<String, String> c : cars) {
            if (c.get("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** 一辆车的全部字段（都是字符串，计数由当前状态算出），外加 SearchResult 的 VIN数据 和三个整数计数 */
    private Map<String, Object> carObject(Map<String, String> c) {
        String id = c.get("id");
        int clicks = Integer.parseInt(c.get("社交数据_点击")) + views.getOrDefault(id, 0);
        int loves = Integer.parseInt(c.get("社交数据_收藏"));
        for (User u : users.values()) {
            if (u.favourites.contains(id)) {
                loves++;
            }
        }
        int remarks = comments.getOrDefault(id, List.of()).size();
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.put("社交数据_点击", String.valueOf(clicks));
        o.put("社交数据_收藏", String.valueOf(loves));
        o.put("社交数据_评论", String.valueOf(remarks));
        o.put("社交数据_图片", String.valueOf(split(c.get("车辆图片")).size()));
        o.put("VIN数据", c.get("车架号"));
        o.put("点击", clicks);
        o.put("收藏", loves);
        o.put("评论", remarks);
        return o;
    }

    /** 不带 cate：{"data":[[行]...]}；带 cate：这一类的车，按门市价 ASC / DESC 排（不给 sort 时按 id） */
    private Reply listCars(Map<String, String> p) {
        String type = p.get("type");
        String value = p.get("value");
        String token = p.get("token");
        if (!anonymous(type, value, token) && auth(type, value, token) == null) {
            return json(FAILED);
        }
        String cate = p.get("cate");
        if (cate == null) {
            List<List<String>> rows = new ArrayList<>();
            for (Map<String, String> c : cars) {
                Map<String, Object> o = carObject(c);
                List<String> row = new ArrayList<>();
                for (String column : ROW) {
                    row.add((String) o.get(column));
                }
                rows.add(row);
            }
            return json(Map.of("data", rows));
        }
        List<Map<String, String>> chosen = new ArrayList<>();
        for (Map<String, String> c : cars) {
            if (isCategory(cate) && "1".equals(c.get(cate))) {
                chosen.add(c);
            }
        }
        Comparator<Map<String, String>> byPrice = Comparator.comparingInt(c -> Integer.parseInt(c.get("门市价")));
        if ("ASC".equalsIgnoreCase(p.get("sort"))) {
            chosen.sort(byPrice);
        } else if ("DESC".equalsIgnoreCase(p.get("sort"))) {
            chosen.sort(byPrice.reversed());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> c : chosen) {
            list.add(carObject(c));
        }
        return json(list);
    }

    private static boolean isCategory(String cate) {
        return Arrays.asList(ROW).subList(16, 22).contains(cate);
    }

    /** 车辆详情：车辆图片是列表，客户评价来自 comments.csv，收藏 1 表示这个 uid 收藏了它；记一次浏览 */
    private Reply carDetail(Map<String, String> p) {
        Map<String, String> c = car(p.get("car_id"));
        String type = p.get("auth_type");
        String value = p.get("auth_value");
        String token = p.get("auth_token");
        if (c == null || !anonymous(type, value, token) && auth(type, value, token) == null) {
            return json(FAILED);
        }
        String id = c.get("id");
        User viewer = byUid(p.get("uid"));
        views.merge(id, 1, Integer::sum);
        if (viewer != null) {
            viewer.visits.remove(id);
            viewer.visits.add(id);
        }
        Map<String, Object> o = carObject(c);
        o.put("uid", viewer == null ? "" : viewer.uid);
        o.put("车辆图片", split(c.get("车辆图片")));
        o.put("客户评价", comments.getOrDefault(id, List.of()));
        o.put("收藏", viewer != null && viewer.favourites.contains(id) ? 1 : 0);
        return json(o);
    }

    private Reply loveCar(String action, String uid, String carId) {
        User u = byUid(uid);
        if (u == null || car(carId) == null) {
            return json(FAILED);
        }
        if ("add".equals(action)) {
            u.favourites.add(carId);
        } else if ("delete".equals(action)) {
            u.favourites.remove(carId);
        } else {
            return json(FAILED);
        }
        return json(Map.of("status", "ok"));
    }

    /** 收藏或浏览记录，新的在前 */
    private List<Map<String, Object>> log(String uid, boolean favourites) {
        List<Map<String, Object>> list = new ArrayList<>();
        User u = byUid(uid);
        if (u != null) {
            for (String id : favourites ? u.favourites : u.visits) {
                Map<String, String> c = car(id);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("car_id", id);
                item.put("uid", u.uid);
                item.put("车辆主图", c.get("车辆主图"));
                item.put("车辆标题", c.get("品牌") + " " + c.get("车辆型号"));
                list.add(item);
            }
            Collections.reverse(list);
        }
        return list;
    }

    private Reply searchCar(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> c : cars) {
            if (c.get("品牌").toLowerCase(Locale.ROOT).contains(q)
                    || c.get("车辆型号").toLowerCase(Locale.ROOT).contains(q)) {
                list.add(carObject(c));
            }
        }
        return json(list);
    }

    // ---------------------------------------------------------------- 订单

    /** 下单：登录的用户、存在的车、合法的时间；订单从 1（未付定金）开始 */
    private Reply placeOrder(Map<String, String> p) {
        User u = auth(p.get("auth_type"), p.get("auth_value"), p.get("auth_token"));
        Map<String, String> c = car(p.get("car_id"));
        String orderId = p.get("order_id");
        if (u == null || c == null || isEmpty(orderId) || order(orderId) != null
                || isEmpty(p.get("name")) || isEmpty(p.get("tel"))
                || isEmpty(p.get("begindate")) || isEmpty(p.get("finishdate"))) {
            return json(FAILED);
        }
        LocalDateTime begin;
        LocalDateTime finish;
        try {
            begin = LocalDateTime.parse(p.get("begindate"), ORDER_TIME);
            finish = LocalDateTime.parse(p.get("finishdate"), ORDER_TIME);
        } catch (DateTimeParseException e) {
            return json(FAILED);
        }
        long minutes = Math.max(0, Duration.between(begin, finish).toMinutes());
        Map<String, String> o = new LinkedHashMap<>();
        o.put("id", String.valueOf(orders.size() + 1));
        o.put("订单ID", orderId);
        o.put("车辆ID", c.get("id"));
        o.put("用户ID", u.uid);
        o.put("隶属用户", u.uid);
        o.put("客户姓名", p.get("name"));
        o.put("客户电话", p.get("tel"));
        o.put("车辆型号", c.get("车辆型号"));
        o.put("车辆主图", c.get("车辆主图"));
        o.put("取车城市", p.getOrDefault("getcity", ""));
        o.put("还车城市", p.getOrDefault("returncity", ""));
        o.put("计划取车时间", begin.format(ORDER_TIME));
        o.put("计划还车时间", finish.format(ORDER_TIME));
        o.put("实际取车时间", "");
        o.put("实际还车时间", "");
        o.put("支付定金", String.valueOf(Integer.parseInt(p.getOrDefault("deposit", "0"))));
        // 押金以万为单位，价格是每天的整数
        o.put("估算押金", c.get("最低押金"));
        o.put("实际押金", "0");
        o.put("估算价格", c.get("门市价"));
        o.put("实际价格", "0");
        o.put("下单时间", LocalDateTime.now().format(STAMP));
        o.put("付款时间", "");
        o.put("已付定金", "0");
        o.put("已付押金", "0");
        o.put("订单状态", "1");
        o.put("责任人ID", "0");
        o.put("车辆用途", p.getOrDefault("use", ""));
        o.put("备注", "");
        o.put("ip", "127.0.0.1");
        o.put("时间差", minutes / 1440 + "天" + minutes % 1440 / 60 + "小时" + minutes % 60 + "分");
        orders.add(o);
        return new Reply(200, "text/plain; charset=utf-8", "client_ok");
    }

    Map<String, String> order(String orderId) {
        for (Map<String, String> o : orders) {
            if (o.get("订单ID").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** 这个用户的订单，新的在前；type "0" 为全部，否则只要这个订单状态 */
    private Reply listOrder(Map<String, String> p) {
        User u = auth(p.get("auth_type"), p.get("auth_value"), p.get("auth_token"));
        if (u == null || !u.uid.equals(p.get("uid"))) {
            return json(FAILED);
        }
        String type = p.getOrDefault("type", "0");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : orders) {
            if (o.get("用户ID").equals(u.uid) && ("0".equals(type) || o.get("订单状态").equals(type))) {
                Map<String, String> row = new LinkedHashMap<>(o);
                row.put("订单状态_细", ORDER_STATES.get(o.get("订单状态")));
                list.add(row);
            }
        }
        Collections.reverse(list);
        return json(list);
    }

    private Reply orderDetail(Map<String, String> p) {
        User u = auth(p.get("type"), p.get("value"), p.get("token"));
        Map<String, String> o = order(p.get("order_id"));
        if (u == null || o == null || !o.get("用户ID").equals(u.uid)) {
            return json(FAILED);
        }
        return json(o);
    }

    /** 账单服务确认付款（只由测试调用）：定金已付，订单进行中 */
    void markPaid(String orderId) {
        Map<String, String> o = order(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        paid.add(orderId);
        o.put("已付定金", o.get("支付定金"));
        o.put("付款时间", LocalDateTime.now().format(STAMP));
        o.put("订单状态", "2");
    }

    // ---------------------------------------------------------------- 工具

    private static String flag(boolean b) {
        return b ? "true" : "false";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<String> split(String s) {
        return split(s, ";");
    }

    private static List<String> split(String s, String sep) {
        return s == null || s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(sep)));
    }

    private static Reply notFound() {
        return new Reply(404, null, null);
    }

    private static Reply json(Object value) {
        String text = value instanceof String ? (String) value : Json.write(value);
        return new Reply(200, "application/json; charset=utf-8", text);
    }

    private static Reader resource(String name) {
        InputStream in = RentalApi.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("rental/" + name + " is not on the class path");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** 第一行是说明文件的注释，第二行是列名；字段里没有逗号和引号 */
    private static List<Map<String, String>> readCsv(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(resource(name))) {
            in.readLine();
            String[] header = in.readLine().split(",", -1);
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] fields = line.split(",", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], fields[i]);
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    /** 查询串里的 '+' 原样保留（应用把 token 直接拼进上传地址），表单里的 '+' 是空格 */
    private static void decode(String s, boolean form, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!form) {
                key = key.replace("+", "%2B");
                value = value.replace("+", "%2B");
            }
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    /** 够用的 multipart/form-data：带 filename 的部分是文件，其余是表单字段 */
    private static void multipart(byte[] body, String contentType, Map<String, String> fields,
            Map<String, byte[]> files) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            throw new IllegalArgumentException("no boundary");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.put(name == null ? filename : name, content);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** 最小的 JSON 输出：Map、集合、数字、字符串 */
    static final class Json {
        private Json() {
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    sb.append(sep);
                    string(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                    sep = ",";
                }
                sb.append('}');
            } else if (value instanceof Collection) {
                sb.append('[');
                String sep = "";
                for (Object item : (Collection<?>) value) {
                    sb.append(sep);
                    write(sb, item);
                    sep = ",";
                }
                sb.append(']');
            } else if (value instanceof Number) {
                sb.append(value);
            } else {
                string(sb, String.valueOf(value));
            }
        }

        private static void string(StringBuilder sb, String s) {
            sb.append('"');
            for (char ch : s.toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    sb.append('\\').append(ch);
                } else if (ch < 0x20) {
                    sb.append(String.format("\\u%04x", (int) ch));
                } else {
                    sb.append(ch);
                }
            }
            sb.append('"');
        }
    }
}
