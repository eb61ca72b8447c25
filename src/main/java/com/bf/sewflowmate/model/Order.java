/*
 * Read-only Firestore order record: customer, description, price, amount paid, status, due date
 * and style image URL. There are no setters, and the implicit no-argument constructor is the only
 * one.
 */
package com.bf.sewflowmate.model;

import java.util.Date;

public class Order {
    private String customer_name;
    private String description;
    private double price;
    private double amountPaid;
    private String status;
    private Date dueDate;
    /**
     * May be null or empty; the adapter then shows a placeholder instead.
     */
    private String styleImageUrl;

    public String getCustomer_name() {
        return customer_name;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public String getStyleImageUrl() {
        return styleImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }
    public String getStatus() {
        return status;
    }
    public Date getDueDate() {
        return dueDate;
    }

}
