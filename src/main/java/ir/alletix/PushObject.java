/*
 * Holds one push notification's text, media names, display id and target activity class, and can
 * be written to a Parcel. Only messageUID, title and body are written and read back. An instance
 * built by the Parcel constructor has every other field at null or 0, so code that needs them must
 * set them again.
 */
package ir.alletix;

import android.os.Parcel;
import android.os.Parcelable;

public class PushObject implements Parcelable {

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<PushObject> CREATOR = new PushObjectCreator();
	
	private Class activityClass;

	private String messageUID;

	private String title;

	private String body;

	private String icon;

	private String bigIcon;

	private String sound;

	private String picture;

	private int showID;

	public PushObject() {
	}

	/**
	 * Reads in the same order that writeToParcel writes: messageUID, title, body. Changing one
	 * side means changing the other.
	 */
	public PushObject(Parcel in) {
		messageUID = in.readString();
		title = in.readString();
		body = in.readString();
	}

	public PushObject(String id, String title, String body) {
		messageUID = id;
		this.title = title;
		this.body = body;
	}

	/**
	 * 0 declares that the parceled contents hold no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	
	public Class getActivityClass() {
		return activityClass;
	}
	
	public String getBigIcon() {
		return bigIcon;
	}

	public String getBody() {
		return body;
	}

	public String getIcon() {
		return icon;
	}

	public String getMessageUID() {
		return messageUID;
	}

	public String getPicture() {
		return picture;
	}

	public int getShowID() {
		return showID;
	}

	public String getSound() {
		return sound;
	}

	public String getTitle() {
		return title;
	}
	
	public void setActivityClass(Class activityClass) {
		this.activityClass = activityClass;
	}
	
	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}
	
	public void setBody(String body) {
		this.body = body;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMessageUID(String messageUID) {
		this.messageUID = messageUID;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setShowID(int showID) {
		this.showID = showID;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(messageUID);
		dest.writeString(title);
		dest.writeString(body);
	}
}
