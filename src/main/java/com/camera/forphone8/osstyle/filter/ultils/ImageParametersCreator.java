/*
 * Rebuilds ImageParameters from a Parcel for Android's Parcelable machinery, with both overrides
 * delegating to public helpers.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageParametersCreator implements Parcelable.Creator<ImageParameters> {

    @Override
    public ImageParameters createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public ImageParameters[] newArray(int size) {
        return createArray(size);
    }

    public ImageParameters fromParcel(Parcel source) {
        // The ImageParameters constructor reads the fields, so its read order must match the write
        // order.
        return new ImageParameters(source);
    }

    public ImageParameters[] createArray(int size) {
        // Every slot starts null.
        return new ImageParameters[size];
    }
}
