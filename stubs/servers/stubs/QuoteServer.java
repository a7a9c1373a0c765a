// Stand-in for the exchange's quote socket server, the peer of the app's netty/quote client (H-message protocol):
// frames "length(8) msgType(4) JSON". The client links with one "8888" frame; the server then sends an H103
// snapshot of every contract and pushes H101 ticks (H102 every fifth tick) computed from Market about every
// second, the client treating 5 s of silence as a lost connection. Other client frames ("9999") are ignored.
package stubs;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class QuoteServer extends FrameServer {
    final Gson gson = new Gson();
    final Market market;
    final Set<Socket> linked = ConcurrentHashMap.newKeySet();
    final ScheduledExecutorService timer;
    int ticks;

    public static QuoteServer start(int port) throws Exception {
        return new QuoteServer(port);
    }

    QuoteServer(int port) throws IOException {
        super(port, "quote-stub");
        try {
            market = Market.get();
        } catch (RuntimeException e) {
            super.stop();
            throw e;
        }
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "quote-stub-tick");
                t.setDaemon(true);
                return t;
            }
        });
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    market.tick();
                    ticks++;
                    for (Socket s : linked) {
                        push(s, "H101");
                        if (ticks % 5 == 0) {
                            push(s, "H102");
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    void onFrame(Socket s, byte[] f) throws IOException {
        if (f.length >= 4 && "8888".equals(new String(f, 0, 4, StandardCharsets.US_ASCII))) {
            linked.add(s);
            push(s, "H103");
        }
    }

    /** 每个合约一帧 */
    void push(Socket s, String type) {
        try {
            for (String instId : market.instIds()) {
                send(s, type.getBytes(StandardCharsets.US_ASCII), gson.toJson(market.quote(instId)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            linked.remove(s);
            close(s);
        }
    }

    @Override
    void close(Socket s) {
        linked.remove(s);
        super.close(s);
    }

    @Override
    public void stop() {
        timer.shutdownNow();
        super.stop();
    }
}
