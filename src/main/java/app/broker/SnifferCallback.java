/*
 * Receives the candidate server list that SnifferBroker parses, on a background thread.
 */
package app.broker;

import java.util.List;
import stats.CandidateInfo;

public interface SnifferCallback {
	void onServerList(List<CandidateInfo> serverList);
}
