/*
 * Reuses every field of SelectProductByRecommendResp unchanged, under its own type name.
 */
package com.work.api.open.model.live;

public class RecommendProductResp extends SelectProductByRecommendResp {
}
