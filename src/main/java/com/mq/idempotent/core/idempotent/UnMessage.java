package com.mq.idempotent.core.idempotent;

import lombok.Data;

/**
 * 消息模型
 */
@Data
public class UnMessage {

    //项目名称
    private String application;
    //topic
    private String topic;
    //tag
    private String tag;
    //MSG唯一KEY
    private String msgUniqKey;

}
