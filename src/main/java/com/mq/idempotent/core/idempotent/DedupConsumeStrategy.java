package com.mq.idempotent.core.idempotent;

/**
 * 消息去重策略
 */
public class DedupConsumeStrategy {
}
