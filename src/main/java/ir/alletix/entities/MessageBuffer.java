/*
 * Carries one message: its type, ids, target client, title, body, creator, delivery, ttl, expiry,
 * sender, topic and metadata. These fields are indexed 1 to 13, after Packet's packetType at index
 * 0. Identity rests on uid alone, since equals and hashCode both ignore every other field.
 */
package ir.alletix.entities;

@PacketEntity
public class MessageBuffer extends Packet {

	@PacketField(index = 5)
	private String body;

	@PacketField(index = 6)
	private String creator;

	@PacketField(index = 7)
	private int delivery;

	@PacketField(index = 9)
	private long expired;

	@PacketField(index = 10)
	private String from;

	@PacketField(index = 13)
	private String metadata;

	@PacketField(index = 2)
	private String msgItemId;

	@PacketField(index = 4)
	private String title;

	@PacketField(index = 11)
	private String toClientId;

	@PacketField(index = 12)
	private String topic;

	@PacketField(index = 8)
	private long ttl;

	@PacketField(index = 1)
	private int type;

	@PacketField(index = 3)
	private String uid;

	/**
	 * Leaves packetType at 0, which matches none of Packet's three type constants.
	 */
	public MessageBuffer() {
	}

	/**
	 * Sets every field except from and topic, which stay null until their setters run. creator,
	 * ttl and expired have no setters, so only this constructor gives them values.
	 */
	public MessageBuffer(byte packetType, int type, String msgItemId, String uid, String clientId, String title,
			String body, String creator, int delivery, long ttl, long expired, String metadata) {
		super(packetType);
		this.type = type;
		this.msgItemId = msgItemId;
		this.uid = uid;
		toClientId = clientId;
		this.title = title;
		this.body = body;
		this.creator = creator;
		this.delivery = delivery;
		this.ttl = ttl;
		this.expired = expired;
		this.metadata = metadata;
	}

	public boolean equals(Object obj) {
		// Comparing with getClass rather than instanceof means a subclass instance never equals a
		// plain MessageBuffer, even when the uid is the same.
		if (obj == null || getClass() != obj.getClass())
			return false;
		MessageBuffer messageBuffer = (MessageBuffer) obj;
		// Two buffers that both have a null uid count as equal.
		if (uid == null) {
			if (messageBuffer.uid != null)
				return false;
		} else if (!uid.equals(messageBuffer.uid))
			return false;
		return true;
	}

	public String getBody() {
		return body;
	}

	public String getCreator() {
		return creator;
	}

	public int getDelivery() {
		return delivery;
	}

	public long getExpired() {
		return expired;
	}

	public String getFrom() {
		return from;
	}

	public String getMetadata() {
		return metadata;
	}

	public String getMsgItemId() {
		return msgItemId;
	}

	public String getTitle() {
		return title;
	}

	public String getToClientId() {
		return toClientId;
	}

	public String getTopic() {
		return topic;
	}

	public long getTtl() {
		return ttl;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Like equals, the hash looks only at uid, so equal buffers hash alike.
	 */
	public int hashCode() {
		return uid != null ? uid.hashCode() : 0;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDelivery(int delivery) {
		this.delivery = delivery;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public void setMsgItemId(String msgItemId) {
		this.msgItemId = msgItemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToClientId(String toClientId) {
		this.toClientId = toClientId;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String toString() {
		// Shows only uid, the one field that decides equality.
		return "MessageBuffer ID: " + uid;
	}
}
