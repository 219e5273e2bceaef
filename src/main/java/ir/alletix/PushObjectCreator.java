package ir.alletix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PushObject from a parcel written by PushObject.writeToParcel.
 */
public class PushObjectCreator implements Parcelable.Creator<PushObject> {

	/**
	 * Reads back only what writeToParcel wrote, so an icon comes back null.
	 */
	public PushObject createFromParcel(Parcel in) {
		return new PushObject(in);
	}

	public PushObject[] newArray(int size) {
		return new PushObject[size];
	}
}
