package app.client;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.Packet;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.broker.LogonBroker;
import app.session.SessionManager;
import bin.socket.CertificateSource;
import bin.socket.HandlerPool;
import bin.socket.MessageListener;
import bin.socket.SocketListener;
import socket.Socket;
import transaction.Transaction;

import static org.junit.Assert.fail;

/**
 * The caller's part of the signalling client, as an app using it writes it: connects a BinClient
 * over TCP, hands each reply the socket reads to its transaction (through HandlerPool), keeps the
 * requests the server relays, and answers them.
 */
public class SignalCaller implements SocketListener, MessageListener {

    public final BinClient client;
    /** Requests the server relayed to this caller, in arrival order. */
    public final List<BinRequest> relayed = new CopyOnWriteArrayList<>();

    private SignalCaller(BinClient client) {
        this.client = client;
    }

    /** Connects to the server on loopback (TLS when a certificate is given) and waits for it. */
    public static SignalCaller connect(BinClient client, int port, CertificateSource certificate) {
        SessionManager.Config.connectionMode = BlinkEngine.BlinkConnectionMode.TCP;
        SignalCaller caller = new SignalCaller(client);
        client.connect("127.0.0.1", port, caller, caller, certificate);
        waitFor(client::isTcpConnected);
        return caller;
    }

    /** Logs on with the token and waits for the logon callback. */
    public LogonBroker logon(String token) {
        final AtomicBoolean loggedOn = new AtomicBoolean();
        LogonBroker broker = new LogonBroker();
        broker.logon(token, client, new LogonBroker.LogonCallback() {
            @Override
            public void onLogonSucceed() {
                loggedOn.set(true);
            }

            @Override
            public void onLogonFail() {
            }
        });
        waitFor(loggedOn::get);
        return broker;
    }

    /** Answers a request the server relayed, with the given response code. */
    public void answer(BinRequest request, byte code) {
        client.getSocket().getTransactionManager().createTransaction(request, null).sendCommand(code);
    }

    @Override
    public void onMessage(BinMessage message) {
        if (message instanceof Packet) {
            Socket socket = client.getSocket();
            Transaction t = socket == null ? null : socket.getTransactionManager().getTransaction(message.getKey());
            HandlerPool.dispatch((Packet) message, t);
        } else {
            relayed.add((BinRequest) message);
        }
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onBytesSent(int i) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnecting(int t) {
    }

    @Override
    public void onError() {
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
