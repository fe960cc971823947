package com.ellarel.sdk.data.bean;

/**
 * Declares no members of its own; all state comes from Base.
 */
public class SMS extends Base {
}
