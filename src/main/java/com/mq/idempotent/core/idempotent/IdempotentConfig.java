package com.mq.idempotent.core.idempotent;

import com.mq.idempotent.core.constants.StrategyEnum;
import lombok.Data;

import java.util.concurrent.TimeUnit;

/**
 * 幂等配置类
 *
 * 一般项目配置项
 *
 */
@Data
public class IdempotentConfig {

    //项目名称
    private String application;

    //锁定时长   默认1秒
    private Long waitTime=1L;

    //时间类型  默认秒
    private TimeUnit timeUnit=TimeUnit.SECONDS;

    //告警策略
    private Monitor monitor=new DefaultMonitor();

    //消费策略
    private StrategyEnum strategyEnum=StrategyEnum.UnIQ_ID;


}
