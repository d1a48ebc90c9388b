package com.mq.idempotent.core.idempotent;

/**
 *
 * 默认告警方式
 */
public class DefaultMonitor implements  Monitor {
}
