/*
 * Gson model of a team, holding its key, name and icon string, with getters only.
 */
package com.sellelor.bet.api.model.soccer;

public class SoccerTeam {

    private long pk;
    private String name;
    private String icon;

    public long getPk() {
        return pk;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
