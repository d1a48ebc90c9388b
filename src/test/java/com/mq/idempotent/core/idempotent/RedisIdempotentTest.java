/*
 * Runs RedisIdempotent against a Redis server on localhost:6379. Each test instance draws a random
 * msgUniqKey, so keys left by earlier runs don't collide. The failure test swaps System.out to
 * capture output.
 */
package com.mq.idempotent.core.idempotent;

import org.junit.Test;
import redis.clients.jedis.JedisPooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class RedisIdempotentTest {

    private final RedisIdempotent idempotent = new RedisIdempotent(new JedisPooled("localhost", 6379));
    private final IdempotentConfig config = new IdempotentConfig();
    private final UnMessage msg = new UnMessage();

    {
        msg.setTag("tag");
        msg.setMsgUniqKey(UUID.randomUUID().toString());
    }

    @Test
    public void lockIsHeldUntilUnLockOrWaitTime() throws Exception {
        config.setWaitTime(200L);
        config.setTimeUnit(TimeUnit.MILLISECONDS);
        assertTrue(idempotent.lock(msg, config));
        // The second lock fails because the first key still exists.
        assertFalse(idempotent.lock(msg, config));
        idempotent.unLock(msg, config);
        assertTrue(idempotent.lock(msg, config));
        // 500 ms outlasts the 200 ms expiry, so the held lock has lapsed and can be taken again.
        Thread.sleep(500);
        assertTrue(idempotent.lock(msg, config));
    }

    @Test
    public void recordIsApartFromLockAndOtherTags() {
        assertFalse(idempotent.exitKey(msg));
        assertTrue(idempotent.saveKey(msg));
        assertFalse(idempotent.saveKey(msg));
        // The lock key has its own prefix, so it succeeds even though the record exists.
        assertTrue(idempotent.lock(msg, config));
        idempotent.unLock(msg, config);
        assertTrue(idempotent.exitKey(msg));
        // Changing one field gives a different record key.
        msg.setTag("other");
        assertFalse(idempotent.exitKey(msg));
        msg.setTag("tag");
        idempotent.delete(msg);
        assertFalse(idempotent.exitKey(msg));
    }

    @Test
    public void redisDownGoesToMonitor() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Port 1 is expected to refuse connections, so lock should take its JedisException
            // path.
            assertFalse(new RedisIdempotent(new JedisPooled("localhost", 1)).lock(msg, config));
        } finally {
            System.setOut(out);
        }
        // The output printed during the call must include the message's unique key.
        assertTrue(printed.toString().contains(msg.getMsgUniqKey()));
    }
}
