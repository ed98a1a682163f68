/*
 * Checks that ApiRepository's update-details request, sent after signing in, reaches the test
 * backend, comes back to the listener with its request id and a 200 status, and leaves the
 * server's first user with the new email.
 */
package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;

import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.models.UpdateDetailResponse;
import com.alrino.blinklibrary.utilities.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private final ApiRepository repository = new ApiRepository();
    /**
     * -100 is not expected as a request id, so a missing or wrong callback fails the id assertion.
     */
    private int resultId = -100;
    private Object result;

    @Before
    public void setUp() {
        TestBackend.start();
        repository.listener = (id, data) -> {
            resultId = id;
            result = data;
        };
    }

    @Test
    public void signedPostBodyReachesTheServer() {
        TestBackend.signIn();
        repository.updateDetails("0", "new@example.com", "", "");
        // The listener runs when the response arrives, and result turns non-null then.
        TestBackend.waitFor(() -> result != null);
        assertEquals(Constant.REQUEST_UPDATE_DETAIL, resultId);
        assertEquals("200", ((UpdateDetailResponse) result).getResponse().getStatus());
        assertEquals("new@example.com", TestBackend.server.state().getAsJsonArray("users")
                .get(0).getAsJsonObject().get("email").getAsString());
    }
}
