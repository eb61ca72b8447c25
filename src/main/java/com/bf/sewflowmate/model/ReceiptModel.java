/*
 * Plain receipt record with public fields that Firebase fills through the empty constructor. The
 * five-argument constructor leaves localUri and uploadStatus null, which ReceiptAdapter shows as
 * pending upload.
 */
package com.bf.sewflowmate.model;

public class ReceiptModel {
    public String imageUrl;
    public String dateTime;
    public String customerName;
    public String totalAmount;
    public String publicId;
    public String localUri;
    public String uploadStatus;

    public ReceiptModel() {
        // Needed for Firebase deserialization
    }

    public ReceiptModel(String imageUrl, String dateTime, String customerName, String totalAmount, String publicId) {
        this.imageUrl = imageUrl;
        this.dateTime = dateTime;
        this.customerName = customerName;
        this.totalAmount = totalAmount;
        this.publicId = publicId;
    }

}
