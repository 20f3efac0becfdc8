/*
 * Accepts clients on one pooled thread and reads each connection on another, feeding bytes through
 * that connection's MessageParser into handle. handle, leaveAll's callers and the public queries
 * are synchronized on the server, so the token, channel and relay maps are only touched under that
 * lock. Requests are dispatched by method and event. Responses are matched to relays by their key
 * header, and a match is forwarded to the original sender with the member's code. Logoff and a
 * closed connection both call leaveAll, which drops the connection from its channels, deletes
 * emptied channels and answers pending relays to it with NOT_FOUND. All state lives in memory and
 * is lost on stop.
 */
package signal;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.LongHeader;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.MessageParser;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.BAD_REQUEST;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.FORBIDDEN;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.NOT_FOUND;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.NOT_IMPLEMENTED;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.OK;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.TRYING;
import static com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode.UNAUTHORIZED;

/**
 * Signalling stand-in: the Blink signalling server can't be had, so this small server on loopback
 * speaks its binary protocol (the codec in stubs/java) over TCP, or over TLS (startTls).
 * It serves, by method (event in header 13):
 * <ul>
 * <li>1 logon: 2 logon (the token is the body), 4 keep-alive, 5 logoff;</li>
 * <li>3 channel (id in header 18): 4 join (password 29, user type 10, talk type 22; the reply
 * body is the roster, every member as {"userId","userName","type","talktype",
 * "screenSharingStatus"}), 2 leave, 3 ping;</li>
 * <li>2 exchange: relays the request (type 10, channel 18, from 1, to 2, body) to the member
 * named in header 2 under a key of its own, answers the sender 0xB2 (trying) at once and, once
 * the member answers the relayed request, the member's code.</li>
 * </ul>
 * Anything else is answered 0x05 (not implemented); the other codes are in BinResponseCode.
 * Tokens are handed out by issueToken, as the app's server would.
 */
public class SignalServer {

    private final ServerSocket server;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<Long, Relay> relays = new HashMap<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private long relayKey;
    private byte[] certificate;

    private SignalServer(ServerSocket server) {
        this.server = server;
        threads.execute(this::accept);
    }

    /** Plain TCP on loopback; port 0 picks a free one. */
    public static SignalServer start(int port) throws IOException {
        return new SignalServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
    }

    /**
     * TLS on loopback, with a key pair and a self-signed certificate made now by the JDK's keytool;
     * certificate() gives that certificate, for the client to pin.
     */
    public static SignalServer startTls(int port) throws IOException, GeneralSecurityException {
        File store = File.createTempFile("signal", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "signal", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "signal")
                .redirectErrorStream(true).start();
        try (InputStream out = keytool.getInputStream()) {
            while (out.read() != -1) {
                // keytool's messages, not needed
            }
            keytool.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "signal".toCharArray());
        } finally {
            store.delete();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "signal".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        SignalServer server = new SignalServer(tls.getServerSocketFactory().createServerSocket(port, 50,
                InetAddress.getLoopbackAddress()));
        server.certificate = keys.getCertificate("signal").getEncoded();
        return server;
    }

    /** The TLS certificate (DER), or null on plain TCP. */
    public byte[] certificate() {
        return certificate;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** A logon token for the user, as the app's server would hand it out. */
    public synchronized String issueToken(String userId, String userName) {
        String token = UUID.randomUUID().toString();
        accounts.put(token, new String[]{userId, userName});
        return token;
    }

    /** The ids of the channel's members, in joining order. */
    public synchronized List<String> members(String channelId) {
        Channel channel = channels.get(channelId);
        return channel == null ? new ArrayList<String>() : new ArrayList<>(channel.members.keySet());
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        for (Connection c : connections) {
            c.close();
        }
        threads.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Connection c = new Connection(server.accept());
                connections.add(c);
                threads.execute(c::read);
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized void handle(Connection c, BinMessage message) {
        if (message instanceof BinRequest) {
            BinRequest request = (BinRequest) message;
            long event = request.firstHeader != null ? request.firstHeader.getLong() : -1;
            switch (request.getMethod()) {
                case 1:
                    logon(c, request, event);
                    break;
                case 2:
                    exchange(c, request);
                    break;
                case 3:
                    channel(c, request, event);
                    break;
                default:
                    c.reply(request, NOT_IMPLEMENTED, null);
            }
        } else {
            Relay relay = relays.get(Long.valueOf(message.getKey()));
            if (relay != null && relay.to == c) {
                relays.remove(Long.valueOf(message.getKey()));
                relay.from.reply(relay.request, ((BinResponse) message).getResponseCode(), null);
            }
        }
    }

    private void logon(Connection c, BinRequest request, long event) {
        if (event == 2) {
            String[] account = request.getBody() == null ? null : accounts.get(request.getBody().getString());
            if (account != null) {
                c.userId = account[0];
                c.userName = account[1];
            }
            c.reply(request, account != null ? OK : UNAUTHORIZED, null);
        } else if (event == 4) {
            c.reply(request, c.userId != null ? OK : UNAUTHORIZED, null);
        } else if (event == 5) {
            if (c.userId == null) {
                c.reply(request, UNAUTHORIZED, null);
                return;
            }
            leaveAll(c);
            c.userId = null;
            c.reply(request, OK, null);
        } else {
            c.reply(request, NOT_IMPLEMENTED, null);
        }
    }

    private void channel(Connection c, BinRequest request, long event) {
        String channelId = text(request, 18);
        if (c.userId == null) {
            c.reply(request, UNAUTHORIZED, null);
            return;
        }
        if (channelId.isEmpty()) {
            c.reply(request, BAD_REQUEST, null);
            return;
        }
        Channel channel = channels.get(channelId);
        Member member = channel == null ? null : channel.members.get(c.userId);
        if (event == 4) {
            String password = text(request, 29);
            if (channel == null) {
                channel = new Channel(password);
                channels.put(channelId, channel);
            } else if (!channel.password.equals(password)) {
                c.reply(request, FORBIDDEN, null);
                return;
            }
            channel.members.put(c.userId, new Member(c, number(request, 10, 1), number(request, 22, 1)));
            List<Map<String, Object>> roster = new ArrayList<>();
            for (Member m : channel.members.values()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("userId", m.connection.userId);
                entry.put("userName", m.connection.userName);
                entry.put("type", m.type);
                entry.put("talktype", m.talkType);
                entry.put("screenSharingStatus", 0);
                roster.add(entry);
            }
            c.reply(request, OK, new Gson().toJson(roster));
        } else if (event == 2 || event == 3) {
            if (member == null || member.connection != c) {
                c.reply(request, NOT_FOUND, null);
                return;
            }
            if (event == 2) {
                channel.members.remove(c.userId);
                if (channel.members.isEmpty()) {
                    channels.remove(channelId);
                }
            }
            c.reply(request, OK, null);
        } else {
            c.reply(request, NOT_IMPLEMENTED, null);
        }
    }

    private void exchange(Connection c, BinRequest request) {
        Channel channel = channels.get(text(request, 18));
        if (c.userId == null) {
            c.reply(request, UNAUTHORIZED, null);
            return;
        }
        Member from = channel == null ? null : channel.members.get(c.userId);
        Member to = channel == null ? null : channel.members.get(text(request, 2));
        if (from == null || from.connection != c || to == null) {
            c.reply(request, NOT_FOUND, null);
            return;
        }
        BinRequest relayed = new BinRequest((byte) 2);
        for (BinHeader h : request.getHeaders()) {
            if (h.getType() != BinMessage.HEADER_KEY) {
                relayed.addHeader(h);
            }
        }
        for (BinBody b : request.getBodies()) {
            relayed.addBody(b);
        }
        long key = ++relayKey;
        relayed.addHeader(new LongHeader(BinMessage.HEADER_KEY, key));
        relays.put(key, new Relay(c, to.connection, request));
        c.reply(request, TRYING, null);
        to.connection.send(relayed);
    }

    /** Takes the connection out of its channels, and fails what was relayed to it. */
    private void leaveAll(Connection c) {
        for (Iterator<Channel> it = channels.values().iterator(); it.hasNext(); ) {
            Channel channel = it.next();
            Member m = channel.members.get(c.userId);
            if (m != null && m.connection == c) {
                channel.members.remove(c.userId);
            }
            if (channel.members.isEmpty()) {
                it.remove();
            }
        }
        for (Iterator<Relay> it = relays.values().iterator(); it.hasNext(); ) {
            Relay relay = it.next();
            if (relay.to == c) {
                it.remove();
                relay.from.reply(relay.request, NOT_FOUND, null);
            } else if (relay.from == c) {
                it.remove();
            }
        }
    }

    private synchronized void closed(Connection c) {
        connections.remove(c);
        if (c.userId != null) {
            leaveAll(c);
        }
    }

    private static String text(BinMessage m, int type) {
        BinHeader h = m.getHeader((byte) type);
        return h == null ? "" : h.getString();
    }

    private static long number(BinMessage m, int type, long absent) {
        BinHeader h = m.getHeader((byte) type);
        return h == null ? absent : h.getLong();
    }

    private static class Channel {
        final String password;
        final Map<String, Member> members = new LinkedHashMap<>();

        Channel(String password) {
            this.password = password;
        }
    }

    private static class Member {
        final Connection connection;
        final long type;
        final long talkType;

        Member(Connection connection, long type, long talkType) {
            this.connection = connection;
            this.type = type;
            this.talkType = talkType;
        }
    }

    private static class Relay {
        final Connection from;
        final Connection to;
        final BinRequest request;

        Relay(Connection from, Connection to, BinRequest request) {
            this.from = from;
            this.to = to;
            this.request = request;
        }
    }

    /** One client's connection; userId is set once it has logged on. */
    private class Connection {
        final Socket socket;
        final MessageParser parser = new MessageParser();
        String userId;
        String userName;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void read() {
            byte[] buffer = new byte[16 * 1024];
            try {
                InputStream in = socket.getInputStream();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    for (BinMessage m : parser.parse(buffer, n)) {
                        handle(this, m);
                    }
                }
            } catch (IOException | IllegalStateException e) {
                // the client went away, or spoke something else
            }
            close();
            closed(this);
        }

        void reply(BinRequest request, byte code, String body) {
            BinResponse response = new BinResponse(request, code);
            if (body != null) {
                response.addBody(new BinBody(body));
            }
            send(response);
        }

        synchronized void send(BinMessage message) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(message.toBytes());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
