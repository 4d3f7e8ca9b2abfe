/*
 * Carries a response's code, message and serializable payload, and lets it pass through Android
 * Parcels; ResultParser treats negative codes as errors.
 */
package com.cydedex.cloudsdk.http.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OperResponse<T extends Serializable> implements Parcelable {
    public int code;
    public String msg;

    public T data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // data goes through Java serialization inside the parcel, so its class must be
        // Serializable and present when reading. The cast back to T at read time is unchecked.
        dest.writeSerializable(this.data);
    }

    public OperResponse() {
    }

    protected OperResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.data = (T) in.readSerializable();
    }

    public static final Creator<OperResponse> CREATOR = new Creator<OperResponse>() {
        @Override
        public OperResponse createFromParcel(Parcel source) {
            return new OperResponse(source);
        }

        @Override
        public OperResponse[] newArray(int size) {
            return new OperResponse[size];
        }
    };
}
