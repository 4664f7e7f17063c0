/*
 * Carries the preview's orientation flags as a Parcelable so they can travel through a Parcel.
 * createCopy gives a separate copy that a capture can keep while the live values change.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The orientation state of the preview, copied when a picture is taken.
 */
public class ImageParameters implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ImageParameters> CREATOR = new ImageParametersCreator();

    public boolean isPortrait;
    public int displayOrientation;
    public int layoutOrientation;

    public ImageParameters() {
    }

    // Reads in the order writeToParcel writes.
    public ImageParameters(Parcel in) {
        isPortrait = in.readByte() == 1;
        displayOrientation = in.readInt();
        layoutOrientation = in.readInt();
    }

    public ImageParameters createCopy() {
        ImageParameters copy = new ImageParameters();
        copy.isPortrait = isPortrait;
        copy.displayOrientation = displayOrientation;
        copy.layoutOrientation = layoutOrientation;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, which the Parcel constructor reads back with
        // == 1.
        dest.writeByte((byte) (isPortrait ? 1 : 0));
        dest.writeInt(displayOrientation);
        dest.writeInt(layoutOrientation);
    }
}
