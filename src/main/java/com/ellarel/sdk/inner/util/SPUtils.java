package com.ellarel.sdk.inner.util;

/**
 * Gives the shared preference utilities a name inside the inner package.
 */
public class SPUtils extends com.ellarel.sdk.utils.SPUtils {
}
