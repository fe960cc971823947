/*
 * Abstract base tying the shared database helpers to the platform-user data contract.
 */
package com.ellarel.sdk.data.source;

import com.ellarel.sdk.data.bean.PlatformUser;

public abstract class PlatformUserDataSource extends BaseDataSource implements DataSource<PlatformUser> {

}
