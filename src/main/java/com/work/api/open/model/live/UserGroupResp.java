/*
 * Response for a reply body that is a bare JSON object of lists. onResultData wraps that object
 * under the key group and parses it again into the group map.
 */
package com.work.api.open.model.live;

import android.text.TextUtils;

import com.http.network.RequestParams;
import com.http.network.json.JsonParser;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.client.live.OpenGroup;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UserGroupResp extends BaseLiveResp {

    private HashMap<Integer , List<OpenGroup>> group;

    public HashMap<Integer, List<OpenGroup>> getGroup() {
        return group;
    }

    /**
     * 将返回的JSON对象包装在"group"键下后重新解析
     */
    @Override
    public void onResultData(RequestParams req, Object obj) {
        // Acts only when a response object exists and the raw body arrived as a String; otherwise
        // nothing changes.
        if(req.resp!=null && obj instanceof String){
            String json = (String) obj;
            if(!TextUtils.isEmpty(json)){
                try{
                    // Example: the body {"1":[...],"2":[]} becomes {"group":{"1":[...],"2":[]}},
                    // which gives a map with keys 1 and 2.
                    JSONObject jsonWrapper = new JSONObject();
                    jsonWrapper.put("group" , new JSONObject(json));
                    json = jsonWrapper.toString();
                    // The parsed result replaces req.resp with a new instance of the same class;
                    // this object's own fields stay unfilled.
                    req.resp = (ResponseWork) JsonParser.getInstance().fromJson(json , req.resp.getClass());
                }catch(Exception ex){
                    // Any failure, such as a body that is not a JSON object, is printed and
                    // swallowed, and req.resp keeps its old value.
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setGroup(HashMap<Integer, List<OpenGroup>> group) {
        this.group = group;
    }
}
