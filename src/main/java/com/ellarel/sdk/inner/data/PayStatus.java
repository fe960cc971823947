/*
 * Gives the payment state bean a name inside the inner data package.
 */
package com.ellarel.sdk.inner.data;

public class PayStatus extends com.ellarel.sdk.data.bean.PayStatus {
}
