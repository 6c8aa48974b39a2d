/*
 * Gates access to the app behind the device's screen-lock credential, but only when the config
 * flag t() is set and the device runs an SDK below N; otherwise authorise passes at once.
 * authorise proves recent authentication by encrypting a fixed buffer with an Android Keystore AES
 * key that is usable only for u() seconds after the user confirms the credential. If the key
 * cannot be used, it launches the system confirm-credential screen. The host activity must forward
 * results to onActivityResult, matched by getRequestCode. The two flags stop a prompt or dialog
 * from being shown twice.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;

import com.artifex.solib.ConfigOptions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Authorisation management class. Checks config settings to determine
 * whether authorisation is required, and attempts to use an intent to provide
 * the necessary dialog.
 */

public class AppAuthManager {

    private final static String mDebugTag = "AppAuthManager";
    private final static boolean mLogDebug = false;
    private static AppAuthManager mInstance = null;
    /**
     * Config read on each call: t() decides whether the check runs at all, and u() gives the key's
     * validity window in seconds.
     */
    private ConfigOptions mConfigOptions = com.artifex.solib.k.c();
    /**
     * Set while the confirm-credential screen is open so requestAuthentication does not launch it
     * twice; only onActivityResult clears it.
     */
    private boolean mIsAuthorizing;
    /**
     * True while one of this class's non-cancelable dialogs is up; authorise returns false at once
     * during that time, and each dialog's button clears it.
     */
    private boolean mIsDialogShowing;
    private KeyguardManager mKeyguardManager;
    private final static int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 101;
    private final static String mKeyStore = "AndroidKeyStore";
    private final static String mKeyName = "authorisation_key";
    /**
     * Validity window, in seconds, used when createKey last built the key; authorise compares it
     * with the current u(). It starts at 0 in every new instance.
     */
    private int mLastTimeout;

    // data encrypted to check that the key can be used
    private static final byte[] secretByteArray =
            {(byte) 0x01, (byte) 0x02, (byte) 0x03,
                    (byte) 0x04, (byte) 0x05, (byte) 0x06};

    /**
     * Replaces any existing entry with a new AES/CBC/PKCS7 key that can only be used within u()
     * seconds after the user confirms the device credential, and records that window in
     * mLastTimeout; exceptions are caught here without further action.
     */
    private void createKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(mKeyStore);
            // load(null) must be called before the Android Keystore can be queried.
            keyStore.load(null);
            if (keyStore.isKeyEntry(mKeyName))
                keyStore.deleteEntry(mKeyName);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, mKeyStore);
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(mKeyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setUserAuthenticationValidityDurationSeconds(mConfigOptions.u())
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            mLastTimeout = mConfigOptions.u();
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | KeyStoreException | IOException e) {
        }
    }

    /**
     * The outcome arrives later through onActivityResult, not as a return value.
     */
    private void requestAuthentication(Activity activity) {
        if (mIsAuthorizing) return;

        if (mKeyguardManager == null)
            mKeyguardManager = activity.getSystemService(KeyguardManager.class);
        // createConfirmDeviceCredentialIntent returns null when no secure lock screen is set, and
        // that case is turned into a RuntimeException below.
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent != null) {
            mIsAuthorizing = true;
            activity.startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        } else {
            throw new RuntimeException("No Screen Lock");
        }
    }

    public int getRequestCode() {
        return REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS;
    }

    /**
     * Returns true only for this class's request code when the user confirmed or no check applies
     * (t() false or SDK N or later). On cancel it shows a non-cancelable dialog and returns false;
     * the dialog's button calls authorise, which launches the prompt again because the key is
     * still unusable.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            // Cleared first so a later requestAuthentication can launch the prompt again.
            mIsAuthorizing = false;
            if (mConfigOptions.t() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (resultCode == Activity.RESULT_OK) {
                    return true;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, IdController.getIntstyle("sodk_dialog_style"));
                builder.setTitle(activity.getResources().getString(IdController.getIntstring("sodk_auth_cancelled_title")));
                builder.setMessage(activity.getResources().getString(IdController.getIntstring("sodk_auth_cancelled_desc")));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(IdController.getIntstring("sodk_auth_authenticate")),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mIsDialogShowing = false;
                                authorise(activity);
                            }
                        });
                AlertDialog dialog = builder.create();
                // Set before show so an authorise call made meanwhile returns false instead of
                // stacking a second prompt.
                mIsDialogShowing = true;
                dialog.show();
            } else {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true when access is allowed now and false when the user must act first. Example:
     * with u() of 30, a call 10 seconds after confirming the credential encrypts and returns true,
     * while a call 40 seconds after gets UserNotAuthenticatedException, launches the prompt and
     * returns false.
     */
    public boolean authorise(Activity activity) {
        if (!mConfigOptions.t()) return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return true;
        if (mIsDialogShowing) return false;

        // Set after KeyPermanentlyInvalidatedException so the next loop pass deletes the key and
        // builds a new one; the loop ends on success, a needed prompt, the screen-lock dialog or
        // an exception.
        boolean rebuildKey = false;
        while (true) {
            try {
                KeyStore keyStore = KeyStore.getInstance(mKeyStore);
                keyStore.load(null);
                // A changed u() also forces a rebuild, since the validity window is fixed when the
                // key is created; because mLastTimeout starts at 0, an instance's first call
                // rebuilds the key whenever u() is nonzero.
                if (rebuildKey || (mConfigOptions.u() != mLastTimeout))
                    keyStore.deleteEntry(mKeyName);

                if (!keyStore.isKeyEntry(mKeyName))
                    createKey();

                SecretKey secretKey = (SecretKey) keyStore.getKey(mKeyName, null);
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // For a key bound to user authentication, this encryption of a fixed buffer is the
                // real check: it throws UserNotAuthenticatedException once the window has passed.
                // The ciphertext is discarded.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                cipher.doFinal(secretByteArray);

                return true;
            } catch (UserNotAuthenticatedException ex) {
                // request authentication
                break;
            } catch (KeyPermanentlyInvalidatedException ex) {
                // delete & re-build key, then try again
                rebuildKey = true;
            } catch (InvalidKeyException e) {
                // UserNotAuthenticatedException and KeyPermanentlyInvalidatedException are
                // subclasses of InvalidKeyException, so their catches must stay above this one.
                // Any other InvalidKeyException leads to a dialog that sends the user to security
                // settings.
                if (mIsDialogShowing) return false;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, IdController.getIntstyle("sodk_dialog_style"));
                builder.setTitle(activity.getResources().getString(IdController.getIntstring("sodk_auth_require_screen_lock_title")));
                builder.setMessage(activity.getResources().getString(IdController.getIntstring("sodk_auth_require_screen_lock_desc")));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(IdController.getIntstring("sodk_auth_screen_lock_set")),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                activity.startActivity(intent);
                                // Cleared as the user leaves for settings, so the next authorise
                                // call runs the whole check again.
                                mIsDialogShowing = false;
                            }
                        });
                AlertDialog dialog = builder.create();
                mIsDialogShowing = true;
                dialog.show();
                return false;
            } catch (BadPaddingException |
                    IllegalBlockSizeException |
                    KeyStoreException |
                    CertificateException |
                    UnrecoverableKeyException |
                    IOException |
                    NoSuchPaddingException |
                    NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
        // request authentication
        requestAuthentication(activity);
        // Reached only through the break for UserNotAuthenticatedException, after the prompt is
        // launched.
        return false;

    }
}
