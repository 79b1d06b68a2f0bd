package com.mi.globallauncher.advertise.data;

/**
 * One recommended game of the game flow, as the cloud config lists it.
 */
public class RecommendGameItem {
    private int index;
    private String name;
    private String icon;
    private String gameLink;
    private int gameLinkType;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameLink() {
        return gameLink;
    }

    public int getGameLinkType() {
        return gameLinkType;
    }
}
