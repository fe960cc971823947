/*
 * Application class inheriting all behaviour from MLApplication without additions.
 */
package com.ellarel.demo;

import com.ellarel.sdk.MLApplication;

public class MyApplication extends MLApplication{
}
