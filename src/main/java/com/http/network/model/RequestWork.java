package com.http.network.model;

/**
 * Base of every request model. Its bean properties are what RequestTask sends: the JSON body of a
 * post/send, or the query that ApiBase builds for a get.
 */
public class RequestWork {
}
