/*
 * Checks the plain data types. A PushObject keeps its id, title and body when written to a parcel
 * and read back, but not its icon. Each packet class's wire layout is read back through its
 * runtime annotations. Two MessageBuffers that differ only in some constructor arguments compare
 * and hash as equal. The protocol exceptions keep their reason codes and causes.
 */
package ir.alletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.alletix.abrinproto.AlletixProtoPersistenceException;
import ir.alletix.abrinproto.AlletixProtoSecurityException;
import ir.alletix.entities.MessageAckPacket;
import ir.alletix.entities.MessageAcks;
import ir.alletix.entities.MessageBuffer;
import ir.alletix.entities.Packet;
import ir.alletix.entities.PacketEntity;
import ir.alletix.entities.PacketField;

@RunWith(RobolectricTestRunner.class)
public class PushObjectAndEntitiesTest {

	@Test
	public void pushObjectCrossesAParcelWithIdTitleAndBody() {
		PushObject sent = new PushObject("m1", "title", "body");
		sent.setIcon("icon");
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		// Rewinds the parcel so that reading starts at the first value written.
		parcel.setDataPosition(0);
		PushObject got = PushObject.CREATOR.createFromParcel(parcel);
		assertEquals(List.of("m1", "title", "body"), List.of(got.getMessageUID(), got.getTitle(), got.getBody()));
		// The icon was set but is not written to the parcel, so the copy read back has none.
		assertNull(got.getIcon());
		assertEquals(3, PushObject.CREATOR.newArray(3).length);
	}

	/**
	 * Builds a map from field name to PacketField index; getDeclaredFields skips inherited fields,
	 * so each class shows only the fields it declares itself.
	 */
	private static Map<String, Integer> layout(Class<?> type) {
		// The check works only because PacketEntity is kept at run time.
		assertTrue(type.isAnnotationPresent(PacketEntity.class));
		Map<String, Integer> indexes = new TreeMap<>();
		for (Field field : type.getDeclaredFields()) {
			PacketField packetField = field.getAnnotation(PacketField.class);
			if (packetField != null) {
				indexes.put(field.getName(), packetField.index());
			}
		}
		return indexes;
	}

	@Test
	public void messageAcksCollectAckPacketsLaidOutByIndex() {
		MessageAcks acks = new MessageAcks();
		MessageAckPacket ack = new MessageAckPacket("m1", "u1", "a1", "g1", 2);
		acks.addPacket(ack);
		assertEquals(Packet.ACK_MESSAGE, acks.getPacketType());
		assertEquals(List.of(ack), acks.getPackets());
		// The TreeMap is compared with Map.of by content, so the order of entries doesn't matter.
		assertEquals(Map.of("msgid", 0, "userid", 1, "appid", 2, "ackgroup", 3, "acktype", 4), layout(MessageAckPacket.class));
		assertEquals(Map.of("packetType", 0), layout(Packet.class));
		assertEquals(Map.of("packets", 1), layout(MessageAcks.class));
	}

	@Test
	public void equalMessageBuffersHashAlike() {
		// a and b differ in the first, second, third and fifth arguments, and the test expects
		// them to be equal, so equals and hashCode must ignore those arguments.
		MessageBuffer a = new MessageBuffer(Packet.PUBLISH_MESSAGE, 1, "item1", "uid", "c1", "t", "b", "me", 0, 0, 0, null);
		MessageBuffer b = new MessageBuffer(Packet.OFFLINE_MESSAGE, 2, "item2", "uid", "c2", "t", "b", "me", 0, 0, 0, null);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// Because equals and hashCode agree, the set keeps only one of the two buffers.
		assertEquals(1, new HashSet<>(List.of(a, b)).size());
	}

	@Test
	public void exceptionsKeepReasonCodeAndCause() {
		Throwable cause = new IllegalStateException();
		// The constructor without arguments gives reason code 0, and the code 32200 is kept only
		// in the constant.
		assertEquals(0, new AlletixProtoPersistenceException().getReasonCode());
		assertEquals(32200, AlletixProtoPersistenceException.REASON_CODE_PERSISTENCE_IN_USE);
		assertSame(cause, new AlletixProtoPersistenceException(cause).getCause());
		AlletixProtoSecurityException security = new AlletixProtoSecurityException(5, cause);
		assertSame(cause, security.getCause());
		assertEquals(5, security.getReasonCode());
	}
}
