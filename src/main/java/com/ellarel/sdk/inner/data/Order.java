/*
 * Gives the order bean a name inside the inner data package; adds nothing.
 */
package com.ellarel.sdk.inner.data;

public class Order extends com.ellarel.sdk.data.bean.Order {
}
