/*
 * Abstract base tying the shared database helpers to the account data contract.
 */
package com.ellarel.sdk.data.source;

import com.ellarel.sdk.inner.data.User;

public abstract class UserDataSource extends BaseDataSource implements DataSource<User> {

}
