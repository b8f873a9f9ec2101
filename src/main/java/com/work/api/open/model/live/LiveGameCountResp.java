/*
 * Response bean holding two OpenLiveGame values, each bound by Jackson to a lower-case JSON key
 * (livegame and livetimeiphone) instead of its field name.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLiveGame;

public class LiveGameCountResp extends BaseLiveResp{
    @JsonProperty("livegame")
    private OpenLiveGame liveGame;
    /**
     * Same type as liveGame, so a caller tells the two apart only by which getter it uses.
     */
    @JsonProperty(value = "livetimeiphone")
    private OpenLiveGame liveTimeIphone;

    public OpenLiveGame getLiveGame() {
        return liveGame;
    }

    public OpenLiveGame getLiveTimeIphone() {
        return liveTimeIphone;
    }

    public void setLiveGame(OpenLiveGame liveGame) {
        this.liveGame = liveGame;
    }

    public void setLiveTimeIphone(OpenLiveGame liveTimeIphone) {
        this.liveTimeIphone = liveTimeIphone;
    }
}
