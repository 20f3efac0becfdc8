/*
 * Plain holder of a session id with its sent and received byte counts.
 */
package stats;

public class SessionInfo {
	public String sessionId;
	public long sentBytes;
	public long receivedBytes;
}
