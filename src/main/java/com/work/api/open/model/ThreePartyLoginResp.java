/*
 * Login response that reads the raw result itself instead of relying on plain field mapping. On
 * HTTP 200 it parses the result string into a User, stores that user in the local database and
 * keeps it on this object. Any other status code goes to the handling in BaseResp.
 */
package com.work.api.open.model;

import com.http.network.RequestParams;
import com.http.network.json.JsonParser;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;

import java.net.HttpURLConnection;

public class ThreePartyLoginResp extends BaseResp {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * On success the returned user replaces all locally stored users.
     */
    @Override
    public void onResultData(RequestParams params, Object resultObj) {
        int httpCode = params.resp.getHttpCode();
        if (httpCode == HttpURLConnection.HTTP_OK) {
            // Expects resultObj to be the raw JSON text of the body; the cast sits outside the try
            // below.
            String resultMsg = (String) resultObj;
            try {
                User user = JsonParser.getInstance().parse(resultMsg, User.class);
                // Rows are deleted before the insert, so one user row remains afterwards; if the
                // parse above throws, neither step runs and the stored users are left as they
                // were.
                GreenDao.getSession().getUserDao().deleteAll();
                GreenDao.getSession().getUserDao().insert(user);
                setUser(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-200 responses get no user parsed or stored here.
            super.onResultData(params, resultObj);
        }
    }

}
