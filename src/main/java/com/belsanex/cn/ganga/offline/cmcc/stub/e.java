package com.belsanex.cn.ganga.offline.cmcc.stub;

import java.util.List;

/**
 * The market data: what GameInterface.initializeApp takes, the exit mode and the pay points.
 */
final class e {
    /** The game's name. */
    String a;
    /** The provider. */
    String b;
    /** The service phone. */
    String c;
    /** 1: exit through the SDK; any other value ends the process. */
    int e;
    /** The pay points. */
    List<d> f;
}
