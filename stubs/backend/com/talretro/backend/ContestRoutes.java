// Part of the backend stand-in (see Backend): the talent contest (长江之星) - the current stage,
// players and their votes, rankings, the player on stage, sign-up state, stage adverts and the
// staff's stage actions (add a player, put one on stage, end the stage).
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContestRoutes {

    private final Backend b;

    ContestRoutes(Backend b) {
        this.b = b;
        b.route("live/getCurrentStage", call -> {
            ObjectNode stage = stage(b);
            return b.ok(b.object().put("beginTime", stage.path("stageBegin").asText()).put("endTime", stage.path("stageEnd").asText())
                    .put("sign", stage.path("stageStatus").asInt()).put("timeName", stage.path("stageName").asText()));
        });
        b.route("live/stage/currentCampaign", call -> {
            int stage = stage(b).path("stageStatus").asInt();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode player : ranked(b)) {
                if (player.path("stageStatus").asInt() == stage) {
                    rows.add(campaign(player));
                }
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/judge/selectLiveCampaignUserByList", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode player : ranked(b)) {
                rows.add(campaign(player));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/stage/currentMatch", call -> {
            ObjectNode player = b.find("campaign", "onStage", "1");
            if (player == null) {
                return b.ok(b.object().put("message", "当前没有选手在台上"));
            }
            ObjectNode user = b.get("users", "userId", player.path("userId").asText());
            return b.ok(b.object().put("photo", user.path("photo").asText()).put("realName", player.path("realName").asText())
                    .put("totalVotes", totalVotes(player)).put("userCode", player.path("userCode").asInt())
                    .put("userId", player.path("userId").asText()));
        });
        b.route("live/stage/currentLegTicketNum", call -> {
            ObjectNode player = player(call.param("userId"));
            int stage = stage(b).path("stageStatus").asInt();
            int current = stageVotes(player, stage);
            return b.ok(b.pick(player, "realName", "userCode", "userId").put("totalVotes", totalVotes(player))
                    .put("currentTotalVotes", current).put("beforeTotalVotes", totalVotes(player) - current)
                    .put("rowno", rank(b, player.path("userId").asText())).put("sign", stage));
        });
        b.route("live/stage/userStage", call -> {
            ObjectNode player = player(call.param("userId"));
            ObjectNode user = b.get("users", "userId", player.path("userId").asText());
            ObjectNode answer = b.pick(player, "userCode", "realName").put("photo", user.path("photo").asText())
                    .put("nickName", user.path("nickName").asText()).put("totalVotes", totalVotes(player))
                    .put("orderNo", rank(b, player.path("userId").asText()));
            answer.set("listVotes", player.path("votes").deepCopy());
            return b.ok(answer);
        });
        b.route("live/stage/userAdvert", call -> {
            List<ObjectNode> adverts = b.where("advert", "position", "stage");
            ObjectNode answer = b.object();
            answer.set("listAdvert", b.arrayOf(adverts));
            if (!adverts.isEmpty()) {
                answer.set("totleAdvert", adverts.get(0));
                ObjectNode player = b.find("campaign", "userId", call.param("userId"));
                answer.set("areaAdvert", adverts.get(adverts.size() - 1).deepCopy()
                        .put("areaName", player == null ? "" : player.path("groupName").asText()));
            }
            return b.ok(answer);
        });
        b.route("live/stage/liveGameCount", call -> {
            ObjectNode answer = b.object();
            int rooms = 0;
            for (ObjectNode live : b.where("lives", "status", "2")) {
                rooms += b.find("campaign", "userId", live.path("userId").asText()) != null ? 1 : 0;
            }
            for (ObjectNode game : b.where("liveGames")) {
                ObjectNode view = game.deepCopy().put("count", rooms);
                view.remove("kind");
                answer.set(game.path("kind").asText(), view);
            }
            return b.ok(answer);
        });
        b.route("live/encryption/selectLiveEncryption", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            return b.ok(b.object().put("userId", userId).put("activityId", "cjzx-" + stage(b).path("stageStatus").asInt()));
        });
        b.route("live/liveUser", call -> {
            ObjectNode player = b.find("campaign", "userId", call.me().path("userId").asText());
            if (player == null) {
                return b.ok(b.object().put("activeName", stage(b).path("activityName").asText()).put("checkStatus", 0).put("stageStatus", 0));
            }
            ObjectNode answer = b.object().put("activeName", stage(b).path("activityName").asText()).put("checkStatus", player.path("joinStatus").asInt())
                    .put("stageStatus", player.path("stageStatus").asInt());
            answer.set("campaignUser", b.pick(player, "area", "groupName", "realName", "phone").put("groupFlag", 1).put("idCard", ""));
            return b.ok(answer);
        });
        // the staff's stage actions (scanned player codes)
        b.route("live/dataGather/fireMatchRecordUser", call -> {
            call.me();
            ObjectNode player = byCode(call);
            ObjectNode user = b.get("users", "userId", player.path("userId").asText());
            return b.ok(b.pick(player, "realName", "userCode", "occupation").put("photo", user.path("photo").asText())
                    .put("picurl", user.path("photo").asText()));
        });
        b.route("live/dataGather/saveMatchRecord", call -> {
            call.me();
            ObjectNode player = byCode(call);
            int stage = call.intParam("stageStatus", stage(b).path("stageStatus").asInt());
            player.put("stageStatus", stage);
            if (!hasStage(player, stage)) {
                player.withArray("votes").add(b.object().put("stageStatus", stage).put("voteNums", 0));
            }
            b.add("matchRecords", b.object().put("userCode", player.path("userCode").asText()).put("stageStatus", stage)
                    .put("by", call.me().path("userId").asText()).put("createTime", Backend.now()));
            return b.ok("选手已加入本轮比赛");
        });
        b.route("live/dataGather/anchorPlay", call -> {
            call.me();
            ObjectNode player = byCode(call);
            for (ObjectNode other : b.where("campaign")) {
                other.put("onStage", other == player ? 1 : 0);
            }
            return b.ok(player.path("realName").asText() + " 已上台");
        });
        b.route("live/dataGather/anchorEnd", call -> {
            call.me();
            for (ObjectNode other : b.where("campaign")) {
                other.put("onStage", 0);
            }
            return b.ok("本场比赛已结束");
        });
    }

    static ObjectNode stage(Backend b) {
        ObjectNode found = b.find("settings");
        return found == null ? b.object() : found;
    }

    private ObjectNode player(String userId) {
        ObjectNode player = b.find("campaign", "userId", userId);
        if (player == null) {
            throw new Fail(404, "该用户不是参赛选手");
        }
        return player;
    }

    private ObjectNode byCode(Call call) {
        ObjectNode player = b.find("campaign", "userCode", call.param("userCode"));
        if (player == null) {
            throw new Fail(404, "选手编号不存在");
        }
        return player;
    }

    private static boolean hasStage(JsonNode player, int stage) {
        for (JsonNode votes : player.path("votes")) {
            if (votes.path("stageStatus").asInt() == stage) {
                return true;
            }
        }
        return false;
    }

    static int totalVotes(JsonNode player) {
        int total = 0;
        for (JsonNode votes : player.path("votes")) {
            total += votes.path("voteNums").asInt();
        }
        return total;
    }

    private static int stageVotes(JsonNode player, int stage) {
        for (JsonNode votes : player.path("votes")) {
            if (votes.path("stageStatus").asInt() == stage) {
                return votes.path("voteNums").asInt();
            }
        }
        return 0;
    }

    static List<ObjectNode> ranked(Backend b) {
        List<ObjectNode> players = b.where("campaign");
        Collections.sort(players, (x, y) -> totalVotes(y) - totalVotes(x));
        return players;
    }

    /** 1-based place by total votes; 0 when not a player. */
    static int rank(Backend b, String userId) {
        List<ObjectNode> players = ranked(b);
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).path("userId").asText().equals(userId)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Adds votes to the player's current stage; answers the new total. */
    static int vote(Backend b, String userId, int votes) {
        ObjectNode player = b.find("campaign", "userId", userId);
        if (player == null) {
            throw new Fail(400, "该用户不是参赛选手");
        }
        int stage = player.path("stageStatus").asInt();
        if (!hasStage(player, stage)) {
            player.withArray("votes").add(b.object().put("stageStatus", stage).put("voteNums", 0));
        }
        for (JsonNode row : player.path("votes")) {
            if (row.path("stageStatus").asInt() == stage) {
                ((ObjectNode) row).put("voteNums", row.path("voteNums").asInt() + votes);
            }
        }
        return totalVotes(player);
    }

    private ObjectNode campaign(ObjectNode player) {
        ObjectNode user = b.get("users", "userId", player.path("userId").asText());
        ObjectNode view = b.pick(player, "userId", "realName", "userCode", "joinStatus", "stageStatus", "createTime")
                .put("id", player.path("userId").asText()).put("nickName", user.path("nickName").asText())
                .put("photo", user.path("photo").asText()).put("totalVotes", totalVotes(player))
                .put("voteNums", stageVotes(player, player.path("stageStatus").asInt()))
                .put("rowNum", rank(b, player.path("userId").asText()));
        view.set("liveStageList", player.path("votes").deepCopy());
        return view;
    }
}
