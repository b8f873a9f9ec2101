/*
 * Holds invoice details (head, type, content, owner, tax number and head name) and can move
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel.
 * CREATOR rebuilds an instance through the protected Parcel constructor, which reads the fields
 * back in exactly the order they were written.
 */
package com.talretro.app.event;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceEvent implements Parcelable {

    private String invoiceHead;
    private int invoiceType;
    private String invoiceContent;
    private String invoiceOwner;
    private String taxno;
    private String inVoiceHeadName;

    public InvoiceEvent() {
    }

    /**
     * Reads must mirror writeToParcel: string, int, string, string, then head name, then tax
     * number; swapping any two reads would put values into the wrong fields without any error.
     */
    protected InvoiceEvent(Parcel in) {
        invoiceHead = in.readString();
        invoiceType = in.readInt();
        invoiceContent = in.readString();
        invoiceOwner = in.readString();
        inVoiceHeadName = in.readString();
        taxno = in.readString();
    }

    /**
     * Writes inVoiceHeadName before taxno, which differs from the field declaration order; the
     * Parcel constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceHead);
        dest.writeInt(invoiceType);
        dest.writeString(invoiceContent);
        dest.writeString(invoiceOwner);
        dest.writeString(inVoiceHeadName);
        dest.writeString(taxno);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel and to allocate typed arrays.
     */
    public static final Creator<InvoiceEvent> CREATOR = new Creator<InvoiceEvent>() {
        @Override
        public InvoiceEvent createFromParcel(Parcel in) {
            return new InvoiceEvent(in);
        }

        @Override
        public InvoiceEvent[] newArray(int size) {
            return new InvoiceEvent[size];
        }
    };

    public String getInVoiceHeadName() {
        return inVoiceHeadName;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public String getInvoiceOwner() {
        return invoiceOwner;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getTaxno() {
        return taxno;
    }

    public void setInVoiceHeadName(String inVoiceHeadName) {
        this.inVoiceHeadName = inVoiceHeadName;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public void setInvoiceOwner(String invoiceOwner) {
        this.invoiceOwner = invoiceOwner;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTaxno(String taxno) {
        this.taxno = taxno;
    }

    @Override
    public String toString() {
        // Builds a debug string of five fields; invoiceType is printed inside quotes in the same
        // way as the string fields.
        return "InvoiceEvent{" +
                "invoiceHead='" + invoiceHead + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", invoiceOwner='" + invoiceOwner + '\'' +
                ", inVoiceHeadName='"+inVoiceHeadName+'\''+
                '}';
    }
}
