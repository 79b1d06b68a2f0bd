package com.mi.globallauncher.config;

import com.mi.globallauncher.advertise.data.RecommendGameItem;

import java.util.List;

/**
 * The commercial cloud config: a status code (0 is success) and the game flow's games.
 */
public class CommercialConfigResult {
    private int code;
    private List<RecommendGameItem> gameFlow;

    public int getCode() {
        return code;
    }

    public List<RecommendGameItem> getGameFlow() {
        return gameFlow;
    }
}
