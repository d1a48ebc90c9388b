package com.mq.idempotent.core.idempotent;

/**
 * 使用策略模式
 *
 * 定义好幂等策略。
 */
public interface Strategy {
}
