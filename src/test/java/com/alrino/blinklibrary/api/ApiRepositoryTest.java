package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.models.UpdateDetailResponse;
import com.alrino.blinklibrary.models.VersionResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private final ApiRepository repository = new ApiRepository();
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
    public void versionCheckAsTheSplashSendsIt() {
        AddressApi service = ApiServiceProvider.getApiService();
        service.getAppVersion(Utility.getAuthentication(service.getAppVersion("", 1).request()), 1)
                .enqueue(new VersionCallback(repository));
        TestBackend.waitFor(() -> result != null);
        assertEquals(-1, resultId);
        VersionResponse version = (VersionResponse) result;
        assertEquals("200", version.getResponse().getStatus());
        assertEquals("1", version.getResponse().getData().getVersion());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loginChecksThePasswordAndReturnsTheSession() {
        repository.login("demo@example.com", Utility.getEncodedValue("wrong password"), "token");
        TestBackend.waitFor(() -> result != null);
        LoginResponse refused = ((Response<LoginResponse>) result).body();
        assertEquals("500", refused.getResponse().getStatus());
        assertFalse(refused.getResponse().getMsg().isEmpty());

        result = null;
        repository.login("demo@example.com", Utility.getEncodedValue("password123"), "token");
        TestBackend.waitFor(() -> result != null);
        assertEquals(12, resultId);
        Response<LoginResponse> response = (Response<LoginResponse>) result;
        assertEquals("200", response.body().getResponse().getStatus());
        assertEquals("Demo User", response.body().getResponse().getData().getFullname());
        assertFalse(response.headers().get("Session").isEmpty());
    }

    @Test
    public void signedPostBodyReachesTheServer() {
        TestBackend.signIn();
        repository.updateDetails("0", "new@example.com", "", "");
        TestBackend.waitFor(() -> result != null);
        assertEquals(78, resultId);
        assertEquals("200", ((UpdateDetailResponse) result).getResponse().getStatus());
        assertEquals("new@example.com", TestBackend.server.state().getAsJsonArray("users")
                .get(0).getAsJsonObject().get("email").getAsString());
    }
}
