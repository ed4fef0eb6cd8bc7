// Stand-in for the Wi-Fi skin-moisture device (DAS01), which cannot be had here: its frame socket (port 8336) and
// its snapshot HTTP server (port 8888), on a loopback address that the setting jiangnan.device names.
package device;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The device's frames: 55 AA, a length byte n, n bytes (00 1D: the device; 31 write / 33 read; 02; the function
 * code; its value), then CRC-16/MODBUS over the length byte and the n bytes, high byte first. A frame with a wrong
 * check is dropped. Answers come in the same form, with 32 / 34 for the kind and the function code echoed:
 * 06 (light: 00 RG, 01 JH, 02 WL, 03 UV, 04 off) answers the light now on; 03 answers the moisture read from the
 * skin now, 0 when nothing touches the probe; 18 (the pulse) answers a running count. The snapshot
 * (GET /?action=snapshot on 8888) is a PNG of the skin under the light now on.
 */
public class Device {

    /** The setting (a system property, read by WaterConfig.IP) naming the device's address. */
    public static final String PROPERTY = "jiangnan.device";
    public static final int SOCKET_PORT = 8336;
    public static final int SNAPSHOT_PORT = 8888;
    public static final int WIDTH = 320, HEIGHT = 240;

    private final InetAddress address;
    private final ServerSocket serverSocket;
    private final HttpServer http;
    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private final long skin;
    private volatile boolean touching = true;
    private volatile int light = 4;
    private int reads;
    private int pulses;
    private final List<Integer> moistures = new ArrayList<>();
    private final List<String> snapshots = new ArrayList<>();
    private final List<String> frames = new ArrayList<>();

    private Device(long skin) throws IOException {
        this.skin = skin;
        address = InetAddress.getByName(address());
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(address, SOCKET_PORT));
        http = HttpServer.create(new InetSocketAddress(address, SNAPSHOT_PORT), 0);
        http.createContext("/", exchange -> {
            // ?action=snapshot, with what a page adds to defeat its cache (the live preview's &t=...)
            byte[] body = String.valueOf(exchange.getRequestURI().getQuery()).matches("action=snapshot(&.*)?") ? snapshot() : null;
            exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "image/png");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        http.start();
        Thread acceptor = new Thread(this::accept, "device-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the device with a skin (the seed its pictures and readings come from). */
    public static Device start(long skin) throws IOException {
        return new Device(skin);
    }

    /**
     * The address of the setting; when unset, a loopback address of this JVM's own (so that test runs side by side
     * do not share ports 8336 and 8888), which is then set.
     */
    public static synchronized String address() {
        String a = System.getProperty(PROPERTY);
        if (a == null) {
            long pid = ProcessHandle.current().pid();
            a = "127." + (1 + pid % 250) + "." + (pid / 250 % 256) + ".1";
            System.setProperty(PROPERTY, a);
        }
        return a;
    }

    /** The device goes away: its servers and links close. */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : links) close(s);
        http.stop(0);
    }

    /** Whether the probe touches the skin (a reading without it is 0, which the app takes as a failed test). */
    public void touch(boolean touching) {
        this.touching = touching;
    }

    public synchronized List<Integer> moistures() {
        return new ArrayList<>(moistures);
    }

    /** The lights (RG, JH, WL, UV, off) of the snapshots served, in order. */
    public synchronized List<String> snapshots() {
        return new ArrayList<>(snapshots);
    }

    /** The frames received with a good check, as hex text. */
    public synchronized List<String> frames() {
        return new ArrayList<>(frames);
    }

    public boolean connected() {
        for (Socket s : links) if (!s.isClosed()) return true;
        return false;
    }

    // ---- the socket ----

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                links.add(s);
                Thread t = new Thread(() -> serve(s), "device-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                if (in.readUnsignedByte() != 0x55) continue;
                if (in.readUnsignedByte() != 0xAA) continue;
                int n = in.readUnsignedByte();
                byte[] frame = new byte[n + 5];
                frame[0] = 0x55;
                frame[1] = (byte) 0xAA;
                frame[2] = (byte) n;
                in.readFully(frame, 3, n + 2);
                byte[] answer = answer(frame);
                if (answer != null) {
                    out.write(answer);
                    out.flush();
                }
            }
        } catch (IOException e) {
            close(s);
        } finally {
            links.remove(s);
        }
    }

    /** The answer to one frame, or null (a bad check, or a frame the device does not know). */
    synchronized byte[] answer(byte[] frame) {
        int n = frame.length - 5;
        if (n < 5 || crc(frame, 2, n + 1) != ((frame[n + 3] & 0xFF) << 8 | (frame[n + 4] & 0xFF))) return null;
        frames.add(hex(frame));
        int kind = frame[5] & 0xFF, code = frame[7] & 0xFF, value = n > 5 ? frame[8] & 0xFF : -1;
        switch (code) {
            case 0x06:
                if (kind != 0x31 || value < 0 || value > 4) return null;
                light = value;
                return frame(0x32, code, value);
            case 0x03:
                if (kind != 0x33) return null;
                int moisture = touching ? moisture(++reads) : 0;
                moistures.add(moisture);
                return frame(0x34, code, moisture);
            case 0x18:
                return frame(0x34, code, ++pulses & 0xFF);
            default:
                return null;
        }
    }

    /** The skin's moisture at its n-th reading: between 25 and 79, drifting from one reading to the next. */
    private int moisture(int n) {
        return 25 + (int) Math.floorMod(skin * 31 + n * 7L, 55L);
    }

    static byte[] frame(int kind, int code, int value) {
        byte[] f = {0x55, (byte) 0xAA, 6, 0x00, 0x1D, (byte) kind, 0x02, (byte) code, (byte) value, 0, 0};
        int c = crc(f, 2, 7);
        f[9] = (byte) (c >> 8);
        f[10] = (byte) c;
        return f;
    }

    /** CRC-16/MODBUS (polynomial A001 reflected, start FFFF). */
    static int crc(byte[] b, int from, int length) {
        int crc = 0xFFFF;
        for (int i = from; i < from + length; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", x));
        return sb.toString();
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- the snapshot ----

    private static final String[] LIGHTS = {"RG", "JH", "WL", "UV", "off"};

    /**
     * The skin under the light now on: daylight shows shine (sebum); polarised light brown spots (pigment), red
     * patches (sensitivity) and dark pores; texture light lines (wrinkles); UV orange spots (clogged pores). How
     * many of each the skin has comes from its seed; the probe's view moves a little with each picture.
     */
    byte[] snapshot() throws IOException {
        int l, taken;
        synchronized (this) {
            l = light;
            snapshots.add(LIGHTS[l]);
            taken = snapshots.size();
        }
        Random skinRandom = new Random(skin);
        int shine = 3 + skinRandom.nextInt(20), spots = 2 + skinRandom.nextInt(12), red = 1 + skinRandom.nextInt(6),
                pores = 20 + skinRandom.nextInt(120), lines = 2 + skinRandom.nextInt(30), clogs = 5 + skinRandom.nextInt(60);
        Random r = new Random(skin * 5 + l * 7919L + taken);
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color[] base = {new Color(224, 172, 150), new Color(200, 140, 125), new Color(170, 170, 170),
                new Color(40, 20, 70), new Color(12, 8, 8)};
        g.setColor(base[l]);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        if (l == 0) {
            dots(g, r, shine, new Color(255, 250, 245), 4, 9);
        } else if (l == 1) {
            dots(g, r, red, new Color(235, 90, 90), 12, 24);
            dots(g, r, spots, new Color(120, 80, 60), 3, 8);
            dots(g, r, pores, new Color(170, 118, 105), 2, 3);
        } else if (l == 2) {
            g.setColor(new Color(90, 90, 90));
            for (int i = 0; i < lines; i++) {
                int x = r.nextInt(WIDTH - 40), y = r.nextInt(HEIGHT);
                g.drawLine(x, y, x + 20 + r.nextInt(20), y);
            }
        } else if (l == 3) {
            dots(g, r, clogs, new Color(240, 140, 40), 2, 5);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void dots(Graphics2D g, Random r, int count, Color color, int min, int max) {
        g.setColor(color);
        for (int i = 0; i < count; i++) {
            int d = min + r.nextInt(max - min + 1);
            g.fillOval(r.nextInt(WIDTH - d), r.nextInt(HEIGHT - d), d, d);
        }
    }
}
