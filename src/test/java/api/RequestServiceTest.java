/*
 * Sends real requests through RequestService's singleton to a server started once for the class
 * from sample-data.json and checks what reaches the ResponseCallback. Each test builds an Outcome,
 * passes its callback, waits in await while the main looper is run, then asserts on which of
 * response or error was set. The POST test also reads the server's store to see that the uploaded
 * file's text was saved. All tests share one server and its store.
 */
package api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;

import org.apache.http.HttpException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * RequestService against the stand-in server: a GET and a POST reach it and their callbacks get
 * the answer, an error answer takes the error path, and an answer that is no JSON still reaches
 * the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {

    /**
     * Shared by every test: started before the first and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp("stubs/server/sample-data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What a callback got: the answer text, or the error message. */
    private static final class Outcome {
        /**
         * Each stays null until its callback runs; await stops at the first one set, so a test can
         * check that the other stayed null.
         */
        final AtomicReference<String> response = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        ResponseCallback<String> callback() {
            return new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> result) {
                    // String.valueOf turns even a null data into the text "null", so a non-null
                    // response only proves onResponse ran.
                    response.set(String.valueOf(result.data));
                }

                @Override
                public void onError(HttpException e, String msg) {
                    error.set(String.valueOf(msg));
                }
            };
        }

        /** Volley delivers on the main looper: run it until the callback was called. */
        void await() throws InterruptedException {
            // Gives up after 15 seconds without failing itself; the test's asserts then fail on
            // the still-null values.
            long end = System.currentTimeMillis() + 15000;
            while (response.get() == null && error.get() == null && System.currentTimeMillis() < end) {
                // Each pass idles the main looper to deliver a finished answer, then sleeps 10 ms
                // so the request threads can work.
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void getReachesServerAndCallbackGetsAnswer() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", "token-user-1");
        Outcome outcome = new Outcome();
        // User 1's token is sent as a query parameter; the answer's fields come from the sample
        // data.
        RequestService.getInstance().sendGet(TankeApplication.API_URL + "/v4/notification/count", params,
                outcome.callback());
        outcome.await();

        assertNull(outcome.error.get());
        JSONObject answer = JSON.parseObject(outcome.response.get());
        assertTrue(answer.getBooleanValue("success"));
        // sample data: user 1 has one unread notification and one book subscription
        assertEquals(1, answer.getIntValue("count"));
        assertEquals("1", answer.getString("isHaveBookSub"));
    }

    @Test
    public void postReachesServerAndCallbackGetsAnswer() throws Exception {
        // A temporary file holding known UTF-8 text is uploaded as the multipart part named log.
        File log = File.createTempFile("behavior", ".log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("open:MainPageActivity".getBytes("UTF-8"));
        }
        List<File> files = new ArrayList<>();
        files.add(log);
        Map<String, String> params = new HashMap<>();
        params.put("userId", "7");
        Outcome outcome = new Outcome();
        RequestService.getInstance().sendPostMultipart(TankeApplication.API_URL + "/v2/customerBehaviors", "log",
                files, params, outcome.callback());
        outcome.await();

        assertNull(outcome.error.get());
        JSONObject answer = JSON.parseObject(outcome.response.get());
        assertTrue(answer.getBooleanValue("success"));
        assertEquals(1, answer.getIntValue("count"));
        // The server's store must hold a behaviorLogs record for userId 7 whose log field equals
        // the uploaded file's text.
        JSONObject stored = server.store().first("behaviorLogs", "userId", "7");
        assertNotNull(stored);
        assertEquals("open:MainPageActivity", stored.getString("log"));
    }

    @Test
    public void errorAnswerTakesErrorPath() throws Exception {
        Outcome outcome = new Outcome();
        RequestService.getInstance().sendGet(TankeApplication.API_URL + "/no/such/path", new HashMap<String, String>(),
                outcome.callback());
        outcome.await();

        // Only the error callback may run for this answer, not both.
        assertNull(outcome.response.get());
        assertNotNull(outcome.error.get());
        // the HTTP status is appended to the message
        assertTrue(outcome.error.get(), outcome.error.get().endsWith("404"));
    }

    @Test
    public void answerThatIsNotJsonReachesCallback() throws Exception {
        // a picture the stand-in serves from files/cover: its bytes are no JSON object
        Outcome outcome = new Outcome();
        RequestService.getInstance().sendGet(TankeApplication.API_URL + "/cover/audio-set-1.jpg",
                new HashMap<String, String>(), outcome.callback());
        outcome.await();

        // Passing needs only onResponse to have run, whatever data it carried.
        assertNull(outcome.error.get());
        assertNotNull("the callback heard nothing", outcome.response.get());
    }
}
