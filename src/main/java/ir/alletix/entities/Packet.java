/*
 * Base of the packet entities. It holds a one-byte type at PacketField index 0 that subclasses
 * build on, and the three constants name its known values.
 */
package ir.alletix.entities;

import java.io.Serializable;

@PacketEntity
public class Packet implements Serializable {

    @PacketField(index = 0)
    private byte packetType;

    public static final byte ACK_MESSAGE = 3;

    public static final byte OFFLINE_MESSAGE = 2;

    public static final byte PUBLISH_MESSAGE = 1;

    public Packet() {
    }

    public Packet(byte packetType) {
	this.packetType = packetType;
    }

    public int getPacketType() {
	return packetType;
    }

    public void setPacketType(byte packetType) {
	this.packetType = packetType;
    }
}
