/*
 * Firestore-mapped customer record holding a name and phone number. The document id is excluded
 * from mapping, so the caller must set it after reading a snapshot.
 */
package com.bf.sewflowmate.model;

import com.google.firebase.firestore.Exclude;

public class Customer {

    private String customer_name;
    private String phone_number;
    /**
     * Firestore neither reads nor writes this field; it is filled in only through setDocumentId.
     */
    @Exclude
    private String documentId;


    public Customer() {
        // Firestore requires an empty public constructor
    }

    public Customer(String customer_name, String phone_number) {
        this.customer_name = customer_name;
        this.phone_number = phone_number;
    }

    // Getters
    public String getCustomer_name() {
        return customer_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    @Exclude
    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

}
