// Stand-in for the cloud sign-in services (Google's account picker and OAuth token, Microsoft's
// sign-in library, Dropbox's sign-in screen), services that are not rebuilt. As a screen it signs in
// at once: it finishes with RESULT_OK and the one account of this machine, the answer the code's
// account-picker request (1001) waits for. Every token it grants is accepted by the storage
// replacement (stubs/cloud/CloudServer), which asks only that a request carry one.
package pdfreader.file.ui;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.api.client.http.HttpRequestInitializer;

public class CloudSignIn extends Activity
{
    public static final String ACCOUNT = "user@localhost";

    /** The sign-in screen (Google's account picker, Dropbox's sign-in). */
    public static Intent intent(Context context)
    {
        return new Intent(context, CloudSignIn.class);
    }

    /** The token granted to the signed-in account for service. */
    public static String token(String service)
    {
        return service + ":" + ACCOUNT;
    }

    /** What Google's credential does for the Drive client: each request carries account's token. */
    public static HttpRequestInitializer google(final String account)
    {
        return request -> request.getHeaders().setAuthorization("Bearer google:" + account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        finish();
    }
}
