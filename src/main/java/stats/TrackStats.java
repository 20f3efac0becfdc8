/*
 * Per-track figures for one snapshot; kilobits is cumulative and bitrate is derived from its
 * change.
 */
package stats;

public class TrackStats {
	public String codec;
	public String trackId;
	public String mediaType;
	long packetsCount;
	long packetsLost;
	public boolean sent;
	public long lossPercent;
	long kilobits;
	public long bitrate;
	public int frameWidth;
	public int frameHeight;
	public int frameRate;
	public int rtt;
}
