package stats;

/**
 * Pairs a track id with its array of level values.
 */
public class TrackSpectrum{
  public String trackId;
  public float[] levels;
}
