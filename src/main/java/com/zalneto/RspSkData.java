/*
 * Nested data of the skin-check response; only sk is read.
 */
package com.zalneto;

@SuppressWarnings("unused")
public class RspSkData {
    public String rca;
    public String sk;
}
