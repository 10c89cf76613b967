/*
 * 替身：应用的租车服务器（app.rental.example、app.carrental.example、app.example、api.example、
 * api.rental.example、app.luxcar.example）的一个小型可运行替代品，供测试和 README 里的启动步骤使用。
 *
 * 它在 127.0.0.1:api.port 上充当 HTTP 代理（JVM 的 http/https 代理参数指向这里，应用的地址不用改）：
 * 普通请求原样转给内部的 HttpServer；CONNECT host:443 先回 200，再用 api.store 里的证书做 TLS 服务端，
 * 把解密后的请求转给同一个 HttpServer。接口见 RentalApi。
 * 单独运行：java -cp target/test-classes -Dapi.port=8080 -Dapi.store=target/api.p12 -Dapi.storepass=changeit rental.RentalServer
 */
package rental;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class RentalServer implements AutoCloseable {

    /** 另一个类加载器（例如 Robolectric 的另一个沙箱）启动的实例也记在这里，端口只能有一个主人 */
    private static final String RUNNING_KEY = RentalServer.class.getName();
    private static final int IDLE_MILLIS = 60_000;

    private static RentalServer running;

    private final RentalApi api = new RentalApi();
    private final ServerSocket front;
    private final HttpServer inner;
    private final SSLSocketFactory tls;
    private final ExecutorService connections;
    private final ExecutorService requests;

    private RentalServer(int port) throws IOException, GeneralSecurityException {
        tls = tlsFactory();
        ThreadFactory daemons = r -> {
            Thread t = new Thread(r, "rental-server");
            t.setDaemon(true);
            return t;
        };
        // 每个连接两个线程（两个方向各一个）
        connections = new ThreadPoolExecutor(0, 256, 30, TimeUnit.SECONDS, new SynchronousQueue<>(), daemons);
        requests = Executors.newFixedThreadPool(8, daemons);
        inner = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        inner.createContext("/", api);
        inner.setExecutor(requests);
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        // HttpServer 的分派线程继承启动它的线程的 daemon 属性
        Thread starter = daemons.newThread(inner::start);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Thread acceptor = daemons.newThread(this::accept);
        acceptor.setName("rental-server-accept");
        acceptor.start();
    }

    /** 在 127.0.0.1:api.port 启动；已在运行时返回那个实例 */
    public static synchronized RentalServer start() {
        Object current = System.getProperties().get(RUNNING_KEY);
        if (running != null && current == running) {
            return running;
        }
        if (current instanceof AutoCloseable) {
            try {
                ((AutoCloseable) current).close();
            } catch (Exception ignored) {
            }
        }
        try {
            running = new RentalServer(Integer.getInteger("api.port", 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        System.getProperties().put(RUNNING_KEY, running);
        return running;
    }

    /** 实际监听的端口（api.port 未设时是系统分配的） */
    public int port() {
        return front.getLocalPort();
    }

    /** 清空内存里的状态：用户、验证码、收藏、浏览、上传、订单 */
    public void reset() {
        api.reset();
    }

    public void stop() {
        synchronized (RentalServer.class) {
            if (running == this) {
                running = null;
            }
            System.getProperties().remove(RUNNING_KEY, this);
        }
        try {
            front.close();
        } catch (IOException ignored) {
        }
        inner.stop(0);
        connections.shutdownNow();
        requests.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    // ---------------------------------------------------------------- 测试用的调用

    /** 账单服务确认这笔订单已付（支付宝的页面不在这里）；否则 check_payment 一直是 pending */
    public void markPaid(String orderId) {
        synchronized (api) {
            api.markPaid(orderId);
        }
    }

    /** 最后一次发给这个手机号的验证码，没有时为 null */
    public String codeFor(String phone) {
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    /**
     * 手机号（或 QQ 账号）对应的用户，没有时为 null：uid、type、account、secret、name、number、
     * car_number、car_model、uploads（pic -> 字节数）、visits（浏览过的车 id，新的在前）。
     */
    public Map<String, Object> user(String account) {
        synchronized (api) {
            RentalApi.User u = api.users.get("phone|" + account);
            if (u == null) {
                u = api.users.get("qq|" + account);
            }
            if (u == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("type", u.type);
            m.put("account", u.account);
            m.put("secret", u.secret);
            m.put("name", u.name);
            m.put("number", u.number);
            m.put("car_number", u.carNumber);
            m.put("car_model", u.carModel);
            m.put("uploads", new LinkedHashMap<>(u.uploads));
            List<String> visits = new ArrayList<>(u.visits);
            Collections.reverse(visits);
            m.put("visits", visits);
            return m;
        }
    }

    public boolean isFavourite(String uid, String carId) {
        synchronized (api) {
            RentalApi.User u = api.byUid(uid);
            return u != null && u.favourites.contains(carId);
        }
    }

    /** 所有订单（下单顺序），每笔是 OrderDetails 的字段 */
    public List<Map<String, String>> orders() {
        synchronized (api) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> o : api.orders) {
                list.add(new LinkedHashMap<>(o));
            }
            return list;
        }
    }

    /** 走明文 http、带着 token 或来取 token 的请求（"主机/路径 ajax_action"）；应用的凭据只该走 https */
    public List<String> cleartextCredentials() {
        synchronized (api) {
            return new ArrayList<>(api.cleartext);
        }
    }

    // ---------------------------------------------------------------- 代理

    private static SSLSocketFactory tlsFactory() throws IOException, GeneralSecurityException {
        String store = System.getProperty("api.store");
        if (store == null) {
            return null;
        }
        char[] password = System.getProperty("api.storepass", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // 固定 JDK 的实现：测试里 Robolectric 可能把 Conscrypt 排在前面
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                try {
                    connections.execute(() -> serve(client));
                } catch (RejectedExecutionException e) {
                    client.close();
                }
            } catch (IOException e) {
                // 关闭时 accept 抛出
            }
        }
    }

    /** 读请求头：CONNECT 走 TLS，其余（代理式的 GET http://host/... 或直接的请求）连同头一起转给 HttpServer */
    private void serve(Socket client) {
        try {
            client.setSoTimeout(IDLE_MILLIS);
            byte[] head = readHead(client.getInputStream());
            if (head == null) {
                client.close();
                return;
            }
            Socket source = client;
            String line = new String(head, StandardCharsets.ISO_8859_1);
            if (line.startsWith("CONNECT ")) {
                OutputStream out = client.getOutputStream();
                if (tls == null) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    client.close();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = line.substring(8, line.indexOf(' ', 8)).replaceFirst(":\\d+$", "");
                SSLSocket ssl = (SSLSocket) tls.createSocket(client, host, client.getPort(), true);
                ssl.setUseClientMode(false);
                source = ssl;
                head = new byte[0];
            }
            Socket target = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort());
            target.getOutputStream().write(head);
            Socket from = source;
            connections.execute(() -> pipe(target, from));
            pipe(from, target);
        } catch (IOException | RejectedExecutionException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 请求头到空行为止（含空行）；连接一开始就断了返回 null */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            if (head.size() > 64 * 1024) {
                return null;
            }
        }
        return head.toByteArray();
    }

    /** 一个方向抄到底，结束时两端都关掉（另一方向随之结束） */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
            } catch (IOException ignored) {
            }
            try {
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 单独运行时启动并一直等着 */
    public static void main(String[] args) throws InterruptedException {
        RentalServer server = start();
        System.out.println("rental stand-in on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
