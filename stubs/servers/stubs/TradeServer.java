// Stand-in for the broker's trade socket server, the peer of the app's netty/trade client (C-message protocol):
// frames "length(8) msgType(4) flag(1) login(8) sessionID(10) body"; bodies RSA-encrypted before login (flag 1,
// key pair shared with the HTTP login through Market) and DESede/CBC with the session key and IV after C004
// (flag 2); E400/E401/E402/E404 error frames in plain JSON (flag 0). Accounts come from stubs/seed.json
// "tradeAccounts"; funds, positions, orders, deals and transfers live in memory, orders fill against Market.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TradeServer extends FrameServer {
    static final double FEE_RATE = 0.0002;//手续费率（按成交金额）
    static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    static class Account {
        JsonObject info;
        String acctNo, session, lastLoginDate = "", lastLoginTime = "", lastIp = "";
        double canUse, froz, openMargin, takeMargin, exchFare;
        final Map<String, Position> positions = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Map<String, Object>> deals = new ArrayList<>();
        final List<Map<String, Object>> transfers = new ArrayList<>();

        String s(String key) {
            return info.has(key) && !info.get(key).isJsonNull() ? info.get(key).getAsString() : "";
        }
    }

    static class Position {
        String prod;
        int type, amt, covFroz, openAmt, covAmt;
        double avg, margin;
    }

    static class Order {
        String no, exchType, prod, date, time, stat = "o";
        boolean open, buy;
        int type, amount, remain;
        double price, frozMargin;
    }

    static class Session {
        String id, key, iv;
        Account acct;
    }

    /** 一次回复：报文类型、加密标志、会话（flag 2 用）与报文体 */
    static class Reply {
        String type, flag, sid;
        Session ses;
        Map<String, Object> body;
    }

    final Gson gson = new Gson();
    final Market market;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq;
    final Runnable matcher = new Runnable() {
        @Override
        public void run() {
            matchAll();
        }
    };

    public static TradeServer start(int port) throws Exception {
        return new TradeServer(port);
    }

    TradeServer(int port) throws IOException {
        super(port, "trade-stub");
        try (Reader r = new InputStreamReader(Files.newInputStream(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8)) {
            market = Market.get();
            for (JsonElement e : new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("tradeAccounts")) {
                Account a = new Account();
                a.info = e.getAsJsonObject();
                a.acctNo = a.s("acct_no");
                a.canUse = a.info.has("funds") ? a.info.get("funds").getAsDouble() : 0;
                accounts.put(a.acctNo, a);
            }
        } catch (IOException | RuntimeException e) {
            super.stop();
            throw e;
        }
        market.addListener(matcher);
    }

    @Override
    public void stop() {
        market.removeListener(matcher);
        super.stop();
    }

    /** Open client connections (the app's trade client holds one while it is connected). */
    public int connections() {
        return clients.size();
    }

    @Override
    void onFrame(Socket s, byte[] f) throws IOException {
        String type = new String(f, 0, 4, StandardCharsets.US_ASCII);
        String flag = new String(f, 4, 1, StandardCharsets.US_ASCII);
        byte[] login = Arrays.copyOfRange(f, 5, 13);
        String sid = new String(f, 13, 10, StandardCharsets.US_ASCII);
        Reply r = handle(type, flag, new String(login, StandardCharsets.UTF_8), sid, Arrays.copyOfRange(f, 23, f.length));
        byte[] json = gson.toJson(r.body).getBytes(StandardCharsets.UTF_8);
        byte[] body;
        try {
            body = "1".equals(r.flag) ? rsaEncrypt(json).getBytes(StandardCharsets.US_ASCII)
                    : "2".equals(r.flag) ? Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, r.ses, json)) : json;
        } catch (Exception e) {
            throw new IOException(e);
        }
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write((r.type + r.flag).getBytes(StandardCharsets.US_ASCII));
        head.write(login);
        head.write(String.format("%10s", r.sid == null ? sid.trim() : r.sid).getBytes(StandardCharsets.US_ASCII));
        send(s, head.toByteArray(), body);
    }

    synchronized Reply handle(String type, String flag, String login, String sid, byte[] body) {
        JsonObject req;
        if ("C004".equals(type) || "C001".equals(type)) {
            try {
                req = new JsonParser().parse(new String(rsaDecrypt(body), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                return error("E400", "报文解析失败");
            }
            return "C004".equals(type) ? c004(login, req) : c001(req);
        }
        Session ses = sessions.get(sid.trim());
        if (ses == null) {
            return error("E401", "登录已失效，请重新登录");
        }
        try {
            req = new JsonParser().parse(new String(des(Cipher.DECRYPT_MODE, ses, Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return error("E400", "报文解析失败");
        }
        Account a = ses.acct;
        String acctNo = str(req, "acct_no");
        if (!acctNo.isEmpty() && !acctNo.equals(a.acctNo)) {
            return error("E404", "交易账号不符");
        }
        Reply r;
        switch (type) {
            case "C202":
                r = ok(type, ses, "查询成功");
                r.body.put("oper_flag", (int) num(req, "oper_flag"));
                r.body.put("acct_no", a.acctNo);
                r.body.put("bank_no", a.s("bank_no"));
                r.body.put("account_no", a.s("account_no"));
                return r;
            case "C301":
                return c301(ses, req);
            case "C703":
                return c703(ses, req);
            case "C795":
                return c795(ses, req);
            case "C405":
            case "C406":
            case "C407":
            case "C408":
                return order(type, ses, req);
            case "C413":
                return c413(ses, req);
            case "C803":
                List<Map<String, Object>> orders = new ArrayList<>();
                for (int i = a.orders.size() - 1; i >= 0; i--) {
                    if (today().equals(a.orders.get(i).date)) {
                        orders.add(orderRow(a, a.orders.get(i)));
                    }
                }
                return page(type, ses, req, orders);
            case "C804":
                return page(type, ses, req, newestFirst(a.deals, today(), today(), "exch_date"));
            case "C810":
                return page(type, ses, req, newestFirst(a.deals, str(req, "start_date"), str(req, "end_date"), "exch_date"));
            case "C801":
                return page(type, ses, req, newestFirst(a.transfers, "", "99999999", "exch_date"));
            case "C811":
                return page(type, ses, req, newestFirst(a.transfers, str(req, "start_date"), str(req, "end_date"), "exch_date"));
            default:
                return error("E404", "不支持的业务类型" + type);
        }
    }

    // 登录：user_id 可为手机号、交易账号或客户代码；密码为 MD5 32 位
    Reply c004(String login, JsonObject req) {
        String uid = str(req, "user_id");
        Account a = null;
        for (Account x : accounts.values()) {
            if (!uid.isEmpty() && (uid.equals(x.s("mobile_phone")) || uid.equals(x.acctNo) || uid.equals(x.s("cust_id")))) {
                a = x;
                break;
            }
        }
        if (a == null) {
            return error("E404", "交易账号不存在");
        }
        if (!md5(a.s("password")).equalsIgnoreCase(str(req, "password"))) {
            return error("E402", "交易密码错误");
        }
        if (!a.s("login").isEmpty() && !a.s("login").equals(login.trim())) {
            return error("E404", "该交易账号不属于当前用户");
        }
        sessions.remove(a.session);
        Session ses = new Session();
        ses.id = String.valueOf(10000000 + random.nextInt(90000000));
        ses.key = randomText(24);
        ses.iv = randomText(8);
        ses.acct = a;
        sessions.put(ses.id, ses);
        a.session = ses.id;
        Reply r = ok("C004", null, "登录成功");
        r.flag = "1";
        r.sid = ses.id;
        for (String k : new String[]{"cust_id", "member_id", "acct_no", "mobile_phone", "cust_name", "branch_id"}) {
            r.body.put(k, a.s(k));
        }
        r.body.put("exch_date", today());
        r.body.put("m_sys_stat", "3");
        r.body.put("b_sys_stat", "1");
        r.body.put("last_login_date", a.lastLoginDate);
        r.body.put("last_login_time", a.lastLoginTime);
        r.body.put("last_www_ip", a.lastIp);
        r.body.put("last_exch_date", a.lastLoginDate);
        r.body.put("no_affirm_rpt_num", 0);
        r.body.put("oper_flag", (int) num(req, "oper_flag"));
        r.body.put("session_id", ses.id);
        r.body.put("session_key", ses.key);
        r.body.put("session_iv", ses.iv);
        a.lastLoginDate = today();
        a.lastLoginTime = new SimpleDateFormat("HHmmss").format(new Date());
        a.lastIp = str(req, "www_ip");
        return r;
    }

    // 按证件号（及手机号）找回交易账号
    Reply c001(JsonObject req) {
        String cert = str(req, "cert_num");
        String phone = str(req, "mobile_phone");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (!cert.isEmpty() && cert.equalsIgnoreCase(a.s("cert_num")) && (phone.isEmpty() || phone.equals(a.s("mobile_phone")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("acct_no", a.acctNo);
                m.put("cust_id", a.s("cust_id"));
                m.put("member_id", a.s("member_id"));
                m.put("mobile_phone", a.s("mobile_phone"));
                m.put("cust_abbr", a.s("cust_name"));
                m.put("acct_stat", "1");
                list.add(m);
            }
        }
        if (list.isEmpty()) {
            return error("E404", "未找到该证件号对应的交易账号");
        }
        Reply r = ok("C001", null, "查询成功");
        r.flag = "1";
        r.body.put("oper_flag", String.valueOf((int) num(req, "oper_flag")));
        r.body.put("map_acct_no", list);
        return r;
    }

    // 银期转账：1 转入，2 转出；资金密码为 MD5 16 位
    Reply c301(Session ses, JsonObject req) {
        Account a = ses.acct;
        String way = str(req, "access_way");
        double amount = r2(num(req, "exch_bal"));
        if (!md5(a.s("fund_pwd")).substring(8, 24).equalsIgnoreCase(str(req, "fund_pwd"))) {
            return error("E404", "资金密码错误");
        }
        if (amount <= 0) {
            return error("E404", "转账金额有误");
        }
        if (!"1".equals(way) && !"2".equals(way)) {
            return error("E404", "转账方式有误");
        }
        if ("2".equals(way) && amount > a.canUse) {
            transfer(a, way, amount, "0", "可取资金不足");
            return error("E404", "可取资金不足");
        }
        a.canUse = r2(a.canUse + ("1".equals(way) ? amount : -amount));
        String msg = "1".equals(way) ? "转入成功" : "转出成功";
        Reply r = ok("C301", ses, msg);
        r.body.put("oper_flag", (int) num(req, "oper_flag"));
        r.body.put("serial_no", transfer(a, way, amount, "1", msg));
        return r;
    }

    String transfer(Account a, String way, double amount, String flag, String remark) {
        Date now = new Date();
        String no = nextNo();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("acct_no", a.acctNo);
        m.put("exch_date", today());
        m.put("local_serial_no", no);
        m.put("f_busi_type", "1".equals(way) ? "3010" : "3020");
        m.put("access_way", way);
        m.put("exch_bal", amount);
        m.put("send_stat", "1");
        m.put("in_account_flag", flag);
        m.put("remark", remark);
        m.put("bk_plat_date", today());
        m.put("bk_seq_no", no);
        m.put("bk_rsp_code", "1".equals(flag) ? "0000" : "9999");
        m.put("bk_rsp_msg", remark);
        m.put("o_term_type", "03");
        m.put("o_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        a.transfers.add(m);
        return no;
    }

    // 资金
    Reply c703(Session ses, JsonObject req) {
        Account a = ses.acct;
        double posiMargin = 0, floating = 0;
        for (Position p : a.positions.values()) {
            posiMargin += p.margin;
            floating += floatPrice(p);
        }
        Reply r = ok("C703", ses, "查询成功");
        r.body.put("oper_flag", (int) num(req, "oper_flag"));
        r.body.put("acct_no", a.acctNo);
        r.body.put("curr_can_use", r2(a.canUse));
        r.body.put("curr_can_get", r2(a.canUse));
        r.body.put("froz_bal", r2(a.froz));
        r.body.put("posi_margin", r2(posiMargin));
        r.body.put("open_margin", r2(a.openMargin));
        r.body.put("float_surplus", r2(floating));
        r.body.put("take_margin", r2(a.takeMargin));
        r.body.put("stor_margin", r2(posiMargin));
        r.body.put("curr_bal", r2(a.canUse + a.froz + posiMargin));
        r.body.put("exch_fare", r2(a.exchFare));
        return r;
    }

    double floatPrice(Position p) {
        double last = (Double) market.last(p.prod).get("last");
        return r2((p.type == 1 ? last - p.avg : p.avg - last) * p.amt * market.inst(p.prod).unitQuantity);
    }

    // 持仓
    Reply c795(Session ses, JsonObject req) {
        Account a = ses.acct;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Position p : a.positions.values()) {
            Map<String, Object> q = market.last(p.prod);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("acct_no", a.acctNo);
            m.put("prod_code", p.prod);
            m.put("type", p.type);
            m.put("last_settle_price", q.get("lastSettle"));
            m.put("curr_can_use", p.amt - p.covFroz);
            m.put("curr_amt", p.amt);
            m.put("open_amt", p.openAmt);
            m.put("cov_froz_amt", p.covFroz);
            m.put("cov_amt", p.covAmt);
            m.put("margin", r2(p.margin));
            m.put("open_avg_price", p.avg);
            m.put("posi_avg_price", p.avg);
            m.put("lastPrice", q.get("last"));
            m.put("floatPrice", floatPrice(p));
            m.put("minNum", market.inst(p.prod).unitQuantity);
            list.add(m);
        }
        Reply r = ok("C795", ses, "查询成功");
        r.body.put("oper_flag", String.valueOf((int) num(req, "oper_flag")));
        r.body.put("list", list);
        return r;
    }

    // 下单：C405 多开，C406 空开，C407 多平，C408 空平
    Reply order(String type, Session ses, JsonObject req) {
        Account a = ses.acct;
        String prod = str(req, "prod_code");
        Market.Inst inst = market.inst(prod);
        if (inst == null) {
            return error("E404", "合约不存在");
        }
        int volume = (int) num(req, "volume");
        double price = num(req, "price");
        Map<String, Object> q = market.last(prod);
        if (volume <= 0) {
            return error("E404", "委托数量有误");
        }
        if (price < (Double) q.get("lowLimit") - 1e-9 || price > (Double) q.get("highLimit") + 1e-9) {
            return error("E404", "委托价格超出涨跌停范围");
        }
        if (Math.abs(price / inst.minChangePrice - Math.round(price / inst.minChangePrice)) > 1e-6) {
            return error("E404", "委托价格须为最小变动价位的整数倍");
        }
        Order o = new Order();
        o.open = "C405".equals(type) || "C406".equals(type);
        o.buy = "C405".equals(type) || "C408".equals(type);
        o.type = "C405".equals(type) || "C407".equals(type) ? 1 : 2;
        if (o.open) {
            o.frozMargin = r2(price * volume * inst.unitQuantity * inst.bondProportion);
            if (o.frozMargin > a.canUse + 1e-9) {
                return error("E404", "可用资金不足");
            }
            a.canUse = r2(a.canUse - o.frozMargin);
            a.froz = r2(a.froz + o.frozMargin);
        } else {
            Position p = a.positions.get(prod + o.type);
            if (p == null || p.amt - p.covFroz < volume) {
                return error("E404", "可平仓数量不足");
            }
            p.covFroz += volume;
        }
        o.no = nextNo();
        o.exchType = "404" + (type.charAt(3) - '4');
        o.prod = prod;
        o.price = price;
        o.amount = o.remain = volume;
        o.date = today();
        o.time = new SimpleDateFormat("HHmmss").format(new Date());
        a.orders.add(o);
        match(a, o, (Double) q.get("last"));
        Reply r = ok(type, ses, "委托成功");
        r.body.put("oper_flag", (int) num(req, "oper_flag"));
        r.body.put("local_order_no", o.no);
        return r;
    }

    /** 限价单按现价撮合：买价不低于现价、卖价不高于现价即以现价全部成交 */
    void match(Account a, Order o, double last) {
        if (!"o".equals(o.stat) || (o.buy ? o.price < last - 1e-9 : o.price > last + 1e-9)) {
            return;
        }
        Market.Inst inst = market.inst(o.prod);
        int lots = o.remain;
        double value = last * lots * inst.unitQuantity;
        double fare = r2(value * FEE_RATE);
        double margin;
        double surplus = 0;
        String key = o.prod + o.type;
        Position p = a.positions.get(key);
        if (o.open) {
            a.canUse += o.frozMargin;
            a.froz = r2(a.froz - o.frozMargin);
            o.frozMargin = 0;
            margin = r2(value * inst.bondProportion);
            a.canUse -= margin;
            a.openMargin += margin;
            if (p == null) {
                p = new Position();
                p.prod = o.prod;
                p.type = o.type;
                a.positions.put(key, p);
            }
            p.avg = r2((p.avg * p.amt + last * lots) / (p.amt + lots));
            p.amt += lots;
            p.openAmt += lots;
            p.margin = r2(p.margin + margin);
        } else {
            margin = r2(p.margin * lots / p.amt);
            surplus = r2((o.type == 1 ? last - p.avg : p.avg - last) * lots * inst.unitQuantity);
            p.margin = r2(p.margin - margin);
            p.amt -= lots;
            p.covFroz -= lots;
            p.covAmt += lots;
            a.canUse += margin + surplus;
            a.takeMargin += margin;
            if (p.amt == 0) {
                a.positions.remove(key);
            }
        }
        a.canUse = r2(a.canUse - fare);
        a.exchFare = r2(a.exchFare + fare);
        o.remain = 0;
        o.stat = "c";
        Date now = new Date();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("acct_no", a.acctNo);
        d.put("match_no", nextNo());
        d.put("order_no", o.no);
        d.put("local_order_no", o.no);
        d.put("market_id", inst.marketId);
        d.put("exch_type", o.exchType);
        d.put("exch_date", new SimpleDateFormat("yyyyMMdd").format(now));
        d.put("exch_time", new SimpleDateFormat("HHmmss").format(now));
        d.put("prod_code", o.prod);
        d.put("match_price", last);
        d.put("match_amount", lots);
        d.put("bs", o.buy ? "b" : "s");
        d.put("offset_flag", o.open ? "0" : "1");
        d.put("deli_flag", "0");
        d.put("exch_bal", r2(value));
        d.put("b_exch_fare", fare);
        d.put("m_exch_fare", 0.0);
        d.put("b_margin", margin);
        d.put("m_margin", 0.0);
        d.put("cov_surplus", surplus);
        d.put("term_type", "03");
        a.deals.add(d);
    }

    /** 行情每跳后撮合所有未成交委托 */
    synchronized void matchAll() {
        for (Account a : accounts.values()) {
            for (Order o : a.orders) {
                if ("o".equals(o.stat)) {
                    match(a, o, (Double) market.last(o.prod).get("last"));
                }
            }
        }
    }

    // 撤单
    Reply c413(Session ses, JsonObject req) {
        Account a = ses.acct;
        String no = str(req, "order_no");
        Order o = null;
        for (Order x : a.orders) {
            if (x.no.equals(no)) {
                o = x;
            }
        }
        if (o == null) {
            return error("E404", "委托单不存在");
        }
        if (!"o".equals(o.stat) && !"p".equals(o.stat) && !"1".equals(o.stat)) {
            return error("E404", "该委托已成交或已撤销，不能撤单");
        }
        if (o.open) {
            a.canUse = r2(a.canUse + o.frozMargin);
            a.froz = r2(a.froz - o.frozMargin);
            o.frozMargin = 0;
        } else {
            a.positions.get(o.prod + o.type).covFroz -= o.remain;
        }
        o.stat = o.remain == o.amount ? "d" : "3";
        Reply r = ok("C413", ses, "撤单成功");
        r.body.put("oper_flag", (int) num(req, "oper_flag"));
        return r;
    }

    Map<String, Object> orderRow(Account a, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("acct_no", a.acctNo);
        m.put("order_no", o.no);
        m.put("local_order_no", o.no);
        m.put("market_id", market.inst(o.prod).marketId);
        m.put("exch_type", o.exchType);
        m.put("offset_flag", o.open ? "0" : "1");
        m.put("prod_code", o.prod);
        m.put("entr_price", o.price);
        m.put("entr_amount", o.amount);
        m.put("remain_amount", o.remain);
        m.put("froz_margin", o.frozMargin);
        m.put("entr_stat", o.stat);
        m.put("exch_date", o.date);
        m.put("exch_time", o.time);
        return m;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String from, String to, String dateKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            String d = (String) rows.get(i).get(dateKey);
            if (d.compareTo(from) >= 0 && (to.isEmpty() || d.compareTo(to) <= 0)) {
                list.add(rows.get(i));
            }
        }
        return list;
    }

    /** 分页：h_start_num 为从 1 开始的页码，h_query_num 为每页条数 */
    Reply page(String type, Session ses, JsonObject req, List<Map<String, Object>> rows) {
        int page = Math.max(1, (int) num(req, "h_start_num"));
        int size = (int) num(req, "h_query_num") > 0 ? (int) num(req, "h_query_num") : 10;
        int n = rows.size();
        List<Map<String, Object>> list = rows.subList(Math.min(n, (page - 1) * size), Math.min(n, page * size));
        Reply r = ok(type, ses, "查询成功");
        r.body.put("oper_flag", String.valueOf((int) num(req, "oper_flag")));
        r.body.put("h_start_num", page);
        r.body.put("h_query_num", size);
        r.body.put("h_sum_num", n);
        r.body.put("h_sum_page_num", (n + size - 1) / size);
        r.body.put("h_rsp_num", list.size());
        r.body.put("list", new ArrayList<>(list));
        return r;
    }

    Reply ok(String type, Session ses, String msg) {
        Reply r = new Reply();
        r.type = type;
        r.flag = "2";
        r.ses = ses;
        r.body = new LinkedHashMap<>();
        r.body.put("ExchCode", type);
        r.body.put("RspCode", "0000");
        r.body.put("RspMsg", msg);
        return r;
    }

    Reply error(String type, String msg) {
        Reply r = ok(type, null, msg);
        r.flag = "0";
        r.body.put("RspCode", type);
        return r;
    }

    String nextNo() {
        return today() + String.format("%06d", ++seq);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    String randomText(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return b.toString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static double num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] rsaDecrypt(byte[] body) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(body);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, market.privateKey());
        int k = (((RSAKey) market.privateKey()).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += k) {
            out.write(c.doFinal(data, i, Math.min(k, data.length - i)));
        }
        return out.toByteArray();
    }

    String rsaEncrypt(byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, market.privateKey());
        int k = (((RSAKey) market.privateKey()).getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += k) {
            out.write(c.doFinal(data, i, Math.min(k, data.length - i)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static byte[] des(int mode, Session ses, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(ses.key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(ses.iv.getBytes(StandardCharsets.UTF_8)));
        return c.doFinal(data);
    }
}
