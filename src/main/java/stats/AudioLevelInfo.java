/*
 * Holds one track's audio level as text; reset() sets every field back to "0".
 */
package stats;

public class AudioLevelInfo {
  public String userName = "0";
  public String trackId = "0";
  public String level = "0";

public void reset() {
    this.level="0";
    this.trackId="0";
    this.userName="0";
  }
}
