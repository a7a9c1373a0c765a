// Stand-in for the exchange's market data behind the app's quote socket (H101/H102/H103 pushes), the HTTP
// quotation endpoints (last quote, ticks, K-lines) and the trade socket's order matching: one price model per
// contract of stubs/seed.json "contracts", plus the RSA key pair shared by the HTTP login and the trade socket.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Prices, volumes, open interest and order-book lots are produced by Gaussian random walks from a
 * Random seeded with each contract's instId hash, so every run draws the same number sequence per
 * contract, whereas a real exchange feed reports actual trades.
 */
public class Market {
    static final double LIMIT = 0.1;//涨跌停幅度
    static final int HISTORY_MINUTES = 2400;//分钟线历史（其中最后660根为当日）
    static final int SESSION_MINUTES = 660;
    static final int HISTORY_DAYS = 4200;//日线历史（工作日）
    static final int MAX_TICKS = 200;

    private static Market instance;

    public static synchronized Market get() {
        if (instance == null) {
            instance = new Market(new File("stubs/seed.json"));
        }
        return instance;
    }

    /** 合约：静态参数（公开只读）与行情状态 */
    public static class Inst {
        public final String instId, instName, marketId;
        public final int unitQuantity;
        public final double bondProportion, minChangePrice;
        final Random rnd;
        double lastSettle, lastClose, open, high, low, last, turnover, settle;
        int volume, posi;
        String quoteTime;
        final int[] askLots = new int[5], bidLots = new int[5];
        final List<double[]> mins = new ArrayList<>();//{time, open, high, low, close, volume, turnover}
        final List<double[]> days = new ArrayList<>();
        final List<double[]> ticks = new ArrayList<>();//{time, last, volume, currentVolume}
        int sessionStart;

        Inst(JsonObject o) {
            instId = o.get("instId").getAsString();
            instName = o.has("instName") ? o.get("instName").getAsString() : instId;
            marketId = o.has("marketId") ? o.get("marketId").getAsString() : "";
            unitQuantity = o.get("unitQuantity").getAsInt();
            bondProportion = o.get("bondProportion").getAsDouble();
            minChangePrice = o.get("minChangePrice").getAsDouble();
            rnd = new Random(instId.hashCode());
        }

        double snap(double p) {
            return Math.round(Math.round(p / minChangePrice) * minChangePrice * 1e6) / 1e6;
        }

        double highLimit() {
            return Math.round(Math.floor(lastSettle * (1 + LIMIT) / minChangePrice + 1e-9) * minChangePrice * 1e6) / 1e6;
        }

        double lowLimit() {
            return Math.round(Math.ceil(lastSettle * (1 - LIMIT) / minChangePrice - 1e-9) * minChangePrice * 1e6) / 1e6;
        }

        double clamp(double p) {
            return Math.max(lowLimit(), Math.min(highLimit(), p));
        }

        /** 从 p 出发的随机游走，每步相对波动 sigma，落在最小变动价位上 */
        double[] walk(double p, int n, double sigma) {
            double[] r = new double[n];
            for (int i = 0; i < n; i++) {
                p = Math.max(minChangePrice, snap(p * (1 + sigma * rnd.nextGaussian())));
                r[i] = p;
            }
            return r;
        }

        double[] bar(long t, double o, double c, double sigma, int vol) {
            double h = snap(Math.max(o, c) * (1 + Math.abs(rnd.nextGaussian()) * sigma / 2));
            double l = Math.max(minChangePrice, snap(Math.min(o, c) * (1 - Math.abs(rnd.nextGaussian()) * sigma / 2)));
            return new double[]{t, o, h, l, c, vol, vol * (o + c) / 2 * unitQuantity};
        }

        void init(double price, long now) {
            double p0 = snap(price);
            lastSettle = lastClose = p0;
            long minute = 60000L;
            long start = now / minute * minute - (long) HISTORY_MINUTES * minute;
            //当日之前的分钟线：反向游走，最后一根收于昨收
            int before = HISTORY_MINUTES - SESSION_MINUTES;
            double[] back = walk(p0, before, 0.0005);
            double prev = back[before - 1];
            for (int i = 0; i < before; i++) {
                double c = i == before - 1 ? p0 : back[before - 2 - i];
                mins.add(bar(start + i * minute, prev, c, 0.0005, 10 + rnd.nextInt(200)));
                prev = c;
            }
            //当日分钟线：自昨收正向游走
            sessionStart = mins.size();
            open = p0;
            high = low = p0;
            double[] fwd = walk(p0, SESSION_MINUTES, 0.0005);
            prev = p0;
            for (int i = 0; i < SESSION_MINUTES; i++) {
                double c = clamp(fwd[i]);
                double[] b = bar(start + (before + i) * minute, prev, c, 0.0005, 10 + rnd.nextInt(200));
                b[2] = clamp(b[2]);
                b[3] = clamp(b[3]);
                mins.add(b);
                high = Math.max(high, b[2]);
                low = Math.min(low, b[3]);
                volume += (int) b[5];
                turnover += b[6];
                ticks.add(new double[]{b[0] + 59000, c, volume, b[5]});
                prev = c;
            }
            last = prev;
            settle = snap(turnover / volume / unitQuantity);
            posi = 20000 + rnd.nextInt(50000);
            //日线：自昨收反向游走，跳过周末
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            double c = p0;
            for (int i = 0; i < HISTORY_DAYS; ) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
                int dow = cal.get(Calendar.DAY_OF_WEEK);
                if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
                    continue;
                }
                Calendar d = (Calendar) cal.clone();
                d.set(Calendar.HOUR_OF_DAY, 0);
                d.set(Calendar.MINUTE, 0);
                d.set(Calendar.SECOND, 0);
                d.set(Calendar.MILLISECOND, 0);
                double o = Math.max(minChangePrice, snap(c * (1 + 0.008 * rnd.nextGaussian())));
                days.add(bar(d.getTimeInMillis(), o, c, 0.008, 20000 + rnd.nextInt(80000)));
                c = Math.max(minChangePrice, snap(o * (1 + 0.002 * rnd.nextGaussian())));
                i++;
            }
            Collections.reverse(days);
            trimTicks();
            depth();
            quoteTime = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(now));
        }

        void depth() {
            for (int i = 0; i < 5; i++) {
                askLots[i] = 1 + rnd.nextInt(50);
                bidLots[i] = 1 + rnd.nextInt(50);
            }
        }

        void trimTicks() {
            while (ticks.size() > MAX_TICKS) {
                ticks.remove(0);
            }
        }

        void tick(long now) {
            double steps = Math.max(1, last * 0.0001 / minChangePrice);
            last = clamp(snap(last + Math.round(rnd.nextGaussian() * steps) * minChangePrice));
            int cv = 1 + rnd.nextInt(20);
            volume += cv;
            turnover += last * cv * unitQuantity;
            high = Math.max(high, last);
            low = Math.min(low, last);
            settle = snap(turnover / volume / unitQuantity);
            posi = Math.max(0, posi + rnd.nextInt(11) - 5);
            depth();
            quoteTime = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(now));
            ticks.add(new double[]{now, last, volume, cv});
            trimTicks();
            long t = now / 60000L * 60000L;
            double[] b = mins.get(mins.size() - 1);
            if ((long) b[0] == t) {
                b[2] = Math.max(b[2], last);
                b[3] = Math.min(b[3], last);
                b[4] = last;
                b[5] += cv;
                b[6] += last * cv * unitQuantity;
            } else {
                mins.add(new double[]{t, b[4], Math.max(b[4], last), Math.min(b[4], last), last, cv, last * cv * unitQuantity});
            }
        }
    }

    private final Map<String, Inst> insts = new LinkedHashMap<>();
    private final KeyPair keyPair;
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    Market(File seed) {
        try (Reader r = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            long now = System.currentTimeMillis();
            for (JsonElement e : root.getAsJsonArray("contracts")) {
                Inst inst = new Inst(e.getAsJsonObject());
                inst.init(e.getAsJsonObject().get("price").getAsDouble(), now);
                insts.put(inst.instId, inst);
            }
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keyPair = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + seed.getAbsolutePath(), e);
        }
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public PrivateKey privateKey() {
        return keyPair.getPrivate();
    }

    public List<String> instIds() {
        return new ArrayList<>(insts.keySet());
    }

    /** 合约静态参数；未知合约为 null */
    public Inst inst(String instId) {
        return instId == null ? null : insts.get(instId);
    }

    /** 每次行情变动后（锁外）调用，供交易撮合 */
    public void addListener(Runnable r) {
        listeners.add(r);
    }

    public void removeListener(Runnable r) {
        listeners.remove(r);
    }

    /** 所有合约走一跳 */
    public void tick() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Inst inst : insts.values()) {
                inst.tick(now);
            }
        }
        for (Runnable r : listeners) {
            r.run();
        }
    }

    private static double r6(double d) {
        return Math.round(d * 1e6) / 1e6;
    }

    /** RespLast 字段 */
    public synchronized Map<String, Object> last(String instId) {
        Inst s = insts.get(instId);
        if (s == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        double upDown = r6(s.last - s.lastSettle);
        m.put("last", s.last);
        m.put("upDown", upDown);
        // 涨跌幅不带符号：客户端按 upDown 的正负在前面加 "+"/"-"（首页、行情列表、详情头部）
        m.put("upDownRate", r6(Math.abs(upDown / s.lastSettle)));
        m.put("open", s.open);
        m.put("close", s.last);
        m.put("lastClose", s.lastClose);
        m.put("high", s.high);
        m.put("low", s.low);
        m.put("lastSettle", s.lastSettle);
        m.put("highLimit", s.highLimit());
        m.put("lowLimit", s.lowLimit());
        m.put("volume", s.volume);
        for (int i = 1; i <= 5; i++) {
            m.put("ask" + i, s.snap(s.last + i * s.minChangePrice));
            m.put("askLot" + i, s.askLots[i - 1]);
        }
        for (int i = 1; i <= 5; i++) {
            m.put("bid" + i, Math.max(s.minChangePrice, s.snap(s.last - i * s.minChangePrice)));
            m.put("bidLot" + i, s.bidLots[i - 1]);
        }
        return m;
    }

    /** 推送报文体（H101/H102/H103）：RespLast 字段加合约、时间、结算价与持仓量 */
    public synchronized Map<String, Object> quote(String instId) {
        Inst s = insts.get(instId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("instID", s.instId);
        m.put("apiName", s.marketId);
        m.putAll(last(instId));
        m.put("quoteTime", s.quoteTime);
        m.put("settle", s.settle);
        m.put("Posi", s.posi);
        return m;
    }

    /** RespQuotationDetail：最新在前 */
    public synchronized List<Map<String, Object>> details(String instId, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        Inst s = insts.get(instId);
        if (s == null) {
            return list;
        }
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        for (int i = s.ticks.size() - 1; i >= 0 && list.size() < count; i--) {
            double[] t = s.ticks.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", f.format(new Date((long) t[0])));
            m.put("last", t[1]);
            m.put("volume", (int) t[2]);
            m.put("currentVolume", (int) t[3]);
            m.put("instId", instId);
            list.add(m);
        }
        return list;
    }

    /** RespKLine：最旧在前，最多 count 根；quotationType 为 f1/m1/m5/m15/m30/h1/d1/w1/month1，其余按 d1 */
    public synchronized List<Map<String, Object>> kline(String instId, String quotationType, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        Inst s = insts.get(instId);
        if (s == null) {
            return list;
        }
        String type = quotationType == null ? "" : quotationType;
        boolean timeLine = "f1".equals(type);
        int minutes = "m5".equals(type) ? 5 : "m15".equals(type) ? 15 : "m30".equals(type) ? 30 : "h1".equals(type) ? 60
                : ("m1".equals(type) || timeLine) ? 1 : 0;
        List<double[]> bars = new ArrayList<>();
        if (minutes > 0) {
            List<double[]> src = timeLine ? s.mins.subList(s.sessionStart, s.mins.size()) : s.mins;
            Calendar c = Calendar.getInstance();
            for (double[] b : src) {
                c.setTimeInMillis((long) b[0]);
                int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
                c.add(Calendar.MINUTE, m / minutes * minutes - m);
                merge(bars, c.getTimeInMillis(), b);
            }
        } else {
            List<double[]> src = new ArrayList<>(s.days);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            src.add(new double[]{c.getTimeInMillis(), s.open, s.high, s.low, s.last, s.volume, s.turnover});
            for (double[] b : src) {
                c.setTimeInMillis((long) b[0]);
                if ("w1".equals(type)) {
                    c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                } else if ("month1".equals(type)) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                }
                merge(bars, c.getTimeInMillis(), b);
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat(minutes > 0 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        int from = Math.max(0, bars.size() - count);
        double prevClose = bars.isEmpty() ? 0 : bars.get(0)[1];
        long cumVol = 0;
        double cumTurn = 0;
        for (int i = 0; i < bars.size(); i++) {
            double[] b = bars.get(i);
            cumVol += (long) b[5];
            cumTurn += b[6];
            if (i < from) {
                prevClose = b[4];
                continue;
            }
            double ref = timeLine ? s.lastSettle : prevClose;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("open", b[1]);
            m.put("close", b[4]);
            m.put("high", b[2]);
            m.put("low", b[3]);
            m.put("average", s.snap(timeLine ? cumTurn / cumVol / s.unitQuantity : b[6] / b[5] / s.unitQuantity));
            m.put("volume", timeLine ? cumVol : (long) b[5]);
            m.put("currentVolume", (long) b[5]);
            m.put("time", time.format(new Date((long) b[0])));
            m.put("quoteTime", minutes > 0 ? hm.format(new Date((long) b[0])) : day.format(new Date((long) b[0])));
            m.put("instId", instId);
            m.put("upDown", r6(b[4] - ref));
            m.put("upDownRate", r6((b[4] - ref) / ref));
            m.put("turnOver", r6(b[6]));
            m.put("lastClose", timeLine ? s.lastClose : prevClose);
            m.put("lastSettle", s.lastSettle);
            list.add(m);
            prevClose = b[4];
        }
        return list;
    }

    private static void merge(List<double[]> bars, long t, double[] b) {
        double[] last = bars.isEmpty() ? null : bars.get(bars.size() - 1);
        if (last != null && (long) last[0] == t) {
            last[2] = Math.max(last[2], b[2]);
            last[3] = Math.min(last[3], b[3]);
            last[4] = b[4];
            last[5] += b[5];
            last[6] += b[6];
        } else {
            bars.add(new double[]{t, b[1], b[2], b[3], b[4], b[5], b[6]});
        }
    }
}
