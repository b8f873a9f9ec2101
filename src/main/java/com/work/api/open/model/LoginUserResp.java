/*
 * On HTTP 200, parses the raw result string into a User, stores it as the only row in the local
 * user table and keeps it for getUser. Any other status code goes to the base class.
 */
package com.work.api.open.model;

import com.http.network.RequestParams;
import com.http.network.json.JsonParser;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;

import java.net.HttpURLConnection;

public class LoginUserResp extends BaseResp {

    private User user;

    public User getUser() {
        return user;
    }

    @Override
    public void onResultData(RequestParams params, Object result) {
        if (params.resp.getHttpCode() == HttpURLConnection.HTTP_OK) {
            String json = (String) result;
            try {
                User u = JsonParser.getInstance().fromJson(json, User.class);
                // If parsing throws, deleteAll never runs, so the old rows stay and user stays
                // unset.
                GreenDao.getSession().getUserDao().deleteAll();
                GreenDao.getSession().getUserDao().insert(u);
                setUser(u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onResultData(params, result);
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

}
