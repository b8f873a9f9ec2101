// Stand-in for Youth Banner (not served by any registry): the page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the clicked image in the list given to the banner
     */
    void OnBannerClick(int position);
}
