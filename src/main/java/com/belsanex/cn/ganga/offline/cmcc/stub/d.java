/*
 * A mutable holder that c.read fills from one payPoints entry, copying each value as it stands
 * without checking its range.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

/**
 * One pay point of the market data.
 */
final class d {
    /** How many bills make one pay. */
    int a;
    /** The pay point's id. */
    int b;
    /** The price of one bill. */
    int c;
    /** The SDK's billing code. */
    String d;
    /** 1 turns SMS billing off. */
    int e;
    /** 0 hides the SDK's UI. */
    int f;
    /** The two values that the framework's paid record takes. */
    int g;
    /**
     * Read from paidRecordH, as g is read from paidRecordG.
     */
    int h;
}
