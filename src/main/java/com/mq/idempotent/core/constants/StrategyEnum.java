package com.mq.idempotent.core.constants;

/**
 *   幂等校验消费策略
 */
public enum StrategyEnum {

    /**
     * IdempotentConfig defaults to this constant, so renaming it breaks that default.
     */
    UnIQ_ID,  //按消息唯一ID校验

    KEYS  //按消息KEY校验
}
