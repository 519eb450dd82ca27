/*
 * Status payload; updateStatus sends each non-null field under its field name, and serverName, set
 * here, is required.
 */
package net.welnelor.serverstatusupdater;

public class StatusInfo {
	public String line1;
	public String line2;
	public String line3;
	public String line4;

	public int onlinePlayers;
	public int maxPlayers;
	public String serverName;
	public boolean online;
	public boolean joinable;
	public String kickMessage;
	
    public StatusInfo(String serverName) {
		this.serverName = serverName;
	}
}
