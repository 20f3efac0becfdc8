/*
 * Robolectric tests that drive the signalling client end to end against a TLS SignalServer on
 * loopback. Before each test a fresh server starts, the session's local user becomes "alice", and
 * engine callbacks are recorded as strings in events. Each test then polls with waitFor until the
 * expected event or server state shows up. Teardown undoes whatever a test may have started:
 * channel leaves, logoffs, closing both client instances, clearing the handler and stopping the
 * server.
 */
package app.client;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.broker.ChannelBroker;
import app.broker.ExchangeBroker;
import app.broker.LogonBroker;
import app.session.SessionManager;
import bin.socket.CertificateSource;
import signal.SignalServer;

import static app.client.SignalCaller.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The signalling client as its caller drives it, over TLS with the pinned certificate of the
 * signalling stand-in on loopback: logon, channel join and leave, and an offer relayed to another
 * member.
 */
@RunWith(RobolectricTestRunner.class)
public class BinClientTest {

    private SignalServer server;
    /**
     * Thread-safe, so callbacks can add entries while waitFor reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private SignalCaller alice;
    private SignalCaller bob;
    private ChannelBroker aliceChannel;
    private ChannelBroker bobChannel;
    private LogonBroker aliceLogon;
    private LogonBroker bobLogon;

    @Before
    public void startServer() throws IOException, GeneralSecurityException {
        // Port 0 lets the system pick a free port; the tests read it back through server.port().
        server = SignalServer.startTls(0);
        SessionManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Set before any test connects; the tests that log on as "alice" use this same id.
        SessionManager.Config.localUserId = "alice";
        BlinkEngine.getInstance().setEventHandler(new BlinkEngine.EventHandler() {
            @Override
            public void onUserJoined(String userId, String userName, BlinkEngine.UserType type, long talkType,
                                     int screenSharing) {
                // Formats each join as "joined id name type talkType", which are the exact strings
                // the tests wait for.
                events.add("joined " + userId + " " + userName + " " + type + " " + talkType);
            }

            @Override
            public void onConnectionStateChanged(int state) {
                events.add("state " + state);
            }

            @Override
            public void onLeaveComplete(boolean success) {
                events.add("left " + success);
            }
        });
    }

    @After
    public void stopServer() {
        // leaving and logging off also stop the brokers' keep-alive timers
        for (ChannelBroker channel : Arrays.asList(aliceChannel, bobChannel)) {
            // A broker is null when its test never created it; the disconnect and QUIC tests
            // create none.
            if (channel != null) {
                channel.sendLeave("room-1");
            }
        }
        if (aliceLogon != null) {
            aliceLogon.logoff(alice.client);
        }
        if (bobLogon != null) {
            bobLogon.logoff(bob.client);
        }
        // Both instances are closed because a test may use either one; bob always runs on the
        // secondary instance.
        BinClient.getInstance().close(true);
        BinClient.getSecondaryInstance().close(true);
        // Cleared so that the next test's handler is the only one recording events.
        BlinkEngine.getInstance().setEventHandler(null);
        server.stop();
    }

    /** The server's certificate, pinned. */
    private CertificateSource pinned() {
        // Built from the running server's own certificate bytes, so each test trusts the
        // certificate of its own server.
        return new CertificateSource(null, new ByteArrayInputStream(server.certificate()), "127.0.0.1", null);
    }

    @Test
    public void callerLogsOnJoinsAChannelRelaysAnOfferAndLeaves() {
        // Bob connects first on the secondary client and joins room-1, so he is already a member
        // when alice joins.
        bob = SignalCaller.connect(BinClient.getSecondaryInstance(), server.port(), pinned());
        bobLogon = bob.logon(server.issueToken("bob", "Bob"));
        bobChannel = new ChannelBroker(null);
        bobChannel.setClient(bob.client);
        bobChannel.sendJoin("key", "room-1", 1, "", "secret");
        // Waiting here fixes the member order that is checked after alice joins.
        waitFor(() -> server.members("room-1").contains("bob"));

        alice = SignalCaller.connect(BinClient.getInstance(), server.port(), pinned());
        aliceLogon = alice.logon(server.issueToken("alice", "Alice"));
        SessionManager.getInstance().createConnectionManager();
        aliceChannel = new ChannelBroker(SessionManager.getInstance().getSignalListener());
        aliceChannel.sendJoin("key", "room-1", 7, "", "secret");
        // Alice's join counts as done once the engine reports bob as already in the room.
        waitFor(() -> events.contains("joined bob Bob Blink_User_Normal 1"));
        // The server lists members in join order: bob, then alice.
        assertEquals(Arrays.asList("bob", "alice"), server.members("room-1"));
        // Joining also gives alice's connection manager an entry for bob.
        assertNotNull(SessionManager.getInstance().getConnectionManager().getClient("bob"));

        // The server relays this offer to bob. The asserts check that header 1 holds "alice",
        // header 10 holds the offer type and the body holds the text as sent.
        new ExchangeBroker().sendOffer("room-1", "alice", "bob", "v=0 offer");
        waitFor(() -> !bob.relayed.isEmpty());
        BinRequest offer = bob.relayed.get(0);
        assertEquals("alice", offer.getHeader((byte) 1).getString());
        assertEquals(ExchangeBroker.TYPE_OFFER, offer.getHeader((byte) 10).getLong());
        assertEquals("v=0 offer", offer.getBody().getString());

        aliceChannel.sendLeave("room-1");
        // Done once the handler records "left true"; the server must then list only bob.
        waitFor(() -> events.contains("left true"));
        assertEquals(Collections.singletonList("bob"), server.members("room-1"));
    }

    @Test
    public void callerIsDisconnectedWhenTheServerClosesTheConnection() {
        alice = SignalCaller.connect(BinClient.getInstance(), server.port(), pinned());
        aliceLogon = alice.logon(server.issueToken("alice", "Alice"));
        // Stopping the server mid-session must bring alice's client back to idle without any
        // logoff.
        server.stop();
        waitFor(alice.client::isIdle);
    }

    @Test
    public void aFailedQuicConnectLeavesTheCallerFreeToConnectOverTcp() {
        // As the test name says, this QUIC connect fails. The socket runs as a Thread, and waiting
        // for it to die confirms the attempt is over before the same client connects again.
        SessionManager.Config.connectionMode = BlinkEngine.BlinkConnectionMode.QUIC;
        BinClient.getInstance().connect("127.0.0.1", server.port(), null, null, null);
        waitFor(() -> !((Thread) BinClient.getInstance().getSocket()).isAlive());

        alice = SignalCaller.connect(BinClient.getInstance(), server.port(), pinned());
        // A successful logon shows the client recovered from the failed attempt.
        aliceLogon = alice.logon(server.issueToken("alice", "Alice"));
    }
}
