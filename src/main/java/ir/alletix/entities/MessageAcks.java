/*
 * Batches acknowledgement packets under packet type ACK_MESSAGE. The list sits at index 1, after
 * Packet's packetType at index 0.
 */
package ir.alletix.entities;

import java.util.ArrayList;
import java.util.List;

@PacketEntity
public class MessageAcks extends Packet {

	@PacketField(index = 1)
	private List packets = new ArrayList();

	public MessageAcks() {
		setPacketType(Packet.ACK_MESSAGE);
	}

	public void addPacket(MessageAckPacket packet) {
		packets.add(packet);
	}

	public List getPackets() {
		return packets;
	}

	public void setPackets(List packets) {
		this.packets = packets;
	}
}
