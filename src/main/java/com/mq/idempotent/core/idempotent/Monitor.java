/*
 * Alert hook whose default writes a fixed notice and the message's unique key to standard output;
 * implementations may override it.
 */
package com.mq.idempotent.core.idempotent;

/**
 *     告警策略，用户可自己实现。默认输出到控制台
 */
public interface Monitor {

    /**
     *    监听到消息自己进行处理
     * @param msg
     */
    default void  monitor(UnMessage msg){
        // String concatenation prints a null unique key as "null" instead of failing.
        System.out.println("\u5e42\u7b49\u63d2\u5165redis\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5904\u7406,\u552f\u4e00key "+msg.getMsgUniqKey());
    }




}
