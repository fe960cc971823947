/*
 * Gives the shared preference utilities a name inside the collect package.
 */
package com.ellarel.sdk.collect.util;

public class SPUtils extends com.ellarel.sdk.utils.SPUtils {
}
