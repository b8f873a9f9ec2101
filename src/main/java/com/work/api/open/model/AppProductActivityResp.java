/*
 * Response describing one activity, together with a rule description string and a list of activity
 * rules. Each rule reuses the same OpenActivity type as the activity itself.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenActivity;

import java.util.List;

public class AppProductActivityResp extends BaseResp {
    private OpenActivity activity;
    /**
     * Plain text as sent in the reply, read alongside activityRules.
     */
    private String activityRuleDes;
    private List<OpenActivity> activityRules;

    public OpenActivity getActivity() {
        return activity;
    }

    public String getActivityRuleDes() {
        return activityRuleDes;
    }

    public List<OpenActivity> getActivityRules() {
        return activityRules;
    }

    public void setActivity(OpenActivity activity) {
        this.activity = activity;
    }

    public void setActivityRuleDes(String activityRuleDes) {
        this.activityRuleDes = activityRuleDes;
    }

    public void setActivityRules(List<OpenActivity> activityRules) {
        this.activityRules = activityRules;
    }
}
