package com.work.api.open.model.live;

/**
 * @Description: 删除会话
 */
public class DelConversationResp extends BaseLiveResp {
}
