package com.mq.idempotent.core.idempotent;

/**
 *    幂等接口
 */
public interface Idempotent {

    /**
     *   删除幂等性key
     * @param msg
     */
    void delete(UnMessage msg);

    /**
     *    简单幂等性校验处理  true 说明本次处理获取的元素锁  false说明已经被占用
     * @param msg 消息体
     * @param config 配置信息
     */
    boolean lock(UnMessage msg , IdempotentConfig config);


    /**
     *    消息完成后释放锁
     * @param msg
     * @param config
     */
    void unLock(UnMessage msg, IdempotentConfig config);





    /**
     *   当前key是否存在
     * @param msg
     * @return
     */
    boolean exitKey(UnMessage msg);

    /**
     *  保存一个新的key.
     * @param msg
     * @return
     */
    boolean saveKey(UnMessage msg);
}
