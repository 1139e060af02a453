package gg.allabex.app.util.internal;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import gg.allabex.app.model.CurrentCommunityModel;

import org.json.JSONObject;

import java.util.UUID;

/**
 * LinkedIn sign-in (OAuth 2 authorization code): launchRequest shows LinkedIn's sign-in page in a
 * WebView and hands back the authorization code; LinkedInAccessTokenRequestTask exchanges that
 * code for an access token and keeps it in MyMemory. The app's LinkedIn client id, secret and
 * redirect uri are community config values.
 */
public class MyLinkedInHelper {

    // The setting "app.linkedin" points the app at another sign-in server (e.g. one on this machine).
    public static final String ROOT_URL = System.getProperty("app.linkedin", "https://www.linkedin.com");
    public static final String AUTHORIZATION_URL = ROOT_URL + "/oauth/v2/authorization";
    public static final String ACCESS_TOKEN_URL = ROOT_URL + "/oauth/v2/accessToken";
    public static final String SCOPE = "r_liteprofile";

    public static final String CONFIG_KEY_CLIENT_ID = "linkedin_client_id";
    public static final String CONFIG_KEY_CLIENT_SECRET = "linkedin_client_secret";
    public static final String CONFIG_KEY_REDIRECT_URI = "linkedin_redirect_uri";

    /**
     * Loads the authorization page into the WebView. When LinkedIn redirects to the redirect uri,
     * the callback receives the authorization code, or "Failed" if sign-in was refused, cancelled
     * or the state does not match (also at once when the app has no LinkedIn client id).
     */
    public static void launchRequest(WebView webView, final MyGenericCallback myGenericCallback) {
        final String clientId = CurrentCommunityModel.getConfigValue(CONFIG_KEY_CLIENT_ID, null);
        final String redirectUri = CurrentCommunityModel.getConfigValue(CONFIG_KEY_REDIRECT_URI, null);
        if (clientId == null || redirectUri == null) {
            myGenericCallback.onCallback("Failed");
            return;
        }

        // A redirect must carry back this request's state, or it is refused.
        final String expectedState = UUID.randomUUID().toString();
        String authorizationUrl = Uri.parse(AUTHORIZATION_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("state", expectedState)
                .appendQueryParameter("scope", SCOPE)
                .build().toString();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(redirectUri)) {
                    // Any other page (LinkedIn's own sign-in steps) loads in the WebView.
                    return false;
                }
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                if (code != null && expectedState.equals(uri.getQueryParameter("state"))) {
                    myGenericCallback.onCallback(code);
                } else {
                    MyLog.quickLog("LinkedIn sign-in failed: " + uri.getQueryParameter("error"));
                    myGenericCallback.onCallback("Failed");
                }
                return true;
            }
        });
        webView.loadUrl(authorizationUrl);
    }

    /**
     * Exchanges the authorization code passed to execute() for an access token, stores it with
     * MyMemory.setLinkedInAccessToken and hands the callback a Boolean: true if a token was
     * stored.
     */
    public static class LinkedInAccessTokenRequestTask extends AsyncTask<String, Void, Boolean> {

        private MyGenericCallback myGenericCallback;

        public LinkedInAccessTokenRequestTask(MyGenericCallback myGenericCallback) {
            this.myGenericCallback = myGenericCallback;
        }

        @Override
        protected Boolean doInBackground(String... codes) {
            try {
                RequestBody body = new FormEncodingBuilder()
                        .add("grant_type", "authorization_code")
                        .add("code", codes[0])
                        .add("redirect_uri", CurrentCommunityModel.getConfigValue(CONFIG_KEY_REDIRECT_URI, null))
                        .add("client_id", CurrentCommunityModel.getConfigValue(CONFIG_KEY_CLIENT_ID, null))
                        .add("client_secret", CurrentCommunityModel.getConfigValue(CONFIG_KEY_CLIENT_SECRET, null))
                        .build();
                Request request = new Request.Builder().url(ACCESS_TOKEN_URL).post(body).build();
                Response response = new OkHttpClient().newCall(request).execute();
                String responseString = response.body().string();
                if (!response.isSuccessful()) {
                    MyLog.quickLog("LinkedIn access token request failed: " + responseString);
                    return false;
                }
                String accessToken = new JSONObject(responseString).optString("access_token", "");
                if (accessToken.isEmpty()) {
                    return false;
                }
                MyMemory.setLinkedInAccessToken(accessToken);
                return true;
            } catch (Exception e) {
                // A missing config value (null form field) ends up here too.
                MyLog.quickLog("LinkedIn access token request failed with exception: " + e.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            myGenericCallback.onCallback(result);
        }
    }
}
