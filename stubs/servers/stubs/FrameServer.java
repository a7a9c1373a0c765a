// Shared plumbing of the trade and quote socket stand-ins (stand-ins for the broker's two TCP servers): a
// listener on 127.0.0.1, one reader thread per connection, and the frame both protocols use on the wire
// (8 ASCII decimal digits giving the byte length of what follows).
package stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

abstract class FrameServer {
    final ServerSocket server;
    final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    volatile boolean stopped;

    FrameServer(int port, String name) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!stopped) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                continue;
            }
            clients.add(s);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(s);
                }
            }, Thread.currentThread().getName() + "-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            byte[] frame;
            while ((frame = readFrame(in)) != null) {
                onFrame(s, frame);
            }
        } catch (Exception e) {
            //连接出错即关闭
        } finally {
            close(s);
        }
    }

    /** frame：长度字段之后的全部字节 */
    abstract void onFrame(Socket s, byte[] frame) throws IOException;

    static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] len = new byte[8];
        try {
            in.readFully(len);
        } catch (EOFException e) {
            return null;
        }
        byte[] frame = new byte[Integer.parseInt(new String(len, StandardCharsets.US_ASCII).trim())];
        in.readFully(frame);
        return frame;
    }

    /** 写一帧：8 位长度 + 头 + 报文体 */
    void send(Socket s, byte[] head, byte[] body) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(String.format("%08d", head.length + body.length).getBytes(StandardCharsets.US_ASCII));
        b.write(head);
        b.write(body);
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(b.toByteArray());
            out.flush();
        }
    }

    void close(Socket s) {
        clients.remove(s);
        try {
            s.close();
        } catch (IOException e) {
            //ignore
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        stopped = true;
        try {
            server.close();
        } catch (IOException e) {
            //ignore
        }
        for (Socket s : clients) {
            close(s);
        }
    }
}
