/*
 * Holds store name, address, number, date, total and currency; Serializable lets it travel in
 * object streams.
 */
package com.bf.sewflowmate.model;

import java.io.Serializable;
import java.util.Date;

public class Receipt implements Serializable {
    private String storeName;
    private String storeAddress;
    private String storeNo;
    private Date date;
    private double total;
    private String currency;
}
