package com.alrino.blinklibrary.models.address;

import com.alrino.blinklibrary.models.order.OrderData;

/**
 * A saved delivery address: the same fields as the address an order carries (long_ holds the
 * longitude, JSON lng).
 */
public class AddressData extends OrderData.UserAddress {
}
