// Stand-in for the live-room chat server that the app's WebSocketService talks to: a WebSocket server on 127.0.0.1
// at ws://127.0.0.1:<port>/chat?roomId=<id>&token=<token>; each text frame is stored in the room's chat history
// (HttpApiServer's live/chatList) and pushed to every client of the room.
package stubs;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.util.concurrent.GlobalEventExecutor;

public class ChatServer {
    private final EventLoopGroup group = new NioEventLoopGroup(2);
    private final Map<Integer, ChannelGroup> rooms = new ConcurrentHashMap<>();
    HttpApiServer http;
    private Channel channel;

    public static ChatServer start(int port) throws InterruptedException {
        final ChatServer s = new ChatServer();
        s.channel = new ServerBootstrap().group(s.group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerProtocolHandler("/chat", null, true, 65536, false, true),
                                s.new Room());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return s;
    }

    public int port() {
        return ((java.net.InetSocketAddress) channel.localAddress()).getPort();
    }

    public void stop() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    /** One per connection: remembers the room and token given in the handshake URL. */
    private class Room extends SimpleChannelInboundHandler<TextWebSocketFrame> {
        private int roomId;
        private String token = "";

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof WebSocketServerProtocolHandler.HandshakeComplete) {
                Map<String, List<String>> p = new QueryStringDecoder(
                        ((WebSocketServerProtocolHandler.HandshakeComplete) evt).requestUri()).parameters();
                try {
                    roomId = Integer.parseInt(p.get("roomId").get(0));
                } catch (RuntimeException e) {
                    roomId = 0;
                }
                token = p.containsKey("token") ? p.get("token").get(0) : "";
                ChannelGroup g = rooms.get(roomId);
                if (g == null) {
                    rooms.putIfAbsent(roomId, new DefaultChannelGroup(GlobalEventExecutor.INSTANCE));
                    g = rooms.get(roomId);
                }
                g.add(ctx.channel());
            } else {
                super.userEventTriggered(ctx, evt);
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
            JsonObject reply = new JsonObject();
            JsonObject user = http.userByToken(token);
            if (user == null) {
                reply.addProperty("error_code", 1002);
                reply.addProperty("error_msg", "鉴权失败");
                ctx.writeAndFlush(new TextWebSocketFrame(reply.toString()));
                return;
            }
            reply.addProperty("error_code", 0);
            reply.add("data", http.addChat(roomId, user, frame.text()));
            rooms.get(roomId).writeAndFlush(new TextWebSocketFrame(reply.toString()));
        }
    }
}
