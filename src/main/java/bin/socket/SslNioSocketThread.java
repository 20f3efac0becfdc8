/*
 * Implements the BinClient interface over a TLS socket when a CertificateSource is given, and
 * otherwise over a non-blocking TCP channel polled by a Selector. connect() stores the target and
 * starts this thread once. For TCP, run() then stays in a select loop that finishes the connect
 * and parses each read for the MessageListener. The connected and connecting flags decide whether
 * the synchronized disconnect() reports onClosed or onError.
 */
package bin.socket;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.MessageParser;
import util.Logger;
import transaction.Transaction;
import transaction.TransactionManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslNioSocketThread extends Thread implements BinClient {

	/**
	 * Serves as the TLS connect timeout and as the select timeout while a TCP connect is pending.
	 * It is set to 0 once the connect completes, so later selects wait without a limit.
	 */
	private int connectTimeout = 0;
	private SocketListener listener;
	private MessageParser parser;
	private MessageListener messageListener;
	private SendThread sendThread;
	private TransactionManager dispatchThread;
	/**
	 * Written by this thread, the read thread and disconnect, and read by the send thread through
	 * isConnected, which takes no lock.
	 */
	private boolean connected, connecting;
	private boolean closed;

	private X509Certificate serverCert;
	private SSLSocket sslSocket;
	private String host;
	private int port;
	Thread readThread;
	private CertificateSource certSource;
	private Boolean useSsl;
	private SocketChannel socketChannel;
	private Selector selector;

	public SslNioSocketThread(SocketListener socketListener,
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
	 * In non-blocking mode one write may take only part of bb and moves its position by that
	 * amount. send() calls again until bb is empty, so a 200-byte buffer with 150 accepted needs a
	 * second call for 50.
	 */
	private boolean writeNio(ByteBuffer bb) {
		boolean ok = false;
		try {
			if (socketChannel != null && socketChannel.isConnected()) {
				socketChannel.write(bb);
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
				ok = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			disconnect();
		}
		return ok;
	}

	/**
	 * An instance's thread can start once. A timeout of 0 or below is replaced by 10000 ms.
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

			@Override
			public void checkServerTrusted(X509Certificate[] chain,
					String authType) throws CertificateException {
				// The first chain entry must be currently valid and equal the certificate from
				// certSource, which is cached in serverCert. Anything else, including an empty
				// chain, throws the same CertificateException.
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
	 * Reached from run() or, when no socket is connected, from send() on the send thread. Success
	 * sets connected, reports onConnected and starts the reader.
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
	 * Starts a reader only when none is alive. End of stream breaks out and an exception is
	 * caught; either way the one disconnect() after the loop runs.
	 */
	private void startReadLoop() {
		if (readThread == null || !readThread.isAlive()) {
			readThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						byte[] buffer = new byte[16 * 1024];
						while (true) {
							int read = sslSocket.getInputStream().read(buffer);
							if (read == -1) {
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
					}
					disconnect();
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

	@Override
	public void enqueue(Transaction packet) {
		sendThread.enqueue(packet);
	}

	/**
	 * Synchronized so one message is fully written before the next starts. TCP reports the final
	 * buffer position, which is the full length: 64 for a 64-byte message. TLS connects first when
	 * needed.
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
				if (!writeNio(bb)) {
					return ok;
				}
			}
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

			// This connect runs on the caller's thread. If it fails, connected stays false and the
			// write below returns false.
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
	 * Synchronized, and each branch clears its flag first, so the reader, the select loop and
	 * other callers never run a branch twice. Both branches shut down the dispatch and send
	 * threads.
	 */
	@Override
	public synchronized void disconnect() {
		if (useSsl) {
			try {
				if (sslSocket != null) {
					sslSocket.close();
				}
				if (connected) {
					connected = false;
					dispatchThread.shutdown();
					sendThread.shutdown();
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
					// In TCP mode connected is set only inside the select loop, after the channel
					// and selector exist, so neither is null here.
					if (socketChannel.isOpen()) {
						socketChannel.close();
					}
					if (selector.isOpen()) {
						selector.close();
					}
					dispatchThread.shutdown();
					sendThread.shutdown();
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
					if (socketChannel != null && socketChannel.isOpen()) {
						socketChannel.close();
					}
					if (selector != null && selector.isOpen()) {
						selector.close();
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
	 * TLS connects on this thread, then starts the send thread. TCP loops on select until a wait
	 * finds no ready key, a read returns 0 or -1, or an exception occurs; each exit calls
	 * disconnect().
	 */
	@Override
	public void run() {
		if (useSsl) {
			connectSsl();
			sendThread.start();
		} else {
			// socket nio connect

			try {
				selector = Selector.open();

				socketChannel = SocketChannel.open();
				socketChannel.configureBlocking(false);
				socketChannel.socket().setKeepAlive(false);
				socketChannel.socket().setTcpNoDelay(true);

				socketChannel.register(selector, SelectionKey.OP_CONNECT);
				socketChannel.connect(new InetSocketAddress(host, port));

				// One 8 KiB buffer is reused. It is cleared after every parse, so each read starts
				// at index 0.
				ByteBuffer bb = ByteBuffer.allocate(8 * 1024);
				SocketChannel socket;
				selectLoop:
				while (selector.select(connectTimeout) > 0) {
					Set<SelectionKey> keys = selector.selectedKeys();
					Iterator<SelectionKey> iter = keys.iterator();
					while (iter.hasNext()) {
						SelectionKey key = iter.next();
						iter.remove();
						// Finishing the connect re-registers the channel for OP_READ, which
						// replaces its interest set. Only then does it start the send thread and
						// report onConnected.
						if (key.isConnectable()) {
							if (socketChannel.isConnectionPending()) {
								socketChannel.finishConnect();
								socketChannel.register(selector,
										SelectionKey.OP_READ);
								connectTimeout = 0;
								connecting = false;
								connected = true;
								sendThread.start();
								notifyConnected();
							}
						} else if (key.isReadable()) {
							socket = (SocketChannel) key.channel();
							int bytesRead = socket.read(bb);
							if (bytesRead > 0) {
								// The parser reads the backing array from index 0 with bytesRead
								// as the length: indices 0 to 299 after a 300-byte read.
								bb.flip();
								LinkedList<BinMessage> messages = parser.parse(bb.array(),
										bytesRead);
								if (messages != null) {
									for (BinMessage m : messages) {
										messageListener.onMessage(m);
									}
								}
								bb.clear();
							} else{
								// end of stream or nothing read: stop selecting
								break selectLoop;
							}
						}
					}
				}
				// Reached on a select with no ready keys or an empty or ended read. A connection
				// still connecting gives onError; a connected one gives onClosed.
				disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				disconnect();
			}
		}
	}

	/**
	 * Synchronized with disconnect(). TCP returns early when the channel is connected or
	 * mid-connect. Otherwise both paths store the target and start this thread, and if start()
	 * throws, as on a second call, connecting is cleared again.
	 */
	@Override
	public synchronized void connect(String host, int port, int timeoutMillis) {

		Logger.log("-x-x------ Socket connect : SSL : " + useSsl);
		if (useSsl) {
			this.host = host;
			this.port = port;
			connecting = true;
			try {
				startConnecting(timeoutMillis);
			} catch (Exception e) {
				connecting = false;
				e.printStackTrace();
			}
		} else {
			// socket connection, if already connecting or connected, just
			// return.
			if (socketChannel != null
					&& (socketChannel.isConnected() || socketChannel.isConnectionPending())) {
				return;
			}
			this.host = host;
			this.port = port;
			connecting = true;
			try {
				startConnecting(timeoutMillis);
			} catch (Exception e) {
				connecting = false;
				e.printStackTrace();
			}
		}
	}
}
