/*
 * Holds the signalling connection for a primary and a secondary instance, each owning at most one
 * Socket of the type set by SessionManager's connection mode. connect opens that socket,
 * sendRequest turns requests into transactions on it, and close tears it down. Static state holds
 * the retry count given to HandlerPool, a logger, a running flag, and the version fields used by a
 * crash handler that writes crash files.
 */
package app.client;

import bin.socket.CertificateSource;
import bin.socket.HandlerPool;
import bin.socket.MessageListener;
import bin.socket.QuicSocketThread;
import socket.Socket;
import bin.socket.SocketListener;
import bin.socket.SslNioSocketThread;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.MessageRegistry;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;

import app.session.SessionManager;
import transaction.Transaction;
import transaction.TransactionCallback;
import util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 信令通道客户端
 */
public class BinClient {
    public static String crashDir;
    public static String appVersion;
    public static String buildId;
    public static String sdkVersion;
    public static String logPrefix;
    private static Logger logger;
    private static boolean running;

    private static BinClient instance;
    private static BinClient secondaryInstance;

    /**
     * Read only when an instance is created, so setRetryCount must come before createInstance or
     * createSecondaryInstance to have any effect.
     */
    private static int retryCount = 6;
    private Socket socket;

    private X509Certificate certificate;
    private BinClient() {
        MessageRegistry.init();
    }

    /**
     * Connect timeout of 10000 ms, passed by connect to socket.connect.
     */
    private static int timeoutMillis = 10000;


    /**
     * Each call replaces the primary instance and re-initialises HandlerPool, so the previous
     * instance and its socket are no longer returned by getInstance.
     */
    public synchronized static BinClient createInstance() {
        running = true;
        HandlerPool.init(retryCount);
        instance = new BinClient();
        return instance;
    }

    public static void setRetryCount(int retry) {
        retryCount = retry;
    }

    public static void setLogger(Logger logger) {
        BinClient.logger = logger;
    }

    private void connectSocket(String host, int port, int timeout, SocketListener socketListener, MessageListener messageListener, CertificateSource certSource) {
        LogUtil.debug("BinClient", " try to connect!");

        // A socket that is connecting or connected is kept and the call returns. Otherwise the old
        // socket's transaction manager is shut down before a new socket replaces it.
        if (socket!=null && (socket.isConnecting()||socket.isConnected())) {
            LogUtil.warn("BinClient", "socket!=null,");
            return;
        }
        if(socket!=null && socket.getTransactionManager()!=null){
            socket.getTransactionManager().shutdown();
        }

        // QUIC mode builds a QuicSocketThread and TCP mode an SslNioSocketThread. Both get the
        // same listeners and certificate source.
        if(SessionManager.Config.connectionMode==BlinkEngine.BlinkConnectionMode.QUIC) {
//            QuicSocket
            socket = new QuicSocketThread(socketListener,messageListener,certSource);
            LogUtil.warn("BinClient", "QuicSocket-------------------------");
        }else if(SessionManager.Config.connectionMode==BlinkEngine.BlinkConnectionMode.TCP){
//             TcpSocket
            socket = new SslNioSocketThread(socketListener,messageListener,certSource);
            LogUtil.warn("BinClient", "TcpSocket-------------------------");
        }

        socket.connect(host,port,timeout);
    }

    public synchronized  static BinClient createSecondaryInstance() {
    	running = true;
    	HandlerPool.init(retryCount);
    	secondaryInstance = new BinClient();
    	return secondaryInstance;
    }
    
    /**
     * Creates the primary instance lazily on first use. The null check itself is outside the
     * synchronized createInstance.
     */
    public static BinClient getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }
    
    public static BinClient getSecondaryInstance() {
    	if (secondaryInstance == null) {
    		createSecondaryInstance();
    	}
    	return secondaryInstance;
    }

    /**
     * Clears running and interrupts the HandlerPool threads. Instances and their sockets are left
     * as they are.
     */
    public synchronized static void shutdown() {
        running = false;
        HandlerPool.interruptAll();
    }

    public static boolean isRunning() {
        return running;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void installCrashHandler() {
        // Installed on the calling thread only. Every path ends in System.exit(0), and a crash
        // file is written only when crashDir is set.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();

                if (crashDir != null) {
                    File file = new File(crashDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date(System.currentTimeMillis()));
                    // The file name joins appVersion, buildId, sdkVersion and the timestamp, in
                    // the form android_<app>_<build>_<sdk>_<time>.crash under crashDir.
                    String path = crashDir + "/android_" + appVersion + "_" + buildId + "_" + sdkVersion + "_" + currentDate + ".crash";


                    file = new File(path);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    PrintWriter writer;
                    try {
                        writer = new PrintWriter(path);
                    } catch (FileNotFoundException e2) {
                        System.exit(0);
                        return;
                    }
                    String message = String.format("crashed by uncaught exception at CMCoreService" + currentDate + ", version is " + appVersion + ", thread: %s\r\n", t.getName());
                    writer.write(logPrefix + message);
                    e.printStackTrace(writer);
                    writer.flush();
                    writer.close();
                }
                System.exit(0);
            }

        });
    }

    /**
     * Without a connected socket, the transaction comes from Transaction.create instead of the
     * socket's transaction manager. Either way, callers still call dispatch on it.
     */
    public Transaction sendRequest(BinRequest request, TransactionCallback callback) {
        if (this.socket != null && this.socket.isConnected()) {
            return this.socket.getTransactionManager().createTransaction(request, callback);
        } else return Transaction.create(request, callback);
    }

    public void connect(String serverIP, int port, SocketListener socketListener,MessageListener messageListener, CertificateSource  certSource) {
        this.connectSocket(serverIP, port, timeoutMillis, socketListener,messageListener, certSource);
    }

    /**
     * When waitForLeaving is false, the socket is aborted before disconnecting. Either way the
     * reference is dropped, so the next connect builds a new socket.
     */
    public void close(boolean waitForLeaving) {
        if (this.socket != null && (this.socket.isConnected()||this.socket.isConnecting())) {
            if (!waitForLeaving) {
                this.socket.abort();
            }
            this.socket.disconnect();
        }
        this.socket = null;
    }

    /**
     * True while the socket is connecting, whereas isTcpConnected checks isConnected. isIdle is
     * true when neither holds.
     */
    public boolean isQuicConnected(){
        return (this.socket != null && this.socket.isConnecting());
    }

    public boolean isTcpConnected(){
        return (this.socket != null && this.socket.isConnected());
    }

    public boolean isIdle() {
        return (!isQuicConnected()&&!isTcpConnected());
    }

    public Socket getSocket() {
        return this.socket;
    }
}
