/*
 * Turns a channel name into an IAdapter instance by reflection. loadAdapter takes the first name
 * from an array, createIPayAdapter builds the full class name from it, and createClass creates the
 * object through its no-argument constructor. Each reflection failure is wrapped in FuseExcaption,
 * so callers handle a single checked exception type.
 */
package com.ellarel.sdk.fuse;

import com.ellarel.sdk.fuse.adapter.IAdapter;
import com.ellarel.sdk.utils.MLLog;

/**
 * IAdapter的工厂类，主要用于生产IAdapter对象
 */
class AdapterFactory {
    /**
     * Class names are built as PATH_NAME + entry + ".IAdapterImpl". For example, entry "abc" loads
     * "com.ellarel.sdk.fuse.adapter.channel.abc.IAdapterImpl", so the trailing dot is required.
     */
    private static final String PATH_NAME = "com.ellarel.sdk.fuse.adapter.channel.";
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    static AdapterFactory factory;
    private String pkgName;

    private AdapterFactory() {
    }

    public static AdapterFactory getInstance() {
        if (factory == null) {
            factory = new AdapterFactory();
        }
        return factory;
    }

    /**
     * 加载适配器：根据指定的包名生成IAdapter对象，只加载第一个
     *
     * @param implArrays 限定包名
     * @return IAdapter
     * @throws FuseExcaption 适配器类加载失败时抛出
     */
    IAdapter loadAdapter(String[] implArrays) throws FuseExcaption {
        IAdapter adapter;
        // A null array returns null without throwing. An empty array skips the block below and
        // also returns null.
        if (implArrays == null) {
            return null;
        }
        // Extra entries are only logged. Index 0 alone is tried, so {"abc", "xyz"} loads abc and
        // never looks at xyz.
        if (implArrays.length > 1) {
            MLLog.d("only one adapter should be load");
        }

        if (implArrays.length > 0) {
            adapter = createIPayAdapter(implArrays[0]);
            if (adapter != null) {
                return adapter;
            }
        }

        return null;
    }

    /**
     * 获取IAdapter实体类
     *
     * @param packageName 指定的包名
     * @return IAdapter
     * @throws FuseExcaption 适配器类加载失败时抛出
     */
    IAdapter createIPayAdapter(String packageName) throws FuseExcaption {
        IAdapter adapter = null;
        // A null name returns null instead of throwing. The cast runs before the null test, so a
        // loaded class that does not implement IAdapter fails with ClassCastException rather than
        // FuseExcaption.
        if (packageName != null)
            if ((adapter = (IAdapter) createClass(PATH_NAME + packageName + ".IAdapterImpl")) == null) {
                throw new FuseExcaption(packageName + "has not exit");
            }

        return adapter;
    }

    private Object createClass(String className) throws FuseExcaption {
        try {
            // The class needs an accessible no-argument constructor. Each of the three caught
            // reflection exceptions is rethrown as FuseExcaption, with the original exception as
            // its cause.
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            throw new FuseExcaption(e);
        } catch (InstantiationException e) {
            throw new FuseExcaption(e);
        } catch (IllegalAccessException e) {
            throw new FuseExcaption(e);
        }
    }
}
