/*
 * Checks how MyOkHttpCallBack sorts an OkHttp answer: a 200 reaches backMessage200, while other
 * codes and a failed connection reach backMessageFail with the code, both on OkHttp's callback
 * thread. Each call blocks until its one answer lands in the queue, so the MockWebServer's queued
 * responses are used in order.
 */
package net.melmelor.loginmodule;

import net.melmelor.loginmodule.http.MyOkHttpCallBack;

import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rule under the login jobs: how a response reaches MyOkHttpCallBack. */
public class LoginRulesTest {

    /**
     * Capacity one fits one answer per call: call takes the answer out before returning, so the
     * next request starts on an empty queue.
     */
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);

    private String call(String url) throws InterruptedException {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new MyOkHttpCallBack(null) {
            @Override
            public void backMessage200(String res) {
                // The trailing flag is true when the callback ran on an OkHttp dispatcher thread,
                // e.g. "200 {"a":1} true".
                answers.add("200 " + res + " " + Thread.currentThread().getName().startsWith("OkHttp"));
            }

            @Override
            public void backMessageFail(String res, int code) {
                answers.add(code + " " + res + " " + Thread.currentThread().getName().startsWith("OkHttp"));
            }
        });
        // A lost callback yields null after ten seconds, failing the assertion instead of hanging.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void callbackRoutes200ToBackMessage200AndAllElseToBackMessageFail() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"a\":1}"));
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"detail\":\"x\"}"));
        server.start();
        String url = server.url("/").toString();
        assertEquals("200 {\"a\":1} true", call(url));
        // The empty 204 body leaves two spaces between code and flag.
        assertEquals("204  true", call(url));
        assertEquals("400 {\"detail\":\"x\"} true", call(url));
        server.shutdown();
        // After shutdown the connection fails and the callback reports code 0.
        String failure = call(url);
        assertTrue(failure, failure.startsWith("0 {\"code\":0,\"detail\":"));
    }
}
