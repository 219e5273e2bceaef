/*
 * Carries one message acknowledgement: message id, user, app, ack group and ack type. The
 * PacketField indices run 0 to 4 in constructor-argument order, not declaration order.
 */
package ir.alletix.entities;

import java.io.Serializable;

@PacketEntity
public class MessageAckPacket implements Serializable {
	private static final long serialVersionUID = -4656093513413194854L;

	@PacketField(index = 3)
	private String ackgroup;
	@PacketField(index = 4)
	private int acktype;
	@PacketField(index = 2)
	private String appid;
	@PacketField(index = 0)
	private String msgid;
	@PacketField(index = 1)
	private String userid;

	/**
	 * Leaves every field null or 0. There are no setters, so only the full constructor fills them.
	 */
	public MessageAckPacket() {
	}

	public MessageAckPacket(String msgid, String userid, String appid, String ackgroup, int acktype) {
		this.msgid = msgid;
		this.userid = userid;
		this.appid = appid;
		this.ackgroup = ackgroup;
		this.acktype = acktype;
	}

	public String getAckgroup() {
		return ackgroup;
	}

	public int getAcktype() {
		return acktype;
	}

	public String getAppid() {
		return appid;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getUserid() {
		return userid;
	}

	@Override
	public int hashCode() {
		// Mixes only msgid and userid. For example, when both are null the result is 11 * (0 + 55)
		// + 0 = 605.
		return 11 * ((msgid != null ? msgid.hashCode() : 0) + 55) + (userid != null ? userid.hashCode() : 0);
	}

	@Override
	public String toString() {
		return String.format("Message ID: %s user: %s", msgid, userid);
	}

}
