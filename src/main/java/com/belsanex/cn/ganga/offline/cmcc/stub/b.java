/*
 * Reads the adapter's exitListener field when the dialog answers, not at construction, so the
 * answer goes to whichever listener the adapter holds at that moment. If that field is null,
 * either callback throws NullPointerException.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import cn.cmgame.billing.api.GameInterface;

/**
 * Hands the answer of the SDK's exit dialog to the game's listener: true when the player confirmed.
 */
final class b implements GameInterface.GameExitCallback {
    private final CmccOfflineAdapter adapter;

    b(CmccOfflineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirmExit() {
        adapter.exitListener.onGameExit(true);
    }

    @Override
    public void onCancelExit() {
        adapter.exitListener.onGameExit(false);
    }
}
