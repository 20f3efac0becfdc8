/*
 * Plain holder of a connection candidate's addresses, ports, protocol and type, all as strings.
 */
package stats;

public class CandidateInfo {

	public String localAddress;
	public String localPort;
	public String remoteAddress;
	public String remotePort;
	public String protocol;
	public String candidateType;

}
