package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 店铺首页轮播项.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenCarousel extends ClientModel {
}
