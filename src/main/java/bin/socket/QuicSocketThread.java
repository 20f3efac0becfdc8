/*
 * Implements the BinClient interface over a QUIC session, or over a TLS socket when a
 * CertificateSource is given; the constructor fixes which one. connect() records the target and
 * starts this thread, whose run() opens the chosen transport, while a SendThread feeds queued
 * transactions into the synchronized send(). Incoming bytes go through one shared MessageParser to
 * the MessageListener. The connecting and connected flags choose the path disconnect() takes, and
 * that path stops the worker threads and informs the SocketListener.
 */
package bin.socket;

import bailingquic.QuicCallback;
import bailingquic.QuicConn;
import bailingquic.QuicSession;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.MessageParser;
import util.Logger;
import transaction.Transaction;
import transaction.TransactionManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class QuicSocketThread extends Thread implements BinClient {

	private static String TAG = "BinSocket";
	private int connectTimeout = 0;
	private SocketListener listener;
	private MessageParser parser;
	private MessageListener messageListener;
	private SendThread sendThread;
	private TransactionManager dispatchThread;
	/**
	 * Volatile because this thread, the read thread, the send thread and the QUIC callbacks all
	 * read or write them.
	 */
	private volatile boolean connected, connecting;
	private boolean closed;

	/**
	 * Holds the expected server certificate, taken from certSource on the first trust check and
	 * reused afterwards.
	 */
	private X509Certificate serverCert;
	private SSLSocket sslSocket;
	private String host;
	private int port;
	Thread readThread;
	private CertificateSource certSource;
	private Boolean useSsl;
	/**
	 * Null until run() creates a session. It is set back to null by disconnecting a connected
	 * session, by onDisconnected for this session and by a failed connect.
	 */
	private volatile QuicConn quicConn;

	/**
	 * The TransactionManager starts at once, but the SendThread starts only in run(), so
	 * transactions enqueued before connect() wait in its queue.
	 */
	public QuicSocketThread(SocketListener socketListener,
			MessageListener messageListener, CertificateSource certSource) {
		setName("CinSocketThread");
		parser = new MessageParser();
		listener = socketListener;
		sendThread = new SendThread(this);
		dispatchThread = new TransactionManager(this);
		dispatchThread.start();
		this.messageListener = messageListener;
		connecting = false;
		closed = false;
		if (certSource != null) {
			this.certSource = certSource;
			useSsl = true;
		} else {
			useSsl = false;
		}

	}

	/**
	 * The position is advanced by the count written, so the hasRemaining loop in send() ends once
	 * the position reaches the limit. It returns false when not connected. Any exception tears the
	 * connection down.
	 */
	private boolean writeQuic(ByteBuffer bb) {
		boolean ok = false;
		try {
			if (quicConn != null && connected) {
				// Copying through a duplicate leaves bb's position alone until the written count
				// advances it. For a 100-byte buffer with 40 bytes written, the position becomes
				// 40 and send() calls again for the last 60.
				byte[] data = new byte[bb.remaining()];
				bb.duplicate().get(data);
				long written = quicConn.write(data);
				 bb.position(bb.position() + (int) written);
				ok = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			disconnect();
		}
		return ok;
	}

	private boolean writeSsl(byte[] bb) {
		boolean ok = false;
		try {
			if (sslSocket != null && isConnected()) {
				sslSocket.getOutputStream().write(bb);
				sslSocket.getOutputStream().flush();
				ok=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			disconnect();
		}
		return ok;
	}

	/**
	 * An instance's thread can start only once. A timeout of 0 or less becomes 10000 ms, while
	 * 3000 stays 3000.
	 */
	private void startConnecting(int timeoutMillis) throws IOException {
		connectTimeout = timeoutMillis > 0 ? timeoutMillis : 10000;
		start();
	}

	private SSLContext createSslContext() throws NoSuchAlgorithmException,
			KeyStoreException, IOException, CertificateException,
			UnrecoverableKeyException, KeyManagementException {
		TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain,
					String authType) throws CertificateException {
				// No client needed.
			}

			// The server passes only if its first chain certificate is within its validity dates
			// and equals the certificate from certSource. An empty chain, a null certificate from
			// certSource or a mismatch all end in the same CertificateException.
			@Override
			public void checkServerTrusted(X509Certificate[] chain,
					String authType) throws CertificateException {
				try {
					chain[0].checkValidity();
					if (serverCert == null) {
						serverCert = certSource.getCertificate();
					}
					if (!chain[0].equals(serverCert)) {
						throw new CertificateException(
								"Certificate not valid or trusted.");
					} else {
						return;
					}

				} catch (Exception e) {
					throw new CertificateException(
							"Certificate not valid or trusted.");
				}
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} };
		SSLContext sslc = SSLContext.getInstance("TLS");
		sslc.init(null, trustManagers, new SecureRandom());
		return sslc;
	}

	/**
	 * Called from run(), and from send() when no socket is connected, so it may run on the send
	 * thread. Success sets connected, reports onConnected and starts the reader; any failure goes
	 * to disconnect().
	 */
	private void connectSsl() {
		try{
		SSLSocketFactory sslSocketFactory = createSslContext()
				.getSocketFactory();
		sslSocket = (SSLSocket) sslSocketFactory.createSocket();
		sslSocket.setKeepAlive(true);
		sslSocket.connect(new InetSocketAddress(host, port), connectTimeout);
		connecting = false;
		connected = true;
		notifyConnected();
		startReadLoop();
		}catch(Exception e){
		    e.printStackTrace();
		    disconnect();
		}
	}

	/**
	 * At most one reader runs at a time, and a live reader is kept. Each read of up to 16 KiB is
	 * parsed with its exact byte count. End of stream (-1) and an exception both disconnect.
	 */
	private void startReadLoop() {
		if (readThread == null || !readThread.isAlive()) {
			readThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						byte[] buffer = new byte[16 * 1024];
						while (true) {
							// Blocks until data arrives or the socket is closed. disconnect()
							// closes it, which ends this loop through the exception path.
							int read = sslSocket.getInputStream().read(buffer);
							if (read == -1) {
								disconnect();
								break;
							}
							if (read > 0) {
								LinkedList<BinMessage> messages = parser.parse(buffer,
										read);
								if (messages != null) {
									for (BinMessage m : messages) {
										messageListener.onMessage(m);
									}
								}
							}
						}
					} catch (Exception e) {
					    e.printStackTrace();
						disconnect();
					}
				}
			});
			readThread.start();
		}
	}

	@Override
	public TransactionManager getDispatchThread() {
		return dispatchThread;
	}

	@Override
	public void setTimeout(int timeoutMillis) {
		if (listener != null) {
			listener.onConnecting(timeoutMillis);
		}
	}

	/**
	 * The send thread later calls send() with the request and cancels the transaction when send()
	 * returns false.
	 */
	@Override
	public void enqueue(Transaction packet) {
		sendThread.enqueue(packet);
	}

	/**
	 * Synchronized so the bytes of two messages never interleave. QUIC repeats writeQuic until the
	 * buffer is drained; TLS first reconnects if needed, then writes the array in one call.
	 * onBytesSent fires only after a full write.
	 */
	@Override
	public synchronized boolean send(BinMessage msg) {
		boolean ok = false;

		if (!useSsl) {
			if (msg.hasHeader((byte) 13)) {
				msg.getHeader((byte) 13).getValue();
			}
			ByteBuffer bb = msg.toByteBuffer();
			while (bb.hasRemaining()) {
				if (!writeQuic(bb)) {
					return ok;
				}
			}
			// The loop ends with the position at the limit, so for a 120-byte message totalSent is
			// 120.
			int totalSent = 0;
			totalSent += bb.position();
			if (listener != null) {
				listener.onBytesSent(totalSent);
			}
			ok = true;
		} else {
			if (msg.hasHeader((byte) 13)) {
				msg.getHeader((byte) 13).getValue();
			}
			byte[] sendbyte = msg.toBytes();
			int totalSent = sendbyte.length;

			// A reconnect here blocks the calling thread during the connect. If it fails,
			// connected stays false and writeSsl returns false.
			if (sslSocket == null || !isConnected()) {
				connectSsl();
			}
			if (!writeSsl(sendbyte)) {
				return ok;
			}
			if (listener != null) {
				listener.onBytesSent(totalSent);
			}
			ok = true;
		}
		return ok;
	}

	@Override
	public void markStopped() {
		closed = true;
	}

	@Override
	public boolean isStopped() {
		return closed;
	}

	/**
	 * Each branch runs only while its flag is set and clears that flag first. The connected branch
	 * reports onClosed and the connecting branch reports onError; both shut down the dispatch and
	 * send threads.
	 */
	@Override
	public void disconnect() {
		if (useSsl) {
			try {
				if (sslSocket != null) {
					sslSocket.close();
				}
				if (connected) {
					connected = false;
					dispatchThread.shutdown();
					sendThread.shutdown();
					quicConn=null;
					notifyClosed();
				}
				if (connecting) {
					connecting = false;
					if (dispatchThread != null) {
						dispatchThread.shutdown();
					}
					if (sendThread != null) {
						sendThread.shutdown();
					}
					if (listener != null) {
						listener.onError();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (connected) {
					connected = false;
					quicConn.disconnect();
					dispatchThread.shutdown();
					sendThread.shutdown();
					quicConn=null;
					notifyClosed();
				}
				if (connecting) {
					connecting = false;
					if (dispatchThread != null) {
						dispatchThread.shutdown();
					}
					if (sendThread != null) {
						sendThread.shutdown();
					}
					if (listener != null) {
						listener.onError();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void notifyConnected() {
		if (listener != null) {
			listener.onConnected();
		}
	}

	@Override
	public void notifyError() {
		if (listener != null) {
			listener.onError();
		}
	}

	@Override
	public void notifyClosed() {
		if (listener != null) {
			listener.onClosed();
		}
	}

	@Override
	public void clearListener() {
		listener = null;
	}

	@Override
	public boolean isConnecting() {
		return connecting;
	}
	
	@Override
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Started once by connect(). TLS connects synchronously, then starts the send thread. QUIC
	 * creates a session, starts the send thread and registers the callbacks before connecting;
	 * from then on the callbacks set the state.
	 */
	@Override
	public void run() {
		if (useSsl) {
			connectSsl();
			sendThread.start();
		} else {
			quicConn = new QuicConn();
			// The id lets onDisconnected match this session. It is a random non-negative int, so
			// different sessions are not guaranteed different ids.
			quicConn.setId(String.valueOf((int) (Math.random() * Integer.MAX_VALUE)));
			sendThread.start();
			quicConn.registerCallback(new QuicCallback() {
				@Override
				public void onDisconnected(QuicSession conn) {
					// Only the current session's callback clears the state and reports onClosed. A
					// callback for a dropped or replaced session does nothing, and this path stops
					// no worker threads.
					Logger.debug(TAG, "quic onDisconnected");
					// 释放已关闭的连接
					if(quicConn!=null&&quicConn.getId().equals(conn.getId())){
						Logger.debug(TAG, "");
						connected=false;
						quicConn=null;
						notifyClosed();
					}
					
				}

				@Override
				public void onDataReceived(QuicSession conn, byte[] data) {
					// Each call hands exactly data.length bytes to the shared parser. A parse or
					// listener error is printed, and the session stays up.
					try {
						int totalRead = data.length;

						Logger.debug(TAG, "quic onDataReceived--- bytes:\n " + data);
						LinkedList<BinMessage> messages = parser.parse(data, totalRead);
						if (messages != null) {
							for (BinMessage m : messages) {
								messageListener.onMessage(m);
							}
						}
					} catch (Exception e) {
					    e.printStackTrace();
						
					}

				}

				@Override
				public void onConnected(QuicSession conn) {
					Logger.debug(TAG, "quic onConnected");
					connecting = false;
					connected = true;
					notifyConnected();
				}

			});

			try {
				Logger.debug(TAG, "quic start to connect!");
				// The target is passed as "host:port". A failure drops the session, stops the
				// worker threads and reports onClosed, not onError.
				quicConn.connect(host+":"+port);
			} catch (Exception e) {
				connecting = false;
				dispatchThread.shutdown();
				sendThread.shutdown();
				quicConn = null;
				notifyClosed();
				e.printStackTrace();
				Logger.debug(TAG, "exception:" + e.getMessage());
			}
		}
	}

	/**
	 * TLS stores the target and starts the thread with no guard, so any later call's start()
	 * throws IllegalThreadStateException, which is caught and printed. QUIC returns early, before
	 * host and port change, while a session exists and is connecting or connected.
	 */
	@Override
	public void connect(String host, int port, int timeoutMillis) {

		Logger.log("-x-x------ Socket connect : SSL : " + useSsl);
		if (useSsl) {
			this.host = host;
			this.port = port;
			connecting = true;
			try {
				startConnecting(timeoutMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// socket connection, if already connecting or connected, just
			// return.
			if (quicConn != null && (isConnected()||isConnecting())) {
				Logger.debug(TAG, "_quicConn != null && (isConnected() || isConnecting())  return!!!!");
				return;
			}
			this.host = host;
			this.port = port;
			connecting = true;
			try {
				startConnecting(timeoutMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
