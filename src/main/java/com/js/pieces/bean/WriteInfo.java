/*
 * Carries a snapshot of a write run (target file, sizes and a full-storage flag) inside a
 * broadcast Intent by implementing Parcelable. WriteService fills it in, and WriteReceiver reads
 * it back from the "write_info" extra.
 */
package com.js.pieces.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;

public class WriteInfo implements Parcelable {

    private File file;
    private String currentFileSize;
    private double currentFileSizeM;
    private double sdAvailableSize;
    private boolean isFull;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(String currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public double getCurrentFileSizeM() {
        return currentFileSizeM;
    }

    public void setCurrentFileSizeM(double currentFileSizeM) {
        this.currentFileSizeM = currentFileSizeM;
    }

    public double getSdAvailableSize() {
        return sdAvailableSize;
    }

    public void setSdAvailableSize(double sdAvailableSize) {
        this.sdAvailableSize = sdAvailableSize;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.file);
        dest.writeString(this.currentFileSize);
        dest.writeDouble(this.currentFileSizeM);
        dest.writeDouble(this.sdAvailableSize);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFull ? (byte) 1 : (byte) 0);
    }

    public WriteInfo() {
    }

    protected WriteInfo(Parcel in) {
        this.file = (File) in.readSerializable();
        this.currentFileSize = in.readString();
        Log.e("currentFileSize====",""+this.currentFileSize);
        this.currentFileSizeM = in.readDouble();
        this.sdAvailableSize = in.readDouble();
        // Any nonzero byte reads as true, so the 1 written above restores true.
        this.isFull = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild the object when getParcelableExtra unpacks the Intent.
     */
    public static final Creator<WriteInfo> CREATOR = new Creator<WriteInfo>() {
        @Override
        public WriteInfo createFromParcel(Parcel source) {
            return new WriteInfo(source);
        }

        @Override
        public WriteInfo[] newArray(int size) {
            return new WriteInfo[size];
        }
    };
}
