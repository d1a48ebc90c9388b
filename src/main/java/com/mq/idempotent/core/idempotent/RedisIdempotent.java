/*
 * Marks consumed messages in Redis: lock takes an expiring per-message key with SET NX, saveKey
 * writes a lasting record key the same way, and exitKey and delete read and drop that record. Lock
 * and record keys differ only in prefix, so holding the lock never counts as a record.
 */
package com.mq.idempotent.core.idempotent;

import redis.clients.jedis.JedisPooled;
import redis.clients.jedis.exceptions.JedisException;
import redis.clients.jedis.params.SetParams;

/**
 *    基于redis的幂等实现
 */
public class RedisIdempotent implements Idempotent {

    private final JedisPooled jedis;

    public RedisIdempotent(JedisPooled jedis) {
        this.jedis = jedis;
    }

    @Override
    public void delete(UnMessage msg) {
        jedis.del(key("key", msg));
    }

    @Override
    public boolean lock(UnMessage msg, IdempotentConfig config) {
        try {
            // The expiry is waitTime in timeUnit, for example 200 ms, so a lock that is never
            // released frees itself.
            return setIfAbsent(key("lock", msg), new SetParams().px(config.getTimeUnit().toMillis(config.getWaitTime())));
        } catch (JedisException e) {
            // Redis failures go to the monitor and count as a lock not taken.
            config.getMonitor().monitor(msg);
            return false;
        }
    }

    @Override
    public void unLock(UnMessage msg, IdempotentConfig config) {
        jedis.del(key("lock", msg));
    }

    @Override
    public boolean exitKey(UnMessage msg) {
        return jedis.exists(key("key", msg));
    }

    @Override
    public boolean saveKey(UnMessage msg) {
        return setIfAbsent(key("key", msg), new SetParams());
    }

    private boolean setIfAbsent(String key, SetParams params) {
        // With NX, Redis replies "OK" only when the key was absent, so a repeat gives false.
        return "OK".equals(jedis.set(key, "1", params.nx()));
    }

    /**
     *   消息四个字段各带长度，不同消息的key不会相撞
     */
    private String key(String type, UnMessage msg) {
        StringBuilder key = new StringBuilder("idempotent:").append(type);
        for (String part : new String[]{msg.getApplication(), msg.getTopic(), msg.getTag(), msg.getMsgUniqKey()}) {
            // A null field becomes "null" with length 4, and tag "tag" appends ":3:tag".
            key.append(':').append(String.valueOf(part).length()).append(':').append(part);
        }
        return key.toString();
    }
}
