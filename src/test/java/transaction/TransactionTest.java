/*
 * Setup starts a SignalServer on a free port and connects alice and bob through two BinClient
 * instances. Both log on with server-issued tokens and join room-2, and setup waits until the
 * server lists two members. Teardown leaves the room, logs both off, closes both clients and stops
 * the server. offer sends alice-to-bob requests with the SDP text as body, and relayed finds bob's
 * copy of each by its body. The tests check three things: a provisional reply fires no callback,
 * final OK replies complete the matching transaction even when answered out of order, and an
 * unanswered transaction expires more than 5000 ms after its provisional reply.
 */
package transaction;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.broker.BaseBroker;
import app.broker.ChannelBroker;
import app.broker.ExchangeBroker;
import app.broker.LogonBroker;
import app.client.BinClient;
import app.client.SignalCaller;
import app.session.SessionManager;
import signal.SignalServer;

import static app.client.SignalCaller.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The transaction rules the signalling rests on, through a BinClient over plain TCP against the
 * signalling stand-in: alice sends offers to bob, which the server relays, answering alice 0xB2 (trying)
 * until bob answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    private SignalServer server;
    private SignalCaller alice;
    private SignalCaller bob;
    private LogonBroker aliceLogon;
    private LogonBroker bobLogon;
    private ChannelBroker aliceChannel;
    private ChannelBroker bobChannel;

    /** Keeps which of the callbacks came, and when. */
    private static class Outcome implements TransactionCallback {
        /**
         * Both fields are volatile, so a value written on the thread that runs the callback is
         * seen by the test thread that polls it.
         */
        volatile String what;
        volatile long at;

        private void set(String s) {
            // at is written before the volatile what, so once a poller sees what as non-null, at
            // already holds the callback's time.
            at = System.currentTimeMillis();
            what = s;
        }

        @Override
        public void onSend(Transaction t) {
            set("send");
        }

        @Override
        public void onExpire(Transaction t) {
            set("expire");
        }

        @Override
        public void onComplete(Transaction t) {
            set("complete");
        }
    }

    @Before
    public void twoMembersInAChannel() throws IOException {
        server = SignalServer.start(0);
        SessionManager.getInstance().init(RuntimeEnvironment.getApplication());
        // localUserId is set to alice before the connections and logons that follow.
        SessionManager.Config.localUserId = "alice";
        alice = SignalCaller.connect(BinClient.getInstance(), server.port(), null);
        bob = SignalCaller.connect(BinClient.getSecondaryInstance(), server.port(), null);
        aliceLogon = alice.logon(server.issueToken("alice", "Alice"));
        bobLogon = bob.logon(server.issueToken("bob", "Bob"));
        // aliceChannel gets no setClient call, while bobChannel is pointed at bob's client just
        // below.
        aliceChannel = new ChannelBroker(null);
        aliceChannel.sendJoin("key", "room-2", 1, "", "");
        bobChannel = new ChannelBroker(null);
        bobChannel.setClient(bob.client);
        bobChannel.sendJoin("key", "room-2", 1, "", "");
        // The joins complete asynchronously, so setup waits for both to reach the server before
        // any test sends an offer.
        waitFor(() -> server.members("room-2").size() == 2);
    }

    @After
    public void stopServer() {
        aliceChannel.sendLeave("room-2");
        bobChannel.sendLeave("room-2");
        aliceLogon.logoff(alice.client);
        bobLogon.logoff(bob.client);
        // Both BinClient instances are process-wide, so each is closed here, and the next test's
        // setup reconnects them.
        BinClient.getInstance().close(true);
        BinClient.getSecondaryInstance().close(true);
        server.stop();
    }

    private Transaction offer(String sdp, Outcome outcome) {
        // The request carries tag 10 for the offer type, tag 18 for the room, tags 1 and 2 for
        // alice and bob, and the SDP text as its body.
        BinRequest request = new BinRequest((byte) 2);
        BaseBroker.putLong(request, (byte) 10, ExchangeBroker.TYPE_OFFER);
        BaseBroker.putString(request, (byte) 18, "room-2");
        BaseBroker.putString(request, (byte) 1, "alice");
        BaseBroker.putString(request, (byte) 2, "bob");
        request.setBody(sdp.getBytes());
        // sendRequest returns the transaction with the outcome attached, and dispatch is called on
        // it before the transaction reaches the test.
        Transaction t = alice.client.sendRequest(request, outcome);
        t.dispatch();
        return t;
    }

    private BinRequest relayed(String sdp) {
        // bob's relayed requests are searched one by one by body text; null is returned when none
        // matches.
        for (BinRequest r : bob.relayed) {
            if (r.getBody().getString().equals(sdp)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void provisionalReplyKeepsWaitingAndEachFinalReplyFindsItsTransactionByKey() {
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        Transaction t1 = offer("first", first);
        Transaction t2 = offer("second", second);
        // Both offers must have a reply and must both reach bob before the first reply is checked
        // as TRYING.
        waitFor(() -> t1.getResponse() != null && t2.getResponse() != null && bob.relayed.size() == 2);
        assertTrue(t1.getResponse().isResponseCode(BinResponseCode.TRYING));
        // A TRYING reply alone leaves both outcomes unset: the transactions keep waiting.
        assertNull(first.what);
        assertNull(second.what);

        // The second offer is answered first, so its completion while the first stays unset shows
        // the reply found its transaction by key and not by send order.
        bob.answer(relayed("second"), BinResponseCode.OK);
        waitFor(() -> second.what != null);
        assertEquals("complete", second.what);
        assertTrue(t2.getResponse().isResponseCode(BinResponseCode.OK));
        assertNull(first.what);

        bob.answer(relayed("first"), BinResponseCode.OK);
        waitFor(() -> first.what != null);
        assertEquals("complete", first.what);
    }

    @Test
    public void transactionWithoutFinalReplyExpiresAfterItsTimeout() {
        Outcome outcome = new Outcome();
        Transaction t = offer("nobody answers", outcome);
        waitFor(() -> t.getResponse() != null);
        // The provisional reply's timestamp is the start point for measuring how long the
        // transaction waited before it expired.
        long provisional = t.getResponse().getTimestamp();
        waitFor(() -> outcome.what != null);
        assertEquals("expire", outcome.what);
        // The expire callback must come more than 5000 ms after the provisional reply, so that
        // reply does not end the wait early.
        assertTrue(outcome.at - provisional > 5000);
    }
}
