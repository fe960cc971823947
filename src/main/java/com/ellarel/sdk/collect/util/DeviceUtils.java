/*
 * Gives the shared device utilities a name inside the collect package.
 */
package com.ellarel.sdk.collect.util;

public class DeviceUtils extends com.ellarel.sdk.utils.DeviceUtils {
}
