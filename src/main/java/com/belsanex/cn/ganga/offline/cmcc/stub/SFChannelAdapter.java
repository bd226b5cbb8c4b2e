/*
 * Each instance builds one CmccOfflineAdapter and one CmccPayAdapter, and its getters always
 * return those same two objects. Loading the class by name relies on its implicit public
 * no-argument constructor.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;

/**
 * The channel class that the offline pay framework loads by name: it creates the CMCC adapters
 * and hands them on.
 */
public final class SFChannelAdapter {
    private final CmccOfflineAdapter basicAdapter = new CmccOfflineAdapter();
    private final CmccPayAdapter payAdapter = new CmccPayAdapter();

    public SFBasicAdapterBase getBasicAdapter() {
        return basicAdapter;
    }

    public SFPayAdapter getPayAdapter() {
        return payAdapter;
    }
}
