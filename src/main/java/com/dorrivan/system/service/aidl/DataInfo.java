package com.dorrivan.system.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Request and reply record passed across the binder. All fields are public, and any of them may be
 * null.
 */
public class DataInfo implements Parcelable {

    /**
     * Only type is given, so every other field starts as null until the caller fills it in.
     */
    public DataInfo(String type) {
        this.type = type;
        this.action = null;
        this.value = null;
        this.result = null;
        this.message = null;
        this.valueList = null;
        this.resultList = null;
        this.tag = null;
    }

    /**
     * Leaves type unset (null as a field default), so the caller must assign it before sending.
     */
    public DataInfo() {
        this.action = null;
        this.value = null;
        this.result = null;
        this.message = null;
        this.valueList = null;
        this.resultList = null;
        this.tag = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either side alone
     * shifts every later field.
     */
    public DataInfo(Parcel in) {
        type = in.readString();
        action = in.readString();
        value = in.readString();
        result = in.readString();
        message = in.readString();
        tag = in.readString();
        // Both lengths come before either array, matching the writer, which puts both counts
        // first.
        int valueListLen = in.readInt();
        int resultListLen = in.readInt();
        // A length of 0 leaves the array null, so an empty array sent is received as null.
        if (valueListLen > 0) {
            valueList = new String[valueListLen];
            in.readStringArray(valueList);
        }
        // The same rule applies to resultList: the array is read only when a positive count was
        // written.
        if (resultListLen > 0) {
            resultList = new String[resultListLen];
            in.readStringArray(resultList);
        }
    }

    /**
     * Used by the AIDL stubs to rebuild a DataInfo from a parcel.
     */
    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel in) {
            return new DataInfo(in);
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };

    public String type;
    public String action;
    public String value;
    public String result;
    public String message;
    public String tag;
    public String[] valueList;
    public String[] resultList;

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors or binders are written, so no special content flags apply.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format and must stay in step with DataInfo(Parcel).
        dest.writeString(type);
        dest.writeString(action);
        dest.writeString(value);
        dest.writeString(result);
        dest.writeString(message);
        dest.writeString(tag);
        // A null array is encoded as length 0, the same as an empty array.
        int valueLen = (valueList == null) ? 0 : valueList.length;
        int resultLen = (resultList == null) ? 0 : resultList.length;
        dest.writeInt(valueLen);
        dest.writeInt(resultLen);
        // The array is skipped when its length is 0, so the reader must also skip it; the two
        // length checks depend on each other.
        if (valueLen > 0) {
            dest.writeStringArray(valueList);
        }
        if (resultLen > 0) {
            dest.writeStringArray(resultList);
        }

    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for absent lists, so null and empty lists look different
        // here even though they travel the same way.
        return "DataInfo{" +
                "type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", value='" + value + '\'' +
                ", result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", valueList=" + Arrays.toString(valueList) +
                ", resultList=" + Arrays.toString(resultList) +
                ", tag='" + tag + '\'' +
                '}';
    }
}
